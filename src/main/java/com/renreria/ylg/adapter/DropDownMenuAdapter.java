package com.renreria.ylg.adapter;

/**
 * The adapter of a drop-down filter menu. The screens that hold one (the sales report list, the
 * terminal list) keep only the field and build no menu, so it has no members.
 */
public class DropDownMenuAdapter {
}
