/*
 * Lets the user pick colleagues from a server list, either for the saved submit bean's copy list
 * or as a single person when the tag is "10001". onCreateView binds the views, reads the tag,
 * wires the side bar to scroll the list, and fetches all colleagues. A successful response fills
 * list and calls initData, which marks colleagues already saved in the submit bean as selected and
 * builds a fresh adapter. When the adapter reports a selection, onSelect either stores one person
 * under the "woziji" key or calls setBean to sync the selected flags into the saved submit bean.
 * Either path then calls onData on the host activity.
 */
package com.renreria.ylg.fragment.bengkui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.adapter.ChooseColleagueAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.ColleagueAllBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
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

public class ChooseColleagueFragments extends Fragment implements ChooseColleagueAdapter.ChooseColleagueCallBack{

    Context mContext;

    ColleagueAllBean mData;
    /**
     * Working list shown by the adapter. Its items carry the selected flags that initData sets and
     * setBean reads.
     */
    ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> list;
    /**
     * Rebuilt on each successful response as a new ArrayList holding the same user objects as
     * list.
     */
    ArrayList<ColleagueAllBean.DataBean.UserBeanX.UserBean> listFinal;

    ChooseColleagueAdapter chooseColleagueAdapter;

    ChooseSubmitBean chooseSubmitBean;
    /**
     * The host activity, cast in onAttach. It is told through onData after each selection is
     * stored.
     */
    ChooseColleagueFragments.ChooseColleagueCallBack chooseColleagueCallBack;

    @InjectView(R.id.icet_search)
    IconCenterEditText icetSearch;
    @InjectView(R.id.lv_choose_colleague)
    ListView lvChooseColleague;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;

    int oldPosition = 0;
    ColleagueAllBean.DataBean.UserBeanX userInfo;

    // "tag" argument; "10001" selects a single person
    String choose_count = "";

    /**
     * Built in onSelect for the single-person mode and saved under the "woziji" key.
     */
    private ChooseSubmitSheBean shepiren;


    public interface ChooseColleagueCallBack {
        void onData();
    }


    public ChooseColleagueFragments() {
        // Required empty public constructor
    }

    /**
     * The tag is stored in the arguments and read back into choose_count in onCreateView.
     */
    public static ChooseColleagueFragments newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        ChooseColleagueFragments fragment = new ChooseColleagueFragments();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        Log.e("sdf", "onAttach");
        super.onAttach(activity);
        try {
            // The host must implement the nested ChooseColleagueCallBack. If it does not,
            // attaching fails with a ClassCastException.
            chooseColleagueCallBack = (ChooseColleagueCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_colleague, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, view);

        Bundle bundle = getArguments();
        // When there are no arguments, choose_count keeps its initial value.
        if (bundle != null) {
            choose_count = bundle.getString("tag");
        }

        // The submit bean is read from preferences here, and read again in initData and onSelect,
        // so each step works on the latest saved state.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");

        sidebar.setTextView(dialog);
        sidebar.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // The touched letter's first character is mapped to a list position. A result
                    // of -1 means no entry matches, and the list is not moved. Until a response
                    // has created the adapter, this call throws and the catch below absorbs it.
                    int position = chooseColleagueAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvChooseColleague.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        getData();
        return view;
    }

