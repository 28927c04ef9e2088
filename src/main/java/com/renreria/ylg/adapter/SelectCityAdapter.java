/*
 * Holds the city list for a letter-indexed picker. sort orders cities by the first pinyin letter,
 * with '#' for anything outside A–Z, and then by full pinyin spelling. getView draws a letter
 * header above the first city of each group. The SectionIndexer methods use each letter's char
 * code as its section number, so those two methods decide where headers appear. Rows are built in
 * code and reused through a ViewHolder tag, and a tap reports the row's position to the callback.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renreria.ylg.bean.SelectCityBean;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.PinyinParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Cities sorted by the pinyin of their names, A to Z with names not starting with a letter ("#")
 * last; the first city of each letter carries the letter as a header. The list given is sorted
 * in place. Tapping a city calls SelectCityCallBack.onSelect with its position in getmList().
 * Sections are the char codes of the letters, for the side bar.
 */
public class SelectCityAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Never null: sort returns an empty list for null input; otherwise it returns the caller's own
     * list, sorted in place.
     */
    private ArrayList<SelectCityBean.finalCity> mList;
    private final Context mContext;
    private final SelectCityCallBack selectCityCallBack;

    public interface SelectCityCallBack {
        void onSelect(int position);
    }

    public SelectCityAdapter(ArrayList<SelectCityBean.finalCity> list, Context context, SelectCityCallBack callBack) {
        this.mContext = context;
        this.selectCityCallBack = callBack;
        // The given list is sorted in place and kept, so the caller's list ends up in display
        // order too.
        this.mList = sort(list);
    }

    public ArrayList<SelectCityBean.finalCity> getmList() {
        return mList;
    }

    /**
     * Shows another list (sorted in place), e.g. search results.
     */
    public void setmList(ArrayList<SelectCityBean.finalCity> list) {
        this.mList = sort(list);
        notifyDataSetChanged();
    }

    private ArrayList<SelectCityBean.finalCity> sort(ArrayList<SelectCityBean.finalCity> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        final PinyinParser parser = PinyinParser.getInstance();
        Collections.sort(list, new Comparator<SelectCityBean.finalCity>() {
            @Override
            public int compare(SelectCityBean.finalCity lhs, SelectCityBean.finalCity rhs) {
                // Cities are grouped by letter first; for example, a spelling of 'beijing' gives
                // 'B', and an empty spelling gives '#'.
                String l = letterOf(lhs.getTitle());
                String r = letterOf(rhs.getTitle());
                // When the letters differ, '#' sorts after every letter and A–Z sort
                // alphabetically, so 'B' comes before 'S' and '#' comes last.
                if (!l.equals(r)) {
                    if ("#".equals(l)) {
                        return 1;
                    }
                    if ("#".equals(r)) {
                        return -1;
                    }
                    return l.compareTo(r);
                }
                // When the letters match, the full spellings decide; for example, 'baoding' comes
                // before 'beijing'.
                return parser.getSpelling(lhs.getTitle()).compareTo(parser.getSpelling(rhs.getTitle()));
            }
        });
        return list;
    }

    /**
     * "A" to "Z" from the first letter of the pinyin, otherwise "#".
     */
    private static String letterOf(String title) {
        String spelling = PinyinParser.getInstance().getSpelling(title);
        // An empty spelling has no first character, so it is classed as '#' before substring runs.
        if (spelling.isEmpty()) {
            return "#";
        }
        // Locale.ROOT keeps the upper-casing independent of the device language; digits and
        // symbols then fail the [A-Z] check and fall into '#'.
        String first = spelling.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.matches("[A-Z]") ? first : "#";
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are built in code once per recycled row and found again through the holder in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.tvLetter = new TextView(mContext);
            holder.tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.tvLetter.setTextColor(Color.parseColor("#999999"));
            holder.tvLetter.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.tvLetter.setPadding(dp(15), dp(4), dp(15), dp(4));
            row.addView(holder.tvLetter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.tvName = new TextView(mContext);
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvName.setTextColor(Color.parseColor("#333333"));
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
            holder.tvName.setPadding(dp(15), 0, dp(15), 0);
            holder.tvName.setBackgroundColor(Color.WHITE);
            row.addView(holder.tvName, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectCityBean.finalCity city = mList.get(position);
        // A header shows only on the first row of its letter. For a list A, B, B, C, the second B
        // is at position 2, but getPositionForSection('B') is 1, so its header is hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            // The section is a char code, so casting it back gives the letter; for example, 66
            // becomes 'B'.
            holder.tvLetter.setText(String.valueOf((char) section));
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(city.getTitle());
        // The listener is replaced on each bind, so a recycled row reports the position it now
        // shows.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCityCallBack != null) {
                    selectCityCallBack.onSelect(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are returned; the index works only through the char-code positions
        // below.
        return null;
    }

    /**
     * The first position whose letter has the char code section, e.g. 'B'; -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top. Because the list is sorted by letter, the first match is where that
        // letter's group begins, and a letter with no cities gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (letterOf(mList.get(i).getTitle()).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The char code of the letter of the city at position.
     */
    @Override
    public int getSectionForPosition(int position) {
        // The letter is recomputed from the title on each call, so it stays in step with the sort
        // after setmList.
        return letterOf(mList.get(position).getTitle()).charAt(0);
    }

    /**
     * Passes the dp value and context to ImageUtils.dp2px; the result sets the paddings and the
     * 48-dp row height.
     */
    private int dp(float value) {
        return ImageUtils.dp2px(mContext, value);
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }
}
