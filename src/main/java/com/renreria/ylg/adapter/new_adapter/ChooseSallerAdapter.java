/*
 * Shows a list of sellers in a ListView, with an alphabet header on each letter group, a checkbox
 * on each row and a popup listing each seller's goods. The constructor sorts the list by the first
 * pinyin letter of each seller name through sortMC. getView then uses getSectionForPosition and
 * getPositionForSection to show a letter header only on the first row of each group. Row and
 * checkbox clicks flip the bean's selected flag and report the position through
 * ChooseColleagueCallBack. When setChooseCount has set "10001", oldPosition and oldCheckbox
 * remember the last pick so that a new pick clears it, and setmList resets that state.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.MedicineSelectAdapter;
import com.renreria.ylg.util.PinyinParser;
import com.renreria.ylg.util.jstojava.PinyinComparator3;
import com.renreria.ylg.util.jstojava.ScreenUtils;

import java.util.Collections;
import java.util.List;

public class ChooseSallerAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Beans carry their own selected flag and sort letter. The adapter changes them in place, so
     * the caller's beans show the same state.
     */
    private List<AssignTerminal.DataBean.SellersBean> mList;
    Context mContext;
    private LayoutInflater mInflater;
    ChooseColleagueCallBack chooseColleagueCallBack;
    PinyinComparator3 pinyinComparator;
    PinyinParser pinyinParser;
    // 单选处理使用的
    int oldPosition = 0;
    /**
     * Checkbox view of the last single-select pick. Null means nothing has been picked yet, so the
     * click handlers test this rather than oldPosition, because 0 is also a valid row.
     */
    CheckBox oldCheckbox;
    // 用来判断要不要做单选处理
    String count;
    boolean isShow;
    private getWindowBack setWindowBack;

    /**
     * The given list is sorted in place by sortMC, so the caller's list order changes too.
     * mContext must be an Activity, because setBackgroundAlpha casts it to one.
     */
    public ChooseSallerAdapter(List<AssignTerminal.DataBean.SellersBean> list, Context mContext
            , ChooseColleagueCallBack chooseColleagueCallBack, getWindowBack setWindowBack) {
        this.mContext = mContext;
        this.chooseColleagueCallBack = chooseColleagueCallBack;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = sortMC(list);
        this.setWindowBack = setWindowBack;
    }

    //要不要做单选处理
    public void setChooseCount(String count) {
        this.count = count;
    }

    /**
     * Unlike the constructor, this does not run sortMC, so letter headers only group correctly if
     * the new list is already sorted and lettered. The single-select memory is cleared because it
     * points into the old data.
     */
    public void setmList(List<AssignTerminal.DataBean.SellersBean> mList) {
        this.mList = mList;
        oldPosition = 0;
        oldCheckbox = null;
        this.notifyDataSetChanged();
    }

    /**
     * 排序
     */
    public List<AssignTerminal.DataBean.SellersBean> sortMC(List<AssignTerminal.DataBean.SellersBean> list) {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String MNAME = list.get(i).getSeller_name();
                if (MNAME != null && !MNAME.isEmpty()) {
                    pinyinParser = PinyinParser.getInstance();
                    String snMName = pinyinParser.getSpelling(MNAME).substring(0, 1).toUpperCase();
                    // Digits, symbols and other non-Latin first characters all fall into the "#"
                    // group.
                    if (snMName.matches("[A-Z]")) {
                        list.get(i).setSortLetters(snMName.toUpperCase());
                    } else {
                        list.get(i).setSortLetters("#");
                    }
                } else {
                    list.get(i).setSortLetters("#");
                }
            }
            // 根据a-z进行排序源数据
            pinyinComparator = new PinyinComparator3();
            Collections.sort(list, pinyinComparator);
        }
        return list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        if (position >= mList.size()) return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views. It is stored with setTag so that recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnailView;
        public TextView tvName;
        public TextView tvJob;
        public TextView tvLetter;
        public LinearLayout layoutChoose;
        public ImageView showMedicines;
    }

    /**
     * There is only one row layout, so every position reports type 0, which must stay below the
     * count of 1 given below.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;//返回所有的layout数量
    }

    /**
     * Called after the bean's selected flag has already been changed, so the listener reads the
     * new state.
     */
    public interface ChooseColleagueCallBack {
        void onSelect(int position);
    }

    /**
     * Reuses convertView when given. It then sets the header, avatar, popup, checkbox state, click
     * handlers and texts for this position. Every listener is rebuilt on each bind so that it
     * captures the current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_choose_colleagues, parent, false);
            viewHolder.checkBox = convertView.findViewById(R.id.cb_all_company);
            viewHolder.thumbnailView = convertView.findViewById(R.id.iv_icon);
            viewHolder.tvName = convertView.findViewById(R.id.item_name);
            viewHolder.tvJob = convertView.findViewById(R.id.item_job);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.layoutChoose = convertView.findViewById(R.id.layout_choose);
            viewHolder.showMedicines = convertView.findViewById(R.id.show_medicines);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 如果当前位置等于该分类首字母的位置，则认为是第一次出现，显示分类字母
        if (mList.get(position).getSortLetters() != null) {
            // getSectionForPosition returns the character code of this row's letter, e.g. 90 for
            // "Z". getPositionForSection(90) returns the first index whose letter starts with Z,
            // so the header shows only when this row is that first index.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mList.get(position).getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
        }
        if (mList.get(position).getHead_img() != null) {
            // Glide shows the ic_head image if the load fails.
            Glide.with(mContext).load(mList.get(position).getHead_img())
                    .error(R.mipmap.ic_head).into(viewHolder.thumbnailView);
        }
        viewHolder.showMedicines.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View popContentView = LayoutInflater.from(mContext).inflate(R.layout.selectmedicine_layout, null);
                ListView medicineSelect = popContentView.findViewById(R.id.medicine_select);
                MedicineSelectAdapter medicineSelectAdapter = new MedicineSelectAdapter(mContext, mList.get(position).getGoods());
                medicineSelect.setAdapter(medicineSelectAdapter);
                // The popup wraps its width and is fixed at 500 px high. Being focusable and
                // outside-touchable, a touch outside closes it, which fires the dismiss listener
                // below.
                final PopupWindow mPopupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.WRAP_CONTENT, 500, true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setTouchable(true);
                // The popup is placed next to the tapped icon, then shifted 20 px to the left.
                int[] location =  calculatePopWindowPos(view, popContentView);// 计算弹窗位置
                location[0] = location[0]-20; //偏移
                mPopupWindow.showAtLocation(viewHolder.showMedicines, Gravity.START | Gravity.TOP, location[0], location[1]);
                // Dims the whole activity window to 0.6 while the popup is open. onDismiss sets it
                // back to 1.
                setBackgroundAlpha(0.6f); //设置屏幕透明度
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f); //恢复屏幕透明度
                    }
                });
            }
        });
        // Checked state is always taken from the bean, because a recycled row may still show
        // another seller's state.
        viewHolder.checkBox.setChecked(mList.get(position).isSelected());
        viewHolder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-select mode has three cases: a first pick, a tap on the same row (which
                // toggles it), or a tap on a different row (which clears the old bean and old
                // checkbox before toggling the new one).
                if (count != null && count.equals("10001")) {
                    if (oldCheckbox == null) {
                        oldPosition = position;
                        oldCheckbox = viewHolder.checkBox;
                        // The checkbox is set to the negated flag before the bean is flipped, so
                        // both end on the same new value.
                        viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                        //单选处理
                    } else {
                        if (oldPosition == position) {// 相同
                            try {
                                viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                                // The ternary is a plain toggle of this row's flag. oldPosition
                                // equals position here.
                                mList.get(oldPosition).setSelected(mList.get(position).isSelected()?
                                        false:true);
                                chooseColleagueCallBack.onSelect(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {// 不同
                            try {
                                // Example: row 2 is selected and row 5 is tapped. Bean 2 and its
                                // checkbox become false, bean 5 becomes true, and oldPosition
                                // becomes 5.
                                mList.get(oldPosition).setSelected(false);
                                oldCheckbox.setChecked(false);
                                mList.get(position).setSelected(mList.get(position).isSelected()?
                                        false : true);
                                viewHolder.checkBox.setChecked(mList.get(position).isSelected());
                                oldPosition = position;
                                oldCheckbox = viewHolder.checkBox;
                                chooseColleagueCallBack.onSelect(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                    mList.get(position).setSelected(!mList.get(position).isSelected());
                    chooseColleagueCallBack.onSelect(position);
                }
            }
        });
        // A CheckBox already toggles its own checked state on click. So this handler updates the
        // beans and the old checkbox, but never sets viewHolder.checkBox itself, unlike the row
        // handler.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (count != null && count.equals("10001")) {//单选处理
                    if (oldCheckbox == null) {
                        oldPosition = position;
                        oldCheckbox = viewHolder.checkBox;
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                        //单选处理
                    } else {
                        if (oldPosition == position) {// 相同
                            try {
                                mList.get(oldPosition).setSelected(mList.get(position).isSelected()?
                                        false:true);
                                chooseColleagueCallBack.onSelect(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {// 不同
                            try {
                                // Clears the previous pick, both bean and view, before toggling
                                // the tapped row, so at most one bean stays selected through these
                                // taps.
                                mList.get(oldPosition).setSelected(false);
                                oldCheckbox.setChecked(false);
                                mList.get(position).setSelected(mList.get(position).isSelected()?
                                        false : true);
                                oldPosition = position;
                                oldCheckbox = viewHolder.checkBox;
                                chooseColleagueCallBack.onSelect(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    mList.get(position).setSelected(!mList.get(position).isSelected());
                    chooseColleagueCallBack.onSelect(position);
                }
            }
        });
        // 给Item赋值
        viewHolder.tvName.setText(mList.get(position).getSeller_name());
        // The second line shows the text of getGoods().toString(), the same goods data that the
        // popup lists.
        viewHolder.tvJob.setText(mList.get(position).getGoods().toString());
        // sortMC gives every item "#" or A–Z. So the hidden-job, centered-name branches apply to
        // items with null or empty letters, which can only come through setmList.
        if (mList.get(position).getSortLetters() != null) {
            if (mList.get(position).getSortLetters().isEmpty()) {
                viewHolder.tvJob.setVisibility(View.GONE);
                viewHolder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.tvName.setPadding(0, 0, 0, 0);
            } else {
                viewHolder.tvJob.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tvJob.setVisibility(View.GONE);
            viewHolder.tvName.setPadding(0, 0, 0, 0);
            viewHolder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 获取首字母Char ascii值为section的第一个位置，没有则返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans rows in order and compares each letter's first character code with section. It
        // returns the first match, or -1 when no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            if (sortStr == null || sortStr.isEmpty()) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's letter, e.g. 35 for "#", or -1 when the letter
        // is empty.
        if (mList.get(position).getSortLetters().isEmpty()) {
            return -1;
        }
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 计算弹窗位置，使其可以随着控件位置的移动动态配置。
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED gives the content's natural size before it is attached to any
        // window.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
    /**
     * 添加背景昏暗效果
     * @param bgAlpha  透明度
     */
    public void setBackgroundAlpha(float bgAlpha){
        // The alpha applies to the whole activity window, not just the list.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public interface getWindowBack{
        void setBackAlf(String alf);
    }

}
