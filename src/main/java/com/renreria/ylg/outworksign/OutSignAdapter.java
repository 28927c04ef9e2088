/*
 * RecyclerView adapter that shows a list of OutSignBean entries (departments or people), followed
 * by one trailing add cell. getItemCount reports the list size plus one, getItemViewType marks the
 * last position as type 1, onCreateViewHolder inflates the add layout for that type, and
 * onBindViewHolder fills either holder. Delete and add taps go to the OnItemClickListener together
 * with the attached RecyclerView and the adapter position. setOnItemClickListener must be called
 * before any tap, and addDatas needs a non-null list from setDatas first.
 */
package com.renreria.ylg.outworksign;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.util.GlideRoundTransforms;
import com.renreria.ylg.work_online.todoList.OnItemClickListener;

import java.util.List;

public class OutSignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OutSignBean>datas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Set in onAttachedToRecyclerView and passed to the listener callbacks, so they know which
     * list the tap came from.
     */
    private RecyclerView recyclerView;
    public OutSignAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //添加部门
          if (i==1){
              // View type 1 comes only from getItemViewType for the last position, so only the add
              // cell gets this layout.
              final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_out_sign_add, viewGroup, false);
              return new OutSignAdapter.AddViewholder(view);
          }
          final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_out_sign, viewGroup, false);
          return new  OutSignAdapter.SignViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        if (viewholder instanceof OutSignAdapter.SignViewholder){
            String []names=datas.get(i).getName().split("-");
            String userName=names.length==1?names[0]:names[1];
            final OutSignAdapter.SignViewholder viewholder1= (OutSignAdapter.SignViewholder) viewholder;
            // The label shows the full name unchanged, including any "-" separated prefix.
            viewholder1.tv_name.setText(datas.get(i).getName());
            //0代表部门，用户头像加载
            if (datas.get(i).getType()==0){
                // Type 0 is a department: it gets a fixed icon, and the text avatar is hidden but
                // still takes up its space.
                viewholder1.iv_head.setImageResource(R.mipmap.deapartment_head);
                viewholder1.iv_head.setVisibility(View.VISIBLE);
                viewholder1.tv_head.setVisibility(View.INVISIBLE);
                //人员的头像加载
            }else {
                //有头像
                if (datas.get(i).getUserHead()!=null&&!datas.get(i).getUserHead().equals("")){
                    // With a non-empty picture URL, Glide loads it with the rounded transform
                    // (radius argument 4) and falls back to ic_head if loading fails.
                    viewholder1.tv_head.setVisibility(View.INVISIBLE);
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.mipmap.placeholder);

                    RequestOptions option = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
                    viewholder1.iv_head.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(datas.get(i).getUserHead())
                            .apply(option)
                            .error(R.mipmap.ic_head)
                            .into(viewholder1.iv_head);
                    //无头像
                }else {
                    // Without a picture, the text avatar shows the last character of the name. For
                    // example, "Sales-Li" shows "i".
                    viewholder1.tv_head.setVisibility(View.VISIBLE);
                    viewholder1.iv_head.setVisibility(View.INVISIBLE);
                    viewholder1.tv_head.setText(datas.get(i).getName().substring(datas.get(i).getName().length()-1));
                }
            }
            viewholder1.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than taken from the bound
                    // i, so it stays correct after rows are inserted or removed without a rebind.
                    onItemClickListener.onDeleteClick(recyclerView,view,viewholder.getAdapterPosition());
                }
            });
 //添加部门
        }else {
            // Every holder that is not a SignViewholder is the add cell.
            final OutSignAdapter.AddViewholder viewholder1= (OutSignAdapter.AddViewholder) viewholder;
            viewholder1.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(recyclerView,v,viewholder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list still gives one row, so the add cell always appears. For example, 3 entries
        // give 4 rows.
        return datas!=null?datas.size()+1:1;
    }

    @Override
    public int getItemViewType(int position) {
        //2 是常规布局 1是 底部添加的布局
        int type = (position + 1) == getItemCount() ? 1 : 2;
        // Only the last row is type 1. For example, with a count of 4, position 3 gives 1 and
        // positions 0 to 2 give 2.
        return type;
    }

    //设置数据
    public void setDatas(List<OutSignBean> list) {
        // The adapter keeps this list reference and redraws every row.
        this.datas = list;
        notifyDataSetChanged();
    }
    public void addDatas(List<OutSignBean> list) {
        // The old size is also the add cell's position. Adding 2 entries to 3 inserts them at
        // positions 3 and 4, and the add cell moves to 5.
        int start = this.datas.size();
        this.datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<OutSignBean> getDataList() {
        // This is the list the adapter reads from, so changes made to it elsewhere need a notify
        // call before they appear.
        return datas;
    }
    public class SignViewholder  extends RecyclerView.ViewHolder {
        private  ImageView iv_close,iv_head;
        private  TextView tv_name,tv_head;
        public SignViewholder(@NonNull View itemView) {
            super(itemView);
           iv_close=(ImageView)itemView.findViewById(R.id.iv_close);
           iv_head=(ImageView)itemView.findViewById(R.id.iv_head);
           tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_head=(TextView)itemView.findViewById(R.id.tv_head);
        }
    }

    public class AddViewholder extends RecyclerView.ViewHolder {
        private ImageView iv_add;
        public AddViewholder(@NonNull View itemView) {
            super(itemView);
            iv_add=(ImageView)itemView.findViewById(R.id.iv_add);
        }
    }
    /**
     * One listener serves both delete taps and add taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
