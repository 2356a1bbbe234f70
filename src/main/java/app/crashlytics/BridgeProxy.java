/*
 * Forwards crash-bridge calls to a bridge that a pending provider delivers later. The constructor
 * registers a callback that stores the delivered bridge in an atomic reference. resolve, isReady
 * and hasFeature read that reference on each call. recordEvent does not read it and instead queues
 * a DeferredCall on the provider.
 */
package app.crashlytics;

import app.component.PendingSource;
import app.inject.Pending;
import app.report.EventDetails;

import java.util.concurrent.atomic.AtomicReference;

/*
 * Forwards to the bridge once the provider has delivered it; until then it answers
 * with a no-op result and false.
 */
public final class BridgeProxy implements CrashBridge {
    public static final NoOpResult NO_OP = new NoOpResult();
    public final AtomicReference<CrashBridge> delegate = new AtomicReference<>(null);
    public final Pending<CrashBridge> provider;

    public BridgeProxy(Pending<CrashBridge> p) {
        provider = p;
        ((PendingSource) p).whenReady(gateway -> delegate.set((CrashBridge) gateway.get()));
    }

    @Override
    public final ResolveResult resolve(String path) {
        // Reading the reference once into a local keeps the null check and the forwarded call on
        // the same bridge, even if the callback sets it in between.
        CrashBridge target = delegate.get();
        return target == null ? NO_OP : target.resolve(path);
    }

    @Override
    public final boolean isReady() {
        CrashBridge target = delegate.get();
        return target != null && target.isReady();
    }

    @Override
    public final boolean hasFeature(String name) {
        CrashBridge target = delegate.get();
        return target != null && target.hasFeature(name);
    }

    /**
     * The arguments go into DeferredCall's target, callable, delay and unit slots in that order,
     * and its dispatch reads them back in the same order.
     */
    @Override
    public final void recordEvent(String event, String origin, long ts, EventDetails extras) {
        ((PendingSource) provider).whenReady(new DeferredCall(event, origin, ts, extras));
    }

    public static final class NoOpResult implements ResolveResult {
    }
}
