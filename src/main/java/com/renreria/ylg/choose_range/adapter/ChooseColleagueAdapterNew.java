/*
 * Shows a list of colleagues sorted by the pinyin initial of each name, with a letter header above
 * the first row of each initial group, and lets the user select rows. The constructor and setmList
 * both pass the list through sortMC, which stamps each item's sort letter and sorts it in place,
 * so getView and the section methods can count on rows with equal letters sitting next to each
 * other. Tapping a row or its checkbox applies the change at once or, when showPop is "add" or
 * "change", only after a confirm dialog. Selection is kept in each item's selected flag, a count
 * of "10001" switches to a single-choice mode tracked by oldPosition and oldCheckbox, and the
 * handlers report the tapped position through ChooseColleagueCallBack.onSelect.
 */
package com.renreria.ylg.choose_range.adapter;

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
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.util.PinyinComparatorNew;
import com.renreria.ylg.util.PinyinParser;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The SectionIndexer methods use the character code of a row's first sort letter as its section
 * number, not an index into getSections.
 */
public class ChooseColleagueAdapterNew extends BaseAdapter implements SectionIndexer {
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * sortMC sorts the list it is given in place and returns that same object, so the caller's
     * list, this field and getDataAdapter all share one order and one set of selected flags.
     */
    private ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Called with the tapped position after a selection change; positions refer to the sorted
     * order, not to the order the list had before it reached this adapter.
     */
    ChooseColleagueCallBack chooseColleagueCallBack;

    PinyinComparatorNew pinyinComparator;
    PinyinParser pinyinParser;
    /**
     * When true, the isSelectMedicine icon is shown on every row; otherwise it is hidden on every
     * row.
     */
    boolean isShow;
    /**
     * "add" or "change" makes each tap ask for confirmation in an AlertDialog first; any other
     * value, including null, applies the tap at once, since the equals calls are made on the
     * literals.
     */
    String showPop;
    /**
     * Named as the current approver only in the dialog for a row tap in "change" mode; the
     * checkbox path's "change" dialog names only the new person.
     */
    String appMan;
    /**
     * Read at tap time, so setChooseCount takes effect on the next tap; while it is null the
     * adapter works in multi-choice mode.
     */
    String count;

    /**
     * Used only as a flag: non-null means a single-choice pick has been recorded at oldPosition.
     * The box it points to is never read back.
     */
    CheckBox oldCheckbox;
    /**
     * Meaningful only while oldCheckbox is non-null; it names the row that a pick on another row
     * must clear.
     */
    int oldPosition = 0;

    /**
     * The inflater is taken from the given context, and the incoming list is sorted in place
     * before it is stored.
     */
    public ChooseColleagueAdapterNew(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> mList, Context context, ChooseColleagueCallBack chooseColleagueCallBack, boolean isShow, String showPop, String appMan) {
        this.mContext = context;
        this.chooseColleagueCallBack = chooseColleagueCallBack;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = sortMC(mList);
        this.isShow = isShow;
        this.showPop = showPop;
        this.appMan = appMan;
    }

    /**
     * Only stores the code; it neither refreshes the rows nor clears a recorded single-choice
     * pick.
     */
    public void setChooseCount(String chooseCount) {
        count = chooseCount;
    }

    /**
     * The new list is sorted in place and the view refreshed. oldCheckbox is cleared, so the next
     * single-choice pick does not look up the previous selection by its old position.
     */
    public void setmList(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> newlist) {
        this.mList = sortMC(newlist);
        oldCheckbox = null;
        notifyDataSetChanged();
    }

