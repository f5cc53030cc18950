/*
 * Handles touches for swipe menus. onInterceptTouchEvent records the down point and the row under
 * it, and takes over the gesture once a mostly horizontal move passes the touch slop. onTouchEvent
 * then scrolls that row's content with the finger and snaps it open or shut on release. openRow
 * remembers the open row, so a touch elsewhere can close it. Rows with fewer than two children
 * never slide.
 */
package com.dorromex.imchat.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A RecyclerView whose rows slide left to show their menu: a row is a horizontal layout whose
 * last child, past the right edge, is the menu. One row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    /**
     * touchedRow is the row under the current gesture if it can slide; openRow is the row left
     * open after the last release.
     */
    private ViewGroup touchedRow;
    private ViewGroup openRow;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                View row = findChildViewUnder(e.getX(), e.getY());
                // Only a ViewGroup with at least two children can hold both content and a menu.
                // Any other touch leaves touchedRow null, and the list scrolls as usual.
                touchedRow = row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1 ? (ViewGroup) row : null;
                // A touch on another row, or on no row, closes the open one. A touch on the open
                // row leaves it for the gesture to move.
                if (openRow != null && openRow != touchedRow) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                // Horizontal travel must beat both the slop and the vertical travel. Returning
                // true sends the rest of the gesture to onTouchEvent.
                if (touchedRow != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        // The menu is the row's last child, and its width bounds the scroll.
        int menuWidth = touchedRow.getChildAt(touchedRow.getChildCount() - 1).getWidth();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The scroll grows as the finger moves left: at scroll 40, a 30 px move left gives
                // 70, which is then clamped to 0..menuWidth.
                int x = (int) (touchedRow.getScrollX() + lastX - e.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps open when scrolled past half the menu: with a 200 px menu, 101
                // opens it and 100 closes it.
                boolean open = touchedRow.getScrollX() > menuWidth / 2;
                touchedRow.scrollTo(open ? menuWidth : 0, 0);
                openRow = open ? touchedRow : null;
                sliding = false;
                break;
        }
        return true;
    }

    /** Slides the open row back. */
    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }
}
