package app.crashlytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;

/**
 * Wrappers for the typed PackageManager flag objects and the typed Intent extra getter.
 */
public final class PackageCompat {
    
    /**
     * @return application info flags requesting meta-data.
     */
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // ApplicationInfoFlags and ResolveInfoFlags exist only from API 33, so these wrappers must
        // only run on such devices.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }
    
    /**
     * @return empty resolve info flags.
     */
    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
    
    /**
     * Reads the callback Messenger extra from an Intent.
     *
     * @param intent The Intent containing the messenger extra.
     * @return The Messenger extra, or null if absent.
     */
    public static Object getClientMessenger(Intent intent) {
        // This typed overload is also API 33; it returns null when the extra is missing.
        return intent.getParcelableExtra("ClientCallbackMessenger",
                Messenger.class);
    }
}
