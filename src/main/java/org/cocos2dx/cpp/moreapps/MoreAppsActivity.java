/*
 * Shows a vertical list of apps fetched for the language given in the launching intent. The fetch
 * callback builds one row per app plus a featured pager row on top, and the progress view is
 * hidden in onFinally. Tapping an app, a pager page or the studio icon opens a ParentControlDialog
 * holding the target link.
 */
package org.cocos2dx.cpp.moreapps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.Const;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.dependencyinjection.ApiService;
import org.cocos2dx.cpp.dependencyinjection.CocosApplication;
import org.cocos2dx.cpp.misc.BaseAdapter;
import org.cocos2dx.cpp.misc.BaseVM;
import org.cocos2dx.cpp.misc.ListUtils;
import org.cocos2dx.cpp.models.App;
import org.cocos2dx.cpp.parentcontrol.ParentControlDialog;

public class MoreAppsActivity extends Activity {

    private static final String TAG = MoreAppsActivity.class.getSimpleName();

    /**
     * Set once in onCreate and reused by showParentControl, so every dialog gets the same
     * language.
     */
    private String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_more_apps);

        lang = getIntent().getStringExtra(Const.EXTRA_LANG);
        // A missing language extra stops the activity at once, since both the request and the
        // dialogs need it.
        if (lang == null) {
            throw new IllegalStateException();
        }

        final RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        CocosApplication.request().getMoreApps(lang, new ApiService.SimpleCallback<List<App>>() {
            @Override
            public void onSuccess(List<App> apps) {
                // A null list only logs an error and leaves the list without an adapter.
                if (apps == null) {
                    Log.e(TAG, "onSuccess: apps empty response");
                } else {
                    // Each app becomes a ListAppVM, then the FeaturedVM goes in at index 0, so
                    // three apps give four items with the pager first.
                    List<BaseVM> vms = new ArrayList<>(ListUtils.map(apps, (it) -> new ListAppVM(MoreAppsActivity.this, it)));
                    vms.add(0, new FeaturedVM(MoreAppsActivity.this, apps));
                    BaseAdapter adapter = new BaseAdapter(vms);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFinally() {
                findViewById(R.id.progress).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_hey_clay).setOnClickListener(v -> showParentControl("http://studio.example"));
    }

    /**
     * Called by the row view models; each call builds and shows a new dialog.
     */
    void showParentControl(String link) {
        new ParentControlDialog(this, lang, link).show();
    }
}
