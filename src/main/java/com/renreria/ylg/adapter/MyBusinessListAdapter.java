package com.renreria.ylg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.MyBusinessDetailActivity;
import com.renreria.ylg.bean.MyBusinessListBean;

import java.util.List;

/**
 * Rows of the business companies: name and address. Tapping a row opens the company's detail
 * with its company_id.
 */
public class MyBusinessListAdapter extends BaseAdapter {

    private final List<MyBusinessListBean.DataBean.ItemsBean> dataList;
    private final Context mContext;
    private final LayoutInflater inflater;

    public MyBusinessListAdapter(List<MyBusinessListBean.DataBean.ItemsBean> dataList, Context mContext) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_business_listview, parent, false);
            holder = new ViewHolder();
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyBusinessListBean.DataBean.ItemsBean item = dataList.get(position);
        holder.tvCompanyName.setText(item.getCompany_name());
        holder.tvAddress.setText(item.getAddress());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyBusinessDetailActivity.class);
                intent.putExtra("company_id", item.getCompany_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvCompanyName;
        TextView tvAddress;
    }
}
