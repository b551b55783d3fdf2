/*
 * Carries the code and message of a parsed server answer; parseJsonObject gives 3000 when the body
 * is not JSON.
 */
package com.ucweb.union.ads.common.result;

import com.ucweb.union.ads.AdError;

/**
 * The code and message of a server answer; code 0 is success.
 */
public class ResponseStatus extends AdError {
    public ResponseStatus(int code, String msg) {
        super(code, msg);
    }
}
