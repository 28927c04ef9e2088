/*
 * Declares an empty class with no members, so nothing here does any work.
 */
package com.renreria.ylg.util.jstojava;

public class CheckPermissionUtils {
}
