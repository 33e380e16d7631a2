/*
 * Finds the hook registered for an action name and runs it before or after that action.
 */
package com.selrorex.model.injection;

import java.util.HashMap;
import java.util.Map;

public final class InjectionModel {

    private final Map<String, BlockInjection> injections = new HashMap<>();

    /**
     * A second hook under the same name replaces the first.
     */
    public void set(String name, BlockInjection injection) {
        injections.put(name, injection);
    }

    /**
     * With no hook registered, the callback finishes at once with SUCCESS, so the action proceeds.
     * Otherwise the hook decides when the callback fires.
     */
    public void onPreAction(String name, BlockInjection.Callback callback) {
        BlockInjection injection = injections.get(name);
        if (null == injection) {
            callback.onFinish(name, Injection.Result.SUCCESS);
        } else {
            injection.run(name, callback);
        }
    }

    /**
     * No callback is involved and unknown names do nothing, so nothing waits on what happens after
     * an action.
     */
    public void onPostAction(String name) {
        BlockInjection injection = injections.get(name);
        if (null != injection) {
            injection.run(name);
        }
    }
}
