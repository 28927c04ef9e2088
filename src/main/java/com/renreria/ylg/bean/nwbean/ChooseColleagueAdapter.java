/*
 * Backs a list of colleagues that the user picks from, in single or multiple choice, with a
 * first-letter header above each group. Every incoming list goes through sortMC, which gives each
 * item a one-character sort letter taken from the pinyin of its name and then sorts the list in
 * place. getView uses getSectionForPosition and getPositionForSection so that a header appears
 * only on the first row of each letter. A tap on the row or on its checkbox flips the item's
 * selected flag, after a confirm dialog if showPop asks for one, and reports the position through
 * ChooseColleagueCallBack. In single-choice mode the last chosen position and checkbox are kept in
 * shared fields, so that a new pick can clear the old one.
 */
package com.renreria.ylg.bean.nwbean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.renreria.ylg.R;
import com.renreria.ylg.util.PinyinComparator3;
import com.renreria.ylg.util.PinyinParser;

import java.util.Collections;
import java.util.List;

public class ChooseColleagueAdapter extends BaseAdapter implements SectionIndexer {
    private LayoutInflater mInflater;
    /**
     * Holds the list that was passed in, reordered in place by sortMC, so the caller sees the new
     * order and the selected flags that this adapter writes.
     */
    private List<SubDepartment.DataBean.ItemBean> mList;
    Context mContext;
    //这是划多选单选的回调函数
    ChooseColleagueCallBack chooseColleagueCallBack;
    /**
     * Selection mode. Exactly the string "10001" means single choice; null or any other value
     * means multiple choice. It is read on every click, so setChooseCount takes effect without
     * rebinding.
     */
    String count;
    boolean isShow;
    /**
     * Position of the current single choice. It means something only while oldCheckbox is
     * non-null.
     */
    int oldPosition = 0;
    /**
     * CheckBox of the row last chosen in single-choice mode. Null means nothing has been picked
     * since construction or the last setmList, and the next pick then takes the first-choice
     * branch.
     */
    CheckBox oldCheckbox;
    PinyinParser pinyinParser;
    PinyinComparator3 pinyinComparator;
    /**
     * Click mode. "add" and "change" ask for confirmation in a dialog before anything changes; any
     * other value, null included, applies the click at once.
     */
    String showPop;
    /**
     * Name of the current approver, shown in the toast and dialog of a "change" row click.
     */
    String appMan;
    /**
     * The list must not be null, because sortMC calls size on it. It is sorted in place before it
     * is stored, so the caller's own list is reordered.
     */
    public ChooseColleagueAdapter(List<SubDepartment.DataBean.ItemBean> list, Context context, ChooseColleagueCallBack chooseColleagueCallBack, boolean isShow, String showPop, String appMan) {
        this.mContext = context;
        this.chooseColleagueCallBack = chooseColleagueCallBack;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = sortMC(list);
        this.isShow = isShow;
        this.showPop = showPop;
        this.appMan = appMan;
    }

    //这是单选多选的回调函数
    public interface ChooseColleagueCallBack {
        /**
         * Called after each state change that a click makes, with the row's position in the sorted
         * list. The item's selected flag is already updated when it runs.
         */
        void onSelect(int position);
    }

    /**
     * Pass "10001" to switch the adapter to single choice; any other value switches it to multiple
     * choice from the next click on.
     */
    public void setChooseCount(String s) {
        this.count = s;
    }


    /**
     * Replaces the data and sorts it the same way. Clearing oldCheckbox drops the single-choice
     * memory, which belonged to rows of the previous list, so the next single pick starts fresh
     * and clears nothing.
     */
    public void setmList(List<SubDepartment.DataBean.ItemBean> values) {
        this.mList = sortMC(values);
        oldCheckbox = null;
        notifyDataSetChanged();
    }

    /**
     * Mutates and returns the same list. For example, a spelling that begins with "w" gives "W",
     * while one that begins with a digit gives "#". An empty list skips both labelling and sorting
     * and comes back unchanged.
     */
    public List<SubDepartment.DataBean.ItemBean> sortMC(List<SubDepartment.DataBean.ItemBean> values) {
        if (values.size() != 0) {
            for (int i = 0; i < values.size(); i++) {
                String name = values.get(i).getName();
                if (name != null && !name.isEmpty()) {
                    pinyinParser = PinyinParser.getInstance();
                    String pinyin = pinyinParser.getSpelling(name);
                    // Only the first character of the spelling is kept and uppercased, so each
                    // sort letter is one character long; getSectionForPosition reads it with
                    // charAt(0).
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        values.get(i).setSortLetters(sortString.toUpperCase());
                    } else {
                        // Any first character outside A to Z, such as a digit or a symbol, falls
                        // into the "#" group.
                        values.get(i).setSortLetters("#");
                    }
                } else {
                    // A null or empty name also gets "#", so every item in a non-empty list leaves
                    // this loop with a sort letter set.
                    values.get(i).setSortLetters("#");
                }
            }
            //根据a-z 对列表姓名进行排序
            pinyinComparator = new PinyinComparator3();
            // Sorting runs only after every item has its letter. getView shows a header on the
            // first row whose letter matches, so rows with the same letter must end up next to
            // each other for each letter to get exactly one header.
            Collections.sort(values, pinyinComparator);
        }

