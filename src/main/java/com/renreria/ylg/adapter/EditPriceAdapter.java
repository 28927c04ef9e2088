package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.EditPriceBean;

import java.util.List;

/**
 * Rows of a doctor's goods with the lowest price allowed and the doctor's price; a row's change
 * button hands its position to the dialog callback.
 */
public class EditPriceAdapter extends ListRowAdapter<EditPriceBean.DataBean.GoodsBean> {

    private MedicineOrderDetailChangAdapter.singUpSucceedDialog singUpSucceedDialog;

    public EditPriceAdapter(Context context, List<EditPriceBean.DataBean.GoodsBean> dataList) {
        super(dataList, context, R.layout.item_edit_price_listview);
    }

    public void setsingUpSucceedDialog(MedicineOrderDetailChangAdapter.singUpSucceedDialog singUpSucceedDialog) {
        this.singUpSucceedDialog = singUpSucceedDialog;
    }

    /**
     * The row of the good at position, its change button handing that position to the callback.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.findViewById(R.id.bt_chang_pay1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singUpSucceedDialog.singUpSucceedDialog(position);
            }
        });
        return row;
    }

    @Override
    protected void bind(EditPriceBean.DataBean.GoodsBean item, View row) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getGoods_name());
        ((TextView) row.findViewById(R.id.tv_price_dan)).setText("最低价 ¥" + item.getGoods_price());
        ((TextView) row.findViewById(R.id.tv_yuanjia_dan)).setText("¥" + item.getGoods_user_price());
    }
}
