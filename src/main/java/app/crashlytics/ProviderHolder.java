package app.crashlytics;

import app.inject.Pending;
import app.integration.Integration;

/**
 * Holds a pending provider of the integration.
 */
public final class ProviderHolder {

    /**
     * Only stores the pending provider; nothing here resolves it or waits on it.
     */
    public final Pending<Integration> provider;

    public ProviderHolder(Pending<Integration> provider) {
        this.provider = provider;
    }
}
