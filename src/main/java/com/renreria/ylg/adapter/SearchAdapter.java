package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.goods_list.MedicineListBean;
import com.renreria.ylg.util.TextUtil;

import java.util.List;

/**
 * Rows of the goods search: the goods of a goods list reply, shown as in the goods list (name,
 * price, struck-through market price, stock and picture). A reply without goods shows no rows.
 */
public class SearchAdapter extends ListRowAdapter<MedicineListBean.DataBeanX.DataBean> {

    private final Context mContext;
    private MedicineListBean data;

    public SearchAdapter(Context mContext, MedicineListBean data) {
        super(goodsOf(data), mContext, R.layout.item_goods_list_listview);
        this.mContext = mContext;
        this.data = data;
    }

    public MedicineListBean getData() {
        return data;
    }

    public void setData(MedicineListBean data) {
        this.data = data;
        setDataList(goodsOf(data));
    }

    /**
     * The goods of a reply; null when the reply has none.
     */
    private static List<MedicineListBean.DataBeanX.DataBean> goodsOf(MedicineListBean data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return data.getData().getData();
    }

    @Override
    protected void bind(MedicineListBean.DataBeanX.DataBean goods, View row) {
        TextView tvOldPrice = (TextView) row.findViewById(R.id.tv_old_price);
        row.findViewById(R.id.important).setVisibility("1".equals(goods.getIs_income_policy()) ? View.VISIBLE : View.GONE);
        TextUtil.addCenterLine(tvOldPrice);
        ((TextView) row.findViewById(R.id.tv_name)).setText(goods.getName());
        ((TextView) row.findViewById(R.id.tv_price)).setText(goods.getPrice());
        tvOldPrice.setText("￥" + goods.getMarket_price());
        ((TextView) row.findViewById(R.id.tv_repertory)).setText("库存" + goods.getStock_num() + "盒");
        Glide.with(mContext).load(goods.getPic_url()).error(R.mipmap.default_blank)
                .into((ImageView) row.findViewById(R.id.iv_icon));
    }
}
