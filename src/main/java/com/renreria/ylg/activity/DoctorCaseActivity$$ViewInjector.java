/*
 * Binds DoctorCaseActivity's back icon, list and refresh layout, and sends back-icon clicks to the
 * target's onViewClicked. reset nulls the three fields.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorCaseActivity$$ViewInjector
{
  /**
   * The back icon view is both stored and given a click listener. The target is final so the
   * anonymous listener can call it after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorCaseActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onViewClicked();
      }
    });
    target.idListview = ((ListView)finder.findRequiredView(source, R.id.id_listview, "field 'idListview'"));
    target.refreshLayout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"));
  }

  public static void reset(DoctorCaseActivity target)
  {
    target.ivGoback = null;
    target.idListview = null;
    target.refreshLayout = null;
  }
}
