/*
 * Shows a study-garden screen made of an image banner and a paged article list, both filled from
 * encrypted POST requests. A response whose error code is "0" has its iv and xy values decoded
 * with ThreeDESUtil, then unicode-unescaped by TextUtil, then parsed by Gson into BannerBean or
 * StudyGardenListBean. onCreateView must set up the adapter and banner before the first requests
 * go out, because the callbacks write into them. The list methods share currentPage, mData and the
 * adapter's list. Tapping a banner slide or a list row opens WebViewActivity with that entry's
 * url. onDestroyView cancels the banner request and clears the injected views.
 */
package com.renreria.ylg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.StudyGardenListAdapter;
import com.renreria.ylg.bean.BannerBean;
import com.renreria.ylg.bean.StudyGardenListBean;
import com.renreria.ylg.util.BannerImageLoader;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ViewUtils;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习园地
 */
@SuppressLint("ValidFragment")
public class StudyGardenFragment extends Fragment {

    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView, so these views are only usable between those two calls.
     */
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * Taken from getActivity() in onCreateView and used as the context for requests, toasts and
     * intents.
     */
    private Context mContext;
    private BannerBean bannerData;
    /**
     * Placeholder image list that lets the banner start before the slide request answers;
     * setBanner later swaps in the real image URLs.
     */
    private List<String> blank = new ArrayList<>();
    /**
     * Starts as the adapter's list, and is also the list shown when the server answers with error
     * "1001".
     */
    private List<StudyGardenListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; loadMore asks for currentPage + 1 and only
     * advances this after a successful parse.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    private StudyGardenListAdapter adapter;
    /**
     * Holds the page parsed most recently, overwritten by every list request that succeeds.
     */
    private StudyGardenListBean mData;
    private Handler mHandler = new Handler();
    private String alias;
    /**
     * Kept so that onDestroyView can cancel the banner request.
     */
    private Request bannerRequest;

    /**
     * The platform calls this no-argument constructor when it recreates the fragment, and it
     * restores the arguments bundle that the other constructor set.
     */
    public StudyGardenFragment() {
    }

    /**
     * Puts alias into the arguments bundle rather than a field, so it survives recreation; the
     * class's ValidFragment suppression covers this non-default constructor.
     */
    public StudyGardenFragment(String alias) {
        Bundle args = new Bundle();
        args.putString("alias", alias);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_study_garden, container, false);
        ButterKnife.inject(this, rootView);
        mContext = getActivity();
        // Needs the arguments set by the alias constructor or restored by the platform; with no
        // bundle this call throws.
        alias = getArguments().getString("alias");

        // initListView and initBanner come before the two requests because their callbacks call
        // adapter.setDataList and banner.update.
        initRefreshLayout();
        initListView();
        initBanner();
        getListData();

