package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper. There is no GL thread without the engine, so a
 * runnable meant for it runs at once on the caller's thread.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
