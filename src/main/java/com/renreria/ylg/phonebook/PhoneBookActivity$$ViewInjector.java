/*
 * Binds the seven views of PhoneBookActivity's layout into its fields and clears them. inject
 * looks each view up by ID in the source and casts it to the field's type, while reset nulls every
 * field so the activity stops holding them.
 */
package com.renreria.ylg.phonebook;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class PhoneBookActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final  com.renreria.ylg.phonebook.PhoneBookActivity target, Object source) {
    // Each lookup fails if its ID is absent from the source, with the quoted field name as the
    // description. A view of the wrong type makes its cast throw ClassCastException.
    target.llCompanyStructure = (LinearLayout) finder.findRequiredView(source, R.id.ll_company_structure, "field 'llCompanyStructure'");
    target.llPhoneSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_phone_search, "field 'llPhoneSearch'");
    target.goBack = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.phone_viewpage, "field 'viewPager'");
    // companyStructure is declared as a plain View, so this is the one assignment with no cast.
    target.companyStructure = finder.findRequiredView(source, R.id.company_structure, "field 'companyStructure'");
    target.serchPhone = (ImageView) finder.findRequiredView(source, R.id.serch_phone, "field 'serchPhone'");
  }

  public static void reset(com.renreria.ylg.phonebook.PhoneBookActivity target) {
    target.llCompanyStructure = null;
    target.llPhoneSearch = null;
    target.goBack = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.companyStructure = null;
    target.serchPhone = null;
  }
}
