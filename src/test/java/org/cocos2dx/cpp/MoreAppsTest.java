/*
 * Tests the more-apps screen that the game opens with a language code. It must start
 * MoreAppsActivity, list the catalog for that language, and send every outbound link through the
 * parent check before opening it. open builds the activity from the recorded intent and waits
 * until the progress view is gone, which marks the end of loading. assertOpens taps a view, passes
 * the check with Swipes, and reads the data of the next started activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.cocos2dx.cpp.moreapps.MoreAppsActivity;
import org.cocos2dx.host.Host;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Rule
    public final Host host = new Host();

    private Activity open(String lang) throws Exception {
        final Activity game = host.launch().get();
        AndroidJniInterface.showMoreApps(lang);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started activities, so the screen is built by hand from the
        // recorded intent.
        final Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());
        final Activity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
        Host.await(() -> moreApps.findViewById(R.id.progress).getVisibility() == View.GONE);
        return moreApps;
    }

    /** Taps the view, passes the parent check and sees the link open. */
    private static void assertOpens(Activity activity, View view, String link) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Swipes.swipe(ShadowDialog.getLatestDialog(), true);
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void catalogIsListedUnderAFeaturedPagerAndItsTapsPassTheParentCheck() throws Exception {
        final Activity activity = open("EN");
        final RecyclerView list = activity.findViewById(R.id.rv);
        // RecyclerView creates view holders only after measure and layout, and this 1080x1920 pass
        // makes holders for positions 0 to 2 available.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first item's view type equals the featured layout id.
        assertEquals(R.layout.item_featured, list.getAdapter().getItemViewType(0));

        // Position 2 is the fox row. A tap on the row opens its store link, and a tap on its play
        // button opens its video.
        final View fox = list.findViewHolderForAdapterPosition(2).itemView;
        assertOpens(activity, fox, "http://store.example/apps/fox");
        assertOpens(activity, fox.findViewById(R.id.play), "http://video.example/watch/fox");

        // The featured item's view is itself a ViewPager.
        final ViewPager pager = (ViewPager) list.findViewHolderForAdapterPosition(0).itemView;
        assertOpens(activity, pager.getChildAt(0), "http://video.example/watch/owl");
        // instantiateItem creates page 3 directly, and that page must open the fox video.
        assertOpens(activity, (View) pager.getAdapter().instantiateItem(pager, 3), "http://video.example/watch/fox");

        assertOpens(activity, activity.findViewById(R.id.iv_hey_clay), "http://studio.example");
        // The close button finishes the screen without going through the parent check.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageWithoutAppsLeavesTheListEmptyAndSaysWhy() throws Exception {
        final Activity activity = open("XX");
        // XX has no apps, so no adapter is set and a "Not Found" toast explains why.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
