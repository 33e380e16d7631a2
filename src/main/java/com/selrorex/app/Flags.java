/*
 * Maps a location code to its flag drawable. Any code other than the four listed gets
 * flag_unknown, and a null code throws NullPointerException from the string switch.
 */
package com.selrorex.app;

public final class Flags {

    public static int getIcon(String code) {
        switch (code) {
            case "de":
                return R.drawable.flag_de;
            case "gb":
                return R.drawable.flag_gb;
            case "nl":
                return R.drawable.flag_nl;
            case "us":
                return R.drawable.flag_us;
            default:
                return R.drawable.flag_unknown;
        }
    }
}
