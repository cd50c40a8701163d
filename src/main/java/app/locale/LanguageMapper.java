package app.locale;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * Maps settings language ids to app locales.
 */
public class LanguageMapper {
    public static String languageKey = "Language";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale localeFor(String language_config_type) {
        Locale locale = Locale.CHINA;
        switch (language_config_type) {
            case "en":
                locale = Locale.ENGLISH;
                break;
            // Ids follow Android resource qualifier form; only fr-rFR maps to a standard country
            // here.
            case "fr-rFR":
                locale = Locale.FRANCE;
                break;
            case "it":
                locale = Locale.ITALY;
                break;
            case "nl":
                locale = Locale.forLanguageTag("nl");
                break;
            case "de-rDE":
                // The region is passed with its "r" prefix, so the Locale country reads "RDE", not
                // a standard country code.
                locale = new Locale("de", "rDE");
                break;
            case "es-rES":
                locale = new Locale("es", "rES");
                break;
            case "sv-rSE":
                locale = new Locale("sv", "rSE");
                break;
            case "ja-rJP":
                locale = new Locale("ja", "rJP");
                break;
            case "hu-rHU":
                locale = new Locale("hu", "rHU");
                break;
            case "zh-rTW":
                locale = new Locale("zh", "rTW");
                break;
            case "ro-rRO":
                locale = new Locale("ro", "rRO");
                break;
            case "ru-rRU":
                locale = new Locale("ru", "rRU");
                break;
            case "pt-rPT":
                locale = new Locale("pt", "rPT");
                break;
            case "ko-rKR":
                locale = new Locale("ko", "rKR");
                break;
            case "tr-rTR":
                locale = new Locale("tr", "rTR");
                break;
            case "pl-rPL":
                locale = new Locale("pl", "rPL");
                break;
            case "nb-rNO":
                locale = new Locale("nb", "rNO");
                break;
            case "uk-rUA":
                locale = new Locale("uk", "rUA");
                break;
            case "ar-rIL":
                locale = new Locale("ar", "rIL");
                break;
        }
        return locale;
    }
}
