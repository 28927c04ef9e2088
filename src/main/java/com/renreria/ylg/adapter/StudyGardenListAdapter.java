/*
 * Gives the picture-and-title base adapter the title and title picture of each study garden
 * article, using the item_study_garden_listview row layout.
 */
package com.renreria.ylg.adapter;

import android.content.Context;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.StudyGardenListBean;

import java.util.List;

/**
 * Rows of a study garden category: the article's picture and title.
 */
public class StudyGardenListAdapter extends PictureTitleAdapter<StudyGardenListBean.ItemsBean> {

    public StudyGardenListAdapter(List<StudyGardenListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext, R.layout.item_study_garden_listview);
    }

    @Override
    protected String getTitle(StudyGardenListBean.ItemsBean item) {
        return item.getTitle();
    }

    @Override
    protected String getPicture(StudyGardenListBean.ItemsBean item) {
        // Hands over the article's title picture as stored, with no null check here.
        return item.getTitle_pic();
    }
}
