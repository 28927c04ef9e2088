/*
 * Shows colleagues loaded from a server in a ListView, with a search box that filters by name and
 * a letter side bar that jumps to a section. Picks are kept in a bean stored through SPUtil under
 * "choose_submit_bean". getData posts the request and, on success, fills list and listFinal and
 * calls initData. initData marks items that are already stored as selected, builds a fresh adapter
 * and fills the side bar letters. Searching and recoveryList rewrite list in place from listFinal
 * and pass it on through refreshData. The adapter calls onSelect for each pick, which stores the
 * result and then notifies the host activity through ChooseColleagueCallBack.onData.
 */
package com.renreria.ylg.fragment;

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
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.choose_range.adapter.ChooseColleagueAdapterNew;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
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

public class ChooseColleagueFragment extends Fragment implements ChooseColleagueAdapterNew.ChooseColleagueCallBack {


    @InjectView(R.id.icet_search)
    IconCenterEditText icetSearch;
    @InjectView(R.id.lv_choose_colleague)
    ListView lvChooseColleague;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    /**
     * Set to the host activity in onCreateView and used for requests, toasts and SPUtil reads and
     * writes.
     */
    Context mContext;
    /**
     * The host activity, cast in onAttach and notified after each selection is stored.
     */
    ChooseColleagueCallBack chooseColleagueCallBack;
    ChooseColleagueAdapterNew chooseColleagueAdapter;
    /**
     * The last parsed successful response; initData reads its item list to build the side bar
     * letters.
     */
    UserAllBean mData;
    int oldPosition = 0;
    UserAllBean.DataBean.UserBean.ItemsBean userInfo;
    /**
     * The items the adapter shows and that onSelect positions index into; searching and recovery
     * rewrite it in place.
     */
    ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list;
    /**
     * A separate ArrayList holding every item from the last successful load; it stays null until
     * then, and searchData and recoveryList do nothing while it is null.
     */
    ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> listFinal;

    /**
     * Re-read from SPUtil at the start of refreshData, initData and onSelect, so each of them
     * works from the stored copy.
     */
    ChooseSubmitBean chooseSubmitBean;
    private ChooseSubmitSheBean shepiren;
    /**
     * The "tag" argument, which is passed to the adapter; "10001" switches onSelect to storing a
     * single person and makes setBean clear the stored colleagues first. The empty default applies
     * only when the fragment has no arguments.
     */
    String choose_count = "";
    /**
     * Set in onCreateView: true only for the exact argument "display", false for null or any other
     * value.
     */
    private boolean isShow = false;
    private String isDisplay = "";



    private String appMan;

