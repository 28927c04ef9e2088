/*
 * Shows colleagues as a pickable list, sorted by the first pinyin letter of each name and grouped
 * under letter headers. sortMC gives each item a sort letter and sorts the list in place. getView
 * then uses getSectionForPosition and getPositionForSection so that only the first row of each
 * letter shows its header. A tap on a row or its checkbox may first show a confirmation dialog,
 * chosen by showPop; it then flips the item's selected flag and reports the position through
 * ChooseColleagueCallBack. When count is "10001", the shared fields oldPosition and oldCheckbox
 * remember the last choice, so choosing another row clears the earlier item.
 */
package com.renreria.ylg.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.ColleagueAllBean;
import com.renreria.ylg.util.PinyinComparator2;
import com.renreria.ylg.util.PinyinParser;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements SectionIndexer without section objects: a section is identified by the character code
 * of a sort letter, not by an index into an array.
 */
public class ChooseColleagueAdapter extends BaseAdapter implements SectionIndexer {
    private LayoutInflater mInflater;
    /**
     * The sorted items this adapter draws. It is the same list object that sortMC sorted and that
     * getDataAdapter hands out, so selection flags set here are visible to every holder of that
     * reference.
     */
    private ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> mList = new ArrayList<>();
    Context mContext;
    ChooseColleagueCallBack chooseColleagueCallBack;
    /**
     * Index of the last chosen row in the "10001" mode. It is only read once oldCheckbox is
     * non-null.
     */
    int oldPosition = 0;
    PinyinComparator2 pinyinComparator;
    PinyinParser pinyinParser;
    /**
     * The click handlers only compare this against null: null means nothing has been chosen yet in
     * the "10001" mode, and non-null means oldPosition holds a real choice.
     */
    CheckBox oldCheckbox;
    /**
     * Compared only against "10001". Null or any other value makes every confirmed tap toggle its
     * own item, without touching others.
     */
    String count;
    boolean isShow;
    /**
     * "add" or "change" puts a confirmation dialog in front of each tap. Any other value, null
     * included, applies the tap at once.
     */
    String showPop;
    /**
     * Shown only in the "change" dialog that opens from a row tap, as the name being replaced.
     */
    String appMan;

