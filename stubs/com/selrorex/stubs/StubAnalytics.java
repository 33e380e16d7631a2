/* Stand-in for the analytics service: each event is only written to the log with its source. */
package com.selrorex.stubs;

import android.util.Log;

import com.selrorex.model.analytics.IAnalyticsUseCase;

/**
 * Log lines read "event from source", at info level.
 */
public final class StubAnalytics implements IAnalyticsUseCase {

    @Override
    public void logEvent(String event, String source) {
        Log.i("StubAnalytics", event + " from " + source);
    }
}
