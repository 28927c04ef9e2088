/*
 * Shows the recently used copy (CC) range choices and keeps the selection stored under
 * "choose_submit_bean" in step with them. The choices are three fixed options (whole company, own
 * department, self) plus lists of recent colleagues and recent departments. onCreateView parses
 * the "jsonObject" argument, loads the stored ChooseSubmitBean, binds the views and starts
 * getData, whose success handler keeps the parsed RecentBean in mData and calls initData to mark
 * rows, rebuild selectBeans and attach adapters. Checkbox clicks and adapter callbacks all reach
 * setBean, which rebuilds the copy section of the bean from the checkboxes and rows, writes it
 * back through SPUtil and calls the host activity's onData. When a row is deselected, setBean also
 * removes that id from the colleague and department fragments passed in through setUser and
 * setDepart, so those need to be set first.
 */
package com.renreria.ylg.choose_range.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.SelectBean;
import com.renreria.ylg.adapter.ChooseRecentlyDepartmentAdapter;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.RecentBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.choose_range.adapter.ChooseRecentlyAdapter;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.AutoHeightListView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCCRecentlyFragment extends Fragment implements ChooseRecentlyAdapter.ChooseRecentlyCallBack, ChooseRecentlyDepartmentAdapter.ChooseRecentlyDepartmentCallBack {
    @InjectView(R.id.cb_all_company)
    CheckBox cbAllCompany;
    @InjectView(R.id.layout_all_company)
    LinearLayout layoutAllCompany;
    @InjectView(R.id.cb_my_department)
    CheckBox cbMyDepartment;
    @InjectView(R.id.layout_my_department)
    LinearLayout layoutMyDepartment;
    @InjectView(R.id.cb_myself)
    CheckBox cbMyself;
    @InjectView(R.id.layout_self)
    LinearLayout layoutSelf;
    @InjectView(R.id.lv_recently_colleague)
    AutoHeightListView lvRecently;

    private List<Fragment> fragments;

    @InjectView(R.id.lv_recently_department)
    AutoHeightListView lvRecentlyDepartment;
    @InjectView(R.id.tv_recently_department)
    TextView tvRecentlyDepartment;

    @InjectView(R.id.tv_recently_colleague)
    TextView tvRecentlyColleague;

    @InjectView(R.id.recently_colleague_layout)              //抄送人
    View colleagueLayout;
    @InjectView(R.id.recently_department_layout)
    View departmentLayout;
    /**
     * Parsed from the "jsonObject" argument; its colleague_android and department_android arrays
     * hold id strings that initData rewrites from the stored bean and setBean trims when rows are
     * deselected.
     */
    private JSONObject jsonObject;
    /**
     * Recreated on each initData pass; setBean reads its rows' selected flags, and setUser(List)
     * requires it to exist.
     */
    public ChooseRecentlyAdapter chooseRecentlyAdapter;
    public ChooseRecentlyDepartmentAdapter chooseDepartmentAdapter;

    /**
     * Host activity cast in onAttach; setBean calls onData on it at the end of every call.
     */
    ChooseCCRecentlyCallBack chooseCCRecentlyCallBack;
    Context mContext;
    /**
     * Working copy of the bean persisted under "choose_submit_bean"; it is reread from SPUtil in
     * onCreateView, initData and at the end of setBean, so changes saved elsewhere under that key
     * are picked up.
     */
    ChooseSubmitBean chooseSubmitBean;
    /**
     * Recent colleague rows taken from mData by initData and handed to the colleague adapter.
     */
    ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> list;
    List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> departmentBeanArrayList;
    /**
     * Last successful response; it stays null until getData succeeds, and initData and setBean do
     * no list work while it is null.
     */
    RecentBean mData;

    /**
     * Receives the sibling colleague fragment whose userId, list and jsonObject setBean edits when
     * a colleague row is deselected.
     */
    public void setUser(ChooseColleagueFragmentNew chooseColleagueFragment) {

        this.chooseColleagueFragment = chooseColleagueFragment;
    }

    /**
     * Also targeted by setBean after saving, which adds every stored colleague id to its userId
     * when it is non-null.
     */
    ChooseColleagueFragmentNew chooseColleagueFragment;

    public void setDepart(ChooseDepartmentFragment chooseDepartmentFragment) {

        this.chooseDepartmentFragment = chooseDepartmentFragment;
    }

    ChooseDepartmentFragment chooseDepartmentFragment;


    /**
     * Re-runs initData whenever this page becomes visible, so rows reflect the latest stored
     * selection; before data arrives initData only rereads the bean.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }

    /**
     * Notifies the host after every setBean call, including calls that only reload the stored
     * bean.
     */
    public interface ChooseCCRecentlyCallBack {
        public void onData();

    }
    /**
     * The host activity must implement ChooseCCRecentlyCallBack; otherwise attaching fails with
     * the rethrown ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        Log.e("sdf", "onAttach");
        super.onAttach(activity);
        try {
            chooseCCRecentlyCallBack = (ChooseCCRecentlyCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> otherBeen;

    /**
     * The jsonObject string is expected to be a JSON object with colleague_android and
     * department_android arrays, because initData and setBean read those keys.
     */
    public static ChooseCCRecentlyFragment newInstance(String tag, String jsonObject) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("jsonObject", jsonObject);
        ChooseCCRecentlyFragment fragment = new ChooseCCRecentlyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onPause() {
        Log.e("sdf", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("sdf", "onResume");
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Order matters: arguments and the stored bean are read, views are injected, and only then
     * does the request start, because its callback touches injected views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_choose_cc_recently, container, false);
        mContext = getActivity();
        Bundle savedInstance = getArguments();
        try {
            // A missing "jsonObject" string leaves the field null; a malformed one is printed and
            // also leaves it null.
            if (null != savedInstance.getString("jsonObject")) {
                jsonObject = new JSONObject(savedInstance.getString("jsonObject"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        // Must run before getData, whose success path hides layoutMyDepartment and runs initData
        // against these fields.
        ButterKnife.inject(this, v);

        getData();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The row layouts toggle their checkbox here; a direct checkbox tap changes its own state, and
     * no case matches it. Both paths then merge the three options into the stored bean.
     */
    @OnClick({R.id.cb_all_company, R.id.layout_all_company, R.id.cb_my_department, R.id.cb_myself, R.id.layout_my_department, R.id.layout_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layout_all_company:
                cbAllCompany.setChecked(!cbAllCompany.isChecked());
                break;
            case R.id.layout_my_department:
                cbMyDepartment.setChecked(!cbMyDepartment.isChecked());
                break;
            case R.id.layout_self:
                cbMyself.setChecked(!cbMyself.isChecked());
                break;
        }
        // Runs for all six ids, including direct checkbox taps; if no data has loaded, setBean
        // just reloads the stored bean and still notifies the host.
        setBean(0);
    }

    /**
     * Asynchronous POST for the recent CC range; results arrive in onSucceed, which fills mData
     * and refreshes the views.
     */
    public void getData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/personnelRelation/seller/recentCcRange", RequestMethod.POST);
            // Sends the stored user id, the API token from the stored base bean and a fixed status
            // value as form fields.
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("status", "cope");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("抄送范围 最近", response.get().toString());
                    // Parsed before the status check so its message can be shown in a toast when
                    // the response is not a success.
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // Success is decided by BaseJsonUtil.getErrorSimple returning the string
                    // "200"; any other value only shows the message.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Every other method reads this field, so replacing it here is what makes
                        // the new data visible to initData and setBean.
                        mData = BaseUtil.getGson().fromJson(response.get().toString(), RecentBean.class);
                        if (null != mData) {
                            // flag stays true unless some department item's name equals the fixed
                            // literal; a null item list also leaves it true.
                            boolean flag = true;
                            if (null != mData.getData().getCopy_framework().getItems()) {
                                for (int i = 0; i < mData.getData().getCopy_framework().getItems().size(); i++) {
                                    if (mData.getData().getCopy_framework().getItems().get(i).getDepartment_name().equals("所在部门")) {
                                        flag = false;
                                    }
                                }
                            }
                            // With no matching item the own-department row is hidden. For example,
                            // items named only with other names hide it, while one matching item
                            // keeps it visible.
                            if (flag) {
                                layoutMyDepartment.setVisibility(View.GONE);

                            }

                            // Runs directly instead of waiting for setUserVisibleHint, so a page
                            // that is already visible fills its lists as soon as the data arrives.
                            initData();
                        }
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                // Failures are ignored; mData and the views keep their previous state.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, true, true);
        } catch (Exception e) {
            // Any exception thrown while building or queuing the request is printed, and no
            // request is sent.
            e.printStackTrace();
        }


    }

    /**
     * Syncs row selection flags and the id arrays in jsonObject with the stored bean, rebuilds
     * selectBeans and reattaches both adapters; any exception aborts the rest of the pass.
     */
    public void initData() {

        try {
            // Rereads the persisted bean each time, so setBean's latest save is what drives the
            // row flags below.
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null != mData) {
                // otherBeen and departmentBeanArrayList are both taken from the same getter as the
                // department items.
                otherBeen = mData.getData().getCopy_framework().getItems();
                list = mData.getData().getCopy_user().getItems();
                departmentBeanArrayList = mData.getData().getCopy_framework().getItems();

                // Each recent colleague is marked selected exactly when its user_id appears in the
                // stored list. Example: stored [u1, u3] and rows [u1, u2, u3] give true, false,
                // true.
                if (null != chooseSubmitBean && null != chooseSubmitBean.getCopy().getColleage()) {
                    for (int i = 0; i < list.size(); i++) {
                        boolean flag = false;
                        for (int j = 0; j < chooseSubmitBean.getCopy().getColleage().size(); j++) {
                            if (chooseSubmitBean.getCopy().getColleage().get(j).getUser_id().equals(list.get(i).getUser_id())) {
                                flag = true;
                            }
                        }
                        list.get(i).setSelected(flag);
                    }
                    // Empties the array from the last index down, so each remove(i) drops an entry
                    // no later index depends on.
                    for (int i = jsonObject.getJSONArray("colleague_android").length() - 1; i >= 0; i--) {
                        jsonObject.getJSONArray("colleague_android").remove(i);
                    }
                    // Refills the array from the stored bean, so it lists the same ids in the same
                    // order.
                    for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                        jsonObject.getJSONArray("colleague_android").put(chooseSubmitBean.getCopy().getColleage().get(i).getUser_id());
                    }
                }
                // Same marking and array rebuild for departments, keyed on department_id.
                if (null != chooseSubmitBean && null != chooseSubmitBean.getCopy().getDepartment()) {
                    for (int i = 0; i < departmentBeanArrayList.size(); i++) {
                        boolean flag = false;
                        for (int j = 0; j < chooseSubmitBean.getCopy().getDepartment().size(); j++) {
                            if (chooseSubmitBean.getCopy().getDepartment().get(j).getDepartment_id().equals(departmentBeanArrayList.get(i).getDepartment_id())) {
                                flag = true;
                            }
                        }
                        departmentBeanArrayList.get(i).setSelected(flag);
                    }
                    // Emptied back to front for the same reason as colleague_android.
                    for (int i = jsonObject.getJSONArray("department_android").length() - 1; i >= 0; i--) {
                        jsonObject.getJSONArray("department_android").remove(i);
                    }
                    for (int i = 0; i < chooseSubmitBean.getCopy().getDepartment().size(); i++) {
                        jsonObject.getJSONArray("department_android").put(chooseSubmitBean.getCopy().getDepartment().get(i).getDepartment_id());
                    }
                }

                // selectBeans is cleared and rebuilt from the two id arrays: department entries
                // get type "0" and colleague entries get type "1".
                if (null != jsonObject) {
                    selectBeans.clear();

                    for (int j = 0; j < mData.getData().getCopy_framework().getItems().size(); j++) {
                        for (int k = 0; k < jsonObject.getJSONArray("department_android").length(); k++) {
                            if (mData.getData().getCopy_framework().getItems().get(j).getDepartment_id().equals(jsonObject.getJSONArray("department_android").getString(k))) {
                                mData.getData().getCopy_framework().getItems().get(j).setSelected(true);
                                SelectBean selectBean = new SelectBean();
                                selectBean.setType("0");
                                selectBean.setDepartment_id(mData.getData().getCopy_framework().getItems().get(j).getDepartment_id());
                                selectBean.setDepartment_name(mData.getData().getCopy_framework().getItems().get(j).getDepartment_name());
                                selectBeans.add(selectBean);
                                // Every match calls onSelect, which runs the full setBean, saves
                                // and notifies the host. Two matched departments and one colleague
                                // mean three saves.
                                onSelect(j);

                            }
                        }
                    }
                    for (int j = 0; j < mData.getData().getCopy_user().getItems().size(); j++) {
                        for (int k = 0; k < jsonObject.getJSONArray("colleague_android").length(); k++) {
                            if (mData.getData().getCopy_user().getItems().get(j).getUser_id().equals(jsonObject.getJSONArray("colleague_android").getString(k))) {
                                mData.getData().getCopy_user().getItems().get(j).setSelected(true);
                                SelectBean selectBean = new SelectBean();
                                RecentBean.DataBean.CopyUserBean.ItemsBeanX itemsBean = mData.getData().getCopy_user().getItems().get(j);
                                selectBean.setType("1");
                                selectBean.setFramework_name(itemsBean.getFramework_name());
                                selectBean.setHead_img(itemsBean.getHead_img());
                                selectBean.setName(itemsBean.getName());
                                selectBean.setUser_id(itemsBean.getUser_id());

                                selectBeans.add(selectBean);
                                // The index passed is the colleague row j, but setBean does not
                                // use it.
                                onSelect(j);

                            }
                        }
                    }
                }

                // Shows the header and container only when the list has items; a null list leaves
                // their visibility unchanged.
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

                // Both branches build a fresh adapter over the current list, so every pass rebinds
                // the rows with their updated flags.
                if (null == chooseRecentlyAdapter) {
                    chooseRecentlyAdapter = new ChooseRecentlyAdapter(list, getActivity(), this);
                    lvRecently.setAdapter(chooseRecentlyAdapter);
                } else {
                    chooseRecentlyAdapter = new ChooseRecentlyAdapter(list, getActivity(), this);
                    lvRecently.setAdapter(chooseRecentlyAdapter);
                }
                if (null == chooseDepartmentAdapter) {
                    chooseDepartmentAdapter = new ChooseRecentlyDepartmentAdapter(departmentBeanArrayList, getActivity(), this);
                    lvRecentlyDepartment.setAdapter(chooseDepartmentAdapter);
                } else {
                    chooseDepartmentAdapter = new ChooseRecentlyDepartmentAdapter(departmentBeanArrayList, getActivity(), this);
                    lvRecentlyDepartment.setAdapter(chooseDepartmentAdapter);
                }
            }
        } catch (Exception e) {
            // Any failure in the pass is printed; adapters and visibility set before the failure
            // stay as they are.
            e.printStackTrace();
        }

    }


    /**
     * Adapter callback. setBean handles each unselected row by its own index, so position is not
     * used there. The three fixed options are recomputed from their checkboxes on every call.
     */
    @Override
    public void onSelect(int position) {
        setBean(position);
    }

    /**
     * Flat list of current selections returned by getUser; initData clears and refills it whenever
     * jsonObject is non-null.
     */
    private ArrayList<SelectBean> selectBeans = new ArrayList<>();

    /**
     * Rebuilds the copy section of the stored bean from the UI, saves it and notifies the host;
     * the position argument is ignored.
     */
    public void setBean(int position) {
        // Without a stored bean or loaded data, nothing is merged; the else branch only reloads
        // the bean before onData.
        if (chooseSubmitBean != null && mData != null) {
            try {
                // Each fixed option sits in its own try, so a failure in one still lets the others
                // and the list merge run.
                if (cbAllCompany.isChecked()) {
                    for (int i = 0; i < mData.getData().getCopy_framework().getItems().size(); i++) {
                        // Scans the department items for one named like the all_company string;
                        // the last match wins, and if none matches while checked, the stored
                        // company entry is left unchanged.
                        if (mData.getData().getCopy_framework().getItems().get(i).getDepartment_name().equals(mContext.getString(R.string.all_company))) {
                            ChooseSubmitBean.CopyBean.CompanyBean bean = new ChooseSubmitBean.CopyBean.CompanyBean();
                            bean.setTitle(mData.getData().getCopy_framework().getItems().get(i).getDepartment_name());
                            bean.setOther_id(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id());
                            chooseSubmitBean.getCopy().setCompany(bean);
                        }
                    }

                } else {
                    // Unchecked clears the entry, so the stored bean follows the checkbox on every
                    // call.
                    chooseSubmitBean.getCopy().setCompany(null);     //否则为空
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (cbMyDepartment.isChecked()) {
                    if (mData != null && mData.getData() != null) {
                        for (int i = 0; i < mData.getData().getCopy_framework().getItems().size(); i++) {
                            if (mData.getData().getCopy_framework().getItems().get(i).getDepartment_name().equals(mContext.getString(R.string.my_department))) {
                                // The own-department entry stores department_id, whereas the
                                // company and self entries store other_id.
                                ChooseSubmitBean.CopyBean.MyDepartmentBean bean = new ChooseSubmitBean.CopyBean.MyDepartmentBean();
                                bean.setTitle(mData.getData().getCopy_framework().getItems().get(i).getDepartment_name());
                                bean.setDepartment_id(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id());
                                chooseSubmitBean.getCopy().setMy_department(bean);
                            }
                        }
                    }
                } else {
                    chooseSubmitBean.getCopy().setMy_department(null);     //否则为空
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Same pattern for the self option, matched against the myself string.
                if (cbMyself.isChecked()) {
                    if (mData != null && mData.getData() != null) {
                        for (int i = 0; i < mData.getData().getCopy_framework().getItems().size(); i++) {
                            if (mData.getData().getCopy_framework().getItems().get(i).getDepartment_name().equals(mContext.getString(R.string.myself))) {
                                ChooseSubmitBean.CopyBean.MeBean bean = new ChooseSubmitBean.CopyBean.MeBean();
                                bean.setTitle(mData.getData().getCopy_framework().getItems().get(i).getDepartment_name());
                                bean.setOther_id(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id());
                                chooseSubmitBean.getCopy().setMe(bean);
                            }
                        }
                    }
                } else {
                    chooseSubmitBean.getCopy().setMe(null);     //否则为空
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Merges colleague rows into the stored list: selected rows missing from it are
            // appended, and deselected rows found in it are removed along with their ids in the
            // sibling fragment. Example: stored [u1], rows u1 on, u2 on, u3 off give [u1, u2].
            if (mData != null) {
                List<ChooseSubmitBean.CopyBean.ColleageBean> files = chooseSubmitBean.getCopy().getColleage();
                // A null stored list starts empty, so a first selection creates the list.
                if (null == files) {
                    files = new ArrayList<>();
                }
                if (null != chooseRecentlyAdapter && null != chooseRecentlyAdapter.getmList()) {
                    for (int i = 0; i < chooseRecentlyAdapter.getmList().size(); i++) {
                        if (chooseRecentlyAdapter.getmList().get(i).isSelected()) {
                            boolean flag = false;

                            for (int j = 0; j < files.size(); j++) {
                                // Both sides go through string conversion, so ids compare by text
                                // even if their types differ.
                                if (String.valueOf(chooseRecentlyAdapter.getmList().get(i).getUser_id()).equals(files.get(j).getUser_id().toString())) {
                                    flag = true;
                                }
                            }
                            if (!flag) {
                                if (null == files) {
                                    files = new ArrayList<>();
                                }
                                //选中      去重
                                ChooseSubmitBean.CopyBean.ColleageBean bean = new ChooseSubmitBean.CopyBean.ColleageBean();
                                bean.setRealname(chooseRecentlyAdapter.getmList().get(i).getName());
                                bean.setUser_id(chooseRecentlyAdapter.getmList().get(i).getUser_id() + "");
                                // The id is stored as a string through concatenation with an empty
                                // string.
                                files.add(bean);

                            }
                        } else {        //没选中的话判断是否为重复的如果为重复的则删掉
                            // index ends at the last position whose id matches, so only one copy
                            // of a repeated id is dropped per call.
                            boolean b = false;
                            int index = 0;
                            for (int j = 0; j < files.size(); j++) {
                                if (String.valueOf(chooseRecentlyAdapter.getmList().get(i).getUser_id()).equals(files.get(j).getUser_id().toString())) {
                                    b = true;
                                    index = j;
                                }
                            }
                            if (b) {
                                for (int j = 0; j < files.size(); j++) {
                                    // The colleague tab is updated for the unselected row i, and
                                    // break stops at the first match in files.
                                    if (mData.getData().getCopy_user().getItems().get(i).getUser_id().equals(files.get(j).getUser_id())) {
                                        chooseColleagueFragment.userId.remove(mData.getData().getCopy_user().getItems().get(i).getUser_id());
                                        for (int k = 0; k < chooseColleagueFragment.list.size(); k++) {
                                            if (chooseColleagueFragment.list.get(k).getUser_id().equals(mData.getData().getCopy_user().getItems().get(i).getUser_id())) {
                                                chooseColleagueFragment.list.get(k).setSelected(false);
                                            }
                                        }
                                        break;
                                    }
                                }

                                files.remove(index);
                            } else {
                                // The row is not in the stored list, so only the sibling's array,
                                // this fragment's array, userId and rows are cleared; any
                                // exception is printed.
                                try {
                                    //判断是否存在
                                    if (chooseColleagueFragment.jsonObject != null) {
                                        JSONArray jsonArray = chooseColleagueFragment.jsonObject.getJSONArray("colleague_android");

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            if (mData.getData().getCopy_user().getItems().get(i).getUser_id().equals(jsonArray.getString(j))) {
                                                chooseColleagueFragment.jsonObject.getJSONArray("colleague_android").remove(j);
                                                // The same position j is removed from this
                                                // fragment's array as from the sibling's array where
                                                // the id was found.
                                                jsonObject.getJSONArray("colleague_android").remove(j);
                                                chooseColleagueFragment.userId.remove(mData.getData().getCopy_user().getItems().get(i).getUser_id());
                                                for (int k = 0; k < chooseColleagueFragment.list.size(); k++) {
                                                    if (chooseColleagueFragment.list.get(k).getUser_id().equals(mData.getData().getCopy_user().getItems().get(i).getUser_id())) {
                                                        chooseColleagueFragment.list.get(k).setSelected(false);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // An empty result is stored as null rather than an empty list, so the saved bean
                // has no colleague list once all are deselected.
                if (files.size() > 0) {
                    chooseSubmitBean.getCopy().setColleage(files);
                } else {
                    chooseSubmitBean.getCopy().setColleage(null);
                }

                // Same merge for departments, keyed on department_id, with the sibling department
                // fragment cleaned up on removal.
                List<ChooseSubmitBean.CopyBean.DepartmentBean> departmentbeans = chooseSubmitBean.getCopy().getDepartment();
                if (null == departmentbeans) {
                    departmentbeans = new ArrayList<>();
                }


                if (null != chooseDepartmentAdapter && null != chooseDepartmentAdapter.getmList()) {
                    for (int i = 0; i < chooseDepartmentAdapter.getmList().size(); i++) {
                        if (chooseDepartmentAdapter.getmList().get(i).isSelected()) {                   //选中的
                            boolean flag = false;
                            for (int j = 0; j < departmentbeans.size(); j++) {

                                if (chooseDepartmentAdapter.getmList().get(i).getDepartment_id().equals(departmentbeans.get(j).getDepartment_id())) {
                                    flag = true;
                                }
                            }

                            if (!flag) {
                                if (null == departmentbeans) {
                                    departmentbeans = new ArrayList<>();
                                }

                                //不重复的
                                ChooseSubmitBean.CopyBean.DepartmentBean bean = new ChooseSubmitBean.CopyBean.DepartmentBean();
                                bean.setTitle(chooseDepartmentAdapter.getmList().get(i).getDepartment_name());
                                bean.setDepartment_id(chooseDepartmentAdapter.getmList().get(i).getDepartment_id());
                                departmentbeans.add(bean);
                            }
                        } else {                    //没选中的    以前选中过的    删除选择集合里的该对象

                            // indexOnce ends at the last matching position in departmentbeans,
                            // like index in the colleague merge.
                            int indexOnce = 0;
                            boolean bConfirm = false;
                            for (int j = 0; j < departmentbeans.size(); j++) {
                                if (chooseDepartmentAdapter.getmList().get(i).getDepartment_id().equals(departmentbeans.get(j).getDepartment_id())) {
                                    indexOnce = j;
                                    bConfirm = true;
                                }
                            }

                            // A deselected department already in the stored list is cleared from
                            // the sibling fragment first, then dropped from the list.
                            if (bConfirm) {
                                try {
                                    //判断是否存在
                                    if (chooseDepartmentFragment.jsonObject != null) {
                                        JSONArray jsonArray = chooseDepartmentFragment.jsonObject.getJSONArray("department_android");

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            // Department removal keys on the unselected row i,
                                            // and break stops after the first matching id.
                                            if (mData.getData().getCopy_framework().getItems().get(i).getDepartment_id().equals(jsonArray.getString(j))) {
                                                chooseDepartmentFragment.jsonObject.getJSONArray("department_android").remove(j);
                                                jsonObject.getJSONArray("department_android").remove(j);
                                                chooseDepartmentFragment.userId.remove(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id());
                                                for (int k = 0; k < chooseDepartmentFragment.list.size(); k++) {
                                                    if (chooseDepartmentFragment.list.get(k).getDepartment_id().equals(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id())) {
                                                        chooseDepartmentFragment.list.get(k).setSelected(false);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                departmentbeans.remove(indexOnce);
                            } else {
                                // A deselected department not in the stored list still has its id
                                // cleared from both arrays and the sibling fragment.
                                try {
                                    //判断是否存在
                                    if (chooseDepartmentFragment.jsonObject != null) {
                                        JSONArray jsonArray = chooseDepartmentFragment.jsonObject.getJSONArray("department_android");

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            if (mData.getData().getCopy_framework().getItems().get(i).getDepartment_id().equals(jsonArray.getString(j))) {
                                                chooseDepartmentFragment.jsonObject.getJSONArray("department_android").remove(j);
                                                jsonObject.getJSONArray("department_android").remove(j);
                                                chooseDepartmentFragment.userId.remove(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id());
                                                for (int k = 0; k < chooseDepartmentFragment.list.size(); k++) {
                                                    if (chooseDepartmentFragment.list.get(k).getDepartment_id().equals(mData.getData().getCopy_framework().getItems().get(i).getDepartment_id())) {
                                                        chooseDepartmentFragment.list.get(k).setSelected(false);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }
                }

                // As with colleagues, an empty department list is stored as null.
                if (departmentbeans.size() > 0) {
                    chooseSubmitBean.getCopy().setDepartment(departmentbeans);
                } else {
                    chooseSubmitBean.getCopy().setDepartment(null);
                }
            }
            // Saved before the sibling's userId is updated and before the reload, so the reload
            // returns what was just merged.
            SPUtil.putBean(mContext, "choose_submit_bean", chooseSubmitBean);

            // Registers each stored colleague id with the sibling colleague fragment; this is
            // skipped when that fragment was never set.
            if (null != chooseSubmitBean.getCopy().getColleage()){
                for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                    if (null != chooseColleagueFragment){
                        chooseColleagueFragment.userId.add(chooseSubmitBean.getCopy().getColleage().get(i).getUser_id());

                    }
                }
            }

            Log.d("dev", "ChooseCCRecentlyFragment:put为什么：" + chooseSubmitBean.toString());
            // Replaces the working bean with the one just read back from SPUtil, with log lines
            // before and after.
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            Log.d("dev", "ChooseCCRecentlyFragment:get为什么：" + chooseSubmitBean.toString());
        } else {
            // With no data, only the stored bean is reread, so selections saved elsewhere still
            // reach this field.
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        }
        // The host is told on both paths, so onData fires once per setBean call.
        chooseCCRecentlyCallBack.onData();

    }

    /**
     * Returns the field itself, so callers see later rebuilds made by initData.
     */
    public ArrayList<SelectBean> getUser() {

        return selectBeans;

    }

    /**
     * Reapplies an outside selection: matching rows are found by id, every row is cleared with an
     * onSelect, then each match is reselected with an onSelect. Both adapters must already exist,
     * which happens once initData has run with loaded data.
     */
    public void setUser(List<SelectBean> beans) {
        ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> items = chooseRecentlyAdapter.getmList();
        List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> frameworkBeans = chooseDepartmentAdapter.getmList();

        List<Integer> listIndexs = new ArrayList<>();
        List<Integer> listIndexsDepartment = new ArrayList<>();          //部门属性判断

        // An empty list matches nothing, so every row ends deselected and both stored lists become
        // null.
        if (beans.size() != 0) {
            for (int i = 0; i < beans.size(); i++) {
                for (int j = 0; j < items.size(); j++) {

                    if (beans.get(i).getUser_id() != null && beans.get(i).getUser_id().equals(items.get(j).getUser_id())) {
                        listIndexs.add(j);
                    }
                }
            }
        }

        // Clearing first makes setBean drop every stored colleague that has a row here. With three
        // rows and one match, setBean runs four times for colleagues.
        for (int j = 0; j < items.size(); j++) {
            items.get(j).setSelected(false);
            onSelect(j);
        }
        // Reselecting then adds each matched colleague back through setBean; a bean with a null
        // user_id never matches.
        for (int i = 0; i < listIndexs.size(); i++) {
            items.get(listIndexs.get(i)).setSelected(true);
            onSelect(listIndexs.get(i));

        }
        // Redraws the colleague rows after their flags changed.
        chooseRecentlyAdapter.notifyDataSetChanged();

        if (beans.size() != 0) {
            for (int i = 0; i < beans.size(); i++) {
                for (int j = 0; j < frameworkBeans.size(); j++) {
                    if (beans.get(i).getDepartment_id() != null && beans.get(i).getDepartment_id().equals(frameworkBeans.get(j).getDepartment_id())) {
                        listIndexsDepartment.add(j);
                    }
                }
            }
        }


        // Same clear-then-select replay for department rows, matched on department_id.
        for (int j = 0; j < frameworkBeans.size(); j++) {
            frameworkBeans.get(j).setSelected(false);
            onSelect(j);
        }
        for (int i = 0; i < listIndexsDepartment.size(); i++) {
            frameworkBeans.get(listIndexsDepartment.get(i)).setSelected(true);
            onSelect(listIndexsDepartment.get(i));

        }

        // Redraws the department rows.
        chooseDepartmentAdapter.notifyDataSetChanged();

    }
}
