/*
 * Supplies the banner ad for the free main screen. MainTypeFragment.showBanner treats a null
 * banner as no ad.
 */
package com.selrorex.model.ads;

public interface IAdsUseCase {

    IBannerAdView getBanner();
}
