package com.renvoria;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Mirrors the permission declared in the app manifest; regenerated, never edited.
     */
    public static final String JPUSH_MESSAGE = "com.renvoria.android.permission.JPUSH_MESSAGE";
  }
}
