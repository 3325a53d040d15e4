/*
 * Keeps the app's language choice in the default shared preferences and builds a Context whose
 * resources use it. The three public arrays run in parallel, with index i giving one language's
 * code, display name and flag. getFlagForCode searches the codes and falls back to index 0.
 * saveLanguage writes the code under "app_language", getSavedLanguage reads it back, and
 * applyLanguage turns it into a Locale for a new configuration context.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/* =========================================================
 * LANGUAGE MANAGEMENT
 * ========================================================= */
public abstract class LanguageUtils {
    /**
     * All three arrays must keep the same order and length; adding a language means one entry at
     * the same index in each.
     */
    public static final String[] languageCodes = {"en", "de", "fr", "ru", "zh", "ar", "fa", "sq", "tr", "ja", "ko", "it", "es", "nb", "sv", "fi", "el"};
    public static final String[] languageNames = {"English", "Deutsch", "Français", "Русский", "中文", "العربية", "فارسی", "Shqip", "Türkçe", "日本語", "한국어", "Italiano", "Español", "Norsk", "Svenska", "Suomi", "Ελληνικά"};
    public static final String[] languageFlags = {"\uD83C\uDDEC\uD83C\uDDE7", "\uD83C\uDDE9\uD83C\uDDEA", "\uD83C\uDDEB\uD83C\uDDF7", "\uD83C\uDDF7\uD83C\uDDFA", "\uD83C\uDDE8\uD83C\uDDF3", "\uD83C\uDDF8\uD83C\uDDE6", "\uD83C\uDDEE\uD83C\uDDF7", "\uD83C\uDDE6\uD83C\uDDF1", "\uD83C\uDDF9\uD83C\uDDF7", "\uD83C\uDDEF\uD83C\uDDF5", "\uD83C\uDDF0\uD83C\uDDF7", "\uD83C\uDDEE\uD83C\uDDF9", "\uD83C\uDDEA\uD83C\uDDF8", "\uD83C\uDDF3\uD83C\uDDF4", "\uD83C\uDDF8\uD83C\uDDEA", "\uD83C\uDDEB\uD83C\uDDEE", "\uD83C\uDDEC\uD83C\uDDF7"};

    public static String getFlagForCode(String code) {
        for (int i = 0; i < languageCodes.length; i++) {
            // The comparison is made on the array element, so a null code matches nothing and gets
            // the fallback.
            if (languageCodes[i].equals(code)) {
                return languageFlags[i];
            }
        }
        return languageFlags[0]; // fallback English flag
    }

    public static String getSavedLanguage(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // With nothing saved the default is empty, which applyLanguage treats as "keep the system
        // language".
        return prefs.getString("app_language", "");
    }

    public static void saveLanguage(Context ctx, String langCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString("app_language", langCode);
        // apply() writes to disk in the background; the in-memory value is visible at once.
        editor.apply();
    }

    public static Context applyLanguage(Context ctx) {
        String langCode = getSavedLanguage(ctx);
        if (langCode == null || langCode.isEmpty()) {
            return ctx;
        }
        Locale locale = new Locale(langCode);
        // This changes the process-wide default locale, which also affects string formatting done
        // without an explicit Locale.
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale differs from it.
        Configuration config = new Configuration(ctx.getResources().getConfiguration());
        config.setLocale(locale);
        // The caller must use the returned context. The ctx passed in keeps its old resources.
        return ctx.createConfigurationContext(config);
    }
}
