/*
 * Shows the fetched users as a searchable list with a letter side bar, for picking colleagues to
 * copy, and keeps the picks in a saved ChooseSubmitBean. onCreateView reads the arguments, wires
 * the side bar and search box, then getData fetches all users. On success the users are kept twice
 * (list for display, listFinal as a full copy), and initData marks saved and passed-in ids as
 * selected, builds the adapter and fills the side bar. Taps come back through onSelect, which
 * rewrites the saved bean in setBean and tells the host through ChooseColleagueCallBack.onData,
 * while getCheckList and getUser let the host read the picks.
 */
package com.renreria.ylg.choose_range.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.SelectBean;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.choose_range.adapter.ChooseColleagueAdapterNew;
import com.renreria.ylg.util.BaseJsonUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 选择抄送范围-------抄送同事
 */
public class ChooseColleagueFragmentNew extends Fragment implements ChooseColleagueAdapterNew.ChooseColleagueCallBack {
    /**
     * Host activity, set in onAttach; setBean calls its onData after every save.
     */
    ChooseColleagueCallBack chooseColleagueCallBack;
    @InjectView(R.id.icet_search)
    IconCenterEditText icetSearch;
    @InjectView(R.id.lv_choose_colleague)
    ListView lvChooseColleague;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    Context mContext;
    /**
     * After getData this is the same list object as mData's items, so search and recovery edit
     * mData too, and an index into one matches the other.
     */
    ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list;
    /**
     * Separate copy of the full user list, the source that searchData filters and recoveryList
     * restores from.
     */
    ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> listFinal;
    public JSONObject jsonObject;
    UserAllBean.DataBean.UserBean.ItemsBean userInfo;
    /**
     * Created in onCreateView, so getCheckList needs the view to have been created first.
     */
    private ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> checkList;
    private boolean isVisibleToUser;
    private ChooseSubmitSheBean shepiren;
    private String appMan;


    /**
     * Parsed reply of the last successful getData; initData reads its items directly.
     */
    UserAllBean mData;
    public ChooseColleagueAdapterNew chooseColleagueAdapter;
    ChooseSubmitBean chooseSubmitBean;
    int oldPosition = 0;
    /**
     * Taken from the "tag" argument; the value "10001" sends onSelect and setBean down the path
     * that clears the saved colleagues first and hands the tapped user to the activity.
     */
    String choose_count = "";
    /**
     * True only when the isDisplay argument is exactly "display"; passed into every adapter built
     * here.
     */
    private boolean isShow = false;
    private String isDisplay = "";
    /**
     * Filled by getUser after a clear; initData also appends to it for each preselected id.
     */
    private ArrayList<SelectBean> selectBeans = new ArrayList<>();

    /**
     * The values go into the arguments bundle so Android keeps them when the fragment is
     * re-created. jsonObject is JSON text whose colleague_android and colleague_id_items arrays
     * list user ids to preselect.
     */
    public static ChooseColleagueFragmentNew newInstance(String tag, String isDisplay, String appMan, String jsonObject) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("isDisplay", isDisplay);
        args.putString("appMan", appMan);
        args.putString("jsonObject", jsonObject);
        ChooseColleagueFragmentNew fragment = new ChooseColleagueFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the checked users ordered by the first appearance of their id in userId. Checked
     * users whose id is not in userId are left out, and null comes back if no adapter exists yet.
     * Example: userId [7, 3, 7] with checked ids 3, 7 and 9 gives ryForID [7, 3] and the result
     * [user 7, user 3].
     */
    public ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> getCheckList() {
        ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> my_shepiren = new ArrayList<>();
        // If the page is not showing, setUserVisibleHint has not run initData, so it runs here and
        // applies the preselected ids before the adapter is read.
        if (!isVisibleToUser) {
            initData();
        }
        checkList.clear();
        if (chooseColleagueAdapter == null) {
            return null;
        }
        ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> dataAdapter = chooseColleagueAdapter.getDataAdapter();
        for (int i = 0; i < dataAdapter.size(); i++) {
            if (dataAdapter.get(i).isSelected()) {
                checkList.add(dataAdapter.get(i));
            }
        }
        // Duplicates are dropped first because userId can hold the same id twice, once from each
        // argument array.
        List<String> ryForID = new ArrayList<>();
        for (String mUserId : userId) {
            if (!ryForID.contains(mUserId))
                ryForID.add(mUserId);
        }
        for (int i = 0; i < ryForID.size(); i++) {
            for (int j = 0; j < checkList.size(); j++) {
                if (checkList.get(j).getUser_id().equals(ryForID.get(i))) {
                    my_shepiren.add(checkList.get(j));
                }

            }
        }
        return my_shepiren;
    }

