/*
 * Builds a Context whose resources use the language saved in user preferences. applyLocale reads
 * the saved index from UserPrefs and maps it to a Locale, with 0 following the system and unknown
 * values falling back to English. It then writes that locale into the resources' Configuration and
 * the process default, plus the LocaleList on Android N and later. Resources loaded through the
 * returned Context use the chosen locale.
 */
package app.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.sellanor.freeunlimitedvpn.Main_application;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Each locale pairs a language with Main_application.countryCode as read once when this class
     * initializes, so a later change to that code does not reach these constants.
     */
    public static final Locale localeEn = new Locale("en", Main_application.countryCode);
    public static final Locale localeFr = new Locale("fr", Main_application.countryCode);
    public static final Locale localeIn = new Locale("in", Main_application.countryCode);
    public static final Locale localeEs = new Locale("es", Main_application.countryCode);
    public static final Locale localePt = new Locale("pt", Main_application.countryCode);
    public static final Locale localeRu = new Locale("ru", Main_application.countryCode);
    public static final Locale localeAr = new Locale("ar", Main_application.countryCode);
    public static final Locale localeTh = new Locale("th", Main_application.countryCode);
    public static final Locale localeFa = new Locale("fa", Main_application.countryCode); // Farsi/Persian
    public static final Locale localeHi = new Locale("hi", Main_application.countryCode); // Hindi

    public static final Locale localeZh = new Locale("zh", Main_application.countryCode); // Chinese

    public static Context applyLocale(Context context) {
        Resources resources = context.getResources();

        // Falls back to 0, the automatic mode, when no language was ever saved.
        int savedLanguage = UserPrefs.getSavedLanguage();
        String deviceCountry = context.getResources().getConfiguration().locale.getCountry();

        Locale selectedLocale;
        // Indexes 6 and 7 use platform constants (ja_JP, ko_KR) and 10 uses German with no
        // country, so they skip the app country code; for example, saved 9 gives ru plus that
        // code, while saved 99 lands on English.
        switch (savedLanguage) {
            case 0:
                // Automatic: follow the system locale
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Reads the system-wide list rather than this app's resources, so a locale
                    // applied earlier by this method does not feed back into the automatic choice.
                    selectedLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
                } else {
                    selectedLocale = Locale.getDefault();
                }
                break;
            case 1: selectedLocale = localeZh; break;
            case 2: selectedLocale = localeZh; break;
            case 3: selectedLocale = localeEn; break; // English
            case 4: selectedLocale = localeEs; break; // Spanish
            case 5: selectedLocale = localeTh; break; // Thai
            case 6: selectedLocale = Locale.JAPAN; break;
            case 7: selectedLocale = Locale.KOREA; break;
            case 8: selectedLocale = localeAr; break; // Arabic
            case 9: selectedLocale = localeRu; break; // Russian
            case 10: selectedLocale = Locale.GERMAN; break;

            case 11: selectedLocale = localePt; break; // Portuguese
            case 12: selectedLocale = localeFr; break; // French
            case 13: selectedLocale = localeHi; break; // Hindi
            case 14: selectedLocale = localeIn; break; // Indonesian
            case 15: selectedLocale = localeFa; break; // Farsi/Persian

            default:
                selectedLocale = localeEn;
                break;
        }


        Configuration configuration = resources.getConfiguration();

        // Sets both the setter and the legacy locale field so older and newer readers of the
        // configuration agree.
        configuration.setLocale(selectedLocale);
        configuration.locale = selectedLocale;
        LocaleList localeList = null;
        // LocaleList exists only from API 24, so below that the configuration carries only the
        // single locale set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localeList = new LocaleList(selectedLocale);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(localeList);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(localeList);
        }
        context.createConfigurationContext(configuration);
        // Changes the JVM-wide default Locale, which affects formatting everywhere in the process,
        // not just this context's resources.
        Locale.setDefault(selectedLocale);

        return context.createConfigurationContext(configuration);
    }




}
