package com.seltatix.DrabeLioCoreSDK.Errors;

/**
 * Checked error of the ordering SDK. The optional code is the server's error number, e.g. 100 or
 * 101 for an invalid auth token.
 */
public class DrabeLioException extends Exception {
    public final int code;

    public DrabeLioException() {
        this(null, 0);
    }

    public DrabeLioException(String message) {
        this(message, 0);
    }

    public DrabeLioException(String message, int code) {
        super(message);
        this.code = code;
    }
}
