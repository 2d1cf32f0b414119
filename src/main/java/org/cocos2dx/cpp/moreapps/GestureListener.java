/*
 * Turns touch events into one of four swipe directions and hands the result to onSwipe. Tracking
 * starts when an extra pointer goes down, moves update the end point while in swipe mode, and the
 * direction is decided when that pointer lifts. Start point, end point and mode are instance
 * fields kept between calls, so they carry one gesture across several events.
 */
package org.cocos2dx.cpp.moreapps;

import android.view.MotionEvent;
import android.view.View;

public abstract class GestureListener implements View.OnTouchListener {

    /**
     * Each direction carries the key that ParentControlDialog uses to look up its instruction
     * text.
     */
    public enum Gesture {
        SWIPE_LEFT("SWIPE_TWO_FINGERS_LEFT_TO_CONTINUE"),
        SWIPE_RIGHT("SWIPE_TWO_FINGERS_RIGHT_TO_CONTINUE"),
        SWIPE_DOWN("SWIPE_TWO_FINGERS_DOWN_TO_CONTINUE"),
        SWIPE_UP("SWIPE_TWO_FINGERS_UP_TO_CONTINUE");

        public final String textKey;

        Gesture(String textKey) {
            this.textKey = textKey;
        }
    }

    protected abstract void onSwipe(Gesture gesture);

    private static final int NONE = 0;
    private static final int SWIPE = 1;
    /**
     * Minimum movement in pixels along either axis for a lift to count as a swipe.
     */
    private static final int THRESHOLD = 100;

    private int mode = NONE;

    private float startX;
    private float startY;
    private float stopX;
    private float stopY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float diffX, diffY;

        // Masking strips the pointer index bits so pointer down and up events match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_POINTER_DOWN:
                mode = SWIPE;

                // Positions are read from pointer index 0, the first finger, not the one that just
                // went down.
                startX = event.getX(0);
                startY = event.getY(0);
                // A gesture without movement ends where it started.
                stopX = startX;
                stopY = startY;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == SWIPE) {
                    stopX = event.getX(0);
                    stopY = event.getY(0);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Resetting the mode stops later moves from changing the end point until the next
                // pointer down.
                mode = NONE;

                // The larger axis wins; e.g. start (300,200) and end (120,260) give diffX 180 and
                // diffY 60, so SWIPE_LEFT.
                diffX = Math.abs(startX - stopX);
                diffY = Math.abs(startY - stopY);

                // Differences of 80 and 90 give no callback at all; equal differences above 100
                // take the vertical branch.
                if (diffX > THRESHOLD || diffY > THRESHOLD) {
                    if (diffX > diffY) {
                        if (startX > stopX) {
                            // swipe left
                            onSwipe(Gesture.SWIPE_LEFT);
                        } else {
                            // swipe right
                            onSwipe(Gesture.SWIPE_RIGHT);
                        }
                    } else {
                        // Screen y grows downward, so a larger end y means a downward swipe.
                        if (startY < stopY) {
                            // swipe down
                            onSwipe(Gesture.SWIPE_DOWN);
                        } else {
                            // swipe up
                            onSwipe(Gesture.SWIPE_UP);
                        }
                    }
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