    /**
     * Gives each item a sort letter, the uppercase first letter of the pinyin spelling of its
     * name, for example "Z" for a spelling that starts with "zhang", then sorts with
     * PinyinComparatorNew and returns the same list. An empty list comes back unchanged.
     */
    public ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> sortMC(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String userName = list.get(i).getUser_name();
                if (userName != null && !userName.isEmpty()) {
                    //汉字转换成拼音
                    pinyinParser = PinyinParser.getInstance();
                    String pinyin = pinyinParser.getSpelling(userName);
                    // Only the first character of the spelling decides the group.
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        // Digits, symbols and any other character outside A to Z fall through to
                        // "#".
                        list.get(i).setSortLetters(sortString.toUpperCase());
                    } else {
                        list.get(i).setSortLetters("#");
                    }
                } else {
                    // Null or empty names are grouped under "#" with the non-letter initials.
                    list.get(i).setSortLetters("#");
                }

            }

            pinyinComparator = new PinyinComparatorNew();
            // Order between groups and within a group comes from PinyinComparatorNew; getView's
            // header logic needs only that equal letters end up next to each other.
            Collections.sort(list, pinyinComparator);
        }
        return list;
    }

    /**
     * Has no bounds check, so an out-of-range position throws, while getItem returns null for
     * positions at or past the end.
     */
    public UserAllBean.DataBean.UserBean.ItemsBean getData(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // Guards against a null list even though both the constructor and setmList store what
        // sortMC returns.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * Every row uses one layout, so any recycled convertView fits any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * The id is just the position, so after setmList re-sorts the rows, an id may point to a
     * different person.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row: it reuses a recycled view through the ViewHolder tag, sets the header, name,
     * job, avatar or text badge and the checked state from the model, then installs new listeners
     * that capture this position and holder, replacing those a recycled view carried for another
     * row.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View view;
        // A new row is inflated only when no view is offered for reuse; the holder is stored as
        // the tag so later binds skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_choose_colleagues, parent, false);
            holder.checkBox = view.findViewById(R.id.cb_all_company);
            holder.thumbnailView = view.findViewById(R.id.iv_icon);
            holder.tvIcon = view.findViewById(R.id.tv_icon);
            holder.tvName = view.findViewById(R.id.item_name);
            holder.tvJob = view.findViewById(R.id.item_job);
            holder.tvLetter = view.findViewById(R.id.catalog);
            holder.catalogLayout = view.findViewById(R.id.catalog_layout);

            holder.layoutChoose = view.findViewById(R.id.layout_choose);
            holder.isSelectMedicine = view.findViewById(R.id.show_medicines);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Set on every bind because a recycled view keeps whatever visibility its last row had.
        if (isShow) {
            holder.isSelectMedicine.setVisibility(View.VISIBLE);
        } else {
            holder.isSelectMedicine.setVisibility(View.GONE);
        }
        //按照首字母归类
        if (mList.get(position).getSortLetters() != null) {
            // For example, with letters A, A, B at rows 0, 1 and 2, row 1 gets section 65 and
            // getPositionForSection(65) returns 0, so its header is hidden; row 2 gets 66, whose
            // first match is 2, so it shows header "B".
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.catalogLayout.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(mList.get(position).getSortLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.catalogLayout.setVisibility(View.GONE);
            }
        }
        // The last character of the name, for example the final character of a three-character
        // name, is used as a text badge when there is no avatar; it is empty for a null or empty
        // name.
        String s = (mList.get(position).getUser_name() == null || mList.get(position).getUser_name().isEmpty()) ? "" : mList.get(position).getUser_name().substring(mList.get(position).getUser_name().length() - 1);

        holder.tvName.setText(mList.get(position).getUser_name());//姓名
        holder.tvJob.setText(mList.get(position).getFramework_name());//职位
        // An empty head_img swaps the image view for the text badge; any other value is loaded by
        // Glide, which shows head_depart if the load fails.
        if (!mList.get(position).getHead_img().equals("")) {
            holder.thumbnailView.setVisibility(View.VISIBLE);
            holder.tvIcon.setVisibility(View.GONE);

            RequestOptions transform = new RequestOptions().error(R.mipmap.head_depart);
            // RoundedCorners takes its radius in pixels, so the avatar gets 15 px corners whatever
            // the screen density.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
            // Glide's into on a reused ImageView replaces the request left by the previous row, so
            // a slow earlier load doesn't land on this row.
            Glide.with(mContext).load(mList.get(position).getHead_img()).error(R.mipmap.head_depart).apply(requestOptions).into(holder.thumbnailView);
        } else {
            holder.thumbnailView.setVisibility(View.GONE);
            holder.tvIcon.setVisibility(View.VISIBLE);
            holder.tvIcon.setText(s);
        }
        // A final copy lets the listeners below reach the holder bound in this call.
        final ViewHolder viewHolder = holder;
        // Taken from the model on every bind; otherwise a recycled box would show the check of the
        // row it last displayed.
        holder.checkBox.setChecked(mList.get(position).isSelected());

        // A tap on the row area does not flip the checkbox itself, so every branch here sets the
        // box and toggles the model explicitly.
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("add".equals(showPop)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // The cancel button has no listener; nothing has been changed yet on this
                    // path, so closing the dialog leaves the box and the model as they were.
                    builder.setTitle("提示：").setMessage("    是否要添加审批人:" + mList.get(position).getUser_name()).setNeutralButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "10001": only one colleague can be chosen
                            if (count != null && count.equals("10001")) {
                                // First pick in single-choice mode: there is no earlier row to
                                // clear, so this row is recorded and toggled.
                                if (oldCheckbox == null) {
                                    oldPosition = position;
                                    oldCheckbox = viewHolder.checkBox;
                                    viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                                    mList.get(position).setSelected(!mList.get(position).isSelected());
                                    chooseColleagueCallBack.onSelect(position);
                                } else {
                                    // Tapping the recorded row again toggles it; it stays
                                    // recorded, so a later pick elsewhere clears it again, which
                                    // does nothing if it is already false.
                                    if (oldPosition == position) {
                                        try {
                                            viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                                            // Since oldPosition equals position here, this sets
                                            // the row to the opposite of its current state; the
                                            // ternary gives the same value as a plain negation.
                                            mList.get(oldPosition).setSelected(!mList.get(position).isSelected() ? true : false);
                                            chooseColleagueCallBack.onSelect(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Choosing a different row first clears the recorded row,
                                        // in the model and in the shown rows, then selects this one
                                        // and records it as the new choice.
                                        try {
                                            mList.get(oldPosition).setSelected(false);
                                            // The redraw happens after this handler returns, so it
                                            // already sees the new row selected as well as the old
                                            // row cleared.
                                            notifyDataSetChanged();
                                            mList.get(position).setSelected(!mList.get(position).isSelected() ? true : false);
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
                    // The change runs only in the positive-button handler, after this onClick has
                    // returned, using the position and holder captured at bind time.
                    builder.create().show();
                } else if ("change".equals(showPop)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // Shows appMan as the current approver and the tapped name as the replacement.
                    builder.setTitle("提示：").setMessage("    是否要将审批人： " + appMan + "更换为： " + mList.get(position).getUser_name() + "?").setNeutralButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "10001": only one colleague can be chosen
                            if (count != null && count.equals("10001")) {
                                if (oldCheckbox == null) {
                                    oldPosition = position;
                                    oldCheckbox = viewHolder.checkBox;
                                    viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                                    mList.get(position).setSelected(!mList.get(position).isSelected());
                                    chooseColleagueCallBack.onSelect(position);
                                } else {
                                    if (oldPosition == position) {
                                        try {
                                            viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                                            mList.get(oldPosition).setSelected(!mList.get(position).isSelected() ? true : false);
                                            chooseColleagueCallBack.onSelect(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            mList.get(oldPosition).setSelected(false);
                                            notifyDataSetChanged();
                                            mList.get(position).setSelected(!mList.get(position).isSelected() ? true : false);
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
                    builder.create().show();
                } else {
                    // "10001": only one colleague can be chosen
                    if (count != null && count.equals("10001")) {
                        if (oldCheckbox == null) {
                            oldPosition = position;
                            oldCheckbox = viewHolder.checkBox;
                            viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                            mList.get(position).setSelected(!mList.get(position).isSelected());
                            chooseColleagueCallBack.onSelect(position);
                        } else {
                            if (oldPosition == position) {
                                try {
                                    viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                                    mList.get(oldPosition).setSelected(!mList.get(position).isSelected() ? true : false);
                                    chooseColleagueCallBack.onSelect(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    mList.get(oldPosition).setSelected(false);
                                    notifyDataSetChanged();
                                    mList.get(position).setSelected(!mList.get(position).isSelected() ? true : false);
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
                        // Multi-choice mode: this row's box and flag flip with no effect on other
                        // rows.
                        viewHolder.checkBox.setChecked(!mList.get(position).isSelected());
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                    }
                }

            }
        });

        // A CheckBox flips its own checked state before this listener runs. So the branches below
        // update only the model, plus a refresh of the shown rows when the choice moves to
        // another row. The row path above also sets this box.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the dialog puts the box back to the model's state.
                final DialogInterface.OnClickListener restoreBox = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The model was not changed before the dialog, so copying it back undoes
                        // the box's own flip.
                        viewHolder.checkBox.setChecked(mList.get(position).isSelected());
                    }
                };
                if ("add".equals(showPop)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // Cancel runs restoreBox, because on this path the box flipped before the
                    // dialog appeared.
                    builder.setTitle("提示：").setMessage("是否要添加审批人:" + mList.get(position).getUser_name()).setNeutralButton("取消", restoreBox);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "10001": only one colleague can be chosen
                            if (count != null && count.equals("10001")) {
                                if (oldCheckbox == null) {
                                    oldPosition = position;
                                    oldCheckbox = viewHolder.checkBox;
                                    // The box has already flipped, so toggling the model brings
                                    // the two back into agreement.
                                    mList.get(position).setSelected(!mList.get(position).isSelected());
                                    chooseColleagueCallBack.onSelect(position);
                                } else {
                                    if (oldPosition == position) {
                                        try {
                                            // Same row again: the model is flipped to match the
                                            // box the tap already flipped.
                                            mList.get(oldPosition).setSelected(!mList.get(position).isSelected() ? true : false);
                                            chooseColleagueCallBack.onSelect(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            mList.get(oldPosition).setSelected(false);
                                            // The redraw rebinds the visible boxes from the model,
                                            // which unchecks the old row; the model for this row
                                            // is set before the redraw runs.
                                            notifyDataSetChanged();
                                            mList.get(position).setSelected(!mList.get(position).isSelected() ? true : false);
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
                    builder.create().show();
                } else if ("change".equals(showPop)) {
                    // Unlike the row-tap dialog, this message names only the new approver and
                    // ignores appMan.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示：").setMessage("是否要修改审批人为：" + mList.get(position).getUser_name()).setNeutralButton("取消", restoreBox);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "10001": only one colleague can be chosen
                            if (count != null && count.equals("10001")) {
                                if (oldCheckbox == null) {
                                    oldPosition = position;
                                    oldCheckbox = viewHolder.checkBox;
                                    mList.get(position).setSelected(!mList.get(position).isSelected());
                                    chooseColleagueCallBack.onSelect(position);
                                } else {
                                    if (oldPosition == position) {
                                        try {
                                            mList.get(oldPosition).setSelected(!mList.get(position).isSelected() ? true : false);
                                            chooseColleagueCallBack.onSelect(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            mList.get(oldPosition).setSelected(false);
                                            notifyDataSetChanged();
                                            mList.get(position).setSelected(!mList.get(position).isSelected() ? true : false);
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
                    builder.create().show();
                } else {
                    // "10001": only one colleague can be chosen
                    if (count != null && count.equals("10001")) {
                        if (oldCheckbox == null) {
                            oldPosition = position;
                            oldCheckbox = viewHolder.checkBox;
                            mList.get(position).setSelected(!mList.get(position).isSelected());
                            chooseColleagueCallBack.onSelect(position);
                        } else {
                            if (oldPosition == position) {
                                try {
                                    mList.get(oldPosition).setSelected(!mList.get(position).isSelected() ? true : false);
                                    chooseColleagueCallBack.onSelect(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    mList.get(oldPosition).setSelected(false);
                                    notifyDataSetChanged();
                                    mList.get(position).setSelected(!mList.get(position).isSelected() ? true : false);
                                    oldPosition = position;
                                    oldCheckbox = viewHolder.checkBox;
                                    chooseColleagueCallBack.onSelect(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Multi-choice through the box: only this row's flag is toggled to follow
                        // the box.
                        mList.get(position).setSelected(!mList.get(position).isSelected());
                        chooseColleagueCallBack.onSelect(position);
                    }
                }
            }
        });

        // Rows whose letter is null or empty get centred names with no padding. sortMC gives every
        // item it handles a one-character letter, so rows it sorted keep the layout's own gravity
        // and padding.
        if (mList.get(position).getSortLetters() != null) {
            if (mList.get(position).getSortLetters().isEmpty()) {
                holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvName.setPadding(0, 0, 0, 0);
            }
        } else {
            holder.tvName.setPadding(0, 0, 0, 0);
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        }
        return view;
    }

    /**
     * No section labels are given; sections are named only by the character codes that the two
     * methods below use.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans from the top and returns the first row whose uppercased first letter has code
     * sectionIndex, or -1 if there is none, for example 90 for "Z" when no name sorts under Z. The
     * scan is linear and runs on every bind.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the character code of the row's first sort letter, for example 66 for "B" or 35 for
     * "#".
     */
    @Override
    public int getSectionForPosition(int position) {
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Returns the adapter's own list, so selection can be read from it after onSelect, and changes
     * made to it show up at the next redraw.
     */
    public ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> getDataAdapter() {
        return mList;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and reused on every later
     * bind.
     */
    public static class ViewHolder {
        public TextView tvName;
        public TextView tvLetter;
        View catalogLayout;
        public TextView tvJob;
        public CheckBox checkBox;
        public ImageView thumbnailView;
        public TextView tvIcon;

        /**
         * The whole row area that takes the row-tap listener, separate from the checkbox's own
         * listener.
         */
        public LinearLayout layoutChoose;
        public ImageView isSelectMedicine;

    }

    /**
     * Implemented by the screen using the adapter; it learns which row changed, and the new state
     * is read from that item's selected flag.
     */
    public interface ChooseColleagueCallBack {
        public void onSelect(int position);
    }
}
