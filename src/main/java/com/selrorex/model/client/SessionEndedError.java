/*
 * The VPN error state sent when the free session runs out, carrying the session length in
 * milliseconds.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.VpnState;

public final class SessionEndedError extends VpnState.Error {

    private final long duration;

    public SessionEndedError(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
