package com.renvoria.exception;

/**
 * A reply that could not be used at all, for example a missing body.
 * Unchecked, and deliberately not a BaseException, so error handlers can tell the two apart.
 */
public class UndefinedException extends RuntimeException {

    public UndefinedException(String message) {
        super(message);
    }
}
