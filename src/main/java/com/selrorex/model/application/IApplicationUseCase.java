/*
 * Whether the user has rated and how to start a rating. App implements it and LocationPresenter
 * reads it.
 */
package com.selrorex.model.application;

public interface IApplicationUseCase {

    boolean isRated();

    void rate();
}
