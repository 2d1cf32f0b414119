/*
 * Backs one page of the featured pager with layout item_pager_app; a tap sends the app's youtube
 * link to the activity's parent control dialog.
 */
package org.cocos2dx.cpp.moreapps;

import android.view.View;

import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.BaseVM;
import org.cocos2dx.cpp.models.App;

public class PagerAppVM implements BaseVM {
    private MoreAppsActivity activity;

    public final App app;

    @Override
    public int getLayoutId() {
        return R.layout.item_pager_app;
    }

    public void click(View view) {
        activity.showParentControl(app.youtube);
    }

    PagerAppVM(MoreAppsActivity activity, App app) {
        this.activity = activity;
        this.app = app;
    }
}