    /**
     * Builds one SelectBean of type "1" for each selected adapter item. Returns null rather than
     * an empty list when nothing is selected, and needs the adapter to exist.
     */
    public ArrayList<SelectBean> getUser() {
        if (!isVisibleToUser) {
            initData();
        }
        selectBeans.clear();
        ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> dataAdapter = chooseColleagueAdapter.getDataAdapter();
        for (int i = 0; i < dataAdapter.size(); i++) {
            if (dataAdapter.get(i).isSelected()) {
                SelectBean selectBean = new SelectBean();
                selectBean.setType("1");
                selectBean.setFramework_name(dataAdapter.get(i).getFramework_name());
                selectBean.setHead_img(dataAdapter.get(i).getHead_img());
                selectBean.setName(dataAdapter.get(i).getName());
                selectBean.setUser_id(dataAdapter.get(i).getUser_id());
                selectBeans.add(selectBean);
            }
        }
        if (selectBeans.size() == 0) {
            return null;
        } else
            return selectBeans;
    }

    /**
     * Ids of chosen colleagues. onCreateView fills it from both argument arrays, and setBean adds
     * and removes ids; it may hold duplicates.
     */
    public List<String> userId = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        Log.e("sdf", "onAttach");
        super.onAttach(activity);
        try {
            // The cast makes implementing ChooseColleagueCallBack a precondition of hosting this
            // fragment; a failing cast is rethrown with the activity named.
            chooseColleagueCallBack = (ChooseColleagueCallBack) activity;
        } catch (ClassCastException ne) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_choose_colleague, container, false);
        mContext = getActivity();
        checkList = new ArrayList<>();

        // Must run before the side bar and search box are touched below, since it is what assigns
        // those fields.
        ButterKnife.inject(this, inflate);
        Bundle bundle = getArguments();
        if (bundle != null) {
            choose_count = bundle.getString("tag");
        }
        isDisplay = bundle.getString("isDisplay");
        appMan = bundle.getString("appMan");
        try {
            if (bundle.getString("jsonObject") != null) {
                jsonObject = new JSONObject(bundle.getString("jsonObject"));
                LogUtils.e("jsonObject.toString    " + jsonObject.toString());

                // Ids from both arrays are appended in order, so an id present in both appears
                // twice in userId.
                if (jsonObject.optJSONArray("colleague_android") != null) {
                    for (int i = 0; i < jsonObject.getJSONArray("colleague_android").length(); i++) {
                        userId.add(jsonObject.getJSONArray("colleague_android").getString(i));
                    }
                }
                if (jsonObject.optJSONArray("colleague_id_items") != null) {
                    for (int i = 0; i < jsonObject.getJSONArray("colleague_id_items").length(); i++) {
                        userId.add(jsonObject.getJSONArray("colleague_id_items").getString(i));
                    }
                }
                LogUtils.loge("jsonObject", bundle.getString("jsonObject"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ("display".equals(isDisplay)) {
            isShow = true;
        } else {
            isShow = false;
        }


        // 点击字母进行定位
        sidebar.setTextView(dialog);
        sidebar.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));
        // The adapter gives the first row whose section matches the touched letter; -1 means no
        // such row, and the list stays where it is. Exceptions, such as a touch before the adapter
        // exists, are printed and ignored.
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    //该字母首次出现的位置
                    int position = chooseColleagueAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvChooseColleague.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        icetSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // 搜索内容为空时恢复完整列表
                if (icetSearch.getText().toString().isEmpty()) {
                    recoveryList();
                } else {
                    searchData(icetSearch.getText().toString());
                }
            }
        });


        // Runs last, after the arguments are read and the views bound, because its success path
        // reaches them through initData.
        getData();
        return inflate;
    }

    /**
     * Restores the full list after an empty search. list is refilled in place from listFinal, so
     * mData's items, which list is, get the full set back.
     */
    public void recoveryList() {
        if (listFinal != null) {
            list.clear();
            list.addAll(listFinal);
            refreshData();
        }
    }


    /**
     * 抄送范围----抄送同事
     */
    public void getData() {
        try {
            // Posts the stored user id and api token with other=user; the reply arrives in the
            // listener under request code 0.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/personnelRelation/seller/userAll", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("other", "user");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("抄送范围 同事", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // Only a "200" code from BaseJsonUtil counts as success; any other code shows
                    // the server message parsed into CommenJson.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), UserAllBean.class);
                        Log.d("sunyc", "mData:" + mData.toString());
                        if (mData.getData() != null) {
                            // list aliases the parsed items while listFinal gets its own copy, so
                            // filtering list never loses users from the full set.
                            list = mData.getData().getUser().getItems();
                            if (listFinal != null) {
                                listFinal.clear();
                            }
                            listFinal = new ArrayList<>();
                            listFinal.addAll(mData.getData().getUser().getItems());
                            initData();
                        }
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否将要显示到屏幕上
     *
     * @param isVisibleToUser 是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;//判断是否是当前选中的fragment
        if (isVisibleToUser) {//如果是就初始化数据
            // Each time the page becomes visible the adapter is rebuilt with the saved and
            // passed-in selections.
            initData();
        }
    }

    public void recoverySideBar() {
        if (dialog != null) {
            dialog.setVisibility(View.INVISIBLE);
            if (sidebar != null) {
                new ArrayList<String>();
                ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> dataAdapter = chooseColleagueAdapter.getDataAdapter();
                for (int i = 0; i < dataAdapter.size(); i++) {
                }
            }
        }
    }

    /**
     * Returns the live list, which holds only the matches while a search filter is applied.
     */
    public List<UserAllBean.DataBean.UserBean.ItemsBean> getList() {
        return list;
    }

    //用于搜索的方法
    public void searchData(String data) {
        // Filters from listFinal, not list, so every search starts from the full set. Matching is
        // a case-sensitive substring test on user_name: "an" keeps "Tan" but not "Anne".
        if (listFinal != null) {
            ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> itemsBeanList = new ArrayList<>();
            for (int i = 0; i < listFinal.size(); i++) {
                if (listFinal.get(i).getUser_name().indexOf(data) != -1) {
                    itemsBeanList.add(listFinal.get(i));
                }
            }
            // With no match, list is left as it was and only a toast is shown.
            if (itemsBeanList.size() > 0) {
                // Refilled in place, which also changes mData's items because they are the same
                // object.
                list.clear();
                list.addAll(itemsBeanList);
                refreshData();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.search_null), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Marks the users saved under choose_submit_bean as selected, then passes list to the adapter
     * through setmList, creating the adapter first if there is none.
     */
    public void refreshData() {
        try {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            if (chooseSubmitBean == null || chooseSubmitBean.getCopy() == null || chooseSubmitBean.getCopy().getColleage() == null || list == null) {
            } else {
                for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (chooseSubmitBean.getCopy().getColleage().get(i).getUser_id().equals(list.get(j).getUser_id())) {
                            list.get(j).setSelected(true);
                        }
                    }
                }
            }
            if (chooseColleagueAdapter == null) {
                chooseColleagueAdapter = new ChooseColleagueAdapterNew(list, mContext, this, isShow, isDisplay, appMan);
                chooseColleagueAdapter.setmList(list);
            } else {
                chooseColleagueAdapter.setmList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the saved colleagues and the ids passed in jsonObject as selections, puts a fresh
     * adapter on the list view and refills the side bar. Index i addresses both mData's items and
     * list, which line up because list is that same object.
     */
    public void initData() {
        try {//同事栏目信息
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            if (chooseSubmitBean == null || chooseSubmitBean.getCopy() == null || chooseSubmitBean.getCopy().getColleage() == null || list == null) {

            } else {
                for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (chooseSubmitBean.getCopy().getColleage().get(i).getUser_id().equals(list.get(j).getUser_id())) {
                            list.get(j).setSelected(true);
                        }
                    }
                }
            }
            // For each matching id the user is selected, recorded as a SelectBean and pushed
            // through onSelect, which saves the pick through setBean.
            if (jsonObject != null) {
                if (jsonObject.optJSONArray("colleague_android") != null) {//传入的同事id逐个选中
                    for (int i = 0; i < mData.getData().getUser().getItems().size(); i++) {
                        for (int j = 0; j < jsonObject.getJSONArray("colleague_android").length(); j++) {
                            if (mData.getData().getUser().getItems().get(i).getUser_id().equals(jsonObject.getJSONArray("colleague_android").getString(j))) {
                                mData.getData().getUser().getItems().get(i).setSelected(true);
                                list.get(i).setSelected(true);

                                UserAllBean.DataBean.UserBean.ItemsBean userInfoBean = mData.getData().getUser().getItems().get(i);
                                SelectBean selectBean = new SelectBean();
                                selectBean.setType("1");
                                selectBean.setFramework_name(userInfoBean.getFramework_name());
                                selectBean.setHead_img(userInfoBean.getHead_img());
                                selectBean.setName(userInfoBean.getName());
                                selectBean.setUser_id(userInfoBean.getUser_id());
                                selectBeans.add(selectBean);

                                onSelect(i);
                            }
                        }
                    }
                }

                if (jsonObject.optJSONArray("colleague_id_items") != null) {
                    for (int i = 0; i < mData.getData().getUser().getItems().size(); i++) {
                        for (int j = 0; j < jsonObject.getJSONArray("colleague_id_items").length(); j++) {
                            if (mData.getData().getUser().getItems().get(i).getUser_id().equals(jsonObject.getJSONArray("colleague_id_items").getString(j))) {
                                mData.getData().getUser().getItems().get(i).setSelected(true);
                                list.get(i).setSelected(true);

                                UserAllBean.DataBean.UserBean.ItemsBean userInfoBean = mData.getData().getUser().getItems().get(i);
                                SelectBean selectBean = new SelectBean();
                                selectBean.setType("1");
                                selectBean.setFramework_name(userInfoBean.getFramework_name());
                                selectBean.setHead_img(userInfoBean.getHead_img());
                                selectBean.setName(userInfoBean.getName());
                                selectBean.setUser_id(userInfoBean.getUser_id());
                                selectBeans.add(selectBean);

                                onSelect(i);
                            }
                        }
                    }
                }
            }

            // Both branches build a new adapter, so the selected flags on the items carry the
            // selection state across calls, not the adapter.
            if (chooseColleagueAdapter == null) {
                chooseColleagueAdapter = new ChooseColleagueAdapterNew(list, mContext, ChooseColleagueFragmentNew.this, isShow, isDisplay, appMan);
                chooseColleagueAdapter.setChooseCount(choose_count);
                lvChooseColleague.setAdapter(chooseColleagueAdapter);
            } else {

                chooseColleagueAdapter = new ChooseColleagueAdapterNew(list, mContext, ChooseColleagueFragmentNew.this, isShow, isDisplay, appMan);
                chooseColleagueAdapter.setChooseCount(choose_count);
                lvChooseColleague.setAdapter(chooseColleagueAdapter);
            }
            // Keeps the first occurrence of each letter in item order; after a removal, i steps
            // back so the element that shifted into place is checked too. Example: [A, B, A, C]
            // drops index 2 and ends as [A, B, C].
            if (mData.getData().getUser() != null && mData.getData().getUser().getItems() != null) {
                // 去重后的首字母作为侧边栏索引
                List<String> letters = new ArrayList<>();
                for (int i = 0; i < mData.getData().getUser().getItems().size(); i++) {
                    letters.add(mData.getData().getUser().getItems().get(i).getSortLetters());
                }
                for (int i = 0; i < letters.size(); i++) {
                    for (int j = 0; j < i; j++) {
                        if (letters.get(i).equals(letters.get(j))) {
                            letters.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                String[] ary = letters.toArray(new String[letters.size()]);
                sidebar.setSlide(ary);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so the fragment does not keep the destroyed view hierarchy
        // alive.
        ButterKnife.reset(this);
    }

    @Override
    public void onSelect(int position) {
        // Reloads the saved bean so setBean edits the latest stored copy.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
        // With this tag the tapped user is also stored under "woziji" as a ChooseSubmitSheBean and
        // passed to the host, which must be a ChooseCCRangeActivity for the cast to hold.
        if (choose_count.equals("10001")) {
            shepiren = new ChooseSubmitSheBean();
            shepiren.setUsr_id(list.get(position).getUser_id());
            shepiren.setMessage(list.get(position).getUser_name());
            shepiren.setTitele(list.get(position).getUser_name());
            shepiren.setUser_url(list.get(position).getHead_img());

            Log.d("sunyc", "wozijilia@@@" + shepiren.toString() + "//" + list.get(position).getUser_name());
            SPUtil.putBean(mContext, "woziji", shepiren);
            Log.d("sunyc", "wozijilia@@" + ((ChooseSubmitSheBean) SPUtil.getBean(mContext, "woziji")).toString());

            setBean();
            ((ChooseCCRangeActivity) getActivity()).finshSendData(chooseColleagueAdapter.getData(position));
        } else {
            setBean();
        }
    }

    /**
     * Brings the saved colleague list in line with the selected flags in list. Newly selected
     * users are appended and their ids added to userId; deselected ones are removed from the saved
     * list, from userId and from jsonObject's colleague_android array. With a saved bean the
     * result is written back under choose_submit_bean; without one it is only re-read, and the
     * host's onData runs in both cases.
     */
    public void setBean() {
        if (chooseSubmitBean != null) {
            if (choose_count.equals("10001")) {
                // Clearing first means the saved list is rebuilt from the current selections
                // alone.
                chooseSubmitBean.getCopy().setColleage(null);
            }
            //保存
            List<ChooseSubmitBean.CopyBean.ColleageBean> colleage = chooseSubmitBean.getCopy().getColleage();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    if (colleage == null) {
                        ChooseSubmitBean.CopyBean.ColleageBean bean = new ChooseSubmitBean.CopyBean.ColleageBean();
                        bean.setUser_id("" + list.get(i).getUser_id());
                        bean.setRealname(list.get(i).getUser_name());
                        bean.setAvatar(list.get(i).getHead_img());
                        List<ChooseSubmitBean.CopyBean.ColleageBean> beans = new ArrayList<>();
                        beans.add(bean);
                        chooseSubmitBean.getCopy().setColleage(beans);
                        colleage = beans;

                        if (!userId.contains(list.get(i).getUser_id())) {//尚未记录该人的id时加入
                            userId.add(list.get(i).getUser_id());
                        }
                    } else {
                        // flag marks a user already in the saved list, so repeated saves do not
                        // add them twice.
                        boolean flag = false;
                        for (int k = 0; k < colleage.size(); k++) {
                            if (String.valueOf(list.get(i).getUser_id()).equals(colleage.get(k).getUser_id())) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            ChooseSubmitBean.CopyBean.ColleageBean bean = new ChooseSubmitBean.CopyBean.ColleageBean();
                            ChooseSubmitBean.CopyBean.CompanyBean otherBean = new ChooseSubmitBean.CopyBean.CompanyBean();
                            otherBean.setOther_id("" + list.get(i).getUser_id());
                            otherBean.setTitle(list.get(i).getUser_name());

                            bean.setUser_id("" + list.get(i).getUser_id());
                            bean.setRealname(list.get(i).getUser_name());
                            bean.setAvatar(list.get(i).getHead_img());

                            chooseSubmitBean.getCopy().getColleage().add(bean);

                            if (!userId.contains(list.get(i).getUser_id())) {//尚未记录该人的id时加入
                                userId.add(list.get(i).getUser_id());
                            }
                        }
                    }
                } else {
                    if (colleage != null) {
                        //取消
                        for (int k = 0; k < colleage.size(); k++) {
                            if (String.valueOf(list.get(i).getUser_id()).equals(colleage.get(k).getUser_id())) {
                                chooseSubmitBean.getCopy().getColleage().remove(k);

                                userId.remove(list.get(i).getUser_id());
                                try {
                                    // Dropping the id from the passed-in array keeps the next
                                    // initData from selecting this user again.
                                    if (jsonObject != null && jsonObject.optJSONArray("colleague_android") != null) {//同时从传入的同事id中移除
                                        for (int p = 0; p < jsonObject.getJSONArray("colleague_android").length(); p++) {
                                            if (list.get(i).getUser_id().equals(jsonObject.getJSONArray("colleague_android").get(p))) {
                                                jsonObject.getJSONArray("colleague_android").remove(p);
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

            }
            // Written once after the loop, so all additions and removals land in a single save.
            SPUtil.putBean(mContext, "choose_submit_bean", chooseSubmitBean);
        } else {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        }
        chooseColleagueCallBack.onData();
    }

    /**
     * 数据回调
     */
    public interface ChooseColleagueCallBack {
        public void onData();
    }
}