    public void getData() {

        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/workCopeUser/seller/listAll", RequestMethod.POST);
            // Asks for every colleague (other = ALL) for the saved user and token.
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("other", "ALL");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("抄送范围 同事",response.get().toString());
                    // Parsed for every response, but only the toast for an unrecognised status
                    // uses its message.
                    CommenJson mcommenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), ColleagueAllBean.class);
                        Log.d("sunyc", "mData:" + mData.toString());
                        // When the response has no data, nothing is rebuilt and the list keeps its
                        // previous adapter.
                        if (mData.getData() != null) {
                            list = mData.getData().getUser().getUser();

                            if (listFinal != null) {
                                listFinal.clear();
                            }
                            listFinal = new ArrayList<>();
                            listFinal.addAll(mData.getData().getUser().getUser());
                            initData();
                        }

                    } else if (("1013").equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mcommenJson.getMessage(), Toast.LENGTH_SHORT).show();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
            recoverySideBar();
        }
    }

    public void recoverySideBar() {
        // dialog is null after onDestroyView has reset the bound views.
        if (dialog != null) {
            dialog.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Returns the live working list, including its selected flags.
     */
    public List<ColleagueAllBean.DataBean.UserBeanX.UserBean> getList() {
        return list;
    }

    public void initData() {

        try {
            // mark colleagues already saved in the submit bean as selected
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");
            // Runs only when a saved copy list exists and colleagues have been loaded. Flags are
            // only set here, never cleared, so an item stays selected until the list is fetched
            // again.
            if (chooseSubmitBean != null && chooseSubmitBean.getCopy() != null && chooseSubmitBean.getCopy().getColleage() != null && list != null) {
                for (int i = 0; i < chooseSubmitBean.getCopy().getColleage().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (chooseSubmitBean.getCopy().getColleage().get(i).getUser_id().equals(list.get(j).getUser_id())) {
                            list.get(j).setSelected(true);
                        }
                    }
                }
            }

            // Both branches build a new adapter over list and pass it choose_count, so the list
            // view always reflects the current flags.
            if (chooseColleagueAdapter == null) {
                chooseColleagueAdapter = new ChooseColleagueAdapter(list, mContext, this,false,"","");
                chooseColleagueAdapter.setChooseCount(choose_count);
                lvChooseColleague.setAdapter(chooseColleagueAdapter);
            } else {
                chooseColleagueAdapter = new ChooseColleagueAdapter(list, mContext,this,false,"","");
                chooseColleagueAdapter.setChooseCount(choose_count);
                lvChooseColleague.setAdapter(chooseColleagueAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the four bound views back to null once the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onSelect(int position) {
        // The bean is reloaded before anything else, so setBean merges into the latest saved state
        // rather than the one read at creation.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(getActivity(), "choose_submit_bean");


        if (choose_count.equals("10001")){

            // Single-person mode: the clicked colleague's id, name and avatar are copied into a
            // new bean, which replaces whatever was stored under "woziji".
            shepiren = new ChooseSubmitSheBean();
            shepiren.setUsr_id(""+list.get(position).getUser_id());
            shepiren.setMessage(list.get(position).getName());
            shepiren.setTitele(list.get(position).getName());
            shepiren.setUser_url(list.get(position).getHead_img());

            Log.d("sunyc","wozijilia@@@" + shepiren.toString()+"//"+list.get(position).getName());
            SPUtil.putBean(mContext, "woziji", shepiren);

            Log.d("sunyc","wozijilia@@" + ((ChooseSubmitSheBean)SPUtil.getBean(mContext, "woziji")).toString() );


            chooseColleagueCallBack.onData();
        }else {

            setBean();
        }


    }

    /**
     * Walks every colleague in list. Selected ones are added to the saved copy list when their id
     * is not already present, and unselected ones are removed when present; the bean is then
     * saved. Example: saved ids [5]; 5 and 7 selected, 9 not; 7 is added, giving [5, 7]. If no
     * bean was saved, nothing is written, and the host is still notified.
     */
    public void setBean() {

        if (chooseSubmitBean != null) {

            // In single-person mode the saved colleague list is dropped first, so the loop
            // rebuilds it from the selected flags alone.
            if (choose_count.equals("10001")){
                chooseSubmitBean.getCopy().setColleage(null);
            }

            List<ChooseSubmitBean.CopyBean.ColleageBean> chooseSubmitCompanyBeanList = chooseSubmitBean.getCopy().getColleage();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    //如果集合为空
                    if (chooseSubmitCompanyBeanList == null) {
                        ChooseSubmitBean.CopyBean.ColleageBean collleage = new ChooseSubmitBean.CopyBean.ColleageBean();
                        collleage.setUser_id("" + list.get(i).getUser_id());
                        collleage.setRealname(list.get(i).getName());
                        collleage.setAvatar(list.get(i).getHead_img());
                        List<ChooseSubmitBean.CopyBean.ColleageBean> companyBeanList = new ArrayList<>();
                        companyBeanList.add(collleage);
                        chooseSubmitBean.getCopy().setColleage(companyBeanList);
                        chooseSubmitCompanyBeanList = companyBeanList;
                    } else {
//如果不为空,再次判断是否需要重新添加以及删除
                        //用来判断该对象在之前的列表中存不存在,如果存在flag 为true 的话 那么便不需要再次添加进去
                        boolean flag = false;
                        // Ids are compared as strings because saved entries store user_id as a
                        // string.
                        for (int k = 0; k < chooseSubmitCompanyBeanList.size(); k++) {
                            if (String.valueOf(list.get(i).getUser_id()).equals(chooseSubmitCompanyBeanList.get(k).getUser_id())) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            ChooseSubmitBean.CopyBean.ColleageBean collleage = new ChooseSubmitBean.CopyBean.ColleageBean();
                            ChooseSubmitBean.CopyBean.CompanyBean companyBean = new ChooseSubmitBean.CopyBean.CompanyBean();
                            companyBean.setOther_id("" + list.get(i).getUser_id());
                            companyBean.setTitle(list.get(i).getName());
                            collleage.setUser_id("" + list.get(i).getUser_id());
                            collleage.setRealname(list.get(i).getName());
                            collleage.setAvatar(list.get(i).getHead_img());
                            chooseSubmitBean.getCopy().getColleage().add(collleage);
                        }


                    }
                } else {
                    //判断删除
                    if (chooseSubmitCompanyBeanList != null) {
                        for (int j = 0; j < chooseSubmitCompanyBeanList.size(); j++) {

                            if (String.valueOf(list.get(i).getUser_id()).equals(chooseSubmitCompanyBeanList.get(j).getUser_id())) {
                                chooseSubmitBean.getCopy().getColleage().remove(j);
                            }
                        }
                    }
                }
            }
            // The merged bean replaces the stored one, which later reads of "choose_submit_bean"
            // in this class pick up.
            SPUtil.putBean(mContext, "choose_submit_bean", chooseSubmitBean);
        } else {
            chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, "choose_submit_bean");
        }
        chooseColleagueCallBack.onData();
    }


}
