package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.StorkBackBean;

import java.util.List;

/**
 * Rows of a subordinate's unused stock on the take-back screen: the good, its unused boxes, and the
 * boxes to take back with buttons to lower and raise them. The buttons carry their row position as
 * tag; the screen's listeners change the counts.
 */
public class StorkBackAdapter extends ListRowAdapter<StorkBackBean.DataBean.GoodsBean> {
    private View.OnClickListener onAddNum, onSubNum;

    public StorkBackAdapter(List<StorkBackBean.DataBean.GoodsBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_zhuanhuo_listview);
    }

    /**
     * Set this before rows are inflated, because the listener is attached only at inflation time.
     */
    public void setOnAddNum(View.OnClickListener onAddNum) {
        this.onAddNum = onAddNum;
    }

    /**
     * Set this before rows are inflated, because the listener is attached only at inflation time.
     */
    public void setOnSubNum(View.OnClickListener onSubNum) {
        this.onSubNum = onSubNum;
    }

    /**
     * The row of the good at position; a newly inflated row gets the button listeners, and every
     * row's buttons get the position as tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        View btnAdd = row.findViewById(R.id.shopcar_item_btn_add);
        View btnSub = row.findViewById(R.id.shopcar_item_btn_sub);
        if (convertView == null) {
            btnSub.setOnClickListener(onSubNum);
            btnAdd.setOnClickListener(onAddNum);
        }
        btnAdd.setTag(position);
        btnSub.setTag(position);
        return row;
    }

    @Override
    protected void bind(StorkBackBean.DataBean.GoodsBean goods, View row) {
        String add = goods.getGoods_add() == null ? "0" : goods.getGoods_add();
        ((TextView) row.findViewById(R.id.shopcar_item_product_count)).setText(add);
        ((TextView) row.findViewById(R.id.tv_medicine_count)).setText("共计: " + add + " 盒");
        ((TextView) row.findViewById(R.id.tv_count)).setText("共" + goods.getGoods_unused() + "盒");
        ((TextView) row.findViewById(R.id.tv_name)).setText(goods.getGoods_name());
    }
}
