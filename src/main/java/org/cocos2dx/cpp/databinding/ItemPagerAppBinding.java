/*
 * Binds one pager page of an app: the app picture goes into image, with the placeholder drawable
 * shown until it loads, and a tap anywhere on the page calls the view model's click. setVariable
 * has to come before executePendingBindings.
 */
package org.cocos2dx.cpp.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import org.cocos2dx.cpp.BR;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.BindingAdapters;
import org.cocos2dx.cpp.moreapps.PagerAppVM;

/**
 * Binding of layout item_pager_app, as the data binding compiler writes it.
 */
public class ItemPagerAppBinding extends ViewDataBinding {
    public final ImageView image;
    private PagerAppVM mViewModel;

    public ItemPagerAppBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        mViewModel = (PagerAppVM) variable;
        return true;
    }

    @Override
    public void executePendingBindings() {
        final PagerAppVM viewModel = mViewModel;
        // The placeholder stays in place if the picture cannot be loaded.
        BindingAdapters.bindSrc(image, viewModel.app.image, R.drawable.placeholder);
        getRoot().setOnClickListener(viewModel::click);
    }
}
