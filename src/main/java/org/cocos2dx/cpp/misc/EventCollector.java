/*
 * Runs endAction once a set number of signal calls have arrived, counting down atomically so
 * signals may come from several threads.
 */
package org.cocos2dx.cpp.misc;

import java.util.concurrent.atomic.AtomicInteger;

public class EventCollector {

    private AtomicInteger index;
    private final Runnable endAction;

    public EventCollector(int numberOfSignal, final Runnable endAction) {
        this.endAction = endAction;
        index = new AtomicInteger(numberOfSignal);
    }

    public void signal() {
        // Only the call that brings the count to exactly 0 runs endAction; with 3, that is the
        // third call.
        if (index.decrementAndGet() == 0) {
            endAction.run();
        }
    }
}
