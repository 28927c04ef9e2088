package com.renreria.ylg.activity;

/**
 * The order detail opened from the "all" and "to pay" tabs: the same screen as
 * MedicineOrderDetailActivity1, which offers payment while the order is unpaid.
 */
public class MedicineOrderDetailActivity extends MedicineOrderDetailActivity1 {
}
