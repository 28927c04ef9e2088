/*
 * Shows one prescription: patient details, medical history, final advice and a list of medicines,
 * loaded for the patient_id and recipe_id in the launching intent. onCreate binds the views,
 * attaches an adapter over an empty list, then calls getData. The success callback of getData
 * decrypts and parses the response into mData, then calls setData to fill the views and hand the
 * medicines to the adapter. The back image finishes the activity.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.RecipeDetailListAdapter;
import com.renreria.ylg.bean.RecipeDetailBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.AutoHeightListView;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//处方详情
public class RecipeDetailActivity extends Activity implements View.OnClickListener{

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.iv_icon)
    CircleImageView ivIcon;
    @InjectView(R.id.tv_patientname)
    TextView tvPatientname;
    @InjectView(R.id.tv_gender)
    TextView tvGender;
    @InjectView(R.id.tv_age)
    TextView tvAge;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_patienthistory)
    TextView tvPatienthistory;
    @InjectView(R.id.tv_finaladvice)
    TextView tvFinaladvice;
    @InjectView(R.id.lv_listview)
    AutoHeightListView lvListview;

    private Context mContext;
    private RecipeDetailListAdapter adapter;
    /**
     * Starting data for the adapter until setData passes the medicine list.
     */
    private List<RecipeDetailBean.MedicinalBean> empty = new ArrayList<>();
    private String patient_id;
    private String recipe_id;
    private RecipeDetailBean mData;

    public RecipeDetailActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_recipe_detail);
        ButterKnife.inject(this);

        mContext=this;

        patient_id=getIntent().getStringExtra("patient_id");
        recipe_id=getIntent().getStringExtra("recipe_id");

        setListeners();
        // initListView must run before getData, so the adapter exists when setData uses it.
        initListView();

        getData();
    }

    /**
     * Sends the user, patient and recipe ids as an encrypted POST. A zero error code leads to 3DES
     * decryption of the iv and xy fields, unicode unescaping and Gson parsing, and a null parse
     * result leaves the views as laid out. Any exception on that path is caught and reported as a
     * parse-failure toast, so it does not escape the callback.
     */
    private void getData() {
        try {
            JSONObject params=new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("patient_id",patient_id);
            params.put("recipe_id",recipe_id);
            Request request=NoHttpUtil.encryptPostRequest(params,"http://testapi.example/doctor/recipe/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("处方详情",response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))){
                            String jsonData=ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),BaseJsonUtil.getXy(response));
                            jsonData=TextUtil.decodeUnicode(jsonData);
                            // Logs only the payload length, not the decrypted content.
                            Log.i("处方详情","length="+jsonData.length());
                            mData=BaseUtil.getGson().fromJson(jsonData,RecipeDetailBean.class);
                            if (mData!=null){
                                setData();
                            }
                        }else {
                            // The server message is shown as returned, without
                            // TextUtil.decodeUnicode.
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response),Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(mContext, "数据解析失败",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Toast.makeText(mContext, BaseJsonUtil.getMsg(response),Toast.LENGTH_SHORT).show();
                }
            },false,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The avatar loads through Glide, and default_icon is shown if loading fails. An age of 0
     * hides the age view with INVISIBLE, which keeps its space in the layout. A sex of "0" hides
     * the gender view the same way, "1" and "2" set male and female text, and any other value
     * leaves the layout's own text.
     */
    private void setData() {
        Glide.with(mContext).load(mData.getPatient_avatar()).error(R.mipmap.default_icon).into(ivIcon);
        tvPatientname.setText(mData.getPatient_name());
        tvAge.setText(mData.getPatient_age()+"岁");
        if (mData.getPatient_age()==0){
            tvAge.setVisibility(View.INVISIBLE);
        }
        if ("0".equals(mData.getPatient_sex())){
            tvGender.setVisibility(View.INVISIBLE);
        }else if ("1".equals(mData.getPatient_sex())){
            tvGender.setText("男");
        }else if ("2".equals(mData.getPatient_sex())){
            tvGender.setText("女");
        }
        tvPatienthistory.setText(mData.getPresent_medical_history());
        tvFinaladvice.setText(mData.getContent());
        tvDate.setText(mData.getCreated_at());

        adapter.setDataList(mData.getMedicinal());
    }

    private void initListView() {
        adapter = new RecipeDetailListAdapter(empty,mContext);
        lvListview.setAdapter(adapter);
        ViewUtils.setEmptyView(lvListview,"没有数据",mContext);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and clicking it closes the screen.
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
