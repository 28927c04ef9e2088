/*
 * Shows a list of strings, one per row in medicine_select_listlayout, reusing rows through a
 * ViewHolder stored in the view tag.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

public class MedicineSelectAdapter extends BaseAdapter{
    private Context mContext;
    private List<String> goods;

    public MedicineSelectAdapter(Context mContext, List<String> goods) {
        this.mContext = mContext;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself, not the string at that position; the text is
        // reachable only through goods.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Rows are inflated and their TextView is looked up only once; recycled rows reuse the
        // holder stored in the tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.medicine_select_listlayout,null);
            holder.medicineName= (TextView) convertView.findViewById(R.id.medicine_name);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.medicineName.setText(goods.get(position));
        return convertView;
    }
    class  ViewHolder{
        TextView medicineName;
    }
}
