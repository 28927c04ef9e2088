package com.renreria.ylg.adapter;

/**
 * The adapter of the terminal list's drop-down filter menu; the terminal fragment only keeps a
 * field of this type (its menu is not built).
 */
public class DropDownMenuAdapter {
}
