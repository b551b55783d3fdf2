/*
 * An unchecked HTTP failure whose code is the HTTP status, or -1 for an I/O failure, as HttpUtils
 * uses it.
 */
package com.ucweb.union.net;

public class NetException extends RuntimeException {
    public final int code;

    public NetException(int code, Throwable cause) {
        super("net error " + code, cause);
        this.code = code;
    }
}
