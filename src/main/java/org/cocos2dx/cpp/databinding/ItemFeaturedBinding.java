/*
 * Binds a featured strip: it hands the view model's adapter to the pager and makes the pager turn
 * pages on a fixed timer. Both steps happen inside executePendingBindings, so setVariable with
 * BR.viewModel has to come first.
 */
package org.cocos2dx.cpp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.cocos2dx.cpp.BR;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.BindingAdapters;
import org.cocos2dx.cpp.moreapps.FeaturedVM;

/**
 * Binding of layout item_featured, as the data binding compiler writes it.
 */
public class ItemFeaturedBinding extends ViewDataBinding {
    /** The layout's pageChangeInterval, in milliseconds. */
    private static final long PAGE_CHANGE_INTERVAL = 3000L;

    public final ViewPager pager;
    private FeaturedVM mViewModel;

    public ItemFeaturedBinding(View root) {
        super(root);
        pager = root.findViewById(R.id.pager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        mViewModel = (FeaturedVM) variable;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // Runs before the interval is set, so the pager already has its pages when timed turning
        // starts.
        BindingAdapters.bindAdapter(pager, mViewModel.adapter);
        // Passes 3000, so the pager turns to another page every three seconds.
        BindingAdapters.bindChangeInterval(pager, PAGE_CHANGE_INTERVAL);
    }
}
