// Stand-in for androidx.browser's CustomTabsIntent.Api24Impl under its R8 name.
package n;

import android.os.LocaleList;

public class b_2 {
    /** getDefaultLocale: the language tag sent as Accept-Language. */
    public static String a() {
        LocaleList locales = LocaleList.getAdjustedDefault();
        return locales.size() > 0 ? locales.get(0).toLanguageTag() : null;
    }
}
