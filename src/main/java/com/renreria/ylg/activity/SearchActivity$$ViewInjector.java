/*
 * Binds the four views SearchActivity uses by resource id: the back image, the search field, the
 * search text button and the result list. Each is cast to its field type; reset sets them all back
 * to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.SearchActivity target, Object source) {
    View view;
    // The field description string lets ButterKnife name the missing field if the layout lacks
    // this id.
    view = finder.findRequiredView(source,  R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView)view;
    view = finder.findRequiredView(source,  R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText)view;
    view = finder.findRequiredView(source,  R.id.tv_do_search, "field 'tvDoSearch'");
    target.tvDoSearch = (TextView)view;
    view = finder.findRequiredView(source,  R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView)view;
  }

  public static void reset(com.renreria.ylg.activity.SearchActivity target) {
    target.ivGoback = null;
    target.etSearch = null;
    target.tvDoSearch = null;
    target.lvListview = null;
  }
}
