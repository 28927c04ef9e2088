package io.rong.push;

/**
 * Stand-in for the unserved RongCloud push SDK: the channel a push came through. Only RongCloud's
 * own channel exists here.
 */
public enum PushType {
    RONG
}
