/*
 * Lists RecipeListBean.ItemsBean entries as item_recipe_listview rows with the patient's name,
 * age, gender text, creation time and a round avatar loaded by Glide. setDataList swaps in a new
 * list and calls notifyDataSetChanged, and getDataList exposes the live list. getView reuses the
 * ViewHolder from a recycled view's tag when one is offered, then rewrites every field. This
 * includes clearing the gender for unknown codes, so stale values from an earlier row never show.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.RecipeListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecipeAdapter extends BaseAdapter{

    private List<RecipeListBean.ItemsBean> dataList;

    private LayoutInflater inflater;

    private Context mContext;

    public List<RecipeListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RecipeListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * The list must not be null, since getCount calls size on it; an empty list simply shows no
     * rows.
     */
    public RecipeAdapter(List<RecipeListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recipe_listview, null);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.tvAge = convertView.findViewById(R.id.tv_age);
            viewHolder.tvGender = convertView.findViewById(R.id.tv_gender);
            viewHolder.tvDate = convertView.findViewById(R.id.tv_date);
            viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(dataList.get(position).getPatient_name());

        // Joining with "" turns the age into text whatever its type. A numeric age is therefore
        // shown as digits instead of going to the setText overload that takes a resource id, and a
        // null reference shows as the text null.
        viewHolder.tvAge.setText("" + dataList.get(position).getPatient_age());
        // Codes "0", "1" and "2" map to unknown, male and female. Any other value, including null,
        // clears the text, so a recycled row does not keep its previous gender text.
        if ("0".equals(dataList.get(position).getPatient_sex())){
            viewHolder.tvGender.setText("未知");
        }else if ("1".equals(dataList.get(position).getPatient_sex())){
            viewHolder.tvGender.setText("男");
        }else if ("2".equals(dataList.get(position).getPatient_sex())){
            viewHolder.tvGender.setText("女");
        }else {
            viewHolder.tvGender.setText("");
        }
        viewHolder.tvDate.setText(dataList.get(position).getCreated_at());
        // Glide shows default_icon when the load fails. The load is started again on each bind, so
        // a recycled image view ends up with the current row's avatar rather than the previous
        // one.
        Glide.with(mContext).load(dataList.get(position).getPatient_avatar()).error(R.mipmap.default_icon).into(viewHolder.ivIcon);

        return convertView;
    }

    class ViewHolder{
        TextView tvName;
        TextView tvAge;
        TextView tvGender;
        TextView tvDate;
        CircleImageView ivIcon;
    }
}
