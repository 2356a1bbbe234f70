/*
 * The app's own date, label and locale helpers: today's date key for once-a-day prompts, the
 * chat-list time label, the short count label and a context in the app language chosen in settings.
 */
package app.internal;

import android.content.Context;
import android.content.res.Configuration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.locale.LanguageMaps;
import app.prefs.LocalData;

public final class AppFormats {
    private AppFormats() {}

    /** Today's date as yyyy-MM-dd. */
    public static String todayKey() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis());
    }

    /** HH:mm for a time today, MM-dd for an earlier day this year, yyyy-MM-dd before that. */
    public static String timeLabel(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) pattern = "yyyy-MM-dd";
        else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) pattern = "MM-dd";
        else pattern = "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    /** Counts below 1000 as they are; above, one decimal with k (thousands) or m (millions). */
    public static String countLabel(int count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return String.format(Locale.US, "%.1fk", count / 1000.0);
        return String.format(Locale.US, "%.1fm", count / 1000000.0);
    }

    /** The context in the language set in settings; unchanged when none is set. */
    public static Context localeContext(Context context) {
        String code = LanguageMaps.languageCodeOf(LocalData.INSTANCE.getSetLanguage());
        if (code.isEmpty()) return context;
        Locale locale = Locale.forLanguageTag(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
