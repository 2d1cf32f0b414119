/*
 * Serializable view model that reports which layout resource id should render it.
 */
package org.cocos2dx.cpp.misc;

import android.support.annotation.LayoutRes;

import java.io.Serializable;

public interface BaseVM extends Serializable {
    @LayoutRes int getLayoutId();
}
