/* Stand-in for the VPN library's connection states (lib_vpn is not served by any registry). */
package com.android.lib_vpn;

public abstract class VpnState {

    public static final class Disconnected extends VpnState {
    }

    public static final class Connecting extends VpnState {
    }

    public static final class Connected extends VpnState {
    }

    public static class Error extends VpnState {
    }
}
