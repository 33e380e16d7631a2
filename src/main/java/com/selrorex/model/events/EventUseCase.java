/*
 * Has no members. App registers one instance so presenters can take it as a constructor argument.
 */
package com.selrorex.model.events;

public final class EventUseCase {
}
