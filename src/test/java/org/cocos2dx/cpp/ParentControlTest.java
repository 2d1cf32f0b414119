/*
 * Tests the parent check dialog, which a two-finger swipe in the asked direction passes. Without a
 * link, every answer closes the dialog and reports true or false through
 * nativeParentControlCallback. With a link, the asked swipe opens the link and keeps the dialog,
 * while any other answer closes it without a callback. Further tests cover the language's font and
 * texts and GestureListener's thresholds and direction rules.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.moreapps.GestureListener;
import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentControlTest {
    @Rule
    public final Host host = new Host();

    private static Dialog show(String link, String lang) {
        AndroidJniInterface.showParentControl(link, lang);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the Close label as a finger does, on the check laid out at 1080x1920. */
    private static void tapClose(Dialog dialog) {
        // Layout gives tv_close real bounds. Without it, its position and size would be zero and
        // the tap would land at the corner.
        final View check = dialog.findViewById(R.id.rl_parent_control);
        check.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        check.layout(0, 0, 1080, 1920);
        final View close = dialog.findViewById(R.id.tv_close);
        final float x = close.getLeft() + close.getWidth() / 2f;
        final float y = close.getTop() + close.getHeight() / 2f;
        // The events go to the check's root, which routes them to the child under the point, here
        // the Close label.
        check.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes at the same point 50 ms after DOWN, so this is a tap, not a swipe.
        check.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<List<Object>> callbacks() {
        return ShadowCocosJniInterface.argsOf("nativeParentControlCallback");
    }

    @Test
    public void gameHearsTrueForTheAskedSwipeAndFalseForAnotherOrClose() throws Exception {
        host.launch();
        Dialog dialog = show(null, "EN");
        Swipes.swipe(dialog, true);
        assertFalse(dialog.isShowing());
        dialog = show(null, "EN");
        Swipes.swipe(dialog, false);
        assertFalse(dialog.isShowing());
        dialog = show(null, "EN");
        // A click on the check's background also closes it and counts as false.
        dialog.findViewById(R.id.rl_parent_control).performClick();
        assertFalse(dialog.isShowing());
        dialog = show(null, "EN");
        tapClose(dialog);
        assertFalse(dialog.isShowing());
        // Only the first answer, the asked swipe, reports true, and each of the other three
        // reports false.
        assertEquals(Arrays.asList(Arrays.asList(true), Arrays.asList(false), Arrays.asList(false), Arrays.asList(false)), callbacks());
    }

    @Test
    public void withALinkTheAskedSwipeOpensItAndAnotherClosesTheCheck() throws Exception {
        final Activity activity = host.launch().get();
        Dialog dialog = show("http://store.example/apps/owl", "EN");
        Swipes.swipe(dialog, true);
        final Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://store.example/apps/owl", view.getDataString());
        // After the link opens, the check stays on screen.
        assertTrue(dialog.isShowing());

        Swipes.swipe(dialog, false);
        assertFalse(dialog.isShowing());
        dialog = show("http://store.example/apps/owl", "EN");
        tapClose(dialog);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With a link, no answer reaches the game's callback, and after the first swipe no link is
        // opened again.
        assertTrue(callbacks().isEmpty());
    }

    @Test
    public void languageChoosesFontAndTextsWithEnglishForAMissingOne() throws Exception {
        host.launch();
        TextView action = show(null, "JP").findViewById(R.id.tv_action);
        assertEquals("Shared/Fonts/JP.ttf", shadowOf(action.getTypeface()).getFontDescription().getFamilyName());
        // The JP text is in Japanese and contains the word for swipe.
        assertTrue(action.getText().toString().contains("スワイプ"));

        final Dialog dialog = show(null, "DE");
        action = dialog.findViewById(R.id.tv_action);
        // DE has no font or texts of its own, so the English font and texts are used.
        assertEquals("Shared/Fonts/LondrinaSolidC-Regular.ttf", shadowOf(action.getTypeface()).getFontDescription().getFamilyName());
        // The asked direction can be any of four, so the pattern accepts each one.
        assertTrue(action.getText().toString().matches("(?s)Swipe two fingers (LEFT|RIGHT|UP|DOWN)\nto continue"));
        assertEquals("Close", ((TextView) dialog.findViewById(R.id.tv_close)).getText().toString());
    }

    @Test
    public void gestureNeedsMoreThan100PxAndTheLargerAxisDecides() {
        final List<GestureListener.Gesture> gestures = new ArrayList<>();
        final View view = new View(RuntimeEnvironment.getApplication());
        view.setOnTouchListener(new GestureListener() {
            @Override
            protected void onSwipe(Gesture gesture) {
                gestures.add(gesture);
            }
        });
        // Neither offset is over 100 px, since exactly 100 does not count, so no gesture is
        // reported.
        Swipes.swipe(view, 80, -100);
        assertEquals(Collections.emptyList(), gestures);
        Swipes.swipe(view, -101, 50);
        // Here x is larger in size than y, so it decides RIGHT.
        Swipes.swipe(view, 150, -149);
        // Equal sizes of 120 give DOWN, so a tie goes to the vertical axis.
        Swipes.swipe(view, 120, 120);
        // Negative y is upward on screen, so -101 gives SWIPE_UP.
        Swipes.swipe(view, 30, -101);
        assertEquals(Arrays.asList(GestureListener.Gesture.SWIPE_LEFT, GestureListener.Gesture.SWIPE_RIGHT,
                GestureListener.Gesture.SWIPE_DOWN, GestureListener.Gesture.SWIPE_UP), gestures);
    }
}
