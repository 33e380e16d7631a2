/*
 * Wraps the VPN client and passes each state to all subscribers. It keeps the latest state so a
 * new subscriber is brought up to date at once. Connecting uses the location chosen at that
 * moment, so changing the location later does not affect a tunnel that is already up. The session
 * timer and the main presenters both subscribe here.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.VpnClient;
import com.android.lib_vpn.VpnState;
import com.selrorex.model.application.LocationUseCase;

import java.util.ArrayList;
import java.util.List;

public final class VpnClientUseCase implements VpnClient.Listener {

    public interface Subscriber {
        void onVpnState(VpnState state);
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final LocationUseCase locationUseCase;
    private final VpnClient client = new VpnClient(this);
    /**
     * Starts as Disconnected, so the first subscriber gets a real state, never null.
     */
    private VpnState state = new VpnState.Disconnected();

    public VpnClientUseCase(LocationUseCase locationUseCase) {
        this.locationUseCase = locationUseCase;
    }

    public void subscribe(Subscriber subscriber) {
        // Subscribing twice adds two entries, and each state is then delivered twice; unsubscribe
        // removes only one entry.
        subscribers.add(subscriber);
        subscriber.onVpnState(state);
    }

    public void unsubscribe(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void connect() {
        client.connect(locationUseCase.getLocation().getCode());
    }

    public void disconnect() {
        client.disconnect();
    }

    /**
     * Whatever states disconnect() reports come first; the error is sent last, so it ends up as
     * the stored state that later subscribers receive.
     */
    public void disconnect(VpnState.Error error) {
        disconnect();
        onVpnState(error);
    }

    @Override
    public void onVpnState(VpnState state) {
        this.state = state;
        // Looping over a copy lets a subscriber unsubscribe or subscribe inside its callback
        // without a ConcurrentModificationException.
        for (Subscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.onVpnState(state);
        }
    }
}
