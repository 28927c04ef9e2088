/*
 * Shows a searchable, letter-indexed list of cities and returns the chosen one to the caller.
 * onCreate reads the cached area JSON from SPUtil, or fetches it with getCityData when the cache
 * is null or empty. Either path sets jsonArray and calls analysisData, which flattens every
 * entry's city children into list and a copy in finalList, then initData builds the adapter. Each
 * edit of the search box filters finalList by substring, and the side bar jumps the list to a
 * letter's position. onSelect puts the choice into the result intent with code 1006.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.SelectCityAdapter;
import com.renreria.ylg.bean.SelectCityBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ClearEditText;
import com.renreria.ylg.view.SideBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
市-区
 */
public class SelectCityListActivity extends AppCompatActivity implements SelectCityAdapter.SelectCityCallBack {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_done)
    TextView tvDone;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.et_message)
    ClearEditText etMessage;
    @InjectView(R.id.lv_choose_colleague)
    ListView lvChooseColleague;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    /**
     * Scratch holder reused by analysisData for each parsed array element in turn.
     */
    SelectCityBean selectCityBean;
    /**
     * The caller's "request" extra, returned unchanged as the "type" extra in onSelect; it is null
     * when the extra was absent.
     */
    String request;

    /**
     * list is the collection first handed to the adapter, and finalList is a separate full copy
     * that searchData filters and restores from.
     */
    ArrayList<SelectCityBean.finalCity> list;
    ArrayList<SelectCityBean.finalCity> finalList;
    JSONArray jsonArray;
    Context mContext;
    String desData;

    SelectCityAdapter selectCityAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_list);
        ButterKnife.inject(this);
        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            request = intent.getStringExtra("request");
        }
        desData = SPUtil.getLocalAreaJson(mContext);

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after the edit is applied, so s holds the whole current text; clearing the box
            // brings back the complete list.
            @Override
            public void afterTextChanged(Editable s) {

                searchData(s.toString());//每编辑一次search一次
            }
        });

        // When the cache holds text it is parsed directly with no network call; a JSONException
        // there leaves jsonArray null and no adapter is created.
        if (desData == null || desData.isEmpty()) {
            getCityData();
        } else {
            try {
                jsonArray = new JSONArray(desData);
                if (jsonArray != null) {
                    analysisData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The catch also covers a touch before any data has loaded, when selectCityAdapter
                // is still null, and an empty letter string, where charAt(0) throws.
                try {
                    char cha = s.charAt(0);
                    int position = selectCityAdapter.getPositionForSection(cha);//根据首字母所在ASIICODE值获得点击的character
                    // A result of -1 is treated as no match, and the scroll position is left
                    // unchanged.
                    if (position != -1) {
                        lvChooseColleague.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing until finalList exists, that is, before data has loaded. Matching is a
     * case-sensitive substring test on each title; for example "an" keeps every title containing
     * "an". When nothing matches, the full list is shown again and a toast reports the empty
     * search.
     */
    public void searchData(String s) {
        if (s != null && finalList != null) {
            if (s.isEmpty()) {
                // An empty query refills list from finalList and hands finalList itself to the
                // adapter.
                list.clear();
                list.addAll(finalList);
                selectCityAdapter.setmList(finalList);
            } else {
                ArrayList<SelectCityBean.finalCity> cities = new ArrayList<>();

                for (int i = 0; i < finalList.size(); i++) {
                    if (finalList.get(i).getTitle().indexOf(s) != -1) {
                        cities.add(finalList.get(i));
                    }
                }
                if (cities.size() > 0) {
                    selectCityAdapter.setmList(cities);
                } else {
                    selectCityAdapter.setmList(finalList);
                    Toast.makeText(mContext, getString(R.string.search_null), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The response carries an error code, an encrypted payload and its iv. Only code "0" is
     * decoded: the payload goes through ThreeDESUtil.des3DecodeCBC with that iv, unicode escapes
     * are converted by TextUtil.decodeUnicode, and the result is parsed as the area array. Any
     * other code shows the server's message in a toast.
     */
    public void getCityData() {
        try {
            String url = "https://api.app.example/v1/area/getAll";
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(url);
            // 添加到请求队列
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    Log.i("response", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String data = BaseJsonUtil.getXy(response);
                        String iv = BaseJsonUtil.getIv(response);
                        String des = ThreeDESUtil.des3DecodeCBC(iv, data);
                        String result = TextUtil.decodeUnicode(des);
                        Log.i("省市区数据", result);

                        try {
                            jsonArray = new JSONArray(result);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If parsing failed, jsonArray keeps its earlier value, which is null on a
                        // first load, so no list is built.
                        if (jsonArray != null) {
                            analysisData();
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each array element is mapped with Gson to SelectCityBean. Only its city children, with id
     * and title, are copied into new finalCity objects, so the upper-level entries never appear as
     * rows. For example, two elements holding 3 and 2 cities give 5 rows.
     */
    public void analysisData() {

        list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                selectCityBean = BaseUtil.getGson().fromJson(jsonArray.get(i).toString(), SelectCityBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int j = 0; j < selectCityBean.getCity().size(); j++) {
                SelectCityBean.finalCity city = new SelectCityBean.finalCity();
                city.setId(selectCityBean.getCity().get(j).getId());
                city.setTitle(selectCityBean.getCity().get(j).getTitle());
                list.add(city);
            }
        }

        // finalList is created only when at least one city was found; otherwise it stays null and
        // searchData ignores input.
        if (list != null && list.size() > 0) {
            finalList = new ArrayList<>();
            finalList.addAll(list);
        }

        initData();
    }

    /**
     * An empty list creates no adapter, so selectCityAdapter stays null.
     */
    public void initData() {

        if (list != null && list.size() > 0) {
            selectCityAdapter = new SelectCityAdapter(list, mContext, this);
            lvChooseColleague.setAdapter(selectCityAdapter);
        }
    }

    @OnClick(R.id.iv_goback)
    public void onViewClicked() {
        finish();
    }

    /**
     * Called by the adapter. position indexes the adapter's current list, which may be a filtered
     * one, so the id and title are read from getmList rather than from finalList. The activity's
     * own launching intent is reused as the result.
     */
    @Override
    public void onSelect(int position) {
        Log.e("SDF", selectCityAdapter.getmList().get(position).getTitle());
        Log.e("SDF", request);
        Intent intent = getIntent();
        intent.putExtra("city_id", selectCityAdapter.getmList().get(position).getId());
        intent.putExtra("type", request);
        intent.putExtra("city_name", selectCityAdapter.getmList().get(position).getTitle());
        setResult(1006, intent);
        finish();
    }
}
