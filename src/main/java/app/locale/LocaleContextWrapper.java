/*
 * Applies the chosen language to Android contexts in two ways. attachLanguage, for wrapping a base
 * context, returns a copy configured with the mapped locale on API 24 and up, and the untouched
 * context below that. applyLanguage instead edits the given context's Resources configuration in
 * place. Both go through resolveLocale, which asks LanguageMapper for the locale and logs its
 * display name.
 */
package app.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.util.LogUtil;

import java.util.Locale;

public class LocaleContextWrapper {
    public static Context attachLanguage(Context context, String language_config_type) {
        LogUtil.logError("attachBaseContext: " + Build.VERSION.SDK_INT);
        Context newContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newContext = createLocalizedContext(context, language_config_type);
        }

        // Below API 24 the caller gets the original context back, so there the locale has to be
        // set through applyLanguage.
        return newContext;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void applyLanguage(Context context, String language_config_type) {
        // A null or empty id leaves the current configuration untouched.
        if (TextUtils.isEmpty(language_config_type)) {
            return;
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Mutates the Configuration held by these Resources, then pushes it back so resource
        // lookups use the new locale.
        configuration.setLocale(resolveLocale(language_config_type));

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale resolveLocale(String language_config_type) {
        Locale locale = LanguageMapper.localeFor(language_config_type);
        LogUtil.logError("getLocaleByLanguage: " + locale.getDisplayName());
        return locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context createLocalizedContext(Context context, String language_config_type) {
        // Works on a copy so the source context's configuration stays as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale = resolveLocale(language_config_type);

        configuration.setLocale(locale);
        // Sets the LocaleList too, since from API 24 resources resolve against the list.
        configuration.setLocales(new LocaleList(locale));

        return context.createConfigurationContext(configuration);
    }

}