    /**
     * Sorts the given list in place through sortMC and keeps that same list, so the list must be
     * non-null. checkFlag becomes isShow and decides whether each row shows its isSelectMedicine
     * image.
     */
    public ChooseColleagueAdapter(ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> list, Context mContext, ChooseColleagueCallBack chooseColleagueCallBack,boolean checkFlag,String showPop,String appMan) {
        this.mContext = mContext;
        this.chooseColleagueCallBack = chooseColleagueCallBack;
        // The inflater comes from the given context and is used only when getView needs a fresh
        // row.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList =   sortMC (list);
        this.isShow = checkFlag;
        this.showPop = showPop;
        this.appMan =  appMan;
    }
    /**
     * Must be called before the first tap for the "10001" mode to apply. Until it is called, count
     * stays null and taps toggle items independently.
     */
    public void setChooseCount(String count){
        this.count = count;
    }
    /**
     * Sorts the new list in place before showing it. The remembered oldPosition and oldCheckbox
     * are kept while oldPosition still falls inside the new list, so they may still refer to the
     * previous contents.
     */
    public void setmList(ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> mList){

        this.mList = sortMC (mList);
        // The index is checked against the sorted new list. For example, with oldPosition 5 and a
        // new list of 5 items, index 5 is out of range, so the remembered choice is dropped.
        if (oldPosition >= this.mList.size()) {
            oldPosition = 0;
            oldCheckbox = null;
        }
        // Redraws every row from the new list, including headers, check states and avatars.
        notifyDataSetChanged();
    }
    /**
     * Fills sortLetters on every item and then sorts the same list object, which is also returned.
     * An empty list comes back untouched and unsorted. Each item ends with a single character,
     * either A-Z or "#", which getSectionForPosition and getPositionForSection rely on.
     */
    public ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> sortMC (ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean>  mList){
        if (mList.size() != 0) {

            for (int i = 0; i < mList.size(); i++) {

                String username = mList.get(i).getName();
                // A null or empty name cannot be spelled out, so it is filed under "#".
                if (username == null) {
                    mList.get(i).setSortLetters("#");
                } else {
                    boolean isEmpty = username.isEmpty();
                    if (isEmpty) {
                        mList.get(i).setSortLetters("#");
                    } else {
                        // The parser is fetched through getInstance for each named item.
                        // getSpelling turns the name into the letters the first character is taken
                        // from.
                        this.pinyinParser = PinyinParser.getInstance();
                        String pinyin = this.pinyinParser.getSpelling(username);


                        // Only the first character of the spelling counts, uppercased. A spelling
                        // starting with "w" gives "W". A first character outside A-Z, such as a
                        // digit, is filed under "#" by the check below.
                        String sortString = pinyin.substring(0, 1).toUpperCase();

                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            mList.get(i).setSortLetters(sortString.toUpperCase());
                        } else {
                            mList.get(i).setSortLetters("#");
                        }
                    }
                }

            }

            // Sorting happens after every item has its letter, because PinyinComparator2 decides
            // the order and runs over the whole list.
            pinyinComparator = new PinyinComparator2();
            Collections.sort(mList, pinyinComparator);
        }
        return mList;
    }


    /**
     * A null list counts as empty, so the list view shows no rows.
     */
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    /**
     * Positions at or past the end give null instead of throwing.
     */
    public Object getItem(int position) {
        if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }


    /**
     * The id is the position itself, so ids follow the sorted order and change whenever setmList
     * re-sorts.
     */
    public long getItemId(int position) {
        return position;
    }


    /**
     * Every row uses one layout, so any recycled view can be reused for any position.
     */
    public int getItemViewType(int position) {
        return 0;
    }


    public int getViewTypeCount() {
        return 1;
    }
    /**
     * Caches a row's view lookups. It is stored as the row view's tag so that recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {
        public TextView tvName;
        public TextView tvJob;
        public TextView tvLetter;
        public TextView tvIcon;
        public ImageView thumbnailView;
        public CheckBox checkBox;
        public LinearLayout layoutChoose;
        public ImageView isSelectMedicine;
        View catalogLayout;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh row is inflated and looked up. A recycled row reuses its cached holder, so
        // every field below must be set again for the new position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_colleagues, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = convertView.findViewById(R.id.cb_all_company);
            viewHolder.thumbnailView = convertView.findViewById(R.id.iv_icon);
            viewHolder.tvIcon = convertView.findViewById(R.id.tv_icon);
            viewHolder.tvName = convertView.findViewById(R.id.item_name);
            viewHolder.tvJob = convertView.findViewById(R.id.item_job);
            viewHolder.tvLetter = convertView.findViewById(R.id.catalog);
            viewHolder.catalogLayout = convertView.findViewById(R.id.catalog_layout);
            viewHolder.layoutChoose = convertView.findViewById(R.id.layout_choose);
            viewHolder.isSelectMedicine = convertView.findViewById(R.id.show_medicines);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on both branches because a recycled row keeps whatever the previous
        // item left.
        if (isShow) {
            viewHolder.isSelectMedicine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isSelectMedicine.setVisibility(View.GONE);
        }

        // A header shows only on the first row of its letter. For example, in a list sorted A, A,
        // B, position 0 has section 65 ("A"), getPositionForSection(65) returns 0, and the header
        // shows. Position 1 also maps to 0, so its header is hidden. Position 2 shows "B". If the
        // item has no sort letter, the recycled row keeps its old header visibility.
        if (this.mList.get(position).getSortLetters() != null) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.catalogLayout.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(this.mList.get(position).getSortLetters());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
                viewHolder.catalogLayout.setVisibility(View.GONE);
            }
        }

        String fullName = this.mList.get(position).getName();
        // Each name has the form "name-job". A null name, or one with no "-", gives an empty job.
        // Text after a second "-" is dropped. For example, "王小明-护士" gives the name "王小明" and the
        // job "护士".
        String[] nameJob = (fullName == null ? "" : fullName).split("-", -1);
        String nameStr = nameJob[0];
        String jobStr = nameJob.length > 1 ? nameJob[1] : "";
        // The last character of the name part becomes the text avatar, "明" in the example above.
        // An empty name part gives an empty avatar.
        String tvStr = nameStr.isEmpty() ? "" : nameStr.substring(nameStr.length() - 1);

        viewHolder.tvName.setText(nameStr);
        viewHolder.tvJob.setText(jobStr);
        // An item with an image URL gets a Glide-loaded picture with corners rounded by 15 pixels,
        // falling back to head_depart if loading fails. An item without one gets the text avatar.
        if (this.mList.get(position).getHead_img() != null) {
            viewHolder.thumbnailView.setVisibility(View.VISIBLE);
            viewHolder.tvIcon.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().error(R.mipmap.head_depart);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(mContext).load(this.mList.get(position).getHead_img()).error(R.mipmap.head_depart).apply(requestOptions).into(viewHolder.thumbnailView);
        } else {
            viewHolder.thumbnailView.setVisibility(View.GONE);
            viewHolder.tvIcon.setVisibility(View.VISIBLE);
            viewHolder.tvIcon.setText(tvStr);
        }

        // The box is set from the item's flag, because a recycled row may still show another
        // item's check. setChecked does not trigger the click listeners attached below.
        viewHolder.checkBox.setChecked(mList.get(position).isSelected());
        // A row tap does not touch the checkbox, so each path here flips both the box and the
        // item's flag itself.
        viewHolder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In the "add" dialog the neutral button passes a null listener, so it only closes
                // the dialog. Nothing has been changed yet, so nothing needs restoring.
                if ("add".equals(showPop)) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("    是否要添加审批人:" + mList.get(position).getName())
                            .setNeutralButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirmed action depends on count. With "10001" the
                                    // earlier choice is tracked; with any other value, or null,
                                    // the tapped item alone is toggled.
                                    if (count != null) {
                                        if (count.equals("10001")) {
                                            // First choice in this mode: remember the row, then
                                            // toggle it.
                                            if (oldCheckbox == null) {
                                                oldPosition = position;
                                                oldCheckbox = viewHolder.checkBox;
                                                boolean wasSelected = mList.get(position).isSelected();
                                                viewHolder.checkBox.setChecked(!wasSelected);
                                                mList.get(position).setSelected(!mList.get(position).isSelected());
                                                chooseColleagueCallBack.onSelect(position);
                                            } else {
                                                // Tapping the remembered row again toggles it and
                                                // keeps it remembered. A deselected row becomes
                                                // selected on the next tap, and no other row is
                                                // affected.
                                                if (oldPosition == position) {
                                                    try {
                                                        boolean wasSelected = mList.get(position).isSelected();
                                                        viewHolder.checkBox.setChecked(!wasSelected);
                                                        // Sets the flag to the opposite of its current
                                                        // value. oldPosition equals position here, so this
                                                        // toggles the tapped item.
                                                        mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                        chooseColleagueCallBack.onSelect(position);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // Switching rows clears the old item and redraws the rows
                                                    // before the new row is toggled. oldPosition is then
                                                    // moved to this row, and the callback fires last so
                                                    // it sees the final state.
                                                    try {
                                                        // For example, with row 2 selected, a confirmed tap
                                                        // on row 4 clears item 2, flips item 4 to selected,
                                                        // checks row 4's box and moves oldPosition to 4.
                                                        mList.get(oldPosition).setSelected(false);
                                                        notifyDataSetChanged();
                                                        mList.get(position).setSelected(
                                                                mList.get(position).isSelected() ? false : true
                                                        );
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
                                            // A count other than "10001" lets several items stay
                                            // selected, each tap toggling only its own row.
                                            boolean wasSelected = mList.get(position).isSelected();
                                            viewHolder.checkBox.setChecked(!wasSelected);
                                            mList.get(position).setSelected(!mList.get(position).isSelected());
                                            chooseColleagueCallBack.onSelect(position);
                                        }
                                    } else {
                                        // With count still null, the tap toggles its own row, as
                                        // in the branch above.
                                        boolean wasSelected = mList.get(position).isSelected();
                                        viewHolder.checkBox.setChecked(!wasSelected);
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            })
                            .create()
                            .show();
                } else if ("change".equals(showPop)) {
                    // The "change" dialog names appMan as the person being replaced and the tapped
                    // colleague as the new one. The neutral button again only closes it.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("    是否要将审批人： " + appMan + "更换为： " + mList.get(position).getName() + "?")
                            .setNeutralButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Applies the same count rules as the "add" dialog once the
                                    // change is confirmed.
                                    if (count != null) {
                                        if (count.equals("10001")) {
                                            if (oldCheckbox == null) {
                                                oldPosition = position;
                                                oldCheckbox = viewHolder.checkBox;
                                                boolean wasSelected = mList.get(position).isSelected();
                                                viewHolder.checkBox.setChecked(!wasSelected);
                                                mList.get(position).setSelected(!mList.get(position).isSelected());
                                                chooseColleagueCallBack.onSelect(position);
                                            } else {
                                                if (oldPosition == position) {
                                                    try {
                                                        boolean wasSelected = mList.get(position).isSelected();
                                                        viewHolder.checkBox.setChecked(!wasSelected);
                                                        mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                        chooseColleagueCallBack.onSelect(position);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        mList.get(oldPosition).setSelected(false);
                                                        notifyDataSetChanged();
                                                        mList.get(position).setSelected(
                                                                mList.get(position).isSelected() ? false : true
                                                        );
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
                                            boolean wasSelected = mList.get(position).isSelected();
                                            viewHolder.checkBox.setChecked(!wasSelected);
                                            mList.get(position).setSelected(!mList.get(position).isSelected());
                                            chooseColleagueCallBack.onSelect(position);
                                        }
                                    } else {
                                        boolean wasSelected = mList.get(position).isSelected();
                                        viewHolder.checkBox.setChecked(!wasSelected);
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            })
                            .create()
                            .show();

                }
                else {
                    // With no dialog mode, the tap applies at once under the same count rules.
                    if (count != null) {
                        if (count.equals("10001")) {
                            if (oldCheckbox == null) {
                                oldPosition = position;
                                oldCheckbox = viewHolder.checkBox;
                                boolean wasSelected = mList.get(position).isSelected();
                                viewHolder.checkBox.setChecked(!wasSelected);
                                mList.get(position).setSelected(!mList.get(position).isSelected());
                                chooseColleagueCallBack.onSelect(position);
                            } else {
                                if (oldPosition == position) {
                                    try {
                                        boolean wasSelected = mList.get(position).isSelected();
                                        viewHolder.checkBox.setChecked(!wasSelected);
                                        mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                        chooseColleagueCallBack.onSelect(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        mList.get(oldPosition).setSelected(false);
                                        notifyDataSetChanged();
                                        mList.get(position).setSelected(
                                                mList.get(position).isSelected() ? false : true
                                        );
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
                            boolean wasSelected = mList.get(position).isSelected();
                            viewHolder.checkBox.setChecked(!wasSelected);
                            mList.get(position).setSelected(!mList.get(position).isSelected());
                            chooseColleagueCallBack.onSelect(position);
                        }
                    } else {
                        boolean wasSelected = mList.get(position).isSelected();
                        viewHolder.checkBox.setChecked(!wasSelected);
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                    }
                }

            }
        });
        // A CheckBox toggles its own checked state before its click listener runs, so these paths
        // change only the item's flag. When a dialog is refused, the box is set back from that
        // flag.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The neutral button and cancelling set the box back from the item's flag.
                final DialogInterface.OnClickListener restoreBox = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        viewHolder.checkBox.setChecked(mList.get(position).isSelected());
                    }
                };
                // Covers the back button and touches outside the dialog, which close it without
                // using any button.
                final DialogInterface.OnCancelListener restoreOnCancel = new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        viewHolder.checkBox.setChecked(mList.get(position).isSelected());
                    }
                };
                // Confirming here keeps the box as the tap left it and brings the item's flag in
                // line with it.
                if ("add".equals(showPop)) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("是否要添加审批人:" + mList.get(position).getName())
                            .setNeutralButton("取消", restoreBox)
                            .setOnCancelListener(restoreOnCancel)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (count != null) {
                                        if (count.equals("10001")) {
                                            // First choice: remember the row and flip its flag to
                                            // match the box the tap just toggled.
                                            if (oldCheckbox == null) {
                                                oldPosition = position;
                                                oldCheckbox = viewHolder.checkBox;
                                                mList.get(position).setSelected(!mList.get(position).isSelected());
                                                chooseColleagueCallBack.onSelect(position);
                                            } else {
                                                if (oldPosition == position) {
                                                    try {
                                                        // Flips the remembered item's flag to match the
                                                        // re-tapped box.
                                                        mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                        chooseColleagueCallBack.onSelect(position);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        // Clears the earlier item, then flips the tapped
                                                        // one. The redraw requested by notifyDataSetChanged
                                                        // runs after this handler returns, so the rows are
                                                        // drawn with both flags already updated.
                                                        mList.get(oldPosition).setSelected(false);
                                                        notifyDataSetChanged();
                                                        mList.get(position).setSelected(
                                                                mList.get(position).isSelected() ? false : true
                                                        );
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
                                    } else {
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            })
                            .create()
                            .show();
                } else if ("change".equals(showPop)) {
                    // This dialog names only the new colleague, unlike the row-tap "change"
                    // dialog, which also shows appMan.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示：")
                            .setMessage("是否要修改审批人为：" + mList.get(position).getName())
                            .setNeutralButton("取消", restoreBox)
                            .setOnCancelListener(restoreOnCancel)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Once confirmed, follows the same count rules, again changing
                                    // flags only, because the tap already toggled the box.
                                    if (count != null) {
                                        if (count.equals("10001")) {
                                            if (oldCheckbox == null) {
                                                oldPosition = position;
                                                oldCheckbox = viewHolder.checkBox;
                                                mList.get(position).setSelected(!mList.get(position).isSelected());
                                                chooseColleagueCallBack.onSelect(position);
                                            } else {
                                                if (oldPosition == position) {
                                                    try {
                                                        mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                                        chooseColleagueCallBack.onSelect(position);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        mList.get(oldPosition).setSelected(false);
                                                        notifyDataSetChanged();
                                                        mList.get(position).setSelected(
                                                                mList.get(position).isSelected() ? false : true
                                                        );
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
                                    } else {
                                        mList.get(position).setSelected(!mList.get(position).isSelected());
                                        chooseColleagueCallBack.onSelect(position);
                                    }
                                }
                            })
                            .create()
                            .show();

                } else {
                    // With no dialog mode, the flag follows the already toggled box at once.
                    if (count != null) {
                        if (count.equals("10001")) {
                            if (oldCheckbox == null) {
                                oldPosition = position;
                                oldCheckbox = viewHolder.checkBox;
                                mList.get(position).setSelected(!mList.get(position).isSelected());
                                chooseColleagueCallBack.onSelect(position);
                            } else {
                                if (oldPosition == position) {
                                    try {
                                        mList.get(oldPosition).setSelected(mList.get(position).isSelected() ? false : true);
                                        chooseColleagueCallBack.onSelect(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        mList.get(oldPosition).setSelected(false);
                                        notifyDataSetChanged();
                                        mList.get(position).setSelected(
                                                mList.get(position).isSelected() ? false : true
                                        );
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
                    } else {
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                    }
                }

            }
        });
        // An empty or null sort letter gives the name vertical centering and no padding. Rows with
        // a normal letter keep what the layout and any recycled state provide.
        if (this.mList.get(position).getSortLetters() != null) {
            if (this.mList.get(position).getSortLetters().isEmpty()){
                viewHolder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.tvName.setPadding(0, 0, 0, 0);
            }
        } else {
            viewHolder.tvName.setPadding(0, 0, 0, 0);
            viewHolder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        }
        return convertView;
    }

    /**
     * Returns the live list, not a copy, so a callback can read the selection flags right after
     * onSelect.
     */
    public ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> getDataAdapter() {
        return this.mList;
    }

    /**
     * Returning null leaves the list with no section labels. Sections are worked out from
     * character codes in the two methods below.
     */
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans from the top and returns the first row whose sort letter has the given character code,
     * or -1 if none does. For example, 66 finds the first "B" row. For lists sorted by sortMC,
     * every item has a one-character letter, so charAt(0) exists.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = this.mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    /**
     * The section is the character code of the row's sort letter, for example 87 for "W" and 35
     * for "#".
     */
    public int getSectionForPosition(int position) {
        return this.mList.get(position).getSortLetters().charAt(0);
    }
    /**
     * On every path, onSelect is called after the item's flag has changed, so the listener sees
     * the new state for that position.
     */
    public interface ChooseColleagueCallBack {
        void onSelect(int postion);

    }
}
