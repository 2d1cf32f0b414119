/*
 * Serializable callback that receives one value of type T and returns nothing.
 */
package org.cocos2dx.cpp.misc;

import java.io.Serializable;

public interface Action1<T> extends Serializable {
    void call(T obj);
}
