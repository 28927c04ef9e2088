package com.renreria.ylg.medicine_order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renreria.ylg.medicine_order.fragment.MedicineOrderAllFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderCancelFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderShipFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitPayFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitShipFragment;

/**
 * Pages of the order list, one per tab of MedicineOrderActivity and in the same order:
 * 0 全部, 1 待付款 (type 0), 2 未发货 (type 1), 3 待收货 (type 2), 4 已完成 (type 3).
 * The page count is the tab count passed in, so it never exceeds the five pages known here.
 */
public class MedicineOrderPagerAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    public MedicineOrderPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = Math.min(numOfTabs, 5);
    }

    /**
     * A new fragment is made each time the pager asks, because the state adapter drops pages it
     * no longer keeps.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MedicineOrderAllFragment();//全部
            case 1:
                return new MedicineOrderWaitPayFragment();//待付款
            case 2:
                return new MedicineOrderWaitShipFragment();//未发货
            case 3:
                return new MedicineOrderShipFragment();//待收货
            case 4:
            default:
                return new MedicineOrderCancelFragment();//已完成
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