    /**
     * The three strings go into the arguments Bundle under "tag", "isDisplay" and "appMan";
     * onCreateView reads them back under the same keys.
     */
    public static ChooseColleagueFragment newInstance(String number, String isDisplay, String appMan) {
        Bundle args = new Bundle();
        args.putString("tag", number);
        args.putString("isDisplay", isDisplay);
        args.putString("appMan",appMan);
        ChooseColleagueFragment fragment = new ChooseColleagueFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onAttach(Activity activity) {
        Log.e("sdf", "onAttach");
        super.onAttach(activity);
        try {
            // The cast makes a host that does not implement ChooseColleagueCallBack fail at attach
            // time, instead of at the first onData call.
            chooseColleagueCallBack = (ChooseColleagueCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_colleague, container, false);
        mContext = getActivity();
        // Injection must come before the sidebar and icetSearch calls below, which would otherwise
        // meet null fields.
        ButterKnife.inject(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            choose_count = bundle.getString("tag");
        }
        isDisplay =bundle.getString("isDisplay");
        appMan = bundle.getString("appMan");
        if ("display".equals(isDisplay)){
            isShow = true;
        }else {
            isShow = false;
        }

        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        sidebar.setTextView(dialog);
        sidebar.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // chooseColleagueAdapter stays null until initData runs, so a touch before the
                    // first load throws here and is caught. A letter with no section gives -1 and
                    // leaves the scroll position unchanged.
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
                // An empty box restores the full list; any other text filters from the full list.
                if (icetSearch.getText().toString().isEmpty()) {
                    recoveryList();
                } else {
                    searchData(icetSearch.getText().toString());
                }
            }
        });
        // The request is asynchronous, so the view is returned empty and filled later in
        // onSucceed.
        getData();
        return view;
    }

    /**
     * Does nothing until a successful load has filled listFinal. It then refills list in place
     * with the full set, so mData's item list, which list is, gets the full set back.
     */
    public void recoveryList() {
        if (listFinal != null) {
            list.clear();
            list.addAll(listFinal);
            refreshData();
        }
    }

    /**
     * Posts user_id, api_token and other="user" through CallServer with request code 0; the result
     * arrives in the listener, not in the return value.
     */
    public void getData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic-app.example/v1/personnelRelation/seller/userAll", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("other", "user");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("抄送范围 同事", response.get().toString());
                    // Parsed before the status check so that its message can be shown in a toast
                    // when the status is not "200".
                    CommenJson mBaseBean = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), UserAllBean.class);
                        Log.d("sunyc", "mData:" + mData.toString());
                        if (mData.getData() != null) {
                            // listFinal gets its own ArrayList, so clearing list during a search
                            // never empties it. Both lists still hold the same item objects, so
                            // selection flags set on one show in the other.
                            list = mData.getData().getUser().getItems();
                            if(listFinal != null)
                                listFinal.clear();
                            listFinal = new ArrayList<>();
                            listFinal.addAll(mData.getData().getUser().getItems());
                            // The adapter and side bar are built only after both lists are filled.
                            initData();
                        }
                    } else {
                        Toast.makeText(mContext, mBaseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the adapter is rebuilt from the stored bean, so the
        // selections shown follow what is stored. If this runs before the view exists or before
        // the first load, the resulting exception is caught inside initData.
        if (isVisibleToUser) {
            initData();
        }
    }


    public void recoverySideBar() {
        if (dialog != null) {
            // Hides the letter popup view; the null check covers calls made after onDestroyView
            // has cleared the bound views.
            dialog.setVisibility(View.INVISIBLE);
            if (sidebar != null) {
                List list = new ArrayList();
                list = chooseColleagueAdapter.getDataAdapter();
                for (int i = 0; i < list.size(); i++) {
                }
            }
        }
    }

    /**
     * Returns the live list, so callers see any search filtering currently applied.
     */
    public List<UserAllBean.DataBean.UserBean.ItemsBean> getList() {
        return list;
    }


    /**
     * Matching is a case-sensitive substring test on the name: for example, "an" matches "Dan" but
     * not "ANN". Each search starts from listFinal, so it is not narrowed by the previous search.
     * If nothing matches, the shown list is kept and a toast is shown.
     */
    public void searchData(String keyword) {
        if (listFinal != null) {
            ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> newData = new ArrayList<>();
            for (int i = 0; i < listFinal.size(); i++) {
                if (listFinal.get(i).getName().indexOf(keyword) != -1) {
                    newData.add(listFinal.get(i));
                }
            }
            if (newData.size() > 0) {
                // Clears in place; this also filters mData's item list, because both refer to the
                // same list, until recoveryList refills it.
                list.clear();
                list.addAll(newData);
                refreshData();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.search_null), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike initData, this keeps the existing adapter and only hands it the list through
     * setmList. Stored colleagues are only ever marked selected here; no flag is cleared.
     */
    public void refreshData() {
        try {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            if (chooseSubmitBean != null && chooseSubmitBean.getCopy() != null && chooseSubmitBean.getCopy().getColleage() != null && list != null) {
                // This compares each stored colleague with each shown item, so the work grows as
                // stored count times shown count.
                for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (chooseSubmitBean.getCopy().getColleage().get(i).getUser_id().equals(list.get(j).getUser_id())) {
                            list.get(j).setSelected(true);
                        }
                    }
                }
            }
            if (chooseColleagueAdapter == null) {
                chooseColleagueAdapter = new ChooseColleagueAdapterNew(list, mContext, this,isShow,isDisplay,appMan);
                chooseColleagueAdapter.setmList(list);
            } else {
                chooseColleagueAdapter.setmList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches build a new adapter carrying choose_count and attach it, so each call discards
     * the previous adapter.
     */
    public void initData() {
        try {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            if (chooseSubmitBean != null && chooseSubmitBean.getCopy() != null && chooseSubmitBean.getCopy().getColleage() != null && list != null) {
                for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (chooseSubmitBean.getCopy().getColleage().get(i).getUser_id().equals(list.get(j).getUser_id())) {
                            list.get(j).setSelected(true);
                        }
                    }
                }
            }
            if (chooseColleagueAdapter == null) {
                chooseColleagueAdapter = new ChooseColleagueAdapterNew(list, mContext, this,isShow,isDisplay,appMan);
                chooseColleagueAdapter.setChooseCount(choose_count);
                lvChooseColleague.setAdapter(chooseColleagueAdapter);
            } else {
                chooseColleagueAdapter = new ChooseColleagueAdapterNew(list, mContext, this,isShow,isDisplay,appMan);
                chooseColleagueAdapter.setChooseCount(choose_count);
                lvChooseColleague.setAdapter(chooseColleagueAdapter);
            }

            // Letters are collected from mData's items in order, and then repeats are dropped in
            // place. For example, [A, A, B, A, C] becomes [A, B, C]: each later duplicate is
            // removed and i steps back, so the item that shifts into its slot is checked next. The
            // result keeps first-seen order and is not sorted. A null letter throws in equals, and
            // the side bar is then left unset.
            List<String> sortLettersList = null;
            if (mData.getData().getUser() != null && mData.getData().getUser().getItems() != null) {
                String[] sort;
                sortLettersList = new ArrayList<>();
                for (int i = 0; i < mData.getData().getUser().getItems().size(); i++) {
                    String sortLetters = mData.getData().getUser().getItems().get(i).getSortLetters();
                    sortLettersList.add(sortLetters);
                }
                // drop repeated letters, keeping the first occurrence
                for (int i = 0; i < sortLettersList.size(); i++) {
                    for (int j = 0; j < i; j++) {
                        if (sortLettersList.get(i).equals(sortLettersList.get(j))) {
                            sortLettersList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                sort = sortLettersList.toArray(new String[sortLettersList.size()]);
                sidebar.setSlide(sort);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so that they are not used after the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onSelect(int position) {
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
        // In "10001" mode, the picked person is stored under "woziji", replacing any earlier pick;
        // the shared colleague bean is left untouched.
        if (choose_count.equals("10001")) {
            shepiren = new ChooseSubmitSheBean();
            shepiren.setUsr_id("" + list.get(position).getUser_id());
            shepiren.setMessage(list.get(position).getName());
            shepiren.setTitele(list.get(position).getName());
            shepiren.setUser_url(list.get(position).getHead_img());
            Log.d("sunyc", "wozijilia@@@" + shepiren.toString() + "//" + list.get(position).getName());
            SPUtil.putBean(mContext, "woziji", shepiren);
            Log.d("sunyc", "wozijilia@@" + ((ChooseSubmitSheBean) SPUtil.getBean(mContext, "woziji")).toString());
            chooseColleagueCallBack.onData();
            ChooseCCRangeActivity activity = (ChooseCCRangeActivity) getActivity();
        } else {
            setBean();
        }
    }

    /**
     * When a stored bean exists, it is brought in line with the selection flags of the items in
     * list. Selected items are appended unless their user id is already stored, and unselected
     * items are removed. Only items in the current list are checked, so stored colleagues hidden
     * by a search stay as they are. With no stored bean, it is only reloaded. onData is called in
     * both cases.
     */
    public void setBean() {
        if (chooseSubmitBean != null) {
            // With "10001" the stored colleagues are dropped first, so only the items now selected
            // remain.
            if (choose_count.equals("10001"))
                chooseSubmitBean.getCopy().setColleage(null);
            List<ChooseSubmitBean.CopyBean.ColleageBean> itemsList = chooseSubmitBean.getCopy().getColleage();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    if (itemsList == null) {
                        ChooseSubmitBean.CopyBean.ColleageBean items = new ChooseSubmitBean.CopyBean.ColleageBean();
                        items.setUser_id("" + list.get(i).getUser_id());
                        items.setRealname(list.get(i).getName());
                        items.setAvatar(list.get(i).getHead_img());
                        // Inside this block, list names the new colleague list and shadows the
                        // field.
                        List<ChooseSubmitBean.CopyBean.ColleageBean> list = new ArrayList<>();
                        list.add(items);
                        chooseSubmitBean.getCopy().setColleage(list);
                        // itemsList now points to the new list, so the next selected item goes to
                        // the append branch instead of creating another list.
                        itemsList = list;
                    } else {
                        boolean isSame = false;
                        for (int j = 0; j < itemsList.size(); j++) {
                            // Stored ids are strings built with "" + id, so the item's id is
                            // turned into a String before comparing.
                            if (String.valueOf(list.get(i).getUser_id()).equals(itemsList.get(j).getUser_id())) {
                                isSame = true;
                            }
                        }
                        if (!isSame) {
                            ChooseSubmitBean.CopyBean.ColleageBean items = new ChooseSubmitBean.CopyBean.ColleageBean();
                            ChooseSubmitBean.CopyBean.CompanyBean companyBean = new ChooseSubmitBean.CopyBean.CompanyBean();
                            companyBean.setOther_id("" + list.get(i).getUser_id());
                            companyBean.setTitle(list.get(i).getName());
                            items.setUser_id("" + list.get(i).getUser_id());
                            items.setRealname(list.get(i).getName());
                            items.setAvatar(list.get(i).getHead_img());
                            chooseSubmitBean.getCopy().getColleage().add(items);
                        }
                    }
                } else {
                    if (itemsList != null) {
                        for (int k = 0; k < itemsList.size(); k++) {
                            if (String.valueOf(list.get(i).getUser_id()).equals(itemsList.get(k).getUser_id())) {
                                chooseSubmitBean.getCopy().getColleage().remove(k);
                            }
                        }
                    }
                }
            }
            // The bean is saved once, after every item has been processed.
            SPUtil.putBean(mContext, "choose_submit_bean", chooseSubmitBean);
        } else {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        }
        chooseColleagueCallBack.onData();
    }


    /**
     * Implemented by the host activity; onData signals that the stored selection has changed.
     */
    public interface ChooseColleagueCallBack {
        void onData();
    }
}
