/*
 * Turns a stored language id, written in Android resource-qualifier form such as "de-rDE", into a
 * Locale. Each known id maps to one fixed locale, and any other string, including the empty one,
 * yields the Locale.CHINA default.
 */
package app.locale;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * Maps settings language ids to app locales.
 */
public class LanguageMapper {
    /**
     * Key name exposed for callers; nothing in this class reads it.
     */
    public static String languageKey = "Language";

    /**
     * Callers must run on API 21 or higher, as the annotation requires.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale localeFor(String language_config_type) {
        // Fallback for unmatched ids, so callers always get a non-null Locale.
        Locale locale = Locale.CHINA;
        // Switching on a String calls its hashCode, so a null id throws NullPointerException
        // rather than falling back.
        switch (language_config_type) {
            case "en":
                // Language only, with no country: "en" gives en, not en_US or en_GB.
                locale = Locale.ENGLISH;
                break;
            // Ids follow Android resource qualifier form; the Locale takes the region without its
            // "r".
            case "fr-rFR":
                locale = Locale.FRANCE;
                break;
            case "it":
                // Id "it" has no region, yet Locale.ITALY carries country IT, giving it_IT.
                locale = Locale.ITALY;
                break;
            case "nl":
                // Built from a language tag with no region, giving plain nl.
                locale = Locale.forLanguageTag("nl");
                break;
            case "de-rDE":
                locale = new Locale("de", "DE");
                break;
            case "es-rES":
                locale = new Locale("es", "ES");
                break;
            case "sv-rSE":
                locale = new Locale("sv", "SE");
                break;
            case "ja-rJP":
                locale = new Locale("ja", "JP");
                break;
            case "hu-rHU":
                locale = new Locale("hu", "HU");
                break;
            case "zh-rTW":
                locale = new Locale("zh", "TW");
                break;
            case "ro-rRO":
                locale = new Locale("ro", "RO");
                break;
            case "ru-rRU":
                locale = new Locale("ru", "RU");
                break;
            case "pt-rPT":
                locale = new Locale("pt", "PT");
                break;
            case "ko-rKR":
                locale = new Locale("ko", "KR");
                break;
            case "tr-rTR":
                locale = new Locale("tr", "TR");
                break;
            case "pl-rPL":
                locale = new Locale("pl", "PL");
                break;
            case "nb-rNO":
                locale = new Locale("nb", "NO");
                break;
            case "uk-rUA":
                locale = new Locale("uk", "UA");
                break;
            // The id's region is kept as written: language ar with country IL.
            case "ar-rIL":
                locale = new Locale("ar", "IL");
                break;
        }
        return locale;
    }
}
