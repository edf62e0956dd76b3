package com.seltatix.DrabeLioCoreSDK.Errors;

/**
 * Thrown when an action needs a signed-in user and none is signed in.
 */
public class UserNotAuthenticated extends Exception {
}
