package com.renreria.ylg.activity;

/**
 * A doctor's prices (extra "DOCTORID"), opened from the doctor's detail: the same screen as
 * EditPriceActivity, which lists the goods with their prices and offers changing one.
 */
public class ChangPayActivity extends EditPriceActivity {
}
