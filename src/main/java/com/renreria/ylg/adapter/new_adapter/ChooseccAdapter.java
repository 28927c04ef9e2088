/*
 * Shows chosen departments and people as RecyclerView rows, each with a delete control revealed by
 * a tap. setData supplies SelectBean items. Type "0" items are departments, showing the department
 * name and a fixed icon; other items are people, showing name, framework name, and an avatar or
 * the last character of the name. With type 1, a department header appears above the first
 * department row, and a colleague header appears when a person is at row 0. Tapping iv_delete
 * marks only that row to show and redraws all rows. Tapping the revealed layout reports the delete
 * through OnItemClickListener.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.SelectBean;
import com.renreria.ylg.work_online.todoList.OnItemClickListener;

import java.util.List;

//已选下级
public class ChooseccAdapter extends RecyclerView.Adapter {
    Context mContext;
    private List<SelectBean> list;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the value 1 is checked, and it turns on the group headers.
     */
    private int type;

    /**
     * The list is not set here, so getItemCount is 0 until setData is called.
     */
    public ChooseccAdapter(Context context, RecyclerView recyclerView, int type) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder){
           // Type "0" marks a department; any other value is shown as a person.
           if (list.get(position).getType().equals("0")){
               //隐藏同事
               if (type == 1){
                   // firstDepartPosition scans the list on every bind, so only the first
                   // department row gets the header.
                   if (position == firstDepartPosition()) {
                       ((ViewHolder) viewHolder).rl_depart.setVisibility(View.VISIBLE );
                   } else {
                       ((ViewHolder) viewHolder).rl_depart.setVisibility(View.GONE);
                   }
               }
               ((ViewHolder) viewHolder).rl_college.setVisibility(View.GONE);
               ((ViewHolder) viewHolder).item_name.setText(list.get(position).getDepartment_name());
               ((ViewHolder) viewHolder).item_job.setText("");
               ((ViewHolder) viewHolder).iv_icon.setImageResource(R.mipmap.head_depart);
               ((ViewHolder) viewHolder).iv_icon.setVisibility(View.VISIBLE);
               ((ViewHolder) viewHolder).tv_icon.setVisibility(View.GONE);
           } else {
               if (type == 1) {
                   // The colleague header appears only when a person sits at index 0.
                   if (position == 0) {
                       ((ViewHolder) viewHolder).rl_college.setVisibility(View.VISIBLE);
                   } else {
                       ((ViewHolder) viewHolder).rl_college.setVisibility(View.GONE);
                   }
               }
               ((ViewHolder) viewHolder).item_name.setText(list.get(position).getName());
               ((ViewHolder) viewHolder).item_job.setText(list.get(position).getFramework_name());
               // The last character of the name is used as a text avatar, e.g. "张三" gives "三".
               String name = list.get(position).getName().substring(list.get(position).getName().length() - 1);
               // An empty head_img string switches to the text avatar instead of loading an image.
               if (!list.get(position).getHead_img().equals("")){
                   ((ViewHolder) viewHolder).iv_icon.setVisibility(View.VISIBLE);
                   ((ViewHolder) viewHolder).tv_icon.setVisibility(View.GONE);
                   Glide.with(mContext).load(list.get(position).getHead_img()).into(((ViewHolder) viewHolder).iv_icon);
               } else {
                   ((ViewHolder) viewHolder).iv_icon.setVisibility(View.GONE);
                   ((ViewHolder) viewHolder).tv_icon.setVisibility(View.VISIBLE);
                   ((ViewHolder) viewHolder).tv_icon.setText(name);
               }
           }

            //点击item,item不再显示删除按钮
            ((ViewHolder) viewHolder).ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changes only this bean and this row's views, with no notify call, so other
                    // rows are left as they are.
                    list.get(position).setShow(false);
                    ((ViewHolder) viewHolder).ll_hidden.setVisibility(View.GONE);
                    ((ViewHolder) viewHolder).iv_delete.setVisibility(View.VISIBLE);
                }
            });

            // Visibility is set again from the bean on every bind, because recycled holders keep
            // old visibility.
            if (!list.get(position).isShow()){
                ((ViewHolder) viewHolder).ll_hidden.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).iv_delete.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).ll_hidden.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).iv_delete.setVisibility(View.GONE);
            }
            ((ViewHolder) viewHolder).ll_hidden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the holder's current position rather than the
                    // captured one, so it stays correct after earlier rows are removed.
                    // setOnItemClickListener must have been called first.
                    onItemClickListener.onDeleteClick(recyclerView,view,((ViewHolder) viewHolder).getAdapterPosition());
                }
            });
       ((ViewHolder) viewHolder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets show to true on only the tapped row and false on all others, so at most
                    // one row reveals its delete layout.
                    for (int i = 0; i < list.size(); i++) {
                        if (i ==  position){
                            list.get(position).setShow(true);
                        } else {
                            list.get(i).setShow(false);
                        }
                    }
                    // Redraws every row with its new choice.
                    notifyDataSetChangeds();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list !=null){
            return list.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<SelectBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChangeds() {
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first department item, or -1 if there is none.
     */
    private int firstDepartPosition() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("0")) {
                return i;
            }
        }
        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        ImageView iv_delete;
        TextView item_name;
        TextView item_job;
        TextView tv_icon;
        RelativeLayout rl_college;
        RelativeLayout rl_depart;
        LinearLayout ll_main;  //主布局
        LinearLayout ll_hidden; //隐藏布局
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            item_name = itemView.findViewById(R.id.item_name);
            item_job = itemView.findViewById(R.id.item_job);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            ll_main = itemView.findViewById(R.id.ll_main);
            ll_hidden = itemView.findViewById(R.id.ll_hidden);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            rl_college = (RelativeLayout) itemView.findViewById(R.id.rl_college);
            rl_depart = itemView.findViewById(R.id.rl_depart);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListeners) {
        this.onItemClickListener = onItemClickListeners;
    }
}
