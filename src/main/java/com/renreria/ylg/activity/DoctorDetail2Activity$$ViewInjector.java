/*
 * Copies views from a laid-out screen into the fields of DoctorDetail2Activity and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type, and reset sets the same fields back to null. inject must run after the layout
 * is set, so between the two calls every bound field is non-null.
 */
package com.renreria.ylg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetail2Activity$$ViewInjector
{
	/**
	 * source is the object the finder searches; it is the activity itself when called through
	 * ButterKnife.inject(this). findRequiredView fails with an error carrying the quoted field
	 * description when an id is absent from the layout, so one missing view aborts the whole
	 * binding.
	 */
	public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.DoctorDetail2Activity target, Object source)
	{
		// Each cast must match the view's class in the layout; a different widget type under the
		// same id fails here with a ClassCastException.
		target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
		target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tlTabLayout = (TabLayout) finder.findRequiredView(source, R.id.tl_tab_layout, "field 'tlTabLayout'");
		target.vpViewpager = (ViewPager) finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
		target.llPhoneCall = (ImageView) finder.findRequiredView(source, R.id.ll_phone_call, "field 'llPhoneCall'");
		target.bingli = (ImageView) finder.findRequiredView(source, R.id.bingli, "field 'bingli'");
		// Field names do not always follow the id: ivIcon reads doctor_pic and hideAdvisory reads
		// advisory_doctor. Renaming an id in the layout means changing the matching line here and
		// the annotation in the activity.
		target.ivIcon = (CircleImageView) finder.findRequiredView(source, R.id.doctor_pic, "field 'ivIcon'");
		target.docDepartment = (TextView) finder.findRequiredView(source, R.id.doctor_department, "field 'docDepartment'");
		target.doctorJob = (TextView) finder.findRequiredView(source, R.id.doctor_job, "field 'doctorJob'");
		target.callPhone = (Button) finder.findRequiredView(source, R.id.call_phone, "field 'callPhone'");
		target.editCases = (Button) finder.findRequiredView(source, R.id.doctor_cases, "field 'editCases'");
		target.doctorINtegral = (TextView) finder.findRequiredView(source, R.id.doctor_integral, "field 'doctorINtegral'");
		target.doctorSpecia = (TextView) finder.findRequiredView(source, R.id.doctor_speciality, "field 'doctorSpecia'");
		target.doctorEx = (TextView) finder.findRequiredView(source, R.id.doctor_experience, "field 'doctorEx'");
		target.doctorPres = (Button) finder.findRequiredView(source, R.id.doctor_prescription, "field 'doctorPres'");
		target.onlineAdvisory = (Button) finder.findRequiredView(source, R.id.online_advisory, "field 'onlineAdvisory'");
		target.hideAdvisory = (FrameLayout) finder.findRequiredView(source, R.id.advisory_doctor, "field 'hideAdvisory'");
		target.editPrice = (TextView) finder.findRequiredView(source, R.id.edit_price, "field 'editPrice'");
		target.doctorSex = (ImageView) finder.findRequiredView(source, R.id.doctor_sex, "field 'doctorSex'");
	}

	/**
	 * Reached through ButterKnife.reset from onDestroy. It nulls the same nineteen fields inject
	 * assigned, dropping the activity's view references.
	 */
	public static void reset(com.renreria.ylg.activity.DoctorDetail2Activity target)
	{
		target.ivGoback = null;
		target.tvTitle = null;
		target.tlTabLayout = null;
		target.vpViewpager = null;
		target.llPhoneCall = null;
		target.bingli = null;
		target.ivIcon = null;
		target.docDepartment = null;
		target.doctorJob = null;
		target.callPhone = null;
		target.editCases = null;
		target.doctorINtegral = null;
		target.doctorSpecia = null;
		target.doctorEx = null;
		target.doctorPres = null;
		target.onlineAdvisory = null;
		target.hideAdvisory = null;
		target.editPrice = null;
		target.doctorSex = null;
	}
}
