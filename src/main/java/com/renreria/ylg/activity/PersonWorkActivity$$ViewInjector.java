/*
 * Binds the sixteen views that PersonWorkActivity uses and clears them again. inject finds each
 * view by resource id. Six fields (searchLayout, personal, parentView, fanwei, fanwei2, duWidth)
 * are stored as plain View without a cast; the rest are cast to their widget types. reset sets the
 * same sixteen fields back to null.
 */
package com.renreria.ylg.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonWorkActivity$$ViewInjector {
  /**
   * Fields map by id, not by name: dropDown takes tv_drop_down while dropDownTime takes drop_down,
   * and textName takes tv_text_name while timeName takes text_name. Check the id before renaming
   * either side. A missing id raises an error that quotes the field description.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.PersonWorkActivity target, Object source) {
    target.searchLayout = finder.findRequiredView(source, R.id.serch_layout, "field 'searchLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.personal = finder.findRequiredView(source, R.id.personal, "field 'personal'");
    target.come_back = (ImageView) finder.findRequiredView(source, R.id.come_back, "field 'come_back'");
    target.isHide = (ImageView) finder.findRequiredView(source, R.id.is_hide, "field 'isHide'");
    target.dropDown = (ImageView) finder.findRequiredView(source, R.id.tv_drop_down, "field 'dropDown'");
    target.textName = (TextView) finder.findRequiredView(source, R.id.tv_text_name, "field 'textName'");
    target.dropDownTime = (ImageView) finder.findRequiredView(source, R.id.drop_down, "field 'dropDownTime'");
    target.timeName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'timeName'");
    target.parentView = finder.findRequiredView(source, R.id.parent_view, "field 'parentView'");
    target.fanwei = finder.findRequiredView(source, R.id.fanwei, "field 'fanwei'");
    target.fanwei2 = finder.findRequiredView(source, R.id.fanwei2, "field 'fanwei2'");
    target.duWidth = finder.findRequiredView(source, R.id.du_width, "field 'duWidth'");
    target.zheZhao = (TextView) finder.findRequiredView(source, R.id.zhezhao, "field 'zheZhao'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.rv_personal = (RecyclerView) finder.findRequiredView(source, R.id.rv_personal, "field 'rv_personal'");
  }

  /**
   * After reset, every bound field is null until inject runs again, so view access in between
   * fails.
   */
  public static void reset(com.renreria.ylg.activity.PersonWorkActivity target) {
    target.searchLayout = null;
    target.refreshLayout = null;
    target.personal = null;
    target.come_back = null;
    target.isHide = null;
    target.dropDown = null;
    target.textName = null;
    target.dropDownTime = null;
    target.timeName = null;
    target.parentView = null;
    target.fanwei = null;
    target.fanwei2 = null;
    target.duWidth = null;
    target.zheZhao = null;
    target.tvTitle = null;
    target.rv_personal = null;
  }
}
