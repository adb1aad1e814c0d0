package com.dalvevo.tw.login.helper;

import android.content.Context;

import java.util.Locale;

/**
 * The TW login module's view of the device's language.
 */
public class ResUtil {

    /**
     * Chinese written in traditional characters: Taiwan, Hong Kong, Macau, or the Hant script.
     */
    public static boolean isTraditionalChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry();
        return "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }
}
