/*
 * Holds the locations built from the config codes, in config order, and the one currently chosen,
 * which starts as the first.
 */
package com.selrorex.model.application;

import com.selrorex.model.config.ConfigUseCase;

public final class LocationUseCase {

    private final Location[] locations;
    private Location location;

    public LocationUseCase(ConfigUseCase configUseCase) {
        String[] codes = configUseCase.getLocations();
        locations = new Location[codes.length];
        for (int i = 0; i < codes.length; i++) {
            locations[i] = new Location(codes[i]);
        }
        // The config must give at least one code, or locations[0] throws
        // ArrayIndexOutOfBoundsException.
        location = locations[0];
    }

    public Location[] getLocations() {
        // Returns a copy of the array, so callers cannot reorder the list; the Location objects
        // themselves are shared.
        return locations.clone();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Does not check membership. A null here makes the next VpnClientUseCase.connect throw
     * NullPointerException.
     */
    public void setLocation(Location location) {
        this.location = location;
    }
}