        getBannerData();
        return rootView;
    }

    /**
     * Asks for page currentPage of the articles for alias. On "0" it replaces the adapter's list
     * with the parsed items and records pageCount from the response count. On "1001" it shows the
     * empty list, and on any other code it toasts the server message. Exceptions while parsing are
     * only printed, and onFailed does nothing.
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alias", alias);
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.clinic.example/common/article/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("学习园地列表", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            // The payload comes back encrypted: the response's iv and xy values go
                            // to des3DecodeCBC, and the result is JSON text once its unicode
                            // escapes are decoded.
                            String xyString = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            xyString = TextUtil.decodeUnicode(xyString);
                            Log.i("学习园地列表", xyString);
                            mData = BaseUtil.getGson().fromJson(xyString, StudyGardenListBean.class);
                            // A null parse, such as from empty JSON text, leaves the list and
                            // pageCount as they were.
                            if (mData != null) {
                                pageCount = mData.getCount();
                                setListView();
                            }
                        } else if ("1001".equals(error)) {
                            adapter.setDataList(empty);
                            lvListview.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Replaces the whole adapter list with the items of the page just parsed, rather than
     * appending to it.
     */
    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    /**
     * Sends the same request as getListData for page currentPage and replaces the list with it,
     * but leaves pageCount unchanged.
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alias", alias);
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.clinic.example/common/article/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("学习园地列表", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            String xyString = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            xyString = TextUtil.decodeUnicode(xyString);
                            Log.i("学习园地列表", xyString);
                            mData = BaseUtil.getGson().fromJson(xyString, StudyGardenListBean.class);
                            if (mData != null) {
                                setListView();
                            }
                        } else if ("1001".equals(error)) {
                            adapter.setDataList(empty);
                            lvListview.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Fetches the page after currentPage and appends its items. For example, with currentPage 1 it
     * requests page 2, and on success the adapter holds the page-1 items followed by the page-2
     * items, and currentPage becomes 2. A failure or a non-"0" code leaves currentPage alone, so
     * the next call asks for the same page.
     */
    private void loadMore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alias", alias);
            jsonObject.put("page", currentPage + 1);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.clinic.example/common/article/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("学习园地列表", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        if ("0".equals(error)) {
                            String xyString = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            xyString = TextUtil.decodeUnicode(xyString);
                            Log.i("学习园地列表", xyString);
                            mData = BaseUtil.getGson().fromJson(xyString, StudyGardenListBean.class);
                            if (mData != null) {
                                // Adds the new items to the list the adapter already holds, then
                                // passes that list back so the adapter redraws with both pages.
                                List<StudyGardenListBean.ItemsBean> dataList = adapter.getDataList();
                                dataList.addAll(mData.getItems());
                                adapter.setDataList(dataList);
                                currentPage++;
                            }
                        } else if ("1001".equals(error)) {
                            // A "1001" answer here swaps the whole list for the empty one,
                            // dropping the pages already loaded.
                            adapter.setDataList(empty);
                            lvListview.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests slides for the fixed alias "sales_study", not for this fragment's alias. Only
     * building the JSON body is inside the try; decoding and parsing inside onSucceed are not
     * caught here.
     */
    private void getBannerData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alias", "sales_study");
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.clinic.example/common/slide/index");
            // Stored before the request is queued so that onDestroyView can cancel it.
            bannerRequest = request;
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String xyString = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        xyString = TextUtil.decodeUnicode(xyString);
                        Log.i("学习园地轮播图", xyString);
                        bannerData = BaseUtil.getGson().fromJson(xyString, BannerBean.class);
                        if (bannerData != null) {
                            setBanner();
                        }
                    } else {
                        // Unlike the list callbacks, the banner error message is unicode-decoded
                        // before it is shown.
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
     * Collects the title_pic of each slide in server order and replaces the banner's placeholder
     * images with them.
     */
    private void setBanner() {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < bannerData.getItems().size(); i++) {
            imageUrls.add(bannerData.getItems().get(i).getTitle_pic());
        }
        banner.update(imageUrls);
    }

    /**
     * Sets the banner's height to 16:9 of the screen width and its width to match the parent. The
     * division runs first in integer math: a width of 1080 gives 1080 / 16 = 67, then 67 * 9 =
     * 603, a little under the exact 607.5.
     */
    private void getDisplayWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = screenWidth / 16 * 9;
        Log.i("banner高度", "heigth : " + dm.heightPixels);
        Log.i("banner宽度", "width : " + dm.widthPixels);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = screenHeight;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        banner.setLayoutParams(lp);
    }

    /**
     * Gives the banner its loader, a one-entry placeholder image list, a click handler and its
     * 16:9 size, then starts it playing. getBannerData later replaces the images through
     * setBanner.
     */
    private void initBanner() {
        blank.add("http://winner.com");
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(blank);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    if (bannerData != null && bannerData.getItems() != null) {
                        // The click position is taken as 1-based, so position 1 maps to slide
                        // index 0. An out-of-range index throws, and the surrounding catch only
                        // prints it.
                        if (bannerData.getItems().get(position - 1) != null) {
                            String url = bannerData.getItems().get(position - 1).getUrl();
                            // Slides with no url do nothing when tapped.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getDisplayWidth();

        //轮播图开始播放
        banner.start();
    }

    /**
     * The adapter starts on the shared empty list, so the list view has an adapter before any
     * request returns. A tapped row's position indexes straight into the adapter's current list to
     * supply the url and title for WebViewActivity.
     */
    private void initListView() {
        adapter = new StudyGardenListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", adapter.getDataList().get(position).getUrl());
                    // The title is passed under the key webview_title; banner clicks pass only a
                    // url.
                    intent.putExtra("webview_title", adapter.getDataList().get(position).getTitle());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void initRefreshLayout() {

    }

    /**
     * Cancels the banner request, if one was made, before ButterKnife.reset nulls banner and
     * lvListview.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
        ButterKnife.reset(this);
    }
}
