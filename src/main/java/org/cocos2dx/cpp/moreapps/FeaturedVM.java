/*
 * Builds the pager row that MoreAppsActivity puts at the top of its list: every app becomes a
 * PagerAppVM page shown with layout item_featured.
 */
package org.cocos2dx.cpp.moreapps;

import android.support.v4.view.PagerAdapter;

import java.util.List;

import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.BaseAdapter;
import org.cocos2dx.cpp.misc.BaseVM;
import org.cocos2dx.cpp.misc.ListUtils;
import org.cocos2dx.cpp.models.App;

public class FeaturedVM implements BaseVM {

    public final PagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_featured;
    }

    FeaturedVM(MoreAppsActivity activity, List<App> apps) {
        BaseAdapter baseAdapter = new BaseAdapter<>(
                ListUtils.map(apps, (it) -> new PagerAppVM(activity, it))
        );

        // The BaseAdapter is not kept; only its pager form, wrapped in InfinitePagerAdapter, is
        // exposed to the layout.
        adapter = new InfinitePagerAdapter(baseAdapter.asPagerAdapter());
    }
}
