/*
 * Shows one doctor's profile and that doctor's recipe list under two tabs. Both are filled from
 * encrypted POST requests keyed by the stored user id and the hosting activity's doctor_id intent
 * extra. onCreateView binds the views, wires the listeners and installs an adapter over an empty
 * list, then starts the recipe-list and detail requests. Their success callbacks decrypt the
 * reply, parse it with Gson into RecipeListBean or DoctorDetailBean, and hand it to setListView or
 * setData. Tab clicks switch between the skill panel and the list, and tapping the info header or
 * a list row opens another activity.
 */
package com.renreria.ylg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.PointsDetailActivity;
import com.renreria.ylg.activity.RecipeDetailActivity;
import com.renreria.ylg.adapter.RecipeAdapter;
import com.renreria.ylg.bean.DoctorDetailBean;
import com.renreria.ylg.bean.RecipeListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorInfoFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.iv_icon)
    CircleImageView ivIcon;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_points)
    TextView tvPoints;
    @InjectView(R.id.tv_dept)
    TextView tvDept;
    @InjectView(R.id.tv_job)
    TextView tvJob;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_info)
    LinearLayout llInfo;
    @InjectView(R.id.tv_tab1)
    TextView tvTab1;
    @InjectView(R.id.tv_tab2)
    TextView tvTab2;
    @InjectView(R.id.tv_skill_title)
    TextView tvSkillTitle;
    @InjectView(R.id.tv_skill)
    TextView tvSkill;
    @InjectView(R.id.tv_exp_title)
    TextView tvExpTitle;
    @InjectView(R.id.tv_exp)
    TextView tvExp;
    @InjectView(R.id.ll_skill_content)
    LinearLayout llSkillContent;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * Set to the hosting activity in onCreateView and used as the context for requests, toasts,
     * Glide and intents.
     */
    private Context mContext;
    /**
     * Read from the hosting activity intent's "doctor_id" extra and sent with both requests.
     */
    private String doctor_id;
    /**
     * Detail from the last successful detail reply. It stays null until then, which keeps onClick
     * from opening the points screen.
     */
    private DoctorDetailBean data;
    private RecipeListBean recipeData;
    private RecipeAdapter adapter;
    /**
     * Initial empty backing list for the adapter, so the list can be attached before any reply
     * arrives.
     */
    private List<RecipeListBean.ItemsBean> empty = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_doctor_info, container, false);
        // Injection must come first because setListeners and initListView dereference the bound
        // fields and would throw a NullPointerException otherwise.
        ButterKnife.inject(this, view);
        mContext = getActivity();
        doctor_id = getActivity().getIntent().getStringExtra("doctor_id");
        setListeners();
        // The adapter is created before the requests start because the recipe-list callback calls
        // adapter.setDataList.
        initListView();
        // The two requests are independent. Neither callback reads the other's result, so their
        // replies can be handled in either order.
        getListData();
        getData();
        return view;
    }

    /**
     * Posts user_id and doctor_id through NoHttpUtil.encryptPostRequest and queues the request on
     * CallServer with what 0. If building the body throws a JSONException, it is only logged and
     * nothing is sent.
     */
    private void getListData() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("doctor_id", doctor_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, "https://api.app.example/sales/doctor/recipeList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("处方列表", response.get().toString());
                    // An error code of "0" is the success case. Any other code shows the reply's
                    // message, unicode-decoded, in a toast and leaves the list unchanged.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        // The payload is decrypted by ThreeDESUtil.des3DecodeCBC from the values
                        // BaseJsonUtil.getIv and getXy extract. It then passes through
                        // TextUtil.decodeUnicode before Gson parses it.
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("处方列表", data);
                        recipeData = BaseUtil.getGson().fromJson(data, RecipeListBean.class);
                        setListView();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's rows with the parsed items, then shows the list only when the skill
     * panel isn't visible, so a reply doesn't override the open tab. For example, with
     * llSkillContent VISIBLE the list is set to GONE, and with it GONE the list becomes VISIBLE.
     * Any exception, such as recipeData being null after parsing, is caught and logged.
     */
    private void setListView() {
        try {
            adapter.setDataList(recipeData.getItems());
            lvListview.setVisibility(llSkillContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same request shape and reply handling as getListData, sent to the detail endpoint.
     * On success the parsed DoctorDetailBean is stored and shown by setData only when Gson
     * returned a non-null object.
     */
    private void getData() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("doctor_id", doctor_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, "https://testapi.app.example/sales/doctor/detail");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("医生详情", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("医生详情", data);
                        // The outer field is named explicitly because the local String data
                        // shadows it inside this callback.
                        DoctorInfoFragment.this.data = BaseUtil.getGson().fromJson(data, DoctorDetailBean.class);
                        if (DoctorInfoFragment.this.data != null)
                            setData();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the detail values into their TextViews and loads the avatar with Glide, falling back
     * to default_icon if loading fails. An exception thrown part way is caught and logged, and
     * fields already set before it keep their new text.
     */
    private void setData() {
        try {
            if (data != null) {
                tvName.setText(data.getRealname());
                tvPoints.setText(data.getCredit());
                tvDept.setText(data.getDepartment());
                tvJob.setText(data.getJob());
                tvAddress.setText(data.getHospital_title());
                Glide.with(mContext).load(data.getAvatar()).error(R.mipmap.default_icon).into(ivIcon);
                tvSkill.setText(data.getSpeciality());
                tvExp.setText(data.getWork_experience());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        adapter = new RecipeAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        // Row clicks open RecipeDetailActivity with the row's patient_id and recipe_id taken from
        // the adapter's current list, so position indexes the same data the row displays. A lookup
        // failure is caught and logged.
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, RecipeDetailActivity.class);
                    intent.putExtra("patient_id", adapter.getDataList().get(position).getPatient_id());
                    intent.putExtra("recipe_id", adapter.getDataList().get(position).getRecipe_id());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    /**
     * The fragment itself handles clicks for both tabs and the info header, and onClick dispatches
     * on the view id.
     */
    private void setListeners() {
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        llInfo.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the view injector's reset, so any code that runs
        // afterwards, including a late request callback, sees null views.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                try {
                    // The points screen opens only after the detail reply has loaded. It receives
                    // the doctor_id from that reply rather than the intent extra.
                    if (data != null) {
                        Intent intent1 = new Intent(mContext, PointsDetailActivity.class);
                        intent1.putExtra("doctor_id", data.getDoctor_id());
                        startActivity(intent1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Tab 1 shows the skill panel and hides the list. The active tab gets a white
            // background and the other spaceGrey, and tab 2 below does the reverse.
            case R.id.tv_tab1:
                llSkillContent.setVisibility(View.VISIBLE);
                lvListview.setVisibility(View.GONE);
                tvTab1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvTab2.setBackgroundColor(mContext.getResources().getColor(R.color.spaceGrey));
                break;
            case R.id.tv_tab2:
                llSkillContent.setVisibility(View.GONE);
                lvListview.setVisibility(View.VISIBLE);
                tvTab1.setBackgroundColor(mContext.getResources().getColor(R.color.spaceGrey));
                tvTab2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
        }
    }
}
