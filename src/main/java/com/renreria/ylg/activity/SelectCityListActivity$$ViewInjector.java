/*
 * Binds the views of a SelectCityListActivity after its layout is set. inject looks up each
 * required view by id through the ButterKnife finder, casts it into the matching field of target,
 * and wires the back arrow's click to onViewClicked; reset sets the same seven fields back to
 * null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.ClearEditText;
import com.renreria.ylg.view.SideBar;

public class SelectCityListActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final SelectCityListActivity target, Object source)
	{
		View view;
		// The description names both the field and the method, so the finder's error for a missing
		// iv_goback id says which binding needed it.
		view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
		target.ivGoback = (ImageView) view;
		// The anonymous listener captures target, which is why that parameter is final, and
		// forwards every tap to onViewClicked.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View clicked)
			{
				target.onViewClicked();
			}
		});
		target.tvDone = (TextView) finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
		target.textView2 = (TextView) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
		target.etMessage = (ClearEditText) finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
		target.lvChooseColleague = (ListView) finder.findRequiredView(source, R.id.lv_choose_colleague, "field 'lvChooseColleague'");
		target.dialog = (TextView) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
		target.sidebar = (SideBar) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
	}

	public static void reset(SelectCityListActivity target)
	{
		target.ivGoback = null;
		target.tvDone = null;
		target.textView2 = null;
		target.etMessage = null;
		target.lvChooseColleague = null;
		target.dialog = null;
		target.sidebar = null;
	}
}
