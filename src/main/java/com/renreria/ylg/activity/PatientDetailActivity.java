/*
 * Shows one patient's details and credit records. onCreate reads patient_id from the launching
 * intent, binds the views and builds the list adapter, then getData posts an encrypted request. On
 * success the reply's 3DES payload is decrypted and parsed by Gson into mData, which fills the
 * header views and the list. refreshData and loadMore send the same request: the first replaces
 * only the list with page currentPage, and the second fetches page currentPage+1 and appends its
 * items. All three share mData and the adapter, and their callbacks rely on initListView having
 * already run.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.PatientDetailListAdapter;
import com.renreria.ylg.bean.PatientDetailListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientDetailActivity extends Activity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.iv_icon)
    CircleImageView ivIcon;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_age)
    TextView tvAge;
    @InjectView(R.id.tv_credit)
    TextView tvCredit;
    /**
     * Set to this activity in onCreate and used as the context for requests, toasts, Glide and the
     * adapter.
     */
    private Context mContext;
    /**
     * Holds the most recently parsed response; each successful request overwrites it, so after
     * loadMore it holds only the newest page, not the whole list.
     */
    private PatientDetailListBean mData;
    /**
     * Starting list handed to the adapter in initListView, so the list view has a list before the
     * first reply arrives.
     */
    private List<PatientDetailListBean.ItemsBean> empty = new ArrayList<>();
    private PatientDetailListAdapter adapter;
    /**
     * Page sent by getData and refreshData, starting at 1; loadMore asks for the page after it.
     */
    private int currentPage = 1;
    /**
     * Taken from the count field of the response that getData receives.
     */
    private int pageCount = 1;
    /**
     * Read from the "patient_id" intent extra and null if the extra is absent; it is put in every
     * request body.
     */
    private String patient_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_patient_detail);
        // Must run right after setContentView: setListeners and initListView dereference the
        // injected fields, which are null before this call.
        ButterKnife.inject(this);
        mContext = this;
        patient_id = getIntent().getStringExtra("patient_id");
        setListeners();
        initRefreshLayout();
        // The adapter has to exist before getData, since its success callback ends in setListView,
        // which uses the adapter.
        initListView();
        getData();
    }

    /**
     * Sends page currentPage for the user id stored by SPUtil and this patient; on success it
     * fills both the header and the list, and on a server error it shows the server's message as a
     * toast.
     */
    private void getData() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("patient_id", patient_id);
            json.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json, "https://testapi.example/sales/patient/creditList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("患者详情", response.get().toString());
                    // An error field of "0" marks success; any other value takes the toast branch.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        // the payload is 3DES-encrypted; decrypt it before parsing
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String json = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("患者详情", json);
                        mData = BaseUtil.getGson().fromJson(json, PatientDetailListBean.class);
                        // Gson returns null for empty JSON text, so this guard leaves the screen
                        // unchanged in that case.
                        if (mData != null) {
                            // pageCount is set only here, so refreshData and loadMore leave it as
                            // this response gave it.
                            pageCount = mData.getCount();
                            setData();
                        }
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
     * Copies the parsed fields into the header; the title bar repeats the patient's real name.
     */
    private void setData() {
        tvTitle.setText(mData.getRealname());
        tvName.setText(mData.getRealname());
        tvSex.setText(mData.getSex());
        tvAge.setText(mData.getAge());
        tvCredit.setText(mData.getCredit());
        // Glide loads the avatar into the round image and shows default_icon when loading fails.
        Glide.with(mContext).load(mData.getAvatar()).error(R.mipmap.default_icon).into(ivIcon);
        setListView();
    }

    private void setListView() {
        // Replaces the adapter's whole list with this response's items, whereas loadMore appends
        // to what is shown.
        adapter.setDataList(mData.getItems());

    }

    /**
     * Fetches page currentPage again and replaces only the list; unlike getData it leaves the
     * header views and pageCount as they are.
     */
    private void refreshData() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("patient_id", patient_id);
            json.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json, "https://testapi.example/sales/patient/creditList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("患者详情", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String json = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("患者详情", json);
                        mData = BaseUtil.getGson().fromJson(json, PatientDetailListBean.class);
                        if (mData != null) {
                            setListView();
                        }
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
     * Requests the page after currentPage and appends its items to the list already shown.
     */
    private void loadMore() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("patient_id", patient_id);
            json.put("page", currentPage+1);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json, "https://testapi.example/sales/patient/creditList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("患者详情", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String json = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("患者详情", json);
                        mData = BaseUtil.getGson().fromJson(json, PatientDetailListBean.class);
                        if (mData != null) {
                            // Takes the adapter's current list, adds the new page's items after
                            // the existing ones and hands the list back, so with 10 items shown
                            // and 10 received the adapter ends up with 20, old ones first.
                            List<PatientDetailListBean.ItemsBean> list = adapter.getDataList();
                            list.addAll(mData.getItems());
                            adapter.setDataList(list);
                        }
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

    private void initRefreshLayout() {

    }

    private void initListView() {
        // The adapter starts on the empty list, so setListView and loadMore can read its list even
        // before any data arrives.
        adapter = new PatientDetailListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        // Passes a no-data message to ViewUtils for the list's empty state.
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered in setListeners, so it is the only id handled; tapping
        // it closes the activity.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
