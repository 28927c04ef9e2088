/*
 * Shows a company address book as a two-level browser. onCreate binds views, wires clicks, builds
 * adapters over empty lists and then requests the top-level department list. Picking a department
 * hides that list, shows the second level and requests that department's people and
 * sub-departments. headList is the shared breadcrumb path: each drill-down appends one entry
 * before its request, a failed request removes the last entry, and clicking the company name
 * clears it and returns to the top list. initList creates the adapters that the click and response
 * handlers use, so it must run before any data arrives.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.PhoneDepartAdapter;
import com.renreria.ylg.adapter.new_adapter.PhoneHeadRecyclerAdapter;
import com.renreria.ylg.adapter.new_adapter.SelfListAdapter;
import com.renreria.ylg.adapter.new_adapter.SelfManAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.UserOrganizationBean;
import com.renreria.ylg.bean.nwbean.HeadRecyclerBean;
import com.renreria.ylg.bean.nwbean.PhoneBookDepart;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.MyListView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCompanyActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The activity itself, set in onCreate and used for intents, requests and toasts.
     */
    private Context mContext;
    @InjectView(R.id.company)
    TextView company;
    @InjectView(R.id.phone_head_recycler)
    RecyclerView headReycler;
    @InjectView(R.id.self_sector_list)
    MyListView selfList;
    @InjectView(R.id.self_sector_man)
    MyListView selfMan;
    @InjectView(R.id.phone_copany_list)
    MyListView listView;
    @InjectView(R.id.serch_phone)
    ImageView serchPhone;
    @InjectView(R.id.go_back)
    ImageView goBack;
    @InjectView(R.id.user_show)
    TextView userShow;
    /**
     * Container for the second level; it is always toggled opposite to listView, so only one level
     * shows at a time.
     */
    @InjectView(R.id.second)
    View second;

    private PhoneDepartAdapter adapter;//父级adapter
    private SelfManAdapter manAdapter;//人员适配器
    private SelfListAdapter listAdapter;//子部门适配器
    private SelfListAdapter lastDeparmentAdapter;//子部门适配器第二个
    private PhoneHeadRecyclerAdapter recyclerAdapter;//头部适配器
    private SelfManAdapter manAdapter2;//人员适配器

    /**
     * Sent as the status parameter of the top-level request; the second-level request sends "3"
     * instead.
     */
    private String status = "2";
    /**
     * The adapters are built on these lists, so each view renders nothing until a response
     * supplies data.
     */
    private List<PhoneBookDepart.DataBean.ItemBean> empty = new ArrayList<>();//空数据源

    private List<UserOrganizationBean.DataBean.DepartmentBean.ItemsBean> listEmpty = new ArrayList<>();//空数据源

    private List<UserOrganizationBean.DataBean.UserBean.ItemsBeanX> manEmpty = new ArrayList<>();//空数据源
    private PhoneBookDepart phoneDepart;
    private PhoneBookDepart.DataBean item;

    private boolean canGoback = false;
    private boolean lastGoback = false;
    private List<SelfSectorBean.DataBean.UserBean> manEmpty2 = new ArrayList<>();//空数据源

    private List<HeadRecyclerBean> headEmpty = new ArrayList<>();//空数据源
    /**
     * Breadcrumb path, one entry per department level opened; the same list instance is handed to
     * recyclerAdapter after every change.
     */
    private List<HeadRecyclerBean> headList = new ArrayList<>();

    /**
     * Holds the latest second-level response and is overwritten by each successful getDataSecond.
     */
    private UserOrganizationBean userOrganizationBean;
    private SelfSectorBean selfSectorBean;
    private SelfSectorBean.DataBean.FrameworkBean item2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_company);
        mContext = this;
        // Fills the @InjectView fields, which only works after setContentView has inflated the
        // layout they are looked up in.
        ButterKnife.inject(this);

        // The order matters: listeners need the injected views, and getData's response calls into
        // the adapter that initList creates.
        setListener();
        initList();
        getData();


    }

    public void setListener() {
        goBack.setOnClickListener(this);
        serchPhone.setOnClickListener(this);
        company.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.serch_phone:
                startActivity(new Intent(mContext,FindPhoneActivity.class));
                break;

            case R.id.go_back:
                finish();
                break;

            // Returns to the top level: the department list shows, the second level hides, and the
            // path is emptied so the next drill-down starts from nothing.
            case R.id.company:
                listView.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);

                headList.clear();
                recyclerAdapter.setDataList(headList);
                break;
        }

    }

    public void initList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the breadcrumb entries sit in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        headReycler.setLayoutManager(layoutManager);
        recyclerAdapter = new PhoneHeadRecyclerAdapter(mContext, headEmpty);
        headReycler.setAdapter(recyclerAdapter);

        /**
         * recyclerview的监听
         * */
        recyclerAdapter.setOnItemClickListener(new PhoneHeadRecyclerAdapter.OnItemClickListener() {
            // Header clicks do nothing, so tapping a breadcrumb entry does not move back to that
            // level.
            @Override
            public void onItemClick(View view, int position) {
            }
        });


        //部门
        adapter = new PhoneDepartAdapter(mContext, empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the department in place, the reverse of the company click: the top-level
                // list gives way to the second level, and the department starts the path.
                PhoneBookDepart.DataBean.ItemBean depart = (PhoneBookDepart.DataBean.ItemBean) adapter.getItem(position);
                listView.setVisibility(View.GONE);
                second.setVisibility(View.VISIBLE);
                HeadRecyclerBean headRecyclerBean = new HeadRecyclerBean();
                headRecyclerBean.setMienId(depart.getFramework_id());
                headRecyclerBean.setName(depart.getName());
                headList.add(headRecyclerBean);
                recyclerAdapter.setDataList(headList);
                getDataSecond(depart.getFramework_id());
            }
        });

        //人员架构
        manAdapter = new SelfManAdapter(mContext, manEmpty);
        selfMan.setAdapter(manAdapter);
        selfMan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserOrganizationBean.DataBean.UserBean.ItemsBeanX item2 = (UserOrganizationBean.DataBean.UserBean.ItemsBeanX) manAdapter.getListData().get(position);
                String otherUser = "";
                // A null entry sends USER_ID as an empty string; otherwise the id is turned into
                // text by string concatenation.
                if (null != item2) {
                    otherUser = item2.getUser_id() + "";//用户ID
                }
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("USER_ID", otherUser);
                intent.putExtra("ziduan", "framework_id");
                intent.putExtra("title", "部门工作台");
                startActivity(intent);
            }
        });

        //组织架构
        listAdapter = new SelfListAdapter(mContext, listEmpty);
        selfList.setAdapter(listAdapter);
        selfList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UserOrganizationBean.DataBean.DepartmentBean.ItemsBean department = (UserOrganizationBean.DataBean.DepartmentBean.ItemsBean) listAdapter.getListData().get(position);

                // Drilling further reuses getDataSecond with the sub-department's id. Visibility
                // is left alone because the second level is already showing. For example, a path
                // of [Sales] becomes [Sales, East] when East is clicked.
                HeadRecyclerBean headRecyclerBean = new HeadRecyclerBean();
                headRecyclerBean.setMienId(department.getDepartment_id());
                headRecyclerBean.setName(department.getDepartment_name());
                headList.add(headRecyclerBean);

                recyclerAdapter.setDataList(headList);
                getDataSecond(department.getDepartment_id());
            }
        });

    }

    public void getData() {

        // POSTs the user id, the stored api_token and status. On error code "200" the body is
        // parsed with fastjson into PhoneBookDepart and its items go to the department adapter.
        // Any other code shows the server's message as a toast.
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/workCopeUser/seller/addressBook", RequestMethod.POST);
        jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("status", status);
        Log.d("sunyc", "mData:" + SPUtil.getUserId(mContext));
        CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("通讯录data", response.get().toString());
                String error = BaseJsonUtil.getErrorSimple(response);
                if ("200".equals(error)) {

                    phoneDepart = JSON.parseObject(response.get().toString(), PhoneBookDepart.class);
                    Log.d("sunyc", "mData:" + phoneDepart.toString());

                    if (null != phoneDepart.getData()) {
                        setDataList(phoneDepart.getData());
                    }

                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Failure is only logged; the top-level list stays as it was, empty on first load.
                Log.i("通讯录data", "OnFailed");
            }
        }, false, true);


    }

    /**
     * Requests the people and sub-departments of one department, sending its id with status "3".
     * The caller has already appended the breadcrumb entry for this department, which is why the
     * failure handler below removes one.
     */
    public void getDataSecond(String departId) {

        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/personnelRelation/seller/organization", RequestMethod.POST);
        jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token()).add("department_id", departId)
                .add("status", "3");

        CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("通讯录second", response.get().toString());
                String error = BaseJsonUtil.getErrorSimple(response);
                if ("200".equals(error)) {

                    userOrganizationBean = JSON.parseObject(response.get().toString(), UserOrganizationBean.class);
                    Log.d("sunyc", "mData:" + userOrganizationBean.toString());

                    if (null != userOrganizationBean.getData()) {
                        // The people list is replaced only when a user object is present;
                        // otherwise the previous level's people stay on screen.
                        if (userOrganizationBean.getData().getUser()!=null){
                            setUserList(userOrganizationBean.getData().getUser().getItems());
                        }

                        // This branch reads the department object without a null check, so the
                        // response is expected to include it; only its item list is checked.
                        if (userOrganizationBean.getData().getDepartment().getItems()!=null){
                            setDepartList(userOrganizationBean.getData().getDepartment().getItems());
                        }

                        // userShow appears only when both lists have entries. With 2
                        // sub-departments and 3 people it shows; with 0 sub-departments and 3
                        // people it hides.
                        if (!userOrganizationBean.getData().getDepartment().getItems().isEmpty()&&userOrganizationBean.getData().getUser()!=null&&!userOrganizationBean.getData().getUser().getItems().isEmpty()){
                            userShow.setVisibility(View.VISIBLE);
                        }else {
                            userShow.setVisibility(View.GONE);
                        }
                    }

                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Undoes the entry appended before this request. A path of [Sales, East] whose
                // East request fails becomes [Sales] and stays on the second level. A path of
                // [Sales] becomes empty and falls back to the top-level list.
                if (!headList.isEmpty()) {
                    headList.remove(headList.size() - 1);
                    recyclerAdapter.setDataList(headList);
                    if (headList.isEmpty()) {
                        listView.setVisibility(View.VISIBLE);
                        second.setVisibility(View.GONE);
                    }
                }
            }
        }, false, false);


    }


    public void setDataList(PhoneBookDepart.DataBean data) {

        // A missing item list leaves the department adapter with its current data.
        if (null != data.getItem()) {
            adapter.setDataList(data.getItem());
        }

    }

    public void setUserList(List<UserOrganizationBean.DataBean.UserBean.ItemsBeanX> itemBeans) {
        manAdapter.setDataList(itemBeans);
    }

    public void setDepartList(List<UserOrganizationBean.DataBean.DepartmentBean.ItemsBean> userBeans) {
        listAdapter.setDataList(userBeans);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields after the activity is destroyed, so the activity no
        // longer refers to its views.
        ButterKnife.reset(this);
    }
}
