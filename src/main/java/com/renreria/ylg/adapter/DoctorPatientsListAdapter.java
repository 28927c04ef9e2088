/*
 * Lists doctors with name, phone, area, head photo, a certification icon and a real-name
 * verification icon. setDataList keeps the caller's list and clearData swaps in a new empty one,
 * and each is followed by a notify so the ListView rebinds. The constructor stores its argument as
 * given, so it must be non-null for getCount to work. Rows reuse a ViewHolder held in the view
 * tag.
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
import com.renreria.ylg.bean.nwbean.CertificationDotorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DoctorPatientsListAdapter extends BaseAdapter {
    private List<CertificationDotorBean.DataBeanX.DataBean> dataList = new ArrayList<>();

    public List<CertificationDotorBean.DataBeanX.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's list object itself, so later edits to it appear after the next notify.
     */
    public void setDataList(List<CertificationDotorBean.DataBeanX.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Assigns a new empty list, leaving any list passed in earlier untouched.
     */
    public void clearData() {
        dataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;
    private Context mContext;

    public DoctorPatientsListAdapter(List<CertificationDotorBean.DataBeanX.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CertificationDotorBean.DataBeanX.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; reused rows take the holder
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doctor_list, null);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tv_name_a);
            holder.tvphone = (TextView) convertView.findViewById(R.id.tv_phone_a);
            holder.tvaddress = (TextView) convertView.findViewById(R.id.tv_address_a);
            holder.ivphoto = convertView.findViewById(R.id.im_zhaopian);
            holder.ivsttus = (ImageView) convertView.findViewById(R.id.im_status);
            holder.ivxingbie = (ImageView) convertView.findViewById(R.id.im_xiebie);
            holder.ivrenzheng = convertView.findViewById(R.id.im_renzheng);
            holder.nameVerify = convertView.findViewById(R.id.name_verify);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(dataList.get(position).getName());
        holder.tvphone.setText(dataList.get(position).getPhone());
        holder.tvaddress.setText(dataList.get(position).getArea());
        // A load that fails shows default_icon; centerCrop fills the photo view.
        Glide.with(mContext).load(dataList.get(position).getHead_img()).centerCrop().error(R.mipmap.default_icon).into(holder.ivphoto);
        //认证标示
        int cerStatus = dataList.get(position).getCer_status() == 0 ? R.drawable.verify_yes :
                1 == dataList.get(position).getCer_status() ? R.drawable.verify_ing :
                        R.drawable.verify_no;
        // cer_status 0 chose verify_yes, 1 chose verify_ing, and any other value chose verify_no;
        // that icon goes into ivsttus.
        Glide.with(mContext).load(cerStatus).into(holder.ivsttus);
        //实名认证相关
        int isDm = 1;
        // isDm defaults to 1, so a null idcard_status shows no_name, and only a value whose text
        // parses to 0 shows yes_name. For example, 0 gives yes_name and 2 gives no_name; text that
        // is not an integer makes parseInt throw.
        if(dataList.get(position).getIdcard_status() != null ){
            isDm = Integer.parseInt(dataList.get(position).getIdcard_status().toString());
            Log.d("devlog","isDm:"+isDm);
        }
        int nameVerifyIcon = isDm == 0 ? R.drawable.yes_name : R.drawable.no_name;
        Glide.with(mContext).load(nameVerifyIcon).into(holder.nameVerify);
        return convertView;
    }


    /**
     * Cached in the row tag; ivphoto is typed as CircleImageView, so the im_zhaopian view in the
     * layout must be one.
     */
    public class ViewHolder {
        TextView tvaddress;
        TextView tvname;
        TextView tvphone;
        CircleImageView ivphoto;
        ImageView ivsttus;
        ImageView ivxingbie;
        ImageView ivrenzheng,nameVerify;

    }

}
