package com.renvoria.entity;

/**
 * Reply of api/sign/subscribe. No caller reads it.
 */
public class SubscribInfo {
}
