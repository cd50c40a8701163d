/*
 * A WebView that shares scroll gestures with its parent by the same rule as the nested
 * RecyclerView. It blocks parent interception from the down event and lets the parent take over on
 * moves it cannot scroll in the dominant direction.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * description 解决嵌套滑动冲突的webView
 */

public class ScrollWebView extends WebView {

    /**
     * Down-event coordinates in view pixels, truncated to int.
     */
    public int lastX, lastY;

    public ScrollWebView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // 首先让父布局不拦截Down 即返回false, down事件会顺势向下传递
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Ties go to the vertical branch, so a diagonal of 20 across and 20 down checks
                // vertical scrolling.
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
        // The super call runs for every action, so the WebView handles the event whatever was
        // decided about the parent.
        return super.dispatchTouchEvent(event);
    }

}
