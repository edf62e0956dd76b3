package com.seltatix.DrabeLioCoreSDK.Errors;

/**
 * Thrown when a store has no calendar for the asked delivery mode.
 */
public class CalendarNotFound extends Exception {
}
