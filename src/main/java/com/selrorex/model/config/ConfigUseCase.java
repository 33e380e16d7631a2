/*
 * Fixed settings: four location codes, a 30-minute free session (1,800,000 ms) and a 5-minute
 * warning window (300,000 ms).
 */
package com.selrorex.model.config;

import java.util.concurrent.TimeUnit;

public final class ConfigUseCase {

    public String[] getLocations() {
        return new String[]{"de", "gb", "nl", "us"};
    }

    public long getSessionDuration() {
        return TimeUnit.MINUTES.toMillis(30);
    }

    public long getSessionWarning() {
        return TimeUnit.MINUTES.toMillis(5);
    }
}
