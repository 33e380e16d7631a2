/* Stand-in for the VPN library's client: it opens no tunnel and reaches no server, it only reports
 * the states a connection goes through. */
package com.android.lib_vpn;

public final class VpnClient {

    public interface Listener {
        void onVpnState(VpnState state);
    }

    private final Listener listener;

    public VpnClient(Listener listener) {
        this.listener = listener;
    }

    public void connect(String location) {
        listener.onVpnState(new VpnState.Connecting());
        listener.onVpnState(new VpnState.Connected());
    }

    public void disconnect() {
        listener.onVpnState(new VpnState.Disconnected());
    }
}
