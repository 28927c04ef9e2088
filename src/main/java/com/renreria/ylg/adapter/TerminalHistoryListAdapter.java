/*
 * Binds hospital history records to rows of item_history_listview for a ListView, keeping child
 * views in a holder stored in each row's tag. Each row shows a Glide-loaded image, name, address,
 * seller text and a verification-state image chosen from the record's status. setDataList stores a
 * new list together with a flag string and calls notifyDataSetChanged so the ListView redraws.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.terminal.bean.HospitaclHistoryBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TerminalHistoryListAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater inflater;
    private List<HospitaclHistoryBean.DataBeanX.DataBean> dataList;
    private String dm;

    public List<HospitaclHistoryBean.DataBeanX.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Both values are replaced together. The list must not be null, because getCount calls size()
     * on it.
     */
    public void setDataList(List<HospitaclHistoryBean.DataBeanX.DataBean> dataList,String dm) {
        this.dataList = dataList;
        this.dm=dm;
        notifyDataSetChanged();
    }

    public TerminalHistoryListAdapter(List<HospitaclHistoryBean.DataBeanX.DataBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so an id identifies a slot rather than a record.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Only a newly inflated row runs the findViewById lookups. Recycled rows reuse the holder
        // from their tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_history_listview, null);
            viewHolder.ivIcon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvHospitalName = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.lin = convertView.findViewById(R.id.dm_hiend);
            viewHolder.salseName = (TextView) convertView.findViewById(R.id.sales_name);
            viewHolder.wo = convertView.findViewById(R.id.my_view);
            viewHolder.state = (ImageView) convertView.findViewById(R.id.img_state);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Glide shows default_icon when the image load fails.
        Glide.with(mContext).load(dataList.get(i).getImage()).error(R.mipmap.default_icon).into(viewHolder.ivIcon);
        viewHolder.tvHospitalName.setText(dataList.get(i).getName());
        viewHolder.tvAddress.setText(dataList.get(i).getAddress());

        String name = dataList.get(i).getSeller();

        // The status is compared with the strings "1" and "0" through equals, so a branch matches
        // only when getCer_status returns an equal String. Anything else, including null, falls to
        // verify_no. Every branch sets an image, so a recycled row always gets the current
        // record's badge.
        if("1".equals(dataList.get(i).getCer_status())){
            viewHolder.state.setImageResource(R.drawable.verify_ing);
        }else if("0".equals(dataList.get(i).getCer_status())){
            viewHolder.state.setImageResource(R.drawable.verify_yes);
        }else {
            viewHolder.state.setImageResource(R.drawable.verify_no);
        }



        Log.d("sunyc","name:"+name);
        // A null or empty seller shows the fixed placeholder text.
        if(name!=null&&!"".equals(name)){
            viewHolder.salseName.setText(dataList.get(i).getSeller()+"");
        }else {
            viewHolder.salseName.setText("暂无销售人员");
        }

        return convertView;
    }

    /**
     * Holds the child views cached for one inflated row.
     */
    class ViewHolder {
        CircleImageView ivIcon;
        TextView tvType;
        TextView tvHospitalName;
        TextView tvAddress;
        TextView salseName;
        View lin,wo;
        ImageView state;
    }

}
