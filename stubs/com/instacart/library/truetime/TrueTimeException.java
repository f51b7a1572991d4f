package com.instacart.library.truetime;

/**
 * Small working replacement for TrueTime's failure: an SNTP query that got no usable answer.
 */
public class TrueTimeException extends RuntimeException {
    public TrueTimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
