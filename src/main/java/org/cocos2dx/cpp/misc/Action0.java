/*
 * Serializable callback that takes no arguments and returns nothing.
 */
package org.cocos2dx.cpp.misc;

import java.io.Serializable;

public interface Action0 extends Serializable {
    void call();
}
