package com.renvoria.exception;

/**
 * An error reported by the server (a failed status), carrying the server message.
 * Unchecked, so it can be thrown from Rx functions and callbacks.
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
