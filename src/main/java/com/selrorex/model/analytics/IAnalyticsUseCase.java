/*
 * Records a named event with its source. MainFreePresenter logs each purchase request through it.
 */
package com.selrorex.model.analytics;

public interface IAnalyticsUseCase {

    void logEvent(String event, String source);
}
