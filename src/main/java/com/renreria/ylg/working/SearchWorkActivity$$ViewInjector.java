/*
 * Binds the search screen's views to fields of SearchWorkActivity through ButterKnife and clears
 * them again. inject resolves each resource id against the given source with the Finder, casts the
 * result to the field's type and stores it on the target. reset sets the same fields back to null.
 * inject has to run once the layout holding these ids exists, and the fields stay null after reset
 * until inject runs again.
 */
package com.renreria.ylg.working;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWorkActivity$$ViewInjector {
  /**
   * source is whatever the Finder searches, such as the activity itself or a root view, and target
   * receives the references. findRequiredView fails instead of returning null when an id is
   * absent, and uses the quoted text naming the field in that failure message. So a missing view
   * stops the binding at the first gap.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.working.SearchWorkActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_cacel, "field 'cancelSearch'");
    target.cancelSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout1'");
    target.mFlowLayout1 = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'searchWorkList'");
    target.searchWorkList = (ListView) view;
    // historyLayout, searchLayout, clearHistory and the other fields assigned without a cast
    // accept a plain View, so any widget type may sit behind these ids.
    view = finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout'");
    target.historyLayout = view;
    view = finder.findRequiredView(source, R.id.serch_layout, "field 'searchLayout'");
    target.searchLayout = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    // A cast like this throws ClassCastException if the layout puts a different widget type under
    // the id, so the layout and the field's type must change together.
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory'");
    target.clearHistory = view;
    view = finder.findRequiredView(source, R.id.cancel_search_word, "field 'cancelWord'");
    target.cancelWord = (ImageView) view;
    view = finder.findRequiredView(source, R.id.personal, "field 'personal'");
    target.personal = view;
    view = finder.findRequiredView(source, R.id.all_personal, "field 'personalAll'");
    target.personalAll = view;
    view = finder.findRequiredView(source, R.id.come_back, "field 'come_back'");
    target.come_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.is_hide, "field 'isHide'");
    target.isHide = (ImageView) view;
    view = finder.findRequiredView(source, R.id.an_yuan, "field 'anSpinner'");
    target.anSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.tv_drop_down, "field 'dropDown'");
    target.dropDown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_text_name, "field 'textName'");
    target.textName = (TextView) view;
    view = finder.findRequiredView(source, R.id.drop_down, "field 'dropDownTime'");
    target.dropDownTime = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'timeName'");
    target.timeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parentView'");
    target.parentView = view;
    view = finder.findRequiredView(source, R.id.fanwei, "field 'fanwei'");
    target.fanwei = view;
    view = finder.findRequiredView(source, R.id.fanwei2, "field 'fanwei2'");
    target.fanwei2 = view;
    view = finder.findRequiredView(source, R.id.du_width, "field 'duWidth'");
    target.duWidth = view;
    view = finder.findRequiredView(source, R.id.history_ishide, "field 'noHistory'");
    target.noHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhezhao, "field 'zheZhao'");
    target.zheZhao = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_work_all, "field 'rvWorkAll'");
    target.rvWorkAll = (RecyclerView) view;
  }

  /**
   * Nulls each of the 25 fields that inject assigns, in the same order, so the target keeps no
   * references to the views once they are discarded. Any field added to inject needs a matching
   * line here.
   */
  public static void reset(com.renreria.ylg.working.SearchWorkActivity target) {
    target.cancelSearch = null;
    target.mFlowLayout1 = null;
    target.etSearch = null;
    target.searchWorkList = null;
    target.historyLayout = null;
    target.searchLayout = null;
    target.refreshLayout = null;
    target.clearHistory = null;
    target.cancelWord = null;
    target.personal = null;
    target.personalAll = null;
    target.come_back = null;
    target.isHide = null;
    target.anSpinner = null;
    target.dropDown = null;
    target.textName = null;
    target.dropDownTime = null;
    target.timeName = null;
    target.parentView = null;
    target.fanwei = null;
    target.fanwei2 = null;
    target.duWidth = null;
    target.noHistory = null;
    target.zheZhao = null;
    target.rvWorkAll = null;
  }
}
