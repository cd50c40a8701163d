/*
 * Lets each row be swiped left to reveal its second child, then settles the row fully open or
 * fully closed. onInterceptTouchEvent records the down point and the row under it, and takes that
 * row's maximum offset from the width of its second child. It claims the gesture once the motion
 * is horizontal enough and the list is idle. onTouchEvent then scrolls that row within
 * 0..maxScrollOffset. On release it starts a Scroller toward either end, and computeScroll applies
 * the animation to openedChild frame by frame. A down on another row starts closing the opened
 * row. An up that is not intercepted snaps the opened row shut.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Animates openedChild's scrollX; shared by closeOpenedChild, the release snap and
     * computeScroll.
     */
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    /**
     * downX and downY mark the gesture start for the slop test; lastX is the previous x, used for
     * incremental drag deltas.
     */
    public int downX, downY, lastX;

    /**
     * Set once a horizontal swipe is claimed and cleared on up or cancel; while set, every move
     * only scrolls currentChild.
     */
    public boolean dragging;
    /**
     * Width of the touched row's second child, or -1 when the row does not have exactly two
     * children; any value not above 0 disables swiping for that gesture.
     */
    public int maxScrollOffset;
    /**
     * currentChild is the row under the latest down; openedChild is the row last released after a
     * drag and is the only one the scroller moves.
     */
    public ViewGroup currentChild, openedChild;

    public SlideRecyclerView(Context context) {
        super(context);
        init();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The tracker is obtained lazily and recycled on up or cancel, so each gesture gets a fresh
     * one.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) // 寻求速度追踪对象
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event); // 向速度追踪对象添加事件
    }

    /**
     * Requires a non-null openedChild; animates its scrollX back to 0 over 500 ms, and invalidate
     * starts the computeScroll frame loop.
     */
    public void closeOpenedChild() {
        scroller.startScroll(openedChild.getScrollX(), 0, -openedChild.getScrollX(), 0, 500);
        invalidate();
    }

    /**
     * An immediate, unanimated close, used when an up or cancel passes through interception.
     */
    public void resetOpenedChild() {
        if (openedChild != null && openedChild.getScrollX() != 0) {
            openedChild.scrollTo(0, 0);
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame moves the row to the current x and invalidates
        // again; once the row leaves the visible range, the animation is cut short and the row
        // jumps to the end position.
        if (scroller.computeScrollOffset()) { // 在动画范围内，则持续刷新
            if (isChildVisible(openedChild)) { // 该child可视则进一步判断，对非可视child不予处理
                openedChild.scrollTo(scroller.getCurrX(), 0); // 缓慢移动至指定位置
                invalidate();
            } else {
                scroller.abortAnimation();
                openedChild.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    public final void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    /**
     * Always true for layout managers other than LinearLayoutManager; otherwise compares the
     * child's position with the first and last visible positions.
     */
    public final boolean isChildVisible(View child) {
        boolean visible = true;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            int firstVisibleItemPos = manager.findFirstVisibleItemPosition();
            int lastVisibleItemPos = manager.findLastVisibleItemPosition();
            int childPos = manager.getPosition(child);
            if (childPos < firstVisibleItemPos || childPos > lastVisibleItemPos)
                visible = false;
        }
        return visible;
    }

    /**
     * Clears and recycles the tracker, and nulls it so the next event obtains a new one.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation in progress, leaving the row wherever it
                // was at that moment.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                // Rows must be ViewGroups, or this cast throws ClassCastException; the result is
                // null when no child is under the finger.
                currentChild = (ViewGroup) findChildViewUnder(x, y);
                if (openedChild != null && openedChild != currentChild && openedChild.getScrollX() != 0)
                    closeOpenedChild();
                // Example: a row holding its content plus a 200 px wide second child gives 200; a
                // row with one or three children gives -1 and cannot be swiped.
                maxScrollOffset = currentChild != null && currentChild.getChildCount() == 2 ? currentChild.getChildAt(1).getWidth() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int absVx = (int) Math.abs(velocityTracker.getXVelocity());
                int absVy = (int) Math.abs(velocityTracker.getYVelocity());
                int absDx = Math.abs(x - downX);
                int absDy = Math.abs(y - downY);

                // A move counts as horizontal if it is a fling of at least 500 px/s that is faster
                // across than down, or a drag wider than it is tall and past the touch slop.
                // Example: dx 30 and dy 10 with a slop of 24 qualifies. The list must also be
                // idle, so its own vertical scrolling is never taken over.
                boolean requestHorizontal = (absVx >= 500 && absVx > absVy) || (absDx > absDy && absDx > touchSlop);
                LogUtil.logError("1111--------------------------------------");
                if (requestHorizontal && maxScrollOffset > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    dragging = true;
                    LogUtil.logError("1--------------------------------------");

                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only reached for gestures that were not intercepted.
                releaseVelocityTracker();
                resetOpenedChild();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        trackVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // dx is positive when the finger moves left, which raises scrollX and reveals
                    // the second child. A step that would leave 0..maxScrollOffset is dropped
                    // whole rather than clamped: with scrollX 190, max 200 and dx 15, the row does
                    // not move.
                    int dx = lastX - x;
                    if (currentChild.getScrollX() + dx >= 0 && currentChild.getScrollX() + dx <= maxScrollOffset)
                        currentChild.scrollBy(dx, 0);
                    lastX = x;
                    return true;
                }


                // The same horizontal test as interception, for moves that arrive here before a
                // drag has been claimed.
                velocityTracker.computeCurrentVelocity(1000);
                int absVx = (int) Math.abs(velocityTracker.getXVelocity());
                int absVy = (int) Math.abs(velocityTracker.getYVelocity());
                int absDx = Math.abs(x - downX);
                int absDy = Math.abs(y - downY);

                boolean requestHorizontal = (absVx >= 500 && absVx > absVy) || (absDx > absDy && absDx > touchSlop);
                LogUtil.logError("2222--------------------------------------");
                if (requestHorizontal && maxScrollOffset > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int dx = lastX - x;
                    if (currentChild.getScrollX() + dx >= 0 && currentChild.getScrollX() + dx <= maxScrollOffset)
                        currentChild.scrollBy(dx, 0);
                    lastX = x;
                    dragging = true;
                    LogUtil.logError("2--------------------------------------");

                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Ends any running animation at its final position so that it cannot compete
                    // with the new settle.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedChild.scrollTo(scroller.getFinalX(), 0);
                    }
                    dragging = false;
                    // The released row becomes openedChild, which computeScroll animates and later
                    // touches close.
                    openedChild = currentChild;
                    velocityTracker.computeCurrentVelocity(1000);

                    int startX = openedChild.getScrollX();
                    // A rightward fling of 500 px/s or more closes the row; an equally fast
                    // leftward fling opens it; otherwise the row goes to the nearer end. The
                    // duration in ms equals the distance: with startX 150, max 200 and a slow
                    // release, the row opens over 50 ms.
                    if (velocityTracker.getXVelocity() >= 500) {
                        scroller.startScroll(startX, 0, -startX, 0, Math.abs(startX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        int endX = maxScrollOffset - startX;
                        scroller.startScroll(startX, 0, endX, 0, Math.abs(endX));
                    } else {
                        if (startX <= maxScrollOffset / 2) {
                            scroller.startScroll(startX, 0, -startX, 0, Math.abs(startX));
                        } else {
                            int endX = maxScrollOffset - startX;
                            scroller.startScroll(startX, 0, endX, 0, Math.abs(endX));
                        }
                    }
                    invalidate();
                } else {
                    // A tap or other non-drag gesture ending here closes an opened row with
                    // animation.
                    if (openedChild != null && openedChild.getScrollX() != 0) {
                        closeOpenedChild();
                    }
                }
                releaseVelocityTracker();
                break;
        }
        return super.onTouchEvent(e);
    }
}
