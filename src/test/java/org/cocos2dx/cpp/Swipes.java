/*
 * Builds two-finger touch sequences to drive gesture code in tests. Each swipe is pointer-down,
 * one move by dx and dy, and pointer-up, with the second finger 50 px right of the first. The
 * dialog form picks its direction from the English words LEFT, RIGHT, UP and DOWN in the check's
 * text, so it only fits EN checks.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/** Two-finger swipes, as a person makes them on the parent check. */
public final class Swipes {

    /** Swipes on an EN parent check in the direction that it asks for, or in the opposite one. */
    public static void swipe(Dialog dialog, boolean asked) {
        final String text = ((TextView) dialog.findViewById(R.id.tv_action)).getText().toString();
        // 200 px is well past the 100 px threshold, and a negative distance swipes the opposite
        // way. For "LEFT" with asked true, dx is -200 and dy is 0.
        final float distance = asked ? 200 : -200;
        final float dx = text.contains("LEFT") ? -distance : text.contains("RIGHT") ? distance : 0;
        final float dy = text.contains("UP") ? -distance : text.contains("DOWN") ? distance : 0;
        swipe(dialog.findViewById(R.id.rl_parent_control), dx, dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void swipe(View view, float dx, float dy) {
        // Starting at (300, 300) keeps both fingers at positive coordinates after a 200 px move.
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 300 + dx, 300 + dy);
        touch(view, MotionEvent.ACTION_POINTER_UP, 300 + dx, 300 + dy);
    }

    private static void touch(View view, int action, float x, float y) {
        final MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        pointers[1].id = 1;
        final MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = y;
        coords[1].x = x + 50;
        coords[1].y = y;
        // Pointer index 1 goes into the action bits, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        final int secondPointer = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Two pointers are passed. The meta and button states, precision, device, edge flags,
        // source and flags are left as zero or one.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | secondPointer, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
