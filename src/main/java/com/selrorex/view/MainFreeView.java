/*
 * The free main screen's extra callbacks, for the remove-timer offer and the banner.
 */
package com.selrorex.view;

import com.selrorex.model.ads.IBannerAdView;

public interface MainFreeView extends MainTypeView {

    void showRemoveTimer(boolean show);

    void showBanner(IBannerAdView adView);
}
