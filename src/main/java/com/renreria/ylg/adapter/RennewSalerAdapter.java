/*
 * Lists sellers from AssignTerminal.DataBean.SellersBean with a head image, a name and their
 * goods, and lets the user open a popup of one seller's goods. Tapping a row's select icon
 * inflates selectmedicine_layout, fills its ListView through MedicineSelectAdapter and shows the
 * popup at the window's top-left. The getWindowBack callback receives "2" when the popup opens and
 * "1" when it is dismissed, so the host can react to both states.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.AssignTerminal;

import java.util.List;

/**
 * 更换业务员 列表适配器
 */

public class RennewSalerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount reports no rows instead of throwing.
     */
    List<AssignTerminal.DataBean.SellersBean> salers;

    private  getWindowBack setWindowBack;



    public RennewSalerAdapter(Context mContext, List<AssignTerminal.DataBean.SellersBean> salers, getWindowBack setWindowBack) {
        this.mContext = mContext;
        this.salers = salers;
        this.setWindowBack = setWindowBack;

    }


    @Override
    public int getCount() {
        if (salers==null){
            return 0;
        }
        return salers.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the seller, so a caller that wants the bean must index salers
        // itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.renewsaleslayout, null);
            viewHolder.headIcon =  convertView.findViewById(R.id.head_icon);
            viewHolder.medicines = convertView.findViewById(R.id.medicines);
            viewHolder.name = convertView.findViewById(R.id.name_sales);
            viewHolder.selectSalers =  convertView.findViewById(R.id.select_salers);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();

        }


        // The listener is replaced on every bind and captures the current i, so a recycled row
        // opens the popup for the seller it now shows.
        viewHolder.selectSalers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String saler_id = salers.get(i).getSeller_id();
                View popupView =LayoutInflater.from(mContext).inflate(R.layout.selectmedicine_layout, null);
                ListView medicineSelect =(ListView) popupView.findViewById(R.id.medicine_select);

             medicineSelect.setAdapter(new MedicineSelectAdapter(mContext,salers.get(i).getGoods()));
                // The popup is focusable and has a transparent background, so a touch outside
                // closes it and fires the dismiss listener below.
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                // With TOP|START and zero offsets the popup sits at the window's top-left; the
                // row's icon only supplies the window token.
                popupWindow.showAtLocation(viewHolder.selectSalers,Gravity.TOP | Gravity.START,0,0);
                // The "2" call follows the show, and each dismiss later sends "1", so the two
                // calls come in pairs for each popup.
                setWindowBack.setBackAlf("2");
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
                    @Override
                    public void onDismiss() {
                        setWindowBack.setBackAlf("1");
                    }
                });
            }
        });


        viewHolder.name.setText(salers.get(i).getSeller_name());
        // The goods list is shown through its toString, so the text format is whatever that list
        // class produces.
        viewHolder.medicines.setText(salers.get(i).getGoods().toString());
        Glide.with(mContext).load(salers.get(i).getHead_img()).error(R.mipmap.default_icon).into(viewHolder.headIcon);
        return convertView;
    }
    class ViewHolder{
        ImageView headIcon;
        TextView  name;
        ImageView selectSalers;
        TextView medicines;
    }

    public interface getWindowBack{
        public void setBackAlf(String alf);
    }


}
