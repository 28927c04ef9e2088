/*
 * Declares an empty class with no fields or methods.
 */
package com.renreria.ylg.adapter;

public class SalesReportFilterAdapter {
}
