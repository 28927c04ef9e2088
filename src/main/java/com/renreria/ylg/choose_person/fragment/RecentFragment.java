/*
 * Shows recently used colleagues and departments fetched from the server and lets the user pick
 * among them, keeping the picks in lists owned by the hosting ChoosePersonActivity. onCreateView
 * inflates the layout, starts the request and binds the views. A 200 response is parsed into
 * mData, and initData then hides empty sections and attaches one adapter per list. The adapters
 * call back onSelectPerson and onSelectDepart, which add or remove a copy of the item in the
 * activity's lists and ask it to refresh. setUserVisibleHint and refresh push those shared lists
 * back into the adapters.
 */
package com.renreria.ylg.choose_person.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.RecentBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.choose_person.adapter.RecentlyDepartmentAdapter;
import com.renreria.ylg.choose_person.adapter.RecentlyPersonalAdapter;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.AutoHeightListView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecentFragment extends Fragment implements RecentlyPersonalAdapter.ChooseRecentlyCallBack,
        RecentlyDepartmentAdapter.ChooseRecentlyDepartmentCallBack {
    Context mContext;
    /**
     * Colleague items from the last successful response, passed to the colleague adapter.
     */
    ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> list;
    List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> departmentBeanArrayList;
    @InjectView(R.id.lv_recently_department)
    AutoHeightListView lvRecentlyDepartment;
    @InjectView(R.id.lv_recently_colleague)
    AutoHeightListView lvRecently;

    @InjectView(R.id.recently_colleague_layout)
    View colleagueLayout;

    @InjectView(R.id.recently_department_layout)
    View departmentLayout;

    @InjectView(R.id.tv_recently_department)
    TextView tvRecentlyDepartment;//最近的部门

    @InjectView(R.id.tv_recently_colleague)
    TextView tvRecentlyColleague;//最近的同事

    /**
     * Parsed response. The selection callbacks index into its item lists by adapter position, so
     * it must stay in step with what the adapters show.
     */
    RecentBean mData;

    public RecentFragment() {
    }

    private ChoosePersonActivity choosePersonActivity;

    /**
     * Arguments are an empty Bundle, so the fragment needs no input to be created.
     */
    public static RecentFragment newInstance() {
        RecentFragment fragment = new RecentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        mContext = getActivity();
        // The cast means this fragment can only be hosted by ChoosePersonActivity, whose selection
        // lists and type field are used throughout.
        choosePersonActivity = (ChoosePersonActivity) getActivity();
        // initData, reached from the response handler, uses the views bound on the next line, so
        // those views must be bound before the response is handled.
        getData();
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Both adapters stay null until the first successful response, which is why refresh and
     * setUserVisibleHint check for null.
     */
    private RecentlyPersonalAdapter recentlyAdapter;
    private RecentlyDepartmentAdapter departmentAdapter;

    public void getData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.health-app.example/v1/personnelRelation/seller/recentCcRange", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("status", "cope");
            // The 0 is the request id handed back to the listener as what.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("抄送范围 最近", response.get().toString());
                    // Parsed before the status check so that its message can be shown in a toast
                    // when the status is not 200.
                    CommenJson j = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // Only the code "200" from BaseJsonUtil counts as success, and only then is
                    // mData replaced. A null parse result leaves the lists untouched.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = BaseUtil.getGson().fromJson(response.get().toString(), RecentBean.class);
                        if (mData != null) {
                            initData();
                        }
                    } else {
                        Toast.makeText(mContext, j.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed request leaves mData and both lists as they were.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, true, true);
        } catch (Exception e) {
            // Errors while building or queuing the request are only printed.
            e.printStackTrace();
        }

    }

    private void initData() {
        list = mData.getData().getCopy_user().getItems();
        // A null item list leaves the section's visibility as set in the layout. An empty list
        // hides both the label and its container. For example, three colleagues and zero
        // departments show the colleague section and hide the department section.
        if (mData.getData().getCopy_user().getItems() != null) {
            if (mData.getData().getCopy_user().getItems().size() > 0) {
                tvRecentlyColleague.setVisibility(View.VISIBLE);
                colleagueLayout.setVisibility(View.VISIBLE);
            } else {
                tvRecentlyColleague.setVisibility(View.GONE);
                colleagueLayout.setVisibility(View.GONE);
            }

        }
        if (mData.getData().getCopy_framework().getItems() != null) {
            if (mData.getData().getCopy_framework().getItems().size() > 0) {
                tvRecentlyDepartment.setVisibility(View.VISIBLE);
                departmentLayout.setVisibility(View.VISIBLE);
            } else {
                tvRecentlyDepartment.setVisibility(View.GONE);
                departmentLayout.setVisibility(View.GONE);
            }
        }

        departmentBeanArrayList = mData.getData().getCopy_framework().getItems();

        // The adapter also gets the activity's selected-colleague list, the same list that
        // onSelectPerson edits.
        recentlyAdapter = new RecentlyPersonalAdapter(list, getActivity(), this, choosePersonActivity.colleagueIdItemsBeans);

        lvRecently.setAdapter(recentlyAdapter);
        departmentAdapter = new RecentlyDepartmentAdapter(departmentBeanArrayList, getActivity(), this, choosePersonActivity.departmentIdItemsBeans);

        lvRecentlyDepartment.setAdapter(departmentAdapter);


    }

    @Override
    public void onSelectDepart(int position, boolean isSelect) {
        // Selections are changed only when the activity's type is "2". For any other type, taps
        // have no effect here.
        if (choosePersonActivity.type.equals("2")) {
            // The recent item is serialized with fastjson and parsed back as a selection bean,
            // which copies fields whose names match between the two classes.
            String s = JSON.toJSONString(mData.getData().getCopy_framework().getItems().get(position));
            LogUtils.loge("s", s);
            // A true isSelect removes the department from the activity's list. A false one appends
            // a copy.
            if (isSelect) {
                ChooseSelectBean.DataBean.DepartmentIdItemsBean bean = JSON.parseObject(s, ChooseSelectBean.DataBean.DepartmentIdItemsBean.class);

                // Removes only the first entry with the same department_id. The break stops the
                // loop right after remove, before any later index is used.
                for (int i = 0; i < choosePersonActivity.departmentIdItemsBeans.size(); i++) {
                    if (choosePersonActivity.departmentIdItemsBeans.get(i).getDepartment_id().equals(bean.getDepartment_id())) {
                        choosePersonActivity.departmentIdItemsBeans.remove(i);
                        break;
                    }
                }
                choosePersonActivity.refreshData();

            } else {
                ChooseSelectBean.DataBean.DepartmentIdItemsBean bean = JSON.parseObject(s, ChooseSelectBean.DataBean.DepartmentIdItemsBean.class);
                choosePersonActivity.departmentIdItemsBeans.add(bean);
                choosePersonActivity.refreshData();
            }

        }


    }


    @Override
    public void onSelectPerson(int position, boolean isSelect) {
        // Mirrors onSelectDepart for colleagues, matching entries by user_id instead of
        // department_id.
        if (choosePersonActivity.type.equals("2")) {

            String s = JSON.toJSONString(mData.getData().getCopy_user().getItems().get(position));
            LogUtils.loge("s", s);
            if (isSelect) {
                ChooseSelectBean.DataBean.ColleagueIdItemsBean bean = JSON.parseObject(s, ChooseSelectBean.DataBean.ColleagueIdItemsBean.class);
                for (int i = 0; i < choosePersonActivity.colleagueIdItemsBeans.size(); i++) {
                    if (choosePersonActivity.colleagueIdItemsBeans.get(i).getUser_id().equals(bean.getUser_id())) {
                        choosePersonActivity.colleagueIdItemsBeans.remove(i);
                        break;
                    }
                }
                choosePersonActivity.refreshData();
            } else {
                ChooseSelectBean.DataBean.ColleagueIdItemsBean bean = JSON.parseObject(s, ChooseSelectBean.DataBean.ColleagueIdItemsBean.class);
                choosePersonActivity.colleagueIdItemsBeans.add(bean);
                choosePersonActivity.refreshData();
            }
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, each adapter receives the activity's current selection lists.
        if (isVisibleToUser) {
            if (recentlyAdapter != null) {
                recentlyAdapter.setList(choosePersonActivity.colleagueIdItemsBeans);
            }
            if (departmentAdapter != null) {
                departmentAdapter.setList(choosePersonActivity.departmentIdItemsBeans);
            }
        }
    }

    /**
     * Does the same as the visible branch of setUserVisibleHint, but can be called at any time. It
     * does nothing before the first successful response.
     */
    public void refresh() {
        if (recentlyAdapter != null) {
            recentlyAdapter.setList(choosePersonActivity.colleagueIdItemsBeans);
        }
        if (departmentAdapter != null) {
            departmentAdapter.setList(choosePersonActivity.departmentIdItemsBeans);
        }

    }
}
