/*
 * A RecyclerView for nesting inside another scrolling parent. On each touch it claims the gesture
 * from the parent, then hands it back once it can no longer scroll in the direction the finger
 * moves. The decision is made in dispatchTouchEvent before normal handling, using the position
 * stored at the down event.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description 解决嵌套recyclerView 滑动冲突
 */
public class RecyclerViewAtRecycleView extends RecyclerView {

    /**
     * Set only on ACTION_DOWN, so every move is compared with where the touch began, not with the
     * previous move.
     */
    public int lastX, lastY;

    public RecyclerViewAtRecycleView(Context context) {
        super(context);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                // 首先让父布局不拦截Down 即返回false, down事件会顺势向下传递
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Example: a move from (100,50) to (60,55) is horizontal; lastX - x is 40, so the
                // parent stays blocked only while the list can still scroll further right.
                if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
                    // 横向移动, 判断是否还可以再横向移动, 不允许则交给父布局拦截
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastX - x));
                } else {
                    // 纵向移动, 判断是否还可以再纵向移动, 不允许则交给父布局拦截
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastY - y));
                }
                break;
            //进入cancel和up,此时反向传递的动作已经结束,我们把事件交给父布局去自己处理.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
