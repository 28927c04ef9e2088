/*
 * Binds the search screen's four views to the activity's fields and clears them again. inject
 * looks each view up by id through the finder, which fails if a view is absent, and reset sets the
 * same fields to null so the activity stops holding them.
 */
package com.renreria.ylg.terminal.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class TerminalSerchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.terminal.activity.TerminalSerchActivity target, Object source) {
    // The quoted text names the target field, and the finder uses it in the error it raises when
    // the id is missing.
    target.serch = (EditText) finder.findRequiredView(source, R.id.tv_serach, "field 'serch'");
    target.serchList = (ListView) finder.findRequiredView(source, R.id.serch_list, "field 'serchList'");
    target.casel = (TextView) finder.findRequiredView(source, R.id.casel, "field 'casel'");
    target.cancelWord = (ImageView) finder.findRequiredView(source, R.id.cancel_search_word, "field 'cancelWord'");
  }

  public static void reset(com.renreria.ylg.terminal.activity.TerminalSerchActivity target) {
    target.serch = null;
    target.serchList = null;
    target.casel = null;
    target.cancelWord = null;
  }
}
