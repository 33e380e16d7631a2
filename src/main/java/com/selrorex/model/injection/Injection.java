/*
 * Base of hooks run by action name. Result tells a waiting caller whether the hook succeeded.
 */
package com.selrorex.model.injection;

public abstract class Injection {

    public enum Result {SUCCESS, FAIL}

    public abstract void run(String name);
}
