/*
 * An immutable code and message pair, passed to onAdError; ResponseStatus reuses it for server
 * answers.
 */
package com.ucweb.union.ads;

/**
 * Codes: 1000 network error (loading ends at once), 1001 no fill.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return this.code;
    }

    public String getErrorMessage() {
        return this.message;
    }
}
