/*
 * Shared VPN logic of the main screens. It listens to VpnClientUseCase while the view is shown,
 * remembers the latest state, and calls the one view callback that matches each state. The connect
 * action toggles based on that remembered state.
 */
package com.selrorex.presenter;

import com.android.lib_vpn.VpnState;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.view.MainTypeView;

public abstract class MainTypePresenter implements VpnClientUseCase.Subscriber {

    private final MainTypeView view;
    protected final IAnalyticsUseCase analyticsUseCase;
    private final VpnClientUseCase vpnClientUseCase;
    protected final IBillingUseCase billingUseCase;
    /**
     * Null until the first subscribe, which fills it at once with the client's current state.
     */
    private VpnState state;

    protected MainTypePresenter(MainTypeView view, IAnalyticsUseCase analyticsUseCase, VpnClientUseCase vpnClientUseCase, IBillingUseCase billingUseCase) {
        this.view = view;
        this.analyticsUseCase = analyticsUseCase;
        this.vpnClientUseCase = vpnClientUseCase;
        this.billingUseCase = billingUseCase;
    }

    public void subscribe() {
        vpnClientUseCase.subscribe(this);
    }

    public void unsubscribe() {
        vpnClientUseCase.unsubscribe(this);
    }

    public void connect() {
        // Connecting or Connected leads to a disconnect. Disconnected, any Error including
        // SessionEndedError, and null lead to a connect.
        if (state instanceof VpnState.Connecting || state instanceof VpnState.Connected) {
            vpnClientUseCase.disconnect();
        } else {
            vpnClientUseCase.connect();
        }
    }

    @Override
    public void onVpnState(VpnState state) {
        this.state = state;
        // SessionEndedError extends Error and so reaches onVpnError. The cast in the last branch
        // throws ClassCastException for any VpnState subclass other than these four.
        if (state instanceof VpnState.Connected) {
            view.onVpnConnected((VpnState.Connected) state);
        } else if (state instanceof VpnState.Connecting) {
            view.onVpnConnecting((VpnState.Connecting) state);
        } else if (state instanceof VpnState.Error) {
            view.onVpnError((VpnState.Error) state);
        } else {
            view.onVpnDisconnected((VpnState.Disconnected) state);
        }
    }
}
