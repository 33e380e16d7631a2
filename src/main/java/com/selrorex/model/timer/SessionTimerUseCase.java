/*
 * Counts down the free VPN session on the main thread. Connected starts the countdown at the
 * configured length, any other state stops it, and reaching zero ends the connection with a
 * SessionEndedError. While running, it re-posts itself about once a second and reports length,
 * time left and warning window to its single subscriber.
 */
package com.selrorex.model.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.lib_vpn.VpnState;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;

public final class SessionTimerUseCase implements VpnClientUseCase.Subscriber, Runnable {

    public interface Subscriber {
        void onSessionTimerTick(long durationMillis, long leftTimeMillis, long warningMillis);
    }

    /**
     * Ticks and the final disconnect run on the main thread, whichever thread built this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VpnClientUseCase vpnClientUseCase;
    private final ConfigUseCase configUseCase;
    /**
     * Only one subscriber is kept; a new subscribe replaces the earlier one.
     */
    private Subscriber subscriber;
    /**
     * Measured against elapsedRealtime, which keeps counting in deep sleep and ignores changes to
     * the wall clock.
     */
    private long endTime;
    private boolean running;

    public SessionTimerUseCase(VpnClientUseCase vpnClientUseCase, ConfigUseCase configUseCase) {
        this.vpnClientUseCase = vpnClientUseCase;
        this.configUseCase = configUseCase;
        // The client answers the subscribe with its current state; for a Disconnected state,
        // running stays false.
        vpnClientUseCase.subscribe(this);
    }

    public void subscribe(Subscriber subscriber) {
        this.subscriber = subscriber;
        // Sends the current numbers to the new subscriber at once, without waiting for the next
        // tick.
        tick();
    }

    public void unsubscribe(Subscriber subscriber) {
        this.subscriber = null;
    }

    /**
     * True only inside the warning window: 240,000 ms left (4 minutes) is at most 300,000, so
     * true; 600,000 gives false; 0 (stopped or expired) gives false.
     */
    public boolean isCanBeReset() {
        long left = getLeftTime();
        return left > 0 && left <= configUseCase.getSessionWarning();
    }

    /**
     * If called while not running, time left is 0 and run disconnects at once with
     * SessionEndedError.
     */
    public void resetSessionTimer() {
        endTime = SystemClock.elapsedRealtime() + configUseCase.getSessionDuration();
        // Drops the pending tick, so the restart does not leave two chains ticking twice a second.
        handler.removeCallbacks(this);
        run();
    }

    @Override
    public void onVpnState(VpnState state) {
        if (state instanceof VpnState.Connected) {
            // Only the first Connected starts a session; a repeated Connected does not extend it.
            if (!running) {
                running = true;
                resetSessionTimer();
            }
        } else if (running) {
            // The stop tick reports 0 left, so the subscriber sees the countdown end.
            running = false;
            handler.removeCallbacks(this);
            tick();
        }
    }

    @Override
    public void run() {
        tick();
        long left = getLeftTime();
        // For example, with 1,799,250 ms left the delay is 1,799,249 % 1000 + 1 = 250 ms, which
        // lands at 1,799,000; with exactly 3,000 left the delay is 1,000.
        if (left > 0) {
            // the next tick comes when a whole second is left, so a late tick does not add up
            handler.postDelayed(this, (left - 1) % 1000 + 1);
        } else {
            // The states this disconnect reports come back through onVpnState, which clears
            // running and cancels further ticks.
            vpnClientUseCase.disconnect(new SessionEndedError(configUseCase.getSessionDuration()));
        }
    }

    private long getLeftTime() {
        // Clamped at 0, so a late tick never reports negative time.
        return running ? Math.max(0, endTime - SystemClock.elapsedRealtime()) : 0;
    }

    private void tick() {
        if (null != subscriber) {
            subscriber.onSessionTimerTick(configUseCase.getSessionDuration(), getLeftTime(), configUseCase.getSessionWarning());
        }
    }
}
