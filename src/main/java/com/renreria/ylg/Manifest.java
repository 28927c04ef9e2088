/*
 * Holds the string names of two custom permissions as constants, grouped in a nested permission
 * class.
 */
package com.renreria.ylg;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renreria.ylg.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.renreria.ylg.permission.MIPUSH_RECEIVE";
    }
}
