/*
 * Feeds a ListView with one row per case patient item. Each row shows the name, phone and address,
 * a circle-cropped photo, a status icon and a sex icon. The list lives in dataList: setDataList
 * swaps in the caller's list and clearData swaps in a fresh empty one, and both notify the view so
 * that getCount and getView read the new contents on the next pass. Rows are recycled through a
 * ViewHolder kept in each row's tag, and all six holder views are rewritten on every bind, so
 * nothing carries over from a reused row.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.CasePatientsListBean;

import java.util.ArrayList;
import java.util.List;

public class CasePatientsListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns zero before any data arrives; the constructor keeps this
     * default when it is passed null.
     */
    private List<CasePatientsListBean.DataBean.ItemBean> dataList=new ArrayList<>();

    public List<CasePatientsListBean.DataBean.ItemBean> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list appear after the next
     * notify.
     */
    public void setDataList(List<CasePatientsListBean.DataBean.ItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list instead of clearing it, so a list handed in earlier by a caller is left as
     * it was.
     */
    public void clearData(){
        dataList=new ArrayList<>();
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;
    private Context mContext;

    public CasePatientsListAdapter(List<CasePatientsListBean.DataBean.ItemBean> dataList, Context context){
        if (dataList != null) {
            this.dataList=dataList;
        }
        this.mContext=context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CasePatientsListBean.DataBean.ItemBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views; the holder saved in the tag spares
        // later reuses those findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_case_list, null);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tv_name_a);
            holder.tvphone=(TextView) convertView.findViewById(R.id.tv_phone_a);
            holder.tvaddress=(TextView) convertView.findViewById(R.id.tv_address_a);
            holder.ivphoto=(ImageView) convertView.findViewById(R.id.im_zhaopian);
            holder.ivsttus=(ImageView) convertView.findViewById(R.id.im_status);
            holder.ivxingbie=(ImageView) convertView.findViewById(R.id.im_xiebie);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CasePatientsListBean.DataBean.ItemBean item = getItem(position);

        holder.tvname.setText(item.getName());
        holder.tvphone.setText(item.getPhone());
        holder.tvaddress.setText(item.getAddress());
        Glide.with(mContext).load(item.getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivphoto);
                // Status 0 picks shenghezhong and 1 picks tongguo; any other value, for example 2,
                // is overridden just below to weitongguo.
                int tupian = item.getStatus()==0?R.mipmap.shenghezhong:R.mipmap.tongguo;
                if (item.getStatus()!=0 && item.getStatus()!=1) {
                    tupian = R.mipmap.weitongguo;
                }
        Glide.with(mContext).load(tupian).into(holder.ivsttus);
        // Only sex 1 shows nan; every other value, including 0, shows nv.
        int sexIcon = item.getSex()==1?R.mipmap.nan:R.mipmap.nv;
        Glide.with(mContext).load(sexIcon).into(holder.ivxingbie);

        return convertView;
    }
    /**
     * Caches the row's child views and is stored as the row tag so a recycled row can be rebound
     * directly.
     */
    class ViewHolder {
        TextView tvaddress;
        TextView tvname;
        TextView tvphone;
        ImageView ivphoto;
        ImageView ivsttus;
        ImageView ivxingbie;
    }

}
