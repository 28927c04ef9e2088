/*
 * Shows the user's departments in a checkable list and keeps the chosen ones in step with a
 * ChooseSubmitBean stored through SPUtil under "choose_submit_bean". onCreateView starts a POST
 * for the departments. On a "200" reply the items become list, with a copy in listFinal, and
 * initData marks each item whose id is in the stored bean or, once, in the "department_android"
 * array of the jsonObject argument, then sets an adapter. Each adapter call to onSelect reloads
 * the stored bean, and setBean merges the list's flags into it, saves it and tells the host
 * through onData. getCheckList and getUser rerun initData and collect the selected items.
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
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.SelectBean;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserCarbonBean;
import com.renreria.ylg.choose_range.adapter.ChooseDepartmentAdapter;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.view.IconCenterEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseDepartmentFragment extends Fragment implements ChooseDepartmentAdapter.ChooseDepartmentCallBack {
    @InjectView(R.id.icet_search)
    IconCenterEditText        icetSearch;
    @InjectView(R.id.lv_choose_colleague)
    ListView                  lvChooseColleague;
    public ChooseDepartmentFragment chooseDepartmentFragment;
    /**
     * Last parsed server reply; null until a "200" response arrives, and while it is null initData
     * stops early in its catch.
     */
    UserCarbonBean            mData;
    /**
     * Parsed from the "jsonObject" argument; initData reads its "department_android" array of
     * department id strings.
     */
    public JSONObject jsonObject;
    /**
     * Cached copy of the stored bean, reloaded from SPUtil at the start of initData, refreshData
     * and onSelect.
     */
    ChooseSubmitBean          chooseSubmitBean;
    private boolean isVisibleToUser;
    /**
     * Set once the argument ids have been applied. initData runs on every visibility change and on
     * every getCheckList or getUser call, so without this flag the argument ids would be selected
     * and saved again each time.
     */
    private boolean argumentsApplied;
    ArrayList<UserCarbonBean.DataBean.ItemsBean> checkList;
    Context mContext;
    CheckBox mAPP;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_department, container, false);
        chooseDepartmentFragment=this;
        mContext = getActivity();
        checkList = new ArrayList<>();
        // Binding must happen before a reply reaches initData, which sets the adapter on
        // lvChooseColleague.
        ButterKnife.inject(this, view);
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        getData();

        //得到传过来的参数
        Bundle bundle = getArguments();
        // Expects the bundle from newInstance. Malformed JSON is only printed and leaves
        // jsonObject null, so no argument ids are applied.
        try {
            if(bundle.getString("jsonObject")!=null) {
                jsonObject = new JSONObject(bundle.getString("jsonObject"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * jsonObject should be JSON text whose "department_android" array holds the department ids to
     * preselect.
     */
    public static ChooseDepartmentFragment newInstance(String param1,String jsonObject) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        args.putString("jsonObject",jsonObject);
        ChooseDepartmentFragment fragment = new ChooseDepartmentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 宿主Activity必须实现ChooseDepartmentCallBack接口
     */
    @Override
    public void onAttach(Activity activity) {
        Log.e("sdf","onAttach");
        super.onAttach(activity);
        try {
            // The cast targets the nested ChooseDepartmentCallBack declared below (the one with
            // onData), which hides the adapter's interface of the same name; setBean calls it
            // after every selection change.
            chooseDepartmentCallBack = (ChooseDepartmentCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    /**
     * 可见时刷新数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the first reply, initData does nothing because mData is still null.
        if (isVisibleToUser) {
            initData();
        }
    }
        /**
         * Department ids that setBean added to or removed from the stored bean; ids that were
         * already stored are never added here.
         */
        public List<String> userId=new ArrayList<>();
    /**
     * The reply's own items List, the same object as mData's items, so a flag set through either
     * one is seen by both.
     */
    List<UserCarbonBean.DataBean.ItemsBean> list;
    /**
     * A separate list holding the same item objects, snapshot at load time for recoveryList.
     */
    List<UserCarbonBean.DataBean.ItemsBean> listFinal;
    /**
     * Restores list's membership from the snapshot. Because the elements are the same objects,
     * their selected flags carry over rather than reset. Does nothing before the first reply.
     */
    public void recoveryList(){
        if(listFinal!=null) {
            list.clear();
            list.addAll(listFinal);
            refreshData();
        }
    }
    /**
     * Repeats the stored-id marking of initData, then gives list to the adapter through setmList
     * instead of replacing the adapter; this method never calls setAdapter.
     */
    public void refreshData() {
        try {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            if (chooseSubmitBean != null && chooseSubmitBean.getCopy() != null && chooseSubmitBean.getCopy().getDepartment() != null) {
                for (int i = 0; i < chooseSubmitBean.getCopy().getDepartment().size(); i++) {
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            // Stored ids [4, 9] checked against items 2, 4 and 7 mark only item 4;
                            // this loop only sets flags and never clears one.
                            if (chooseSubmitBean.getCopy().getDepartment().get(i).getDepartment_id().equals(list.get(j).getDepartment_id())) {
                                list.get(j).setSelected(true);
                            }
                        }
                    }
                }
            }
            if(chooseDepartmentAdapter==null) {
                chooseDepartmentAdapter = new ChooseDepartmentAdapter(list, mContext,this);
                chooseDepartmentAdapter.setmList(list);
            }else{

                chooseDepartmentAdapter.setmList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        /**
         * Posts user_id, api_token and status "department". All loading happens in the listener;
         * an exception while building the request is only printed.
         */
        public void getData() {
            try {
                //1.创建请求对象
                Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/personnelRelation/seller/userCarbonCopy", RequestMethod.POST);
                //2.添加参数
                request.add("user_id", SPUtil.getUserId(mContext));
                request.add("api_token", SPUtil.getBase(mContext).getApi_token());
                request.add("status", "department");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("抄送范围 部门", response.get().toString());
                            JsonBeanSimple jsonBeanSimple = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
                            // Only a "200" code from BaseJsonUtil.getErrorSimple loads data; any
                            // other code shows the server message after TextUtil.decodeUnicode.
                            if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                                mData = JSON.parseObject(response.get().toString(), UserCarbonBean.class);
                                if (mData != null) {
                                    // list takes the reply's items List itself, while listFinal
                                    // becomes a fresh copy that replaces any earlier snapshot.
                                    list = mData.getData().getItems();
                                    if(listFinal!=null) {
                                        listFinal.clear();
                                    }
                                    listFinal=new ArrayList<>();
                                    listFinal.addAll(mData.getData().getItems());
                                    initData();
                                }
                            } else {
                                Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                            }

                        }

                    @Override
                        public void onFailed(int what, Response<JSONObject> response) {

                        }
                    }, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    ChooseDepartmentCallBack chooseDepartmentCallBack;

        /**
         * Host callback; onData runs at the end of every setBean, after the bean has been saved or
         * reloaded.
         */
        public interface ChooseDepartmentCallBack {
            public void onData();
        }

    /**
     * Applies selections in order: first the ids in the stored bean, then, on the first pass with
     * data only, the argument ids, each of which is also persisted through onSelect. It then always
     * sets a fresh adapter on the ListView.
     */
    public void initData() {
        try {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            LogUtils.loge("部门", String.valueOf(chooseSubmitBean));
            // Throws when mData is null, so before the first reply the catch skips the whole
            // method, including setting the adapter.
            mData.getData().getItems();
            if (chooseSubmitBean != null && chooseSubmitBean.getCopy() != null && chooseSubmitBean.getCopy().getDepartment() != null) {
                for (int i = 0; i < chooseSubmitBean.getCopy().getDepartment().size(); i++) {
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            if (chooseSubmitBean.getCopy().getDepartment().get(i).getDepartment_id().equals(list.get(j).getDepartment_id())) {
                                list.get(j).setSelected(true);
                            }
                        }
                    }
                }
            }
            if(jsonObject!=null && !argumentsApplied) {
                for(int i=0;i<mData.getData().getItems().size();i++){
                    // The argument must contain "department_android". Without it, getJSONArray
                    // throws, the catch skips the rest, and argumentsApplied stays false.
                    for (int j=0;j<jsonObject.getJSONArray("department_android").length();j++){
                        if(mData.getData().getItems().get(i).getDepartment_id().equals(jsonObject.getJSONArray("department_android").getString(j))){
                            mData.getData().getItems().get(i).setSelected(true);
                            list.get(i).setSelected(true);
                            SelectBean selectBean=new SelectBean();
                            selectBean.setType("0");
                            selectBean.setDepartment_id(mData.getData().getItems().get(i).getDepartment_id());
                            selectBean.setDepartment_name(mData.getData().getItems().get(i).getDepartment_name());
                            selectBeans.add(selectBean);
                            // onSelect saves each matched id into the stored bean and calls the
                            // host's onData, once for every match.
                            onSelect(i);
                        }
                    }
                }
                argumentsApplied = true;
            }
            // Both branches build a new adapter over list, so every call replaces the one on the
            // ListView.
            if (chooseDepartmentAdapter==null) {
                chooseDepartmentAdapter = new ChooseDepartmentAdapter(list, mContext, this);
                lvChooseColleague.setAdapter(chooseDepartmentAdapter);
            } else {
                chooseDepartmentAdapter = new ChooseDepartmentAdapter(list, mContext, this);
                lvChooseColleague.setAdapter(chooseDepartmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, lvChooseColleague is null. A later initData then throws at setAdapter,
        // leaving chooseDepartmentAdapter assigned but not attached.
        ButterKnife.reset(this);
    }

    /**
     * Merges list's flags into the stored bean: selected items that are missing are added,
     * unselected ones are removed, and the bean is saved. With no cached bean, it only reloads it.
     * Example: stored [3], items 3 and 5 selected, 7 not, gives stored [3, 5], and userId gains
     * only 5.
     */
    public void setBean() {
        if (chooseSubmitBean != null) {
            boolean isExit = false;
            List<ChooseSubmitBean.CopyBean.DepartmentBean> list1 = chooseSubmitBean.getCopy().getDepartment();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {

                    if (list1 == null) {
                        ChooseSubmitBean.CopyBean.DepartmentBean departmentBean = new ChooseSubmitBean.CopyBean.DepartmentBean();
                        departmentBean.setDepartment_id(list.get(i).getDepartment_id());
                        departmentBean.setTitle(list.get(i).getDepartment_name());
                        List<ChooseSubmitBean.CopyBean.DepartmentBean> list2 = new ArrayList<ChooseSubmitBean.CopyBean.DepartmentBean>();
                        list2.add(departmentBean);
                        chooseSubmitBean.getCopy().setDepartment(list2);
                        // Pointing list1 at the new list sends later selected items through the
                        // duplicate check below rather than creating another list.
                        list1 = list2;
                        if (!userId.contains(list.get(i).getDepartment_id())) {
                            userId.add(list.get(i).getDepartment_id());
                        }
                    } else {
                        isExit = false;
                        for (int j = 0; j < list1.size(); j++) {
                            if (list.get(i).getDepartment_id().equals(list1.get(j).getDepartment_id())) {
                                isExit = true;
                            }
                        }
                        if (isExit==false) {
                            ChooseSubmitBean.CopyBean.DepartmentBean departmentBean = new ChooseSubmitBean.CopyBean.DepartmentBean();
                            departmentBean.setDepartment_id(list.get(i).getDepartment_id());
                            departmentBean.setTitle(list.get(i).getDepartment_name());
                            chooseSubmitBean.getCopy().getDepartment().add(departmentBean);
                            if (!userId.contains(list.get(i).getDepartment_id())) {
                                userId.add(list.get(i).getDepartment_id());
                            }
                        }
                    }
                } else {
                    if (list1 != null) {
                        for (int j = 0; j < list1.size(); j++) {
                            if (list.get(i).getDepartment_id().equals(list1.get(j).getDepartment_id())) {
                                // remove(j) removes by index, while userId.remove takes the String
                                // and drops the first equal id.
                                chooseSubmitBean.getCopy().getDepartment().remove(j);
                                userId.remove(list.get(i).getDepartment_id());
                            }
                        }
                    }
                }
            }
            SPUtil.putBean(mContext, "choose_submit_bean", chooseSubmitBean);
        } else {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        }
        // Runs in both branches and needs onAttach to have set the callback.
        chooseDepartmentCallBack.onData();
    }



    @Override
    public void onSelect(int i) {
        // Reloading first makes setBean merge against what is stored now. setBean rescans all of
        // list, so one call covers any change.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
            setBean();
    }
    /**
     * Sets the flag on every adapter item with this id. It neither saves the bean nor calls
     * onSelect, and it needs a non-null adapter or the loop throws.
     */
    public void setSelect(String id,boolean isSelected){
        for(int i=0;i<chooseDepartmentAdapter.getDataAdapter().size();i++){
            if(chooseDepartmentAdapter.getDataAdapter().get(i).getDepartment_id().equals(id)){
                chooseDepartmentAdapter.getDataAdapter().get(i).setSelected(isSelected);
            }
        }
    }
    /**
     * Reapplies the stored selections first. Returns null without an adapter.
     * Otherwise returns the same checkList object on every call, cleared and refilled each time.
     */
    public ArrayList<UserCarbonBean.DataBean.ItemsBean>  getCheckList(){
        initData();
        checkList.clear();
        if(chooseDepartmentAdapter==null){
            return null;
        }else{
            List<UserCarbonBean.DataBean.ItemsBean>  list1=chooseDepartmentAdapter.getDataAdapter();
            for(int i=0;i<list1.size();i++){
                if(list1.get(i).isSelected()){
                    checkList.add(list1.get(i));
                }
            }
            return checkList;
        }
    }
    /**
     * Shared by initData's argument pass and getUser. getUser clears it, so a list returned
     * earlier changes on the next call.
     */
    private ArrayList<SelectBean> selectBeans=new ArrayList<>();
    /**
     * Reapplies stored selections, then returns one SelectBean of type "0" for each selected
     * adapter item, or null when there is no adapter or nothing is selected.
     */
    public ArrayList<SelectBean> getUser() {
        initData();
        selectBeans.clear();
        if(chooseDepartmentAdapter==null){
            return null;
        }else{
            List<UserCarbonBean.DataBean.ItemsBean>  list1=chooseDepartmentAdapter.getDataAdapter();
            for(int i=0;i<list1.size();i++){
                if(list1.get(i).isSelected()){
                    SelectBean selectBean=new SelectBean();
                    selectBean.setType("0");
                    // Ids and names come from mData's items at the adapter's index. These line up
                    // because initData built the adapter on list, the same List as mData's items.
                    selectBean.setDepartment_id(mData.getData().getItems().get(i).getDepartment_id());
                    selectBean.setDepartment_name(mData.getData().getItems().get(i).getDepartment_name());
                    selectBeans.add(selectBean);
                }
            }

            if(selectBeans.size()==0){
                return null;
            }else{
                return selectBeans;
            }

        }
    }
    /**
     * Created by refreshData when still null and replaced by every initData call that reaches its
     * end; while it is null, getCheckList and getUser return null.
     */
    public ChooseDepartmentAdapter chooseDepartmentAdapter;
}
