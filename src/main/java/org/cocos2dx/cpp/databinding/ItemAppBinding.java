/*
 * Binds one catalog app item: the picture goes into image with a placeholder while it loads, a tap
 * on the whole item calls the view model's click, and a tap on play calls playClick. setVariable
 * must store the view model before executePendingBindings reads it.
 */
package org.cocos2dx.cpp.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import org.cocos2dx.cpp.BR;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.BindingAdapters;
import org.cocos2dx.cpp.moreapps.ListAppVM;

/**
 * Binding of layout item_app, as the data binding compiler writes it.
 */
public class ItemAppBinding extends ViewDataBinding {
    public final ImageView image;
    public final View play;
    private ListAppVM mViewModel;

    public ItemAppBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
        play = root.findViewById(R.id.play);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this binding has no variable with that id, and the
        // value is ignored.
        if (variableId != BR.viewModel) {
            return false;
        }
        mViewModel = (ListAppVM) variable;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // With no view model set, the next line throws on the null.
        final ListAppVM viewModel = mViewModel;
        BindingAdapters.bindSrc(image, viewModel.app.image, R.drawable.placeholder);
        getRoot().setOnClickListener(viewModel::click);
        play.setOnClickListener(viewModel::playClick);
    }
}
