/*
 * Feeds a list of entries to a ListView, reusing row views through a holder stored in each row's
 * tag. Callers build it with an initial list and can swap the list later through setDataList,
 * which triggers a redraw. For each row getView binds the entry's image, name, address and seller.
 * The image loads asynchronously and falls back to a default icon on error.
 */
package com.renreria.ylg.terminal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.HospticalListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TerminalListAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private List<HospticalListBean.DataBeanX.DataBean> dataList;
    private String dataKey;
    private Context mContext;

    public List<HospticalListBean.DataBeanX.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the backing list by reference and keeps the key with it, then notifies the view so
     * visible rows are rebound from the new list.
     */
    public void setDataList(List<HospticalListBean.DataBeanX.DataBean> list, String key) {
        this.dataList = list;
        this.dataKey = key;
        notifyDataSetChanged();
    }

    public TerminalListAdapter(List<HospticalListBean.DataBeanX.DataBean> dataList, Context context) {
        super();
        this.dataList = dataList;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since its size sets how many positions getView is asked
        // for.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setDataList calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // stored as its tag. Recycled rows reuse that holder and skip the view lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_terminal_listview, null);
            holder.ivIcon = (CircleImageView) view.findViewById(R.id.iv_icon);
            holder.tvHospitalName = (TextView) view.findViewById(R.id.tv_hospital_name);
            holder.tvAddress = (TextView) view.findViewById(R.id.tv_address);
            holder.dmHiendView=view.findViewById(R.id.dm_hiend);
            holder.salseName=(TextView)view.findViewById(R.id.sales_name);
            holder.myView=view.findViewById(R.id.my_view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }
        Glide.with(mContext).load(dataList.get(position).getImage()).error(R.mipmap.default_icon).into(holder.ivIcon);
        holder.tvHospitalName.setText(dataList.get(position).getName());
        holder.tvAddress.setText(dataList.get(position).getAddress());

        String sallName=dataList.get(position).getSeller();

        Log.d("devlog","name:"+sallName);


        // A null or empty seller shows a fixed placeholder text instead of a blank field.
        if(sallName==null||"".equals(sallName)){
            holder.salseName.setText("暂无销售人员");
        }else{
            holder.salseName.setText(dataList.get(position).getSeller());
        }





        return view;
    }

    class ViewHolder {
        CircleImageView ivIcon;
        TextView tvHospitalName;
        TextView tvType;
        TextView tvAddress;
        View dmHiendView;
        TextView salseName;
        View myView;


    }
}
