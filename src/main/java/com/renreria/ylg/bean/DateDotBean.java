/*
 * Empty class with no fields or methods.
 */
package com.renreria.ylg.bean;

public class DateDotBean {
}
