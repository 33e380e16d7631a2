/*
 * Lets a screen ask for another screen by its view interface. MainActivity chooses the dialog and
 * the other views forward the request to it.
 */
package com.selrorex.view;

public interface BaseView {

    void onShowView(Class<? extends BaseView> view);
}
