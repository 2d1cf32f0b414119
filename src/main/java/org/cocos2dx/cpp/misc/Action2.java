/*
 * Two-argument callback; unlike Action0 and Action1, it does not extend Serializable.
 */
package org.cocos2dx.cpp.misc;

public interface Action2<T, V> {
    void call(T obj1, V obj2);
}
