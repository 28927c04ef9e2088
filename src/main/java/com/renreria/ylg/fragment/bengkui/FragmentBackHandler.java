package com.renreria.ylg.fragment.bengkui;

/**
 * The boolean result is the only signal of whether Back was consumed.
 */
public interface FragmentBackHandler {
    /**
     * Handles the system Back key.
     *
     * @return true if the Back key event was handled, false otherwise
     */
    boolean onBackPressed();
}
