package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class BankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_add_card, "field 'llAddCard'");
    target.llAddCard = (Button) view;
    view = finder.findRequiredView(source, R.id.has_card, "field 'isHasCard'");
    target.isHasCard = (TextView) view;
  }

  public static void reset(BankCardActivity target) {
    target.ivGoback = null;
    target.lvListview = null;
    target.llAddCard = null;
    target.isHasCard = null;
  }
}
