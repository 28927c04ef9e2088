package com.renreria.ylg.bean;

/**
 * The reply to a terminal hand-over; the hand-over screen only keeps a field of this type.
 */
public class TranserBackBean {
}
