/*
 * Binds CustomRemindActivity's six view fields from the layout and routes clicks on the remind
 * row, the participant row, the back arrow and the submit button to the one target method
 * onViewClicked, which branches on the view id. reset nulls all six fields so the activity no
 * longer holds the views.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class CustomRemindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomRemindActivity target, Object source) {
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    View view;
    // findRequiredView fails when an id is missing from the layout, so every id here must exist;
    // the description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.layout_remind, "field 'layoutRemind' and method 'onViewClicked'");
    target.layoutRemind = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // tvParticipants and tvDate are bound without listeners; only the two rows, the back arrow and
    // the button forward clicks.
    target.tvParticipants = (TextView) finder.findRequiredView(source, R.id.tv_participants, "field 'tvParticipants'");
    view = finder.findRequiredView(source, R.id.layout_participant, "field 'layoutParticipant' and method 'onViewClicked'");
    target.layoutParticipant = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(CustomRemindActivity target) {
    target.tvDate = null;
    target.layoutRemind = null;
    target.tvParticipants = null;
    target.layoutParticipant = null;
    target.ivGoback = null;
    target.btnSubmit = null;
  }
}
