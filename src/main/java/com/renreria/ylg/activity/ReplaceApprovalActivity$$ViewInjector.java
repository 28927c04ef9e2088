/*
 * Binds ReplaceApprovalActivity's seven view fields to views found by id through ButterKnife's
 * Finder, and later clears them. inject looks up each id in source, casts the view to the field's
 * type and stores it on target. The back arrow, the add avatar and the confirm text also get click
 * listeners that all forward to target.onViewClicked, which tells them apart by id. reset nulls
 * the same seven fields so the activity stops holding those views.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplaceApprovalActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted description names
     * the field and method in that error. Each cast must match the widget type the layout declares
     * for that id.
     */
    public static void inject(ButterKnife.Finder finder, final ReplaceApprovalActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
        target.ivGoback = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.imgChoose = (CircleImageView) finder.findRequiredView(source, R.id.img_choose, "field 'imgChoose'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = (CircleImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvApproval = (TextView) finder.findRequiredView(source, R.id.tv_approval, "field 'tvApproval'");
        target.layoutApproval = (LinearLayout) finder.findRequiredView(source, R.id.layout_approval, "field 'layoutApproval'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls exactly the fields inject set; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(ReplaceApprovalActivity target) {
        target.ivGoback = null;
        target.tvTitle = null;
        target.imgChoose = null;
        target.imgAdd = null;
        target.tvApproval = null;
        target.layoutApproval = null;
        target.tvSure = null;
    }
}
