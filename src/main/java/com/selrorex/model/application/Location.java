/*
 * A server location identified only by its code. Equality and hash follow the code, so two
 * instances with the same code match; a null code makes equals and hashCode throw.
 */
package com.selrorex.model.application;

public final class Location {

    private final String code;

    public Location(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location && code.equals(((Location) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
