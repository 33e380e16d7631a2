/*
 * Base for the main VPN screen. Subclasses supply the presenter, and this class turns the VPN
 * states it pushes into the connect button's label and an error toast. Provider fills the shared
 * fields in onCreate, ButterKnife binds views in onViewCreated and unbinds them in onDestroyView,
 * and the presenter listens only between onResume and onPause. Requests to show another view go up
 * to the hosting activity.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.view.BaseView;
import com.selrorex.view.LocationView;
import com.selrorex.view.MainTypeView;

public abstract class MainTypeFragment extends Fragment implements MainTypeView {

    @Provide
    protected InjectionModel injectionModel;

    @Provide
    protected IBillingUseCase billingUseCase;

    @BindView(R.id.btn_connect)
    protected Button btnConnect;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException if InjectionModel or IBillingUseCase is not registered.
        // App.onCreate registers both before any activity starts.
        Provider.provide(this);
        // Without this call, onCreateOptionsMenu is never called and the menu stays empty.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btnConnect is null until this binding and must not be touched after unbind in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // VpnClientUseCase delivers its current state on subscribe, so the button label is
        // refreshed on every resume.
        getPresenter().subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops state callbacks while paused, so none reach the views of a fragment that is going
        // away.
        getPresenter().unsubscribe();
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        btnConnect.setText(R.string.disconnect);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        btnConnect.setText(R.string.connect);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        btnConnect.setText(R.string.connecting);
    }

    /**
     * Any error, including the end of a session, leaves the button offering to connect again.
     */
    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        btnConnect.setText(R.string.connect);
        Toast.makeText(getContext(), getErrorMessage(state), Toast.LENGTH_LONG).show();
    }

    @NonNull
    protected abstract MainTypePresenter getPresenter();

    /**
     * Subclasses override this to word particular errors. The default is the generic error_vpn
     * text.
     */
    protected CharSequence getErrorMessage(@NonNull VpnState.Error state) {
        return getString(R.string.error_vpn);
    }

    /**
     * The premium entry is offered only while the PREMIUM SKU is not yet purchased.
     */
    protected boolean isPremiumAccountVisible() {
        return !billingUseCase.isPurchased(IBillingUseCase.PREMIUM);
    }

    /**
     * Clearing first keeps at most one banner in the container, and a null adView leaves it empty.
     * The ad view can still hang on the container of an earlier fragment instance; addView would
     * throw IllegalStateException for a view that already has a parent.
     */
    protected void showBanner(FrameLayout container, IBannerAdView adView) {
        container.removeAllViews();
        if (null != adView) {
            View view = adView.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    @OnClick(R.id.btn_connect)
    protected void onConnectClick() {
        // The presenter decides between connecting and disconnecting from the last state it saw.
        getPresenter().connect();
    }

    @OnClick(R.id.btn_location)
    protected void onLocationClick() {
        onShowView(LocationView.class);
    }

    /**
     * Throws ClassCastException unless the hosting activity implements BaseView, as MainActivity
     * does.
     */
    @Override
    public void onShowView(Class<? extends BaseView> view) {
        ((BaseView) getActivity()).onShowView(view);
    }
}
