/*
 * Binds the seven views FindPhoneActivity uses from their layout ids into its fields: back arrow,
 * clear-text icon, cancel text, search box, no-result image, result list and message text. reset
 * sets them back to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class FindPhoneActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the field if its id is absent. Each cast
   * must match the widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.FindPhoneActivity target, Object source) {
    View view;
    // view #iv_go_back
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack'");
    target.ivGoBack = (ImageView) view;
    // view #cancel_search_word
    view = finder.findRequiredView(source, R.id.cancel_search_word, "field 'cancelWord'");
    target.cancelWord = (ImageView) view;
    // view #search_cacel
    view = finder.findRequiredView(source, R.id.search_cacel, "field 'cancelSearch'");
    target.cancelSearch = (TextView) view;
    // view #et_search
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    // view #no_search
    view = finder.findRequiredView(source, R.id.no_search, "field 'noSearchResult'");
    target.noSearchResult = (ImageView) view;
    // view #serch_result_list
    view = finder.findRequiredView(source, R.id.serch_result_list, "field 'serchResultList'");
    target.serchResultList = (ListView) view;
    // view #search_tv
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = (TextView) view;
  }

  /**
   * Reached through ButterKnife.reset from FindPhoneActivity.onDestroy, so the activity stops
   * holding its views.
   */
  public static void reset(com.renreria.ylg.activity.FindPhoneActivity target) {
    target.ivGoBack = null;
    target.cancelWord = null;
    target.cancelSearch = null;
    target.etSearch = null;
    target.noSearchResult = null;
    target.serchResultList = null;
    target.searchTv = null;
  }
}
