package com.renreria.ylg.adapter;

/**
<<<<<<< HEAD
 * The adapter of the terminal list's drop-down filter menu; the terminal fragment only keeps a
 * field of this type (its menu is not built).
=======
 * The adapter of a drop-down filter menu. The screens that hold one (the sales report list, the
 * terminal list) keep only the field and build no menu, so it has no members.
>>>>>>> h19
 */
public class DropDownMenuAdapter {
}
