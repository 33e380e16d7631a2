/* Stand-in for the ad network: its banner is a plain "Ad" text, and an ad shown before an action
 * (an interstitial) is only logged and finishes at once as watched. */
package com.selrorex.stubs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;

public final class StubAds extends BlockInjection implements IAdsUseCase, IBannerAdView {

    private final TextView view;

    public StubAds(Context context) {
        view = new TextView(context);
        view.setText("Ad");
    }

    @Override
    public IBannerAdView getBanner() {
        return this;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void run(String name, Callback callback) {
        Log.i("StubAds", "interstitial before " + name);
        callback.onFinish(name, Injection.Result.SUCCESS);
    }

    @Override
    public void run(String name) {
        Log.i("StubAds", "after " + name);
    }
}
