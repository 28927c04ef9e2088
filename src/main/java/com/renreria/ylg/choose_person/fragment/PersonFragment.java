/*
 * Shows a searchable, letter-indexed list of colleagues loaded from the server and records the
 * user's picks in lists owned by the hosting ChoosePersonActivity. The request is sent from
 * onCreateView when the page is already marked visible, and from setUserVisibleHint the first time
 * it reports visibility. A successful response is parsed into two UserAllBean copies: one stays
 * whole, and the other has its item list replaced by each search result. initData builds the
 * PersonAdapter and gives the SideBar one entry per sort letter. The adapter calls back onSelect,
 * which adds or removes a converted bean in the activity's colleagueIdItemsBeans or dataBeans
 * depending on its type and the count given to setChoose_count, then asks the activity to refresh.
 */
package com.renreria.ylg.choose_person.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.choose_person.adapter.PersonAdapter;
import com.renreria.ylg.choose_person.bean.ChooseDataBean;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.IconCenterEditText;
import com.renreria.ylg.view.SideBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonFragment extends Fragment implements PersonAdapter.ChooseColleagueCallBack {
    private IconCenterEditText icet_search;
    private ListView lv_choose_colleague;
    private TextView tv_head;
    private PersonAdapter chooseColleagueAdapter;
    private TextView dialog;
    private SideBar sidebar_person;
    Context mContext;
    /**
     * Full server list; searchData filters from it, and clearing the search box restores the
     * adapter from it.
     */
    UserAllBean mData_person;
    private ChoosePersonActivity choosePersonActivity;
    /**
     * Second parse of the same response whose items list is overwritten by every search, so
     * filtering never touches mData_person.
     */
    UserAllBean search_person;
    ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list;
    /**
     * Last value passed to setUserVisibleHint; onCreateView checks it to fetch data for a page
     * that became visible before its view existed.
     */
    private boolean visibleToUser;
    /**
     * Filled from the "tag" argument in onCreateView and passed to the adapter through
     * setChooseCount in initData.
     */
    String choose_count = "";
    /**
     * Guards the one-time fetch in setUserVisibleHint; onFailed sets it back to true so the next
     * time the page becomes visible the request is sent again.
     */
    private boolean isFirst = true;
    /**
     * Attaches an empty Bundle, so onCreateView finds arguments but no "tag" entry in them.
     */
    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        // 通过Bundle传递参数 类似于activity传值 使用Bundle
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set from outside through setChoose_count; onSelect takes its single-pick branch when this
     * equals "1".
     */
    String count ;
    public void setChoose_count(String count){
        this.count = count;
    }
    public PersonFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        Bundle arguments = this.getArguments(); //获取传过来的数据
        mContext = getActivity();
        // The cast ties this fragment to ChoosePersonActivity, whose type, colleagueIdItemsBeans,
        // dataBeans and refreshData are used throughout.
        choosePersonActivity = (ChoosePersonActivity) getActivity();
        // Must run before the SideBar setup below, because it is what assigns sidebar_person and
        // dialog.
        initView(view);
        if (arguments!=null){
            choose_count = arguments.getString("tag");
        }
        sidebar_person.setTextView(dialog);
        sidebar_person.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));
        sidebar_person.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Before the first successful response chooseColleagueAdapter is still null, so a
                // touch on the index bar throws here; the exception is caught and only printed.
                try {
                    // Maps the touched letter's first character to the first row of that section;
                    // -1 means no row carries the letter, and the list stays where it is.
                    int position = chooseColleagueAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lv_choose_colleague.setSelection(position);
                        tv_head.setVisibility(View.VISIBLE);

                        tv_head.setText(chooseColleagueAdapter.getData(lv_choose_colleague.getFirstVisiblePosition()).getSortLetters());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // getData needs mContext, which is set only a few lines above, so a page that is already
        // visible sends its request here.
        if (visibleToUser){
            getData();
        }
        // Runs last so that every view in the inflated tree gets the keyboard-hiding listener.
        setupUI(view);
        return view;
    }

    public void getData() {
        try {
            // POST request whose form fields are the stored user id, the stored api_token, and
            // other=user; the reply is handled in the listener below.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/personnelRelation/seller/userAll", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("other", "user");

            // 添加到请求队列.

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("抄送范围 同事", response.get().toString());
                    // Parsed before the status check so that the error branch can show its
                    // message.
                    CommenJson commen =JSON.parseObject(response.get().toString(), CommenJson.class);

                    // The status string taken by BaseJsonUtil.getErrorSimple decides the branch:
                    // "200" loads the list, "1013" logs the user out, and any other value shows
                    // the server message.
                    if("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        //搜索时需要一份干净的数据，所以同时保存两份
                        mData_person = JSON.parseObject(response.get().toString(), UserAllBean.class);
                        search_person = JSON.parseObject(response.get().toString(), UserAllBean.class);
                        Log.d("devlog", "mData:"+mData_person.toString());

                        // initData dereferences getData() immediately, so it runs only when that
                        // part of the reply is present.
                        if(mData_person.getData()!=null) {
                            initData();
                        }
                    }else if("1013".equals(BaseJsonUtil.getErrorSimple(response))) {

                        // The order is: open LoginActivity, clear the session through
                        // BaseUtil.LogOut, call App.exitApp, finish the host if the fragment is
                        // still attached, then show a toast.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);

                        //退出登录
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext,commen.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Only the one-time flag is reset; the current list is left unchanged and no
                    // message is shown.
                    isFirst = true;
                }
            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化选择同事的LV
    private void initData() {
            // The adapter gets the full item list together with both selection lists of the host
            // activity.
            chooseColleagueAdapter = new PersonAdapter(mData_person.getData().getUser().getItems(), mContext, this, choosePersonActivity.colleagueIdItemsBeans, choosePersonActivity.dataBeans);
            chooseColleagueAdapter.setmList(mData_person.getData().getUser().getItems());
        chooseColleagueAdapter.setChooseCount(choose_count);
            lv_choose_colleague.setAdapter(chooseColleagueAdapter);
            //获取侧边栏索引的数据
            if (mData_person.getData().getUser() != null && mData_person.getData().getUser().getItems() != null) {
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < mData_person.getData().getUser().getItems().size(); i++) {
                    UserAllBean.DataBean.UserBean.ItemsBean items = mData_person.getData().getUser().getItems().get(i);
                    stringList.add(items.getSortLetters());
                }
                //去除重复数据
                for (int i = 0; i < stringList.size(); i++) {
                    for(int j = 0;j < i;j++){
                        if(stringList.get(i).equals(stringList.get(j))){
                            stringList.remove(i);
                            i --;
                            break;
                        }
                    }
                }
                String[] data = stringList.toArray(new String[stringList.size()]);
                sidebar_person.setSlide(data);
            }
    }

    /**
     * Pushes the host's current picks back into the adapter: type "2" passes colleagueIdItemsBeans
     * through setList, and every other type passes dataBeans through setData. Callers must make
     * sure the adapter exists.
     */
    public void refresh() {
        if (choosePersonActivity.type.equals("2")) {
            chooseColleagueAdapter.setList(choosePersonActivity.colleagueIdItemsBeans);
        } else {
            chooseColleagueAdapter.setData(choosePersonActivity.dataBeans);
        }
    }
    private void initView(View view) {
        icet_search=view.findViewById(R.id.icet_search);
        lv_choose_colleague = view.findViewById(R.id.lv_choose_colleague);
        dialog = view.findViewById(R.id.dialog);
        sidebar_person = view.findViewById(R.id.sidebar_person);

        // Reacts to every edit of the search box, including deleting the last character.
        icet_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("111");
                // Empty text returns early while no data has loaded. Otherwise it re-syncs the
                // picks and resets the adapter to the full list from mData_person.
                if (icet_search.getText().toString().isEmpty()){
                    LogUtils.e("222");
                    if (chooseColleagueAdapter == null) {
                        return;
                    }
                    refresh();
                    chooseColleagueAdapter.notifyDataSetChanged();
                    chooseColleagueAdapter.setmList(mData_person.getData().getUser().getItems());

                }else
                searchData(icet_search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Case-sensitive substring match on user_name through indexOf; for example, "an" matches "Jan"
     * but not "JAN". Matches keep server order. Does nothing until a successful response has set
     * mData_person.
     */
    public void searchData(String keyW) {
        if(mData_person!=null) {
            ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> searchitems = new ArrayList<>();

            for (int i = 0; i < mData_person.getData().getUser().getItems().size(); i++) {
                UserAllBean.DataBean.UserBean.ItemsBean items = mData_person.getData().getUser().getItems().get(i);
                if (items.getUser_name().indexOf(keyW) != -1) {
                    searchitems.add(mData_person.getData().getUser().getItems().get(i));
                }
            }
            if(searchitems.size()>0) {
                // Results go into search_person rather than mData_person, so the full list
                // survives for the next search.
                search_person.getData().getUser().setItems(searchitems);
                chooseColleagueAdapter.setmList(search_person.getData().getUser().getItems());
            }else{
                // With no match, the adapter gets an empty list and the R.string.search_null toast
                // is shown.
                ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> nullls = new ArrayList<>();
                search_person.getData().getUser().setItems(nullls);
                chooseColleagueAdapter.setmList(search_person.getData().getUser().getItems());
                Toast.makeText(mContext, mContext.getString(R.string.search_null), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //多选回调接口
    @Override
    public void onSelect(int position, boolean isSelect) {

        // With count "1", only type "4" reacts: it appends the tapped row and ignores isSelect.
        if (count.equals("1")){
            if (choosePersonActivity.type.equals("4")){
                //在data里面添加对象
                ChooseDataBean.DataBean dataBean = JSON.parseObject(JSON.toJSONString(chooseColleagueAdapter.getData(position)), ChooseDataBean.DataBean.class);
                choosePersonActivity.dataBeans.add(dataBean);
                choosePersonActivity.refreshData();
            }

        }else{
            // Type "2" toggles on colleagueIdItemsBeans. When isSelect is true, the first entry
            // with the same user_id is removed; otherwise a converted copy is appended.
            if (choosePersonActivity.type.equals("2")) {
                String s1 = JSON.toJSONString(mData_person.getData().getUser().getItems().get(position));
                String s2 = JSON.toJSONString(chooseColleagueAdapter.getData(position));
                LogUtils.loge("s",s2);
                if (isSelect) {
                    //在data里面清除对象
                    ChooseSelectBean.DataBean.ColleagueIdItemsBean colleagueIdItemsBean = JSON.parseObject(s2, ChooseSelectBean.DataBean.ColleagueIdItemsBean.class);
                    for (int i = 0; i < choosePersonActivity.colleagueIdItemsBeans.size(); i++) {
                        // The loop stops after the first match, so repeated entries for one
                        // user_id would need one call each to remove.
                        if (choosePersonActivity.colleagueIdItemsBeans.get(i).getUser_id().equals(colleagueIdItemsBean.getUser_id())) {
                            choosePersonActivity.colleagueIdItemsBeans.remove(i);
                            break;
                        }
                    }
                } else {
                    //在data里面添加对象
                    ChooseSelectBean.DataBean.ColleagueIdItemsBean colleagueIdItemsBean = JSON.parseObject(s2, ChooseSelectBean.DataBean.ColleagueIdItemsBean.class);
                    choosePersonActivity.colleagueIdItemsBeans.add(colleagueIdItemsBean);
                }
                choosePersonActivity.refreshData();
            } else if (choosePersonActivity.type.equals("1")) {
                String s1 = JSON.toJSONString(mData_person.getData().getUser().getItems().get(position));
                String s2 = JSON.toJSONString(chooseColleagueAdapter.getData(position));
                LogUtils.loge("s",s2);
                if (isSelect) {
                    //在data里面清除对象
                    ChooseDataBean.DataBean dataBean = JSON.parseObject(s2, ChooseDataBean.DataBean.class);
                    for (int i = 0; i < choosePersonActivity.dataBeans.size(); i++) {
                        if (choosePersonActivity.dataBeans.get(i).getUser_id().equals(dataBean.getUser_id())) {
                            choosePersonActivity.dataBeans.remove(i);
                            break;
                        }
                    }
                } else {
                    //在data里面添加对象
                    ChooseDataBean.DataBean dataBean = JSON.parseObject(s2, ChooseDataBean.DataBean.class);
                    choosePersonActivity.dataBeans.add(dataBean);
                }
                choosePersonActivity.refreshData();
            }
            else if (choosePersonActivity.type.equals("4")){
                //在data里面添加对象
                String s1 = JSON.toJSONString(mData_person.getData().getUser().getItems().get(position));
                ChooseDataBean.DataBean dataBean = JSON.parseObject(JSON.toJSONString(chooseColleagueAdapter.getData(position)), ChooseDataBean.DataBean.class);
                choosePersonActivity.dataBeans.add(dataBean);
                choosePersonActivity.refreshData();
            }else if (choosePersonActivity.type.equals("3")){
                String s1 = JSON.toJSONString(mData_person.getData().getUser().getItems().get(position));
                String s2 = JSON.toJSONString(chooseColleagueAdapter.getData(position));
                LogUtils.loge("s",s2);
                if (isSelect) {
                    //在data里面清除对象
                    ChooseDataBean.DataBean dataBean = JSON.parseObject(s2, ChooseDataBean.DataBean.class);
                    for (int i = 0; i < choosePersonActivity.dataBeans.size(); i++) {
                        if (choosePersonActivity.dataBeans.get(i).getUser_id().equals(dataBean.getUser_id())) {
                            choosePersonActivity.dataBeans.remove(i);
                            break;
                        }
                    }
                } else {
                    //在data里面添加对象
                    ChooseDataBean.DataBean dataBean = JSON.parseObject(s2, ChooseDataBean.DataBean.class);
                    choosePersonActivity.dataBeans.add(dataBean);
                }
                choosePersonActivity.refreshData();
            }
        }
    }

    /**
     * Records visibility for onCreateView. On the first visible call it sends the request, and on
     * every visible call with type "2" it refreshes the adapter's colleague selection.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if(isFirst) {
                getData();
                isFirst = false;
            }
            // choosePersonActivity is set only in onCreateView, so it can still be null when this
            // runs first.
            if (choosePersonActivity!=null && choosePersonActivity.type.equals("2")) {
                if(chooseColleagueAdapter!=null) {
                    chooseColleagueAdapter.setList(choosePersonActivity.colleagueIdItemsBeans);
                }
            }
        }
    }
    //隐藏键盘
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion covers nested layouts, so every ViewGroup's children are reached as well,
            // however deep.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view holds focus, because its window token is what
        // hideSoftInputFromWindow needs.
        if(activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
