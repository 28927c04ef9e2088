/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.renreria.ylg.service;

public class LocationService {
}
