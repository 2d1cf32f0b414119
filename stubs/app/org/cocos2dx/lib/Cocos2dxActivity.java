package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which hosts the native game's GL view. The engine
 * is not part of this project, so here it is a plain Activity.
 */
public class Cocos2dxActivity extends Activity {
}
