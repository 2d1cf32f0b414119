/*
 * Backs one app row with layout item_app: tapping the row passes the app's applink, and the play
 * control its youtube link, to the activity's parent control dialog.
 */
package org.cocos2dx.cpp.moreapps;

import android.view.View;

import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.BaseVM;
import org.cocos2dx.cpp.models.App;

public class ListAppVM implements BaseVM {
    public final App app;
    private final MoreAppsActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.item_app;
    }

    ListAppVM(MoreAppsActivity activity, App app) {
        this.app = app;
        this.activity = activity;
    }

    public void click(View view) {
        activity.showParentControl(app.applink);
    }

    public void playClick(View view) {
        activity.showParentControl(app.youtube);
    }
}
