package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.SettledDoctorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The doctors signed with a terminal: head picture, name, and department with title.
 * setDataList shows the list given (kept as given) instead of the one before.
 */
public class SettledDoctorAdapter extends ListRowAdapter<SettledDoctorListBean.ItemsBean> {

    private final Context mContext;

    public SettledDoctorAdapter(List<SettledDoctorListBean.ItemsBean> dataList, Context context) {
        super(dataList, context, R.layout.item_settled_doctor);
        this.mContext = context;
    }

    @Override
    protected void bind(SettledDoctorListBean.ItemsBean item, View row) {
        Glide.with(mContext).load(item.getHead_img()).error(R.mipmap.ic_head)
                .into((CircleImageView) row.findViewById(R.id.iv_icon));
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
        String department = item.getDepartment() == null ? "" : item.getDepartment();
        String title = item.getWork_title() == null ? "" : item.getWork_title();
        ((TextView) row.findViewById(R.id.tv_department)).setText((department + " " + title).trim());
    }
}
