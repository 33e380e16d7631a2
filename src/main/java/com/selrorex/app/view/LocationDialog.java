/*
 * Shows a cancelable dialog that lists locations, marks the current one, lets the user pick
 * another and offers a button to add more locations. onCreate fills injectionModel through
 * Provider and builds a LocationPresenter from it and the other use cases, while onCreateDialog
 * builds the AlertDialog shell. Views are bound only in onShow, where the adapter, listeners and
 * presenter subscription are set up; onDismiss unsubscribes again. The presenter drives the screen
 * through onLocationsLoading, onLocations and onShowAddMoreLocations. Item selection and cancel
 * are each wrapped in an injectionModel onPreAction and onPostAction pair.
 */
package com.selrorex.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.Flags;
import com.selrorex.app.R;
import com.selrorex.app.Texts;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.LocationPresenter;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.LocationView;
import com.selrorex.view.RateView;

public final class LocationDialog extends BaseDialog implements DialogInterface.OnShowListener, AdapterView.OnItemClickListener, LocationView {

    @BindView(R.id.btn_add_more_locations)
    protected Button btnAddMoreLocations;

    @BindView(R.id.lv_locations)
    protected ListView lvLocations;

    @BindView(R.id.pb_location)
    protected ProgressBar progress;

    private LocationPresenter presenter;

    /**
     * Not assigned in this class; it must be filled by Provider.provide before the presenter is
     * built, since the presenter receives it.
     */
    @Provide
    protected InjectionModel injectionModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the constructor call below, or injectionModel would be passed in unset.
        Provider.provide(this);
        presenter = new LocationPresenter(
                Provider.get(EventUseCase.class),
                Provider.get(IApplicationUseCase.class),
                Provider.get(LocationUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(ConfigUseCase.class),
                injectionModel
        );

        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);
        // Mirrors the flag set in onCreate, which is true, so back press and the close button can
        // both cancel.
        builder.setCancelable(isCancelable());

        // Inflated with no parent because the builder, not a view group, takes ownership of the
        // title view.
        TextView title = (TextView) getActivity().getLayoutInflater().inflate(R.layout.view_location_title, null);
        builder.setCustomTitle(title);

        builder.setView(R.layout.view_location);

        return builder.create();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Binding waits for the show event because the AlertDialog inflates its
        // R.layout.view_location content only when it is shown, so the views cannot be found
        // earlier.
        dialog.setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        // Binds against the dialog rather than a fragment view, since all content lives inside the
        // AlertDialog.
        ButterKnife.bind(this, alertDialog);
        lvLocations.setAdapter(new LocationAdapter());
        lvLocations.setOnItemClickListener(this);

        // cancel is used rather than dismiss so that onCancel reports "locations_cancel" before
        // onDismiss unsubscribes the presenter.
        alertDialog.findViewById(R.id.btn_location_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        // Subscribes only after the adapter is set, because onLocations casts the list's adapter
        // and would fail on a null one.
        presenter.subscribe(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The dialog is already cancelled here whatever the result is; the callback only closes
        // the action with onPostAction.
        injectionModel.onPreAction("locations_cancel", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String name, @NonNull Injection.Result result) {
                super.onFinish(name, result);
                injectionModel.onPostAction(name);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.unsubscribe(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The adapter and position are captured because the callback may finish after this method
        // returns.
        final Adapter adapter = parent.getAdapter();
        injectionModel.onPreAction("select_location", new BlockInjection.Callback() {
            @Override
            public void onFinish(@NonNull String name, @NonNull Injection.Result result) {
                super.onFinish(name, result);
                // Only SUCCESS applies the new location and closes the dialog; any other result
                // leaves the dialog open. onPostAction runs in both cases.
                if (Injection.Result.SUCCESS == result) {
                    presenter.setLocation((Location) adapter.getItem(position));
                    LocationDialog.dismiss(LocationDialog.this);
                }

                injectionModel.onPostAction(name);
            }
        });
    }

    @Override
    public void onLocationsLoading() {
        // The add-more button is hidden here but onLocations does not show it again; only
        // onShowAddMoreLocations restores it.
        progress.setVisibility(View.VISIBLE);
        lvLocations.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void onLocations(@NonNull Location[] locations, @Nullable Location selected) {
        progress.setVisibility(View.GONE);
        lvLocations.setVisibility(View.VISIBLE);
        ((LocationAdapter) lvLocations.getAdapter()).setLocations(locations, selected);

        // scroll to selected
        for (int i = 0; i < locations.length; i++) {
            // The first entry equal to selected is scrolled to the top, e.g. a match at index 3
            // brings item 3 to the top. When nothing matches, the list keeps its position.
            if (locations[i].equals(selected)) {
                lvLocations.smoothScrollToPositionFromTop(i, 0);
                break;
            }
        }
    }

    @Override
    public void onShowAddMoreLocations(boolean show) {
        btnAddMoreLocations.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {
        // RateView opens only when the presenter reports true; otherwise the click has no visible
        // effect here.
        if (presenter.addMoreLocations()) {
            onShowView(RateView.class);
        }
    }

    /**
     * Holds the array it is given, as is, together with the selected entry, and renders each row
     * as a checkable label with a flag.
     */
    protected static final class LocationAdapter extends BaseAdapter {
        private Location[] locations;
        private Location selected;

        @Override
        public int getCount() {
            // Before the first setLocations call the array is null, so the list shows no rows
            // instead of failing.
            return null != locations ? locations.length : 0;
        }

        @Override
        public Location getItem(int position) {
            // No bounds check; the ListView asks only for positions below getCount.
            return locations[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                // A recycled row is reused as it is; the text, flag and check state below are
                // reset on every call, so no old values carry over.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_location_item, parent, false);
            }

            final Location location = getItem(position);

            CheckedTextView tv = (CheckedTextView) convertView;
            // Both the name and the flag icon are looked up by the location code alone.
            tv.setText(Texts.getLocationName(parent.getResources(), location.getCode()));

            Drawable drawableFlag = ContextCompat.getDrawable(convertView.getContext(), Flags.getIcon(location.getCode()));
            tv.setCompoundDrawablesWithIntrinsicBounds(drawableFlag, null, null, null);

            // A null selected leaves every row unchecked.
            tv.setChecked(null != selected && selected.equals(location));

            return convertView;
        }

        void setLocations(@Nullable Location[] locations, @Nullable Location selected) {
            this.locations = locations;
            this.selected = selected;
            // Redraws the rows, which also refreshes the check marks for the new selected entry.
            notifyDataSetChanged();
        }
    }
}
