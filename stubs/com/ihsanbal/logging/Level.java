package com.ihsanbal.logging;

/**
 * Stand-in for LoggingInterceptor (com.ihsanbal.logging): how much of each call is logged (this
 * project's own small replacement; the real library is not served by any registry). Only the
 * level the app uses is declared.
 */
public enum Level {
    /** Request and response lines: method, URL, status, time and size. */
    BASIC
}
