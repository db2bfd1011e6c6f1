package com.renvoria.entity;

/**
 * Reply of the GET form of api/acquisition/buy. No caller reads it.
 */
public class BuyLandResult {
}
