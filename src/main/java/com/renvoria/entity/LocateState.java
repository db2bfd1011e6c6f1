/*
 * Groups three distinct int constants naming location states; the class holds nothing else.
 */
package com.renvoria.entity;

public class LocateState{

    /**
     * 定位中
     */
    public static final int LOCATING = 111;

    /**
     * 成功
     */
    public static final int SUCCESS = 888;

    /**
     * 失败
     */
    public static final int FAILED = 666;
}
