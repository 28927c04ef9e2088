/*
 * Lists goods for a price-change screen, showing each item's unit price and, if one is set, a
 * modified price with the unit price struck through. Tapping a row's change button checks the
 * item's goods id against the goodIds list given to the constructor. On a match the row position
 * goes to the singUpSucceedDialog callback; otherwise a toast explains that the price cannot be
 * changed. setsingUpSucceedDialog must be called before the first tap on an allowed item.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.ChangPayDataBean;

import java.util.ArrayList;

public class MedicineOrderDetailChangAdapter extends BaseAdapter{
    /**
     * Receives the row position when the change button of an allowed item is tapped.
     */
    private singUpSucceedDialog singUpSucceedDialog;

    private ArrayList<ChangPayDataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    private TextView quxiao;
    private TextView zuidijia;
    private TextView queding;
    private EditText xiugaijia;
    private TextView yaopinming;
    private String xiugai;
    private ViewHolder holder;
    /**
     * Goods ids whose price this screen may change; the constructor replaces this initial empty
     * list with the caller's list.
     */
    private ArrayList<String> goodIds=new ArrayList<>();
    public MedicineOrderDetailChangAdapter(ArrayList<ChangPayDataBean> dataList, ArrayList<String> goodId, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.goodIds=goodId;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is built on each call, but it is replaced by the tagged one when a row is
        // recycled; only a fresh inflation fills it and stores it as the tag.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_medicine_order_detail_chang_listview, null);

            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCount1 = (TextView) convertView.findViewById(R.id.tv_count1);
            holder.tvPriceDan = (TextView) convertView.findViewById(R.id.tv_price_dan);
            holder.tvYuanjiaDan = (TextView) convertView.findViewById(R.id.tv_yuanjia_dan);
            holder.btChangPay1 = (TextView) convertView.findViewById(R.id.bt_chang_pay1);
            convertView.setTag(holder);
        }  else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChangPayDataBean item = dataList.get(position);
        String goods_id = item.getGoods_id();

        holder.tvName.setText(item.getName());
        holder.tvCount1.setText("共" + item.getCount() + "盒");
        // An empty modified price shows "--"; otherwise, e.g., xiugaijia "8" shows "¥8".
        holder.tvYuanjiaDan.setText(TextUtils.isEmpty(item.getXiugaijia())?"--":"¥" + item.getXiugaijia());
        boolean noXiugaijia = TextUtils.isEmpty(item.getXiugaijia());
        holder.tvPriceDan.setText("¥" + item.getDanjia());
        // With a modified price the unit price is struck through, e.g. danjia 10 and xiugaijia 8
        // show a crossed-out "¥10" next to "¥8"; setFlags replaces all paint flags with
        // strike-through plus anti-aliasing. The else branch clears the flag because a recycled
        // row may still carry it from an earlier item.
        if(!noXiugaijia){
            holder.tvPriceDan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        }else {
            holder.tvPriceDan.setPaintFlags(holder.tvPriceDan.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A new listener is set on each bind so the captured position matches the item now in this
        // row; the goods id is reread from dataList at tap time.
        holder.btChangPay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = dataList.get(position).getGoods_id();
                Log.d("sunyc","Id:"+ id+"editPrice:"+isEditPrice(dataList.get(position).getGoods_id()));
                if(isEditPrice(dataList.get(position).getGoods_id())){
                    singUpSucceedDialog.singUpSucceedDialog(position);
                }else {
                    Toast.makeText(mContext,"不负责该商品，不能修改价格",Toast.LENGTH_LONG).show();
                }
            }
        });
        return convertView;
    }

    public void setsingUpSucceedDialog(singUpSucceedDialog singUpSucceedDialog){
            this.singUpSucceedDialog=singUpSucceedDialog;
        }
    public interface singUpSucceedDialog {
        public void singUpSucceedDialog(int position);
    }

    /**
     * Linear scan comparing goodId with each allowed id using equals; an empty goodIds list yields
     * false, and duplicate ids change nothing.
     */
    public boolean isEditPrice(String goodId){
        //判断该商品是否在可修改价格的商品id列表中
        Log.d("sunyc","Id:"+ goodId);
        for(int i=0;i<goodIds.size();i++){
            if(goodId.equals(goodIds.get(i))){
                Log.d("sunyc","你是"+ goodIds.size()+goodIds.get(i));
               return true;
            }
        }
        return  false;
    }
    /**
     * Caches the row's views on the view tag so recycled rows skip findViewById.
     */
    class ViewHolder {

        TextView tvName;

        TextView tvYuanjiaDan;

        TextView tvPriceDan;

        TextView tvCount1;

        TextView btChangPay1;
    }
}
