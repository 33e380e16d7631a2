/*
 * Gives the country name for a location code in the device's current language, e.g. "de" shown as
 * "Germany" on an English device.
 */
package com.selrorex.app;

import android.content.res.Resources;

import java.util.Locale;

public final class Texts {

    public static String getLocationName(Resources resources, String code) {
        return new Locale("", code).getDisplayCountry(resources.getConfiguration().locale);
    }
}
