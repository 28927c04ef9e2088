/*
 * Lists bank cards, showing each card's bank name and the last four characters of its card number.
 * Taps are reported through the SlelectCard callback given at construction: the delete button
 * sends action "1" and the card area sends "2", each with the row position. A row's views are
 * looked up by id once and cached in a ViewHolder kept in the view's tag. setDataList replaces the
 * list and notifies the ListView to redraw.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.BankCardBean;

import java.util.List;

/**
 * 银行卡Adapter
 */
public class BankCardListAdapter extends BaseAdapter{

    private List<BankCardBean.DataBean> dataList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Receives every tap from the rows. It is set once in the constructor and never null-checked
     * before use.
     */
    private SlelectCard selectCard;

    public List<BankCardBean.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BankCardBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public BankCardListAdapter(List<BankCardBean.DataBean> dataList, Context mContext,SlelectCard selectCard) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.selectCard = selectCard;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Assumes a non-null list. A null list makes this throw NullPointerException.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The view lookups happen only on first inflation. Recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_bankcard_listview, null);
            holder.tvBankName = (TextView) convertView.findViewById(R.id.tv_bankcard_bankname);
            holder.tvLastNumber = (TextView) convertView.findViewById(R.id.tv_bankcard_lastnumber);
            holder.cardDelete = (Button) convertView.findViewById(R.id.btnDelete);
            holder.cardId = convertView.findViewById(R.id.card_id);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvBankName.setText(dataList.get( position).getBank_name());
        String cardNumber = dataList.get( position).getCard_no();
        // Example: "12345678" gives "5678". A number shorter than four characters makes substring
        // throw, and a null number throws NullPointerException.
        String tailNumber = cardNumber.substring( cardNumber.length()-4,cardNumber.length());
        holder.tvLastNumber.setText(tailNumber);
        // Listeners are reassigned on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        holder.cardDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCard.selectCard("1",position);
            }
        });
        // The card area reports action "2" with the same position, so the receiver must tell the
        // two actions apart by the code.
        holder.cardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCard.selectCard("2",position);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views after the first findViewById calls, so later binds skip the lookups.
     */
    class ViewHolder {
        TextView tvBankName;
        TextView tvCardType;
        TextView tvLastNumber;
        Button cardDelete;
        View cardId;
    }

    /**
     * action is the action code "1" or "2", and position is the row's position in the list.
     */
    public interface SlelectCard{
        void selectCard(String action, int position);
    }
}
