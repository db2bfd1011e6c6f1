package com.renvoria.entity;

/**
 * Element of the reply of order/getDetail.do. No caller reads it.
 */
public class OrderDetails {
}
