/*
 * Callbacks from LocationPresenter: a loading signal, the list with the current choice, and
 * whether to offer more locations.
 */
package com.selrorex.view;

import com.selrorex.model.application.Location;

public interface LocationView extends BaseView {

    void onLocationsLoading();

    void onLocations(Location[] locations, Location selected);

    void onShowAddMoreLocations(boolean show);
}
