/*
 * Shows the company phone book as a list with an alphabet side bar and a name search. mParam1,
 * read from the arguments in onCreate, picks the mode: "1" builds the list, links to the company
 * structure screen and loads users, while "2" hides that link and loads nothing here. In mode "1"
 * the list first shows the user bean cached under "phone_book_new". getData then posts to the
 * server, and on a 200 result setData caches the new response, refills the adapter and rebuilds
 * the side bar letters. Search filters only AllUsder, which is read from the cache once per
 * onCreateView, so results fetched during this view's life are searched only after the view is
 * created again.
 */
package com.renreria.ylg.phonebook;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.CompanyStructureActivity;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.UserCenterActivity;
import com.renreria.ylg.adapter.new_adapter.PhoneBookDepartAdapter;
import com.renreria.ylg.adapter.new_adapter.PhoneBookDepartAdapter2;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.ColleagueAllBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.bean.nwbean.WorkSearchBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.SideBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PhoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhoneFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int page = 1;
    private int pageCount = 1;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private SQLiteDatabase db;
    /**
     * Cached copy read in onCreateView; initList shows it before the server replies, and findUser
     * searches nothing else.
     */
    private UserAllBean AllUsder;

    /**
     * Latest server response. setData needs it, its getData() and getData().getUser() to be
     * non-null.
     */
    private UserAllBean mData;//全公司

    /**
     * Created only in initList, that is in mode "1". setData, findUser, item clicks and the side
     * bar letter lookup all rely on it.
     */
    private PhoneBookDepartAdapter2 adapter;
    private PhoneBookDepartAdapter adapter2;
    private Context mContext;
    private Handler mHandler = new Handler();
    @InjectView(R.id.cancel_search_word)
    ImageView cancelSearchWord;
    @InjectView(R.id.phone_list)
    ListView listPone;

    /**
     * Shared list passed to the adapter to start blank and to clear it when a search finds
     * nothing.
     */
    private List<UserAllBean.DataBean.UserBean.ItemsBean> empty = new ArrayList<>();
    private List<ColleagueAllBean.DataBean.FrameworkBean> empty2 = new ArrayList<>();

    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    @InjectView(R.id.company_structure)
    View companyStructure;

    @InjectView(R.id.et_phone_search)
    EditText etPhoneSearch;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;

    private String keyWord;
    /**
     * Holds the current search hits; each search that finds something clears it and refills it in
     * place.
     */
    List<UserAllBean.DataBean.UserBean.ItemsBean> list = new ArrayList<>();

    public PhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static PhoneFragment newInstance(String param1, String param2) {
        // param1 becomes mParam1, the mode switch ("1" or "2"); param2 is stored in mParam2 but
        // read nowhere else in this class.
        PhoneFragment fragment = new PhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built with the plain constructor there are no arguments, so mParam1
        // stays null and neither mode branch below runs.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_phone, null);
        // Must come before any use of the injected fields in this method; until then they are
        // null.
        ButterKnife.inject(this, view);
        mContext = getActivity();


       // Null on a first run with no cache; that case decides the getData flag further down.
       AllUsder = (UserAllBean) SPUtil.getBean(mContext, "phone_book_new");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearchWord.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                etPhoneSearch.setText("");
                // Confirm empties the search box and, only when a server response has already been
                // loaded, puts the full list back through setData; otherwise the adapter keeps the
                // last search result.
                if (null != mData && null != adapter && null != mData.getData() && null != mData.getData().getUser()) {
                    setData();
                }
            }
        });

        // The confirm button is visible only while the search box has focus.
        etPhoneSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvConfirm.setVisibility(View.VISIBLE);
                } else {
                    tvConfirm.setVisibility(View.GONE);
                }
            }
        });
        //变更搜索按钮状态
        etPhoneSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This only shows the buttons; emptying the text does not hide them, which is left
                // to the cancel and confirm handlers.
                if (s.length() > 0) {
                    cancelSearchWord.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etPhoneSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the IME send action or on any Enter key event. Both cases
                // return true so the action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    WorkSearchBean.ItemsBean appBean = new WorkSearchBean.ItemsBean();
                    keyWord = etPhoneSearch.getText().toString();
                    // Clearing focus fires the focus listener, which hides tvConfirm; the branch
                    // below shows it again when a keyword is present.
                    etPhoneSearch.clearFocus();
                    if (!TextUtils.isEmpty(keyWord)) {
                        cancelSearchWord.setVisibility(View.VISIBLE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        findUser(keyWord);
                    } else {
                        Toast.makeText(mContext, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }

        });
        // Cancel only empties the box and hides itself; unlike confirm, it does not restore the
        // full list.
        cancelSearchWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhoneSearch.setText("");
                cancelSearchWord.setVisibility(View.GONE);
            }
        });
        if ("1".equals(mParam1)) {
            initList();


            companyStructure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CompanyStructureActivity.class);
                    startActivity(intent);
                }
            });

        } else if ("2".equals(mParam1)) {

            companyStructure.setVisibility(View.GONE);
        }
        if ("1".equals(mParam1)) {
            // With no cache, getData is called with true, otherwise with false. The flag is passed
            // on as the last argument of the CallServer request.
            if (null == AllUsder) {
                getData(true);
            } else {

                getData(false);
            }
        }

        return view;
    }

    /**
     * Shows the cached items straight away and wires item clicks. It assumes a non-null AllUsder
     * also has non-null getData().getUser().
     */
    public void initList() {

        adapter = new PhoneBookDepartAdapter2(mContext, empty);
        listPone.setAdapter(adapter);
        if (AllUsder !=null && null != AllUsder.getData().getUser().getItems())
        {
            adapter.setData(AllUsder.getData().getUser().getItems());
        }

        listPone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes whatever list the adapter holds now, so after a search a click
                // opens the matching search hit.
                String USER_ID = adapter.getData().get(position).getUser_id() + "";
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("USER_ID", USER_ID);
                intent.putExtra("ziduan", "framework_id");
                intent.putExtra("title", "部门工作台");
                startActivity(intent);

            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if ("1".equals(mParam1)) {
                recoverySideBar();
                ((PhoneBookActivity) getActivity()).setSerchVisi();
            } else if ("2".equals(mParam1)) {
                recoverySideBar2();
                ((PhoneBookActivity) getActivity()).setSerchGone();
            }


        }
    }

    public void recoverySideBar() {
        // dialog is the letter popup given to the side bar in setData. It is null before injection
        // and after reset, and then nothing is done.
        if (dialog != null) {
            dialog.setVisibility(View.INVISIBLE);
        } else {
            return;
        }
        if (sidebar != null) {
            List<String> sList = new ArrayList<>();
            for (int i = 0, length = adapter.getData().size(); i < length; i++) {
            }

        }
    }


    public void recoverySideBar2() {
        if (dialog != null) {
            dialog.setVisibility(View.INVISIBLE);
        } else {
            return;
        }
        // adapter2 is also checked, because in mode "2" only the views exist.
        if (sidebar != null && adapter2 != null) {
            List<String> sList = new ArrayList<>();
            for (int i = 0, length = adapter2.getData().size(); i < length; i++) {
            }

        }
    }

    /**
     * Posts the user id, the API token and other=user. The reply is handled in the listener; a
     * failed request gets no handling here.
     */
    public void getData(final boolean hsloading) {
        try {
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.app.example/v1/personnelRelation/seller/userAll", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("other", "user");
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("抄送范围 同事", response.get().toString());
                    // Parsed before the status check so its message is ready for the toast in the
                    // final branch.
                    CommenJson commenJson = com.alibaba.fastjson.JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = com.alibaba.fastjson.JSON.parseObject(response.get().toString(), UserAllBean.class);
                        Log.d("devlog","mData:"+mData.toString());
                        // The mode is checked again because setData needs adapter, which exists
                        // only in mode "1".
                        if (null != mData.getData() && "1".equals(mParam1)) {
                            if (null != mData.getData().getUser()) {
                                setData();
                            }
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Code "1013" logs the user out, exits the app, finishes the host if it is
                        // still attached, then opens LoginActivity from the saved mContext with a
                        // toast.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        mContext.startActivity(intent);
                        Toast.makeText(mContext, "账号在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, hsloading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preconditions: mData, mData.getData() and its getUser() are non-null, and adapter exists.
     * The response is cached first, so the next onCreateView starts from this list.
     */
    public void setData(){
        SPUtil.putBean(mContext,"phone_book_new",mData);
        if (null != mData.getData().getUser().getItems()) {
            adapter.setData(mData.getData().getUser().getItems());
        }
        //sideBar
        List<String> sList = new ArrayList<>();
        for (int i = 0; null != mData.getData().getUser().getItems() && i < mData.getData().getUser().getItems().size(); i++) {
            String s = mData.getData().getUser().getItems().get(i).getSortLetters();
            sList.add(s);
        }
        // Removes later duplicates and keeps first-seen order. Example: ["A","A","B","A"] -> at
        // i=1 "A" matches j=0 and is removed, giving ["A","B","A"]; at i=2 "A" matches again,
        // giving ["A","B"].
        for (int i = 0; i < sList.size(); i++) {
            String s = sList.get(i);
            //遍历i向前的数组，有相同的，则删除
            for (int j = 0; j < i; j++) {
                String s1 = sList.get(j);
                if (s.equals(s1)) {
                    sList.remove(i);
                    i--;
                    break;
                }
            }
        }
        String[] sidebarList = sList.toArray(new String[sList.size()]);
        // After reset the adapter and cache are still updated, but the side bar wiring is skipped.
        if (sidebar == null) {
            return;
        }
        sidebar.setSlide(sidebarList);
        sidebar.setTextView(dialog);

        sidebar.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // Only the first character of the touched letter is used; -1 means no item
                    // starts that section, so the list does not scroll.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listPone.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the injected fields are nulled once the view is torn down.
        ButterKnife.reset(this);
    }




    /**
     * Case-sensitive substring match with indexOf: "an" matches "Dan" and "Jane" but not "Andy".
     * Nothing happens while AllUsder is null.
     */
    public void findUser(String name) {
        if(null!=AllUsder){
            List<UserAllBean.DataBean.UserBean.ItemsBean>  searchUser=new ArrayList<>();
            //实现搜索功能
            for(int i = 0;null != AllUsder.getData().getUser().getItems() && i<AllUsder.getData().getUser().getItems().size();i++){
                if(AllUsder.getData().getUser().getItems().get(i).getName().indexOf(name)!=-1){
                    searchUser.add(AllUsder.getData().getUser().getItems().get(i));

                }
            }
            // Hits are copied into the list field, which the adapter then shows. With no hits a
            // toast appears and the adapter is given the empty list.
            if (searchUser.size() > 0) {
                list.clear();
                list.addAll(searchUser);
                adapter.setData(list);
            }else{
                Toast.makeText(mContext,mContext.getString(R.string.search_null),Toast.LENGTH_SHORT).show();
                adapter.setData(empty);
            }

        }
    }
}
