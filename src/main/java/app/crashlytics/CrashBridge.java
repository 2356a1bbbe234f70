/*
 * Operations a crash-reporting backend offers: path resolution, readiness and feature checks, and
 * event recording.
 */
package app.crashlytics;

import app.report.EventDetails;

public interface CrashBridge {
    ResolveResult resolve(String path);

    boolean isReady();

    boolean hasFeature(String name);

    void recordEvent(String event, String origin, long ts, EventDetails extras);
}
