/*
 * Binds hospital records to rows of item_history_listview for a ListView, keeping a view holder in
 * each row's tag so child views are looked up only once per inflated row. Each row shows a
 * Glide-loaded image, name, address, seller text and a verification badge. The string flag passed
 * to setDataList decides, when a row is first inflated, whether the dm_hiend section is shown.
 * setDataList replaces the data and calls notifyDataSetChanged so the list redraws.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.VerfiyHospticalBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TerminaReviewAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater inflater;
    private List<VerfiyHospticalBean.DataBeanX.DataBean> dataList;
    /**
     * Only the exact string "1" shows the dm_hiend section. The constructor does not set it, so it
     * stays null until setDataList is called, and null counts as not "1".
     */
    private String dm;

    public List<VerfiyHospticalBean.DataBeanX.DataBean> getDataList() {
        return dataList;
    }

    /**
     * The list and the flag are replaced together. The list must not be null, because getCount
     * calls size() on it.
     */
    public void setDataList(List<VerfiyHospticalBean.DataBeanX.DataBean> dataList, String dm) {
        this.dataList = dataList;
        this.dm=dm;
        notifyDataSetChanged();
    }

    public TerminaReviewAdapter(List<VerfiyHospticalBean.DataBeanX.DataBean> dataList, Context mContext) {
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
        // The row position doubles as the item id, so an id names a slot and not a particular
        // record.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A new row is inflated and its child views are looked up once. The holder is stored in
        // the row's tag so that recycled rows skip findViewById.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_history_listview, null);
            viewHolder.ivIcon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvHospitalName = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.lin = convertView.findViewById(R.id.dm_hiend);
            viewHolder.salseName = (TextView) convertView.findViewById(R.id.sales_name);
            viewHolder.wo = convertView.findViewById(R.id.my_view);
            viewHolder.imgState = (ImageView) convertView.findViewById(R.id.img_state);


            // This check runs only when a row is inflated, so a recycled row keeps the visibility
            // and margin it got at that time. Rows inflated before dm changes keep the earlier
            // layout.
            if(!"1".equals(dm)){
                viewHolder.lin.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // With dm_hiend hidden, my_view gets new LinearLayout params with a 25-pixel top
                // margin (setMargins takes pixels), replacing its previous params.
                params.setMargins(0,25,0,0);
                viewHolder.wo.setLayoutParams(params);
            }else {
                viewHolder.lin.setVisibility(View.VISIBLE);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(dataList.get(i).getImage()).error(R.mipmap.default_icon).into(viewHolder.ivIcon);
        viewHolder.tvHospitalName.setText(dataList.get(i).getName());
        viewHolder.tvAddress.setText(dataList.get(i).getAddress());


        String name = dataList.get(i).getSeller();
        Log.d("sunyc","name:"+name);
        // A null or empty seller shows the fixed placeholder text instead of a name.
        if(name!=null&&!"".equals(name)){
            viewHolder.salseName.setText(dataList.get(i).getSeller()+"");
        }else {
            viewHolder.salseName.setText("暂无销售人员");
        }



        // 0 maps to verify_yes, 1 to verify_ing and 2 to verify_no. Any other value sets nothing,
        // so a recycled row keeps the badge it showed last.
        int cer_status = dataList.get(i).getCer_status();
        if(cer_status==1){
            viewHolder.imgState.setBackgroundResource(R.drawable.verify_ing);
        }else if(cer_status==0){
            viewHolder.imgState.setBackgroundResource(R.drawable.verify_yes);
        }else if(cer_status==2){
            viewHolder.imgState.setBackgroundResource(R.drawable.verify_no);
        }
        return convertView;
    }

    /**
     * Holds the child views cached for one inflated row. tvType is never assigned in this adapter.
     */
    class ViewHolder {
        CircleImageView ivIcon;
        TextView tvType;
        TextView tvHospitalName;
        TextView tvAddress;
        TextView salseName;

        ImageView imgState;
        View lin,wo;
    }

}
