/*
 * Data binding adapters that load an image URL into an ImageView with Picasso, set a ViewPager
 * adapter, and start a timer that moves a ViewPager forward one page at a time. The timer pauses
 * while the user has dragged recently. The timer and MoveListener share lastMoved, the time of the
 * last drag.
 */
package org.cocos2dx.cpp.misc;

import android.databinding.BindingAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BindingAdapters {

    @BindingAdapter(value = {"android:src", "placeholder"}, requireAll = false)
    public static void bindSrc(ImageView iv, String url, Integer placeholder) {
        // Cancels any pending load for this view first, so an older request cannot finish later
        // and overwrite the new image.
        Picasso.with(iv.getContext()).cancelRequest(iv);
        final RequestCreator rc = Picasso.with(iv.getContext()).load(url);
        // requireAll is false, so placeholder is null when the layout omits it.
        if (placeholder != null) {
            rc.placeholder(placeholder);
        }
        rc.into(iv);
    }

    @BindingAdapter({"adapter"})
    public static void bindAdapter(ViewPager pager, PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    @BindingAdapter({"pageChangeInterval"})
    public static void bindChangeInterval(final ViewPager pager, long changeInterval) {
        // Replaces any touch listener the pager already had.
        final MoveListener touchListener = new MoveListener();
        pager.setOnTouchListener(touchListener);
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the advance if a drag happened within the last 5000 ms. With an interval
                // of 3000 and a drag at t=10000, the ticks at 12000 and 15000 skip and the tick at
                // 18000 advances.
                if (System.currentTimeMillis() - touchListener.lastMoved > 5000) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                // Reschedules itself on every tick, whether or not the page moved.
                pager.postDelayed(this, changeInterval);
            }
        }, changeInterval);
    }

    public static class MoveListener implements View.OnTouchListener {

        long lastMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only drags update lastMoved, which starts at 0, so ticks before any drag always
            // advance.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                lastMoved = System.currentTimeMillis();
            }
            // Returning false leaves the event to the pager, so swiping still works.
            return false;
        }
    }
}
