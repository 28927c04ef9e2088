/*
 * Shows a list of event registrations through EventRegisterListAdapter, with a back icon that
 * finishes the activity. onCreate binds the views, wires the back icon, then fills the list. The
 * entries are built locally from default-constructed beans, not fetched.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.EventRegisterListAdapter;
import com.renreria.ylg.bean.EventRegisterListBean;

import java.util.ArrayList;
import java.util.List;

public class EventRegisterActivity extends Activity implements View.OnClickListener {

  @InjectView(R.id.iv_goback)
  ImageView ivGoback;
  @InjectView(R.id.lv_listview)
  ListView lvListview;
  private Context mContext;
  private EventRegisterListAdapter adapter;
  /**
   * Backing list handed to the adapter; despite its name, it holds the entries added in
   * initListView.
   */
  private List<EventRegisterListBean> empty=new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_register);
    ButterKnife.inject(this);
    mContext=this;
    setListeners();
    initListView();
  }

  /**
   * Adds ten default EventRegisterListBean instances, then creates the adapter over this same
   * list, so the adapter receives ten entries with unset fields.
   */
  private void initListView() {
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    empty.add(new EventRegisterListBean());
    adapter= new EventRegisterListAdapter(empty,mContext);
    lvListview.setAdapter(adapter);
  }

  private void setListeners() {
    ivGoback.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_goback:
        finish();
      break;
    }
  }
}
