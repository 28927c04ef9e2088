/*
 * Builds two row kinds for a list: a promotion image row, and a discovery row whose click opens
 * HeatListActivity with a page URL that carries the user's id and API token as JSON. getView picks
 * the kind from getItemViewType. For a new view it inflates and tags the matching holder; for a
 * recycled view it reads that holder back. setAdapterList replaces the HomePageBanner.DataBeanX
 * held in dataBean without calling notifyDataSetChanged. getWebToken builds a similar JSON string
 * on its own, with empty-string fallbacks.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.HeatListActivity;
import com.renreria.ylg.bean.IkTokenBean;
import com.renreria.ylg.bean.nwbean.HomePageBanner;
import com.renreria.ylg.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionListView extends BaseAdapter {

    /**
     * These values must stay between 0 and getViewTypeCount()-1, because the ListView recycler
     * keys its reusable views by them.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    private HomePageBanner.DataBeanX dataBean;
    Context mContext;

    public PromotionListView(HomePageBanner.DataBeanX dataBeans, Context mContext) {
        this.dataBean = dataBeans;
        this.mContext = mContext;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setAdapterList(HomePageBanner.DataBeanX rightList) {
        this.dataBean = rightList;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_1;
        } else {
            return TYPE_1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // Only the holder that matches itemViewType gets set and the other stays null, so the code
        // after the if/else has to test the same type before using one.
        ViewHoder viewHoder = null;
        ViewHoder2 viewHoder2 = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            switch (itemViewType) {
                case TYPE_2:
                    viewHoder = new ViewHoder();
                    convertView = inflater.inflate(R.layout.promotionlistview_layout, null);
                    viewHoder.mImage = (ImageView) convertView.findViewById(R.id.prom_im);
                    convertView.setTag(viewHoder);
                    break;
                case TYPE_1:
                    viewHoder2 = new ViewHoder2();
                    convertView = inflater.inflate(R.layout.discoverylayout, null);
                    viewHoder2.mImage = (ImageView) convertView.findViewById(R.id.imageView_guang);
                    viewHoder2.title = (TextView) convertView.findViewById(R.id.title_heart);
                    viewHoder2.connet = (TextView) convertView.findViewById(R.id.heart_connet);
                    viewHoder2.clickItme = convertView.findViewById(R.id.item_click);
                    convertView.setTag(viewHoder2);
                    break;

            }

        } else {
            // The ListView only offers a recycled view of the same view type, so its tag holds the
            // holder class that matches this type.
            switch (itemViewType) {
                case TYPE_2:
                    viewHoder = (ViewHoder) convertView.getTag();
                    break;
                case TYPE_1:
                    viewHoder2 = (ViewHoder2) convertView.getTag();
                    break;
            }
        }

        if (itemViewType == TYPE_1) {
            // Every bind attaches a new listener, replacing the one a recycled view carried. The
            // user id and token are read from SPUtil at click time, so a login change made after
            // binding still takes effect.
            viewHoder2.clickItme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HeatListActivity.class);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", SPUtil.getUserId(mContext));
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String token = jsonObject.toString();
                    // The JSON text becomes the data query parameter of the page URL, which is
                    // passed to the activity as the "url" extra.
                    intent.putExtra("url", "https://www.app-host.example/app/dist/hosiptalArticle_detail.html?data=" + token);
                    mContext.startActivity(intent);
                }
            });


        }
        return convertView;
    }

    /**
     * Returns "" when SPUtil.getBase gives null. Otherwise it returns a JSON object with user_id
     * and api_token, each replaced by an empty string when null; for example, a missing user id
     * and token "abc" give {"user_id":"","api_token":"abc"}.
     */
    public String getWebToken() {
        IkTokenBean base = SPUtil.getBase(mContext);
        if (base == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id() != null ? SPUtil.getBase(mContext).getUser_id() : "");
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token() != null ? SPUtil.getBase(mContext).getApi_token() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    class ViewHoder {
        ImageView mImage;
    }

    class ViewHoder2 {
        View clickItme;
        ImageView mImage;
        TextView title;
        TextView connet;


    }
}
