/*
 * A hook that can hold up an action: InjectionModel.onPreAction lets the action go on only when
 * run calls the callback's onFinish.
 */
package com.selrorex.model.injection;

public abstract class BlockInjection extends Injection {

    public static class Callback {
        public void onFinish(String name, Injection.Result result) {
        }
    }

    public abstract void run(String name, Callback callback);
}
