package com.renreria.ylg.bean;

/**
 * The leaders' terminal list reply; the terminal screens only keep a field of this type.
 */
public class HospitalLeaderBean {
}
