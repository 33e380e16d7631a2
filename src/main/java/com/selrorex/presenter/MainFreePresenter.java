/*
 * Presenter of the free main screen. On top of the shared VPN handling it shows a banner, controls
 * the remove-timer offer and starts two purchases, each logged to analytics with its source first.
 */
package com.selrorex.presenter;

import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.MainFreeView;

public final class MainFreePresenter extends MainTypePresenter {

    private final MainFreeView view;
    private final IAdsUseCase adsUseCase;

    public MainFreePresenter(MainFreeView view, IAdsUseCase adsUseCase, IAnalyticsUseCase analyticsUseCase, EventUseCase eventUseCase, ConfigUseCase configUseCase, UserUseCase userUseCase,
                             VpnClientUseCase vpnClientUseCase, InjectionModel injectionModel, IBillingUseCase billingUseCase) {
        super(view, analyticsUseCase, vpnClientUseCase, billingUseCase);
        this.view = view;
        this.adsUseCase = adsUseCase;
    }

    @Override
    public void subscribe() {
        // The base subscribes first, so the VPN state reaches the view before the banner does.
        super.subscribe();
        // Runs on every resume: the banner is placed again and the remove-timer offer is hidden
        // again.
        view.showBanner(adsUseCase.getBanner());
        view.showRemoveTimer(false);
    }

    /**
     * For example, premiumAccount("menu") logs ("premium_account", "menu"), then purchases
     * "premium".
     */
    public void premiumAccount(String source) {
        analyticsUseCase.logEvent("premium_account", source);
        billingUseCase.purchase(IBillingUseCase.PREMIUM);
    }

    public void removeTimer(String source) {
        analyticsUseCase.logEvent("remove_timer", source);
        billingUseCase.purchase(IBillingUseCase.REMOVE_TIMER);
    }

    /**
     * The offer stays visible until the next subscribe hides it.
     */
    public void openRemoveTimerView() {
        view.showRemoveTimer(true);
    }
}
