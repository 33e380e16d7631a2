/*
 * One callback per VPN state. MainTypePresenter calls exactly one of them per state change, and
 * SessionEndedError arrives through onVpnError.
 */
package com.selrorex.view;

import com.android.lib_vpn.VpnState;

public interface MainTypeView extends BaseView {

    void onVpnConnected(VpnState.Connected state);

    void onVpnConnecting(VpnState.Connecting state);

    void onVpnError(VpnState.Error state);

    void onVpnDisconnected(VpnState.Disconnected state);
}
