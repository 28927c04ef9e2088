/*
 * Fills a ListView with stock-transfer detail records, one item_zhuankucunmingxi_list row each,
 * reusing views through a holder kept in the row's tag. getView picks labels from the record's
 * string type code. These are a role label for the related person, either an order-number or a
 * phone line, and a title from getStatu. It then joins the record's goods into a multi-line
 * quantity list. setDataList replaces the list and calls notifyDataSetChanged to redraw.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.ZhuanhuomingxiBean;

import java.util.List;

public class Zhuangzhangmingxidapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater inflater;
    private List<ZhuanhuomingxiBean.DataBeanX.DataBean> dataList;

    /**
     * The list must not be null, because getCount calls size() on it.
     */
    public Zhuangzhangmingxidapter(List<ZhuanhuomingxiBean.DataBeanX.DataBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setDataList(List<ZhuanhuomingxiBean.DataBeanX.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<ZhuanhuomingxiBean.DataBeanX.DataBean> getDataList() {
        return dataList;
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
        // The position serves as the id, so an id names a slot rather than a record.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Views are looked up only for a newly inflated row. Recycled rows read the holder back
        // from their tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_zhuankucunmingxi_list, null);
            viewHolder.tvShijian = (TextView) convertView.findViewById(R.id.tv_shijian);
            viewHolder.tvMob = (TextView) convertView.findViewById(R.id.tv_mob);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvYaopingeshu = (TextView) convertView.findViewById(R.id.tv_yaopingeshu);
            viewHolder.titleType = (TextView) convertView.findViewById(R.id.title_type);
            viewHolder.layoutParent = (LinearLayout) convertView.findViewById(R.id.layout_par);
            viewHolder.nameState = (TextView) convertView.findViewById(R.id.name_state);
            viewHolder.state = (TextView) convertView.findViewById(R.id.state);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Type "4" labels the person as receiver when type_path is "0", and as transferrer
        // otherwise. Types "1" and "2" label them as operator. Other types show no label.
        if ("4".equals(dataList.get(i).getType())) {
            if ("0".equals(dataList.get(i).getType_path())) {
                viewHolder.nameState.setText("收货人");
            } else{
                viewHolder.nameState.setText("转让人");
            }
        } else if ("1".equals(dataList.get(i).getType())) {
            viewHolder.nameState.setText("操作人");
        } else if ("2".equals(dataList.get(i).getType())) {
            viewHolder.nameState.setText("操作人");
        } else {
            // Every branch sets nameState, so a recycled row never keeps the label of the record
            // it showed before.
            viewHolder.nameState.setText("");
        }

        // Type "3" shows the order number in the phone field and labels it as such. Other types
        // show relate_phone with no state label.
        if("3".equals(dataList.get(i).getType())){
             viewHolder.state.setText("订单号");
             viewHolder.tvMob.setText(dataList.get(i).getOrder_sn());
        }else {
            viewHolder.state.setText("");
            viewHolder.tvMob.setText(dataList.get(i).getRelate_phone());
        }


        // Name and time are set on every bind, whatever the type code.
        viewHolder.tvName.setText(dataList.get(i).getRelate_name());
        viewHolder.tvShijian.setText(dataList.get(i).getOperate_time());

         // Goods are joined one per line as name, three spaces, "*" and count, with no newline
         // after the last. For example, goods A×2 and B×1 give "A   *2\nB   *1". An empty goods
         // list leaves tvYaopingeshu empty.
         viewHolder.tvYaopingeshu.setText("");
         // The builder is created anew for each call, so no goods text carries over between rows.
         // getGoods() must not be null, because the loop calls size() on it on each pass.
         StringBuilder builder = new StringBuilder();
                 int size = dataList.size();
                 for (int j = 0; j < dataList.get(i).getGoods().size(); j++) {
                     if(j<dataList.get(i).getGoods().size()-1){
                         builder.append(dataList.get(i).getGoods().get(j).getGoods_name() + "   *"+dataList.get(i).getGoods().get(j).getGoods_num()+"\n");
                     }else {
                         builder.append(dataList.get(i).getGoods().get(j).getGoods_name() + "   *"+dataList.get(i).getGoods().get(j).getGoods_num());
                     }
                     builder.toString().substring(builder.toString().length() - 1);
                     String bd = builder.toString();
                     TextView tv = new TextView(mContext);
                     // The text view is set on every pass, so the final pass leaves the full
                     // joined text in place.
                     viewHolder.tvYaopingeshu.setText(bd);

                     tv.setText(bd);

                     tv.setTextColor(mContext.getResources().getColor(R.color.black));
                 }

        // getStatu returns null for codes outside "1" to "5". TextView.setText shows null as empty
        // text, so those rows show no title.
        viewHolder.titleType.setText(getStatu(dataList.get(i).getType()));
        return convertView;
    }

    /**
     * Maps type codes by string equality, for example "3" returns "订单代付". Numeric-looking values
     * that differ as strings, such as "03", match nothing and give null.
     */
    private String getStatu(String type) {
        if ("1".equals(type)) {
            return "后台增加";
        } else if ("2".equals(type)) {
            return "后台扣减";
        }else if ("3".equals(type)) {
            return "订单代付";
        }else if ("4".equals(type)) {
            return "转让库存";
        } else if ("5".equals(type)) {
            return "收回库存";
        }
        return null;
    }

    /**
     * Holds the child views cached for one inflated row.
     */
    class ViewHolder {
        TextView tvYaopingeshu;
        TextView tvName,nameState;

        TextView state;
        TextView tvShijian;
        TextView tvMob;
        TextView titleType;
      LinearLayout layoutParent;
    }

}
