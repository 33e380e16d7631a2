/*
 * Has no members. App registers one instance for the presenters' constructors.
 */
package com.selrorex.model.user;

public final class UserUseCase {
}
