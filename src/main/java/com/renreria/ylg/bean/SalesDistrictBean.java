package com.renreria.ylg.bean;

/**
 * The districts of a seller's city; the terminal screens only keep a field of this type (the
 * districts come from the stored area list, ProvinceBean).
 */
public class SalesDistrictBean {
}
