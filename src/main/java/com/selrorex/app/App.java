/*
 * Builds the app's shared objects once per process and registers each in Provider under the type
 * that screens and presenters ask for. The same instance also serves as the IApplicationUseCase,
 * which tracks whether the user has rated and opens the store page.
 */
package com.selrorex.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.stubs.StubAds;
import com.selrorex.stubs.StubAnalytics;
import com.selrorex.stubs.StubBilling;

public final class App extends Application implements IApplicationUseCase {

    /**
     * Kept only in memory, so it is false again in every new process and the add-more-locations
     * offer comes back after a restart.
     */
    private boolean rated;

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: LocationUseCase reads its codes from the config, and VpnClientUseCase
        // reads the chosen location from LocationUseCase.
        ConfigUseCase configUseCase = new ConfigUseCase();
        LocationUseCase locationUseCase = new LocationUseCase(configUseCase);
        VpnClientUseCase vpnClientUseCase = new VpnClientUseCase(locationUseCase);
        StubAds ads = new StubAds(this);
        InjectionModel injectionModel = new InjectionModel();
        // One ads object serves twice: as the hook run under "renew_session" and, further down, as
        // IAdsUseCase.
        injectionModel.set("renew_session", ads);

        Provider.set(ConfigUseCase.class, configUseCase);
        Provider.set(LocationUseCase.class, locationUseCase);
        Provider.set(VpnClientUseCase.class, vpnClientUseCase);
        // The timer subscribes itself to the VPN client in its constructor, so it follows
        // connections even while no screen listens.
        Provider.set(SessionTimerUseCase.class, new SessionTimerUseCase(vpnClientUseCase, configUseCase));
        Provider.set(InjectionModel.class, injectionModel);
        Provider.set(EventUseCase.class, new EventUseCase());
        Provider.set(UserUseCase.class, new UserUseCase());
        Provider.set(IAdsUseCase.class, ads);
        Provider.set(IAnalyticsUseCase.class, new StubAnalytics());
        Provider.set(IBillingUseCase.class, new StubBilling());
        Provider.set(IApplicationUseCase.class, this);
    }

    @Override
    public boolean isRated() {
        return rated;
    }

    @Override
    public void rate() {
        rated = true;
        // rated is set first, so it stays true even if startActivity throws because nothing
        // handles market: links. NEW_TASK is required when starting an activity from the
        // application context.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
