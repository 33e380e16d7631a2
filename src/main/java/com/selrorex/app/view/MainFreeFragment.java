/*
 * Drives the main screen for free users: a session countdown, buttons to renew or remove the
 * timer, premium account links and a banner slot. onCreate builds a MainFreePresenter from
 * Provider use cases plus the inherited injectionModel and billingUseCase, and getPresenter hands
 * it to the parent class. Timer ticks arrive only between onResume and onPause. Each VPN state
 * callback hides the premium links, and only a SessionEndedError error can show them again,
 * swapping them with the options layout. Renewing the timer goes through injectionModel's
 * onPreAction and onPostAction pair.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.MainFreePresenter;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.utils.ResourceUtils;
import com.selrorex.view.MainFreeView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainFreeFragment extends MainTypeFragment implements MainFreeView, SessionTimerUseCase.Subscriber {

    /**
     * Annotated for Provider to fill and never assigned here; the subscribe call in onResume needs
     * it set by then.
     */
    @Provide
    private SessionTimerUseCase sessionTimerUseCase;

    @BindView(R.id.layout_session_timer)
    protected LinearLayout layoutSessionTimer;

    @BindView(R.id.btn_remove_timer)
    protected Button btnRemoveTimer;

    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;

    @BindView(R.id.btn_premium_account)
    protected Button btnPremiumAccount;

    @BindView(R.id.tv_premium_account)
    protected TextView tvPremiumAccount;

    @BindView(R.id.banner_content)
    protected FrameLayout bannerContent;

    @BindView(R.id.layout_options)
    protected LinearLayout layoutOptions;

    private MainFreePresenter presenter;

    /**
     * Two-digit hours, minutes and seconds; hours beyond 99 simply widen the first field.
     */
    private static final String FORMAT_TIME = "%02d:%02d:%02d";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainFreePresenter(
                this,
                Provider.get(IAdsUseCase.class),
                Provider.get(IAnalyticsUseCase.class),
                Provider.get(EventUseCase.class),
                Provider.get(ConfigUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(VpnClientUseCase.class),
                injectionModel,
                billingUseCase
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_main_free, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnRenewTimer = view.findViewById(R.id.btn_renew_timer);
        // The u tag makes the reset label appear underlined.
        btnRenewTimer.setText(Html.fromHtml("<u>" + getString(R.string.reset) + "</u>"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled here with "menu" as the source; every other item goes to the parent.
        if (R.id.menu_premium_account == item.getItemId()) {
            presenter.premiumAccount("menu");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unsubscribe in onPause, so the labels are updated only while the
        // fragment is resumed.
        sessionTimerUseCase.subscribe(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionTimerUseCase.unsubscribe(this);
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        super.onVpnConnected(state);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);

        // A connected session always shows the options layout, which onVpnError may hide again.
        layoutOptions.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        super.onVpnDisconnected(state);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        super.onVpnConnecting(state);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        super.onVpnError(state);

        // hide premium links
        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
        // For a SessionEndedError, the links and the options layout are swapped according to
        // isPremiumAccountVisible; any other error keeps the links hidden.
        if (state instanceof SessionEndedError) {
            boolean visibleLinks = isPremiumAccountVisible();
            btnPremiumAccount.setVisibility(visibleLinks ? View.VISIBLE : View.GONE);
            tvPremiumAccount.setVisibility(visibleLinks ? View.VISIBLE : View.GONE);

            layoutOptions.setVisibility(visibleLinks ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showRemoveTimer(boolean show) {
        btnRemoveTimer.setVisibility(show ? View.VISIBLE : View.GONE);
        // With the remove button shown, the timer text sits flush against it; without it, a 16 dp
        // left padding stands in for the button's space.
        if (show) {
            tvSessionTimer.setPadding(0, 0, 0, 0);
        } else {
            int padding = ResourceUtils.convertDpToPx(getResources(), 16);
            tvSessionTimer.setPadding(padding, 0, 0, 0);
        }
    }

    @Override
    public void showBanner(@Nullable IBannerAdView adView) {
        showBanner(bannerContent, adView);
    }

    @OnClick(R.id.btn_renew_timer)
    protected void onRenewTimerClick() {
        // When a reset is allowed, the renewal goes through the "renew_session" action; otherwise
        // the remove-timer view opens instead.
        if (sessionTimerUseCase.isCanBeReset()) {
            injectionModel.onPreAction("renew_session", new BlockInjection.Callback() {
                @Override
                public void onFinish(@NonNull String name, @NonNull Injection.Result result) {
                    super.onFinish(name, result);
                    if (Injection.Result.SUCCESS == result) {
                        sessionTimerUseCase.resetSessionTimer();
                    }

                    // onPostAction runs whether or not the reset happened, so the action is always
                    // closed.
                    injectionModel.onPostAction(name);
                }
            });
        } else {
            presenter.openRemoveTimerView();
        }
    }

    @Override
    public void onSessionTimerTick(long durationMillis, long leftTimeMillis, long warningMillis) {
        // Example: 3,725,000 ms gives 1 hour, 62 minutes mod 60 = 2 and 3,725 seconds mod 60 = 5,
        // shown as "01:02:05".
        if (leftTimeMillis > 0) {
            layoutSessionTimer.setVisibility(View.VISIBLE);
            tvSessionTimer.setText(String.format(Locale.ENGLISH,
                    FORMAT_TIME,
                    TimeUnit.MILLISECONDS.toHours(leftTimeMillis),
                    TimeUnit.MILLISECONDS.toMinutes(leftTimeMillis) % TimeUnit.HOURS.toMinutes(1L),
                    TimeUnit.MILLISECONDS.toSeconds(leftTimeMillis) % TimeUnit.MINUTES.toSeconds(1L)
            ));
        } else {
            // Zero or a negative remainder hides the whole timer block.
            layoutSessionTimer.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected MainTypePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_remove_timer)
    protected void onRemoveTimerClick() {
        // Passes null, unlike the premiumAccount calls, which name their source.
        presenter.removeTimer(null);
    }

    @OnClick(R.id.btn_premium_account)
    protected void onPremiumAccountClick() {
        presenter.premiumAccount("session_ended_button");
    }

    @Override
    protected CharSequence getErrorMessage(@NonNull VpnState.Error state) {
        // The duration is shown in whole minutes, e.g. 1,800,000 ms gives 30, with any rest cut
        // off.
        return (state instanceof SessionEndedError) ?
                Html.fromHtml(getString(R.string.error_free_session_ended, TimeUnit.MILLISECONDS.toMinutes(((SessionEndedError) state).getDuration()))) :
                super.getErrorMessage(state);
    }
}
