package com.mirafen.lib_base.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask repeatedly on a timer thread: every period ms, the first run after delay ms
 * (0 when no delay is given). start schedules it, stop cancels the timer. The TimerTask runs off
 * the main thread, and like any TimerTask it cannot be scheduled again once it has been cancelled,
 * so a stopped task is replaced by a new MyTimeTask rather than started again.
 */
public class MyTimeTask {

    private Timer timer;
    private final TimerTask task;
    private final long period;
    private final long delay;

    public MyTimeTask(long period, TimerTask task) {
        this(period, 0, task);
    }

    public MyTimeTask(long period, long delay, TimerTask task) {
        this.period = period;
        this.delay = delay;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, delay, period);
    }

    // Stopping a task that was never started does nothing.
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
