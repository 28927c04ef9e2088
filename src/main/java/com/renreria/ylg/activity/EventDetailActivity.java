/*
 * Shows an event detail layout with two actions: the back icon finishes the activity, and the
 * check-people button opens EventRegisterActivity. onCreate sets the layout, binds the views with
 * ButterKnife and registers the activity as the click listener for both.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;

public class EventDetailActivity extends Activity implements View.OnClickListener {

  @InjectView(R.id.iv_goback)
  ImageView ivGoback;
  @InjectView(R.id.btn_check_people)
  Button btnCheckPeople;
  private Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_detail);
    ButterKnife.inject(this);
    mContext=this;
    setListeners();
  }

  private void setListeners() {
    ivGoback.setOnClickListener(this);
    btnCheckPeople.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Dispatch is by view ID, so only the two views registered in setListeners reach here; any
    // other ID falls through with no effect.
    switch (view.getId()) {
      case R.id.btn_check_people:
        startActivity(new Intent(mContext,EventRegisterActivity.class));
        break;
      case R.id.iv_goback:
        finish();;
        break;
    }
  }
}
