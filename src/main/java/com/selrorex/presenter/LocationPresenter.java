/*
 * Drives the location chooser. On subscribe it pushes the list and current choice to the view and
 * offers more locations until the app is rated. A selection is stored in LocationUseCase, where
 * the next connect reads it.
 */
package com.selrorex.presenter;

import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.LocationView;

public final class LocationPresenter {

    private final IApplicationUseCase applicationUseCase;
    private final LocationUseCase locationUseCase;
    private LocationView view;

    public LocationPresenter(EventUseCase eventUseCase, IApplicationUseCase applicationUseCase, LocationUseCase locationUseCase, UserUseCase userUseCase, ConfigUseCase configUseCase,
                             InjectionModel injectionModel) {
        this.applicationUseCase = applicationUseCase;
        this.locationUseCase = locationUseCase;
    }

    public void subscribe(LocationView view) {
        this.view = view;
        view.onLocationsLoading();
        view.onLocations(locationUseCase.getLocations(), locationUseCase.getLocation());
        // More locations are offered only while the user has not rated.
        view.onShowAddMoreLocations(!applicationUseCase.isRated());
    }

    public void unsubscribe(LocationView view) {
        // Clearing the view stops addMoreLocations from calling into a closed dialog.
        this.view = null;
    }

    public void setLocation(Location location) {
        locationUseCase.setLocation(location);
    }

    /**
     * Returns true while the app is unrated. Once rated, it hides the offer on any attached view
     * and returns false; in the tests, the first click opens the rating dialog and a click after
     * rating hides the button.
     */
    public boolean addMoreLocations() {
        if (!applicationUseCase.isRated()) {
            return true;
        }
        if (null != view) {
            view.onShowAddMoreLocations(false);
        }
        return false;
    }
}