        return values;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null rather than throwing; a negative position is not
        // checked.
        if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever setmList reorders the data.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // All rows share one layout, so a recycled view can be reused at any position.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The child views are inflated and looked up only for a new row. A recycled row gets its
        // ViewHolder back from the tag, so every property set below has to be set for each
        // position, or the row shows the previous item's state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_subdepartment, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_all_company);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_name);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.layoutChoose = (LinearLayout) convertView.findViewById(R.id.layout_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //根据position获取分类的首字母的Char ascii值
        if (mList.get(position).getSortLetters() != null) {
            // The section is the character code of the item's sort letter.
            int section = getSectionForPosition(position);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(mList.get(position).getSortLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        }
        // The box is set from the item's flag on every bind, so the flag, not the view, holds the
        // selection.
        holder.checkBox.setChecked(mList.get(position).isSelected());
        // A tap on the row area does not toggle the CheckBox by itself, so each branch below sets
        // the box explicitly along with the item flag.
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更换审批人的选择事件
                if ("add".equals(showPop)) {
                    // 添加审批人使用的checkbox
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("    是否要添加审批人:" + mList.get(position).getName())
                            .setNeutralButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Single-choice example: a first pick at 2 sets oldPosition to
                                    // 2 and checks it. Tapping 5 next clears item 2 and its box,
                                    // checks 5 and moves oldPosition to 5. Tapping 5 again flips
                                    // it off, while oldPosition stays 5.
                                    if (count != null && count.equals("10001")) { //单选
                                        if (oldCheckbox == null) {
                                            oldPosition = position;
                                            oldCheckbox = holder.checkBox;
                                            // The box and the flag are both flipped from the value
                                            // read before the flag changes, so they end up equal.
                                            holder.checkBox.setChecked(!mList.get(position).isSelected());
                                            mList.get(position).setSelected(!mList.get(position).isSelected());
                                            chooseColleagueCallBack.onSelect(position);

                                        } else {
                                            //不是第一次选择时
                                            //判断是否是同一个
                                            if (oldPosition == position) {
                                                try {
                                                    holder.checkBox.setChecked(!mList.get(position).isSelected());
                                                    // Here oldPosition equals position, so this flips
                                                    // the same item's flag, matching the box flip just
                                                    // above.
                                                    mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                    chooseColleagueCallBack.onSelect(position);

                                                } catch (Exception e) {
                                                    // Any exception is printed and the remaining steps
                                                    // of this click are skipped.
                                                    e.printStackTrace();

                                                }

                                            } else {  // 不是同一个
                                                try {
                                                    //不是同一个选中
                                                    mList.get(oldPosition).setSelected(false);
                                                    // The previous row's box is unchecked through the
                                                    // stored view reference, not by rebinding the list.
                                                    oldCheckbox.setChecked(false);
                                                    mList.get(position).setSelected(mList.get(position).isSelected() ? false : true);
                                                    holder.checkBox.setChecked(mList.get(position).isSelected());
                                                    // The new choice is recorded only after both the old
                                                    // and the new item have been updated.
                                                    oldPosition = position;
                                                    oldCheckbox = holder.checkBox;
                                                    chooseColleagueCallBack.onSelect(position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                        }
                                    } else {//多选
                                        // Multiple choice flips only this item; other selections
                                        // are left as they are.
                                        holder.checkBox.setChecked(!mList.get(position).isSelected());
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            }).create().show();
                } else if ("change".equals(showPop)) {
                    // Shows the current approver's name briefly, before the confirm dialog opens.
                    Toast.makeText(mContext, appMan, Toast.LENGTH_SHORT).show();
                    // Runs the same three-way logic as the "add" dialog, but only on the positive
                    // button. The neutral button has no listener, so it just closes the dialog and
                    // leaves the box and flag unchanged.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("    是否要将审批人： " + appMan + "更换为： " + mList.get(position).getName() + "?")
                            .setNeutralButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (count != null && count.equals("10001")) { //单选
                                        if (oldCheckbox == null) {
                                            oldPosition = position;
                                            oldCheckbox = holder.checkBox;
                                            holder.checkBox.setChecked(!mList.get(position).isSelected());
                                            mList.get(position).setSelected(!mList.get(position).isSelected());
                                            chooseColleagueCallBack.onSelect(position);

                                        } else {
                                            //不是第一次选择时
                                            //判断是否是同一个
                                            if (oldPosition == position) {
                                                try {
                                                    holder.checkBox.setChecked(!mList.get(position).isSelected());
                                                    mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                    chooseColleagueCallBack.onSelect(position);

                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }

                                            } else {  // 不是同一个
                                                try {
                                                    //不是同一个选中
                                                    mList.get(oldPosition).setSelected(false);
                                                    oldCheckbox.setChecked(false);
                                                    mList.get(position).setSelected(mList.get(position).isSelected() ? false : true);
                                                    holder.checkBox.setChecked(mList.get(position).isSelected());
                                                    oldPosition = position;
                                                    oldCheckbox = holder.checkBox;
                                                    chooseColleagueCallBack.onSelect(position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                        }
                                    } else {//多选
                                        holder.checkBox.setChecked(!mList.get(position).isSelected());
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            }).create().show();
                } else {
                    // With no dialog mode, the click is applied at once with the same single- and
                    // multiple-choice rules.
                    if (count != null && count.equals("10001")) { //单选
                        if (oldCheckbox == null) {
                            oldPosition = position;
                            oldCheckbox = holder.checkBox;
                            holder.checkBox.setChecked(!mList.get(position).isSelected());
                            mList.get(position).setSelected(!mList.get(position).isSelected());
                            chooseColleagueCallBack.onSelect(position);

                        } else {
                            //不是第一次选择时
                            //判断是否是同一个
                            if (oldPosition == position) {
                                try {
                                    holder.checkBox.setChecked(!mList.get(position).isSelected());
                                    mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                    chooseColleagueCallBack.onSelect(position);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            } else {  // 不是同一个
                                try {
                                    //不是同一个选中
                                    mList.get(oldPosition).setSelected(false);
                                    oldCheckbox.setChecked(false);
                                    mList.get(position).setSelected(mList.get(position).isSelected() ? false : true);
                                    holder.checkBox.setChecked(mList.get(position).isSelected());
                                    oldPosition = position;
                                    oldCheckbox = holder.checkBox;
                                    chooseColleagueCallBack.onSelect(position);
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }
                    } else {//多选
                        holder.checkBox.setChecked(!mList.get(position).isSelected());
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                    }
                }

            }
        });

        // By the time this runs the CheckBox has already flipped its own checked state on click,
        // so every branch below flips only the item's selected flag and, apart from clearing the
        // previously chosen box, sets this box only from that flag in single choice or on cancel.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the box back from the item's flag, which undoes the flip the click already
                // made when the user declines.
                final DialogInterface.OnClickListener restoreBox = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        holder.checkBox.setChecked(mList.get(position).isSelected());
                    }
                };
                // Covers a dialog closed with back or an outside touch, where the neutral button
                // listener does not run.
                final DialogInterface.OnCancelListener restoreOnCancel = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        holder.checkBox.setChecked(mList.get(position).isSelected());
                    }
                };
                // For "add" and "change" nothing changes until the positive button is pressed; the
                // neutral button and cancelling set the box back from the item's flag.
                if ("add".equals(showPop)) {
                    // 添加审批人使用的checkbox
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("是否要添加审批人:" + mList.get(position).getName())
                            .setNeutralButton("取消", restoreBox)
                            .setOnCancelListener(restoreOnCancel)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirmation the box already shows the new state, so for
                                    // a first single choice only the flag is flipped here.
                                    if (count != null && count.equals("10001")) { //单选
                                        if (oldCheckbox == null) {
                                            oldPosition = position;
                                            oldCheckbox = holder.checkBox;
                                            // Example: the item is unselected and the click has
                                            // just checked the box; flipping the flag to true
                                            // makes the two agree.
                                            mList.get(position).setSelected(!mList.get(position).isSelected());
                                            chooseColleagueCallBack.onSelect(position);

                                        } else {
                                            //不是第一次选择时
                                            //判断是否是同一个
                                            if (oldPosition == position) {
                                                try {
                                                    // Same row: the box has already flipped itself, so
                                                    // only the flag is brought in line with it.
                                                    mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                    chooseColleagueCallBack.onSelect(position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {  // 不是同一个

                                                try {
                                                    // 当前选中的为不同的 那么删除上一个选中
                                                    mList.get(oldPosition).setSelected(false);
                                                    // Different row: the old flag and box are cleared,
                                                    // then this item's flag flips and the box is set
                                                    // from it, which agrees with the flip the click
                                                    // already made.
                                                    oldCheckbox.setChecked(false);
                                                    mList.get(position).setSelected(mList.get(position).isSelected() ? false : true);
                                                    holder.checkBox.setChecked(mList.get(position).isSelected());
                                                    oldPosition = position;
                                                    oldCheckbox = holder.checkBox;
                                                    chooseColleagueCallBack.onSelect(position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {//多选
                                        // Multiple choice: the flag follows the box, which the
                                        // click has already toggled.
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            }).create().show();


                } else if ("change".equals(showPop)) {
                    // Unlike the row click, this path shows no toast and a shorter message, but it
                    // applies the same rules on the positive button.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("是否要修改审批人为：" + mList.get(position).getName())
                            .setNeutralButton("取消", restoreBox)
                            .setOnCancelListener(restoreOnCancel)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (count != null && count.equals("10001")) { //单选
                                        if (oldCheckbox == null) {
                                            oldPosition = position;
                                            oldCheckbox = holder.checkBox;
                                            mList.get(position).setSelected(!mList.get(position).isSelected());
                                            chooseColleagueCallBack.onSelect(position);

                                        } else {
                                            //不是第一次选择时
                                            //判断是否是同一个
                                            if (oldPosition == position) {
                                                try {
                                                    mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                    chooseColleagueCallBack.onSelect(position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {  // 不是同一个

                                                try {
                                                    // 当前选中的为不同的 那么删除上一个选中
                                                    mList.get(oldPosition).setSelected(false);
                                                    oldCheckbox.setChecked(false);
                                                    mList.get(position).setSelected(mList.get(position).isSelected() ? false : true);
                                                    holder.checkBox.setChecked(mList.get(position).isSelected());
                                                    oldPosition = position;
                                                    oldCheckbox = holder.checkBox;
                                                    chooseColleagueCallBack.onSelect(position);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {//多选
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            }).create().show();


                } else {
                    // With no dialog mode the box has already flipped, and the flag follows at
                    // once under the same rules.
                    if (count != null && count.equals("10001")) { //单选
                        if (oldCheckbox == null) {
                            oldPosition = position;
                            oldCheckbox = holder.checkBox;
                            mList.get(position).setSelected(!mList.get(position).isSelected());
                            chooseColleagueCallBack.onSelect(position);

                        } else {
                            //不是第一次选择时
                            //判断是否是同一个
                            if (oldPosition == position) {
                                try {
                                    mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                    chooseColleagueCallBack.onSelect(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {  // 不是同一个

                                try {
                                    // 当前选中的为不同的 那么删除上一个选中
                                    mList.get(oldPosition).setSelected(false);
                                    oldCheckbox.setChecked(false);
                                    mList.get(position).setSelected(mList.get(position).isSelected() ? false : true);
                                    holder.checkBox.setChecked(mList.get(position).isSelected());
                                    oldPosition = position;
                                    oldCheckbox = holder.checkBox;
                                    chooseColleagueCallBack.onSelect(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {//多选
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                    }
                }
            }
        });


        // The name is set on every bind, so recycled rows never keep the previous name.
        holder.tvName.setText(this.mList.get(position).getName());
        // An empty or a null sort letter resets the name to vertical centring with no padding; any
        // other letter leaves those settings as the row already had them.
        if (mList.get(position).getSortLetters() != null && mList.get(position).getSortLetters().isEmpty()) {
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
            holder.tvName.setPadding(0, 0, 0, 0);
        }
        if (mList.get(position).getSortLetters() == null) {
            holder.tvName.setPadding(0, 0, 0, 0);
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section array is given, so a fast-scroll index shows no labels. The sections used in
        // getView are plain character codes.
        return null;
    }

    /**
     * 根据首字母分类
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose sort letter starts with the given code, returning -1
        // if none does. Every item's sort letter must be non-null and non-empty, as sortMC makes
        // it. Example: section 35 matches the first "#" row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取首字母的ascii码值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character of the sort letter as an int, so "A" gives 65 and "#" gives
        // 35. getPositionForSection compares against the same codes.
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Caches one row's child views in the row's tag, so getView looks them up only once per
     * inflated row.
     */
    public static class ViewHolder {
        public CheckBox checkBox; //复选框
        public TextView tvLetter;
        public TextView tvName;
        public LinearLayout layoutChoose;
    }

    /**
     * Returns the live list, not a copy, so it carries the selected flags that clicks have set,
     * and in the sorted order.
     */
    public List<SubDepartment.DataBean.ItemBean> getDataAdapter() {
        return mList;
    }
}
