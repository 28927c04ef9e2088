/**
 * Stand-in for the unserved PhotoView library (com.bm.library): where a PhotoView animates to.
 * The project only declares fields of this type and passes them, never filled, to
 * PhotoView.animaTo, so it carries nothing.
 */
package com.bm.library;

public class Info {
}
