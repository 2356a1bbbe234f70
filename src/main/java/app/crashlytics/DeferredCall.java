package app.crashlytics;

import app.concurrent.DelayedFuture;
import app.concurrent.DelayingExecutor;
import app.inject.Pending;
import app.inject.Source;
import app.report.EventDetails;
import app.task.TaskRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/*
 * Serves two callers: as a scheduler it runs a callable on the executor after a delay,
 * as a handler it forwards an event to the bridge once that becomes available.
 */
public final class DeferredCall implements Pending.Handler, DelayedFuture.Scheduler {
    /**
     * Field meaning depends on the role: executor, Callable, delay and TimeUnit when scheduling;
     * event, origin, timestamp and EventDetails when dispatching.
     */
    public final Object callable;
    public final Object target;
    public final Object unit;
    public final long delay;

    /**
     * Parameters come as target, callable, delay, unit, which is not the field order.
     */
    public DeferredCall(Object target, Object callable, long delay, Object unit) {
        this.target = target;
        this.callable = callable;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture scheduleTask(DelayedFuture.Completer completer) {
        // The casts in each method throw ClassCastException if this instance was built for the
        // other role.
        DelayingExecutor executor = (DelayingExecutor) this.target;
        TaskRunner task = new TaskRunner(executor, (Callable) this.callable, completer, 2);
        return executor.executorService.schedule(task, this.delay, (TimeUnit) this.unit);
    }

    @Override
    public final void dispatch(Source gateway) {
        CrashBridge bridge = (CrashBridge) gateway.get();
        long delay = this.delay;
        EventDetails details = (EventDetails) this.unit;
        bridge.recordEvent((String) target, (String) callable, delay, details);
    }
}
