package com.seltatix.olosdk.Exception;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

/**
 * Subclass of DrabeLioException, built from a message and a numeric code.
 */
public class OloException extends DrabeLioException {

    public OloException(String message, int code) {
        super(message);
    }
}
