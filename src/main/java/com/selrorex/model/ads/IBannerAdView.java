/*
 * Wraps the Android view of a banner ad, which showBanner detaches from any old parent before
 * adding.
 */
package com.selrorex.model.ads;

import android.view.View;

public interface IBannerAdView {

    View getView();
}
