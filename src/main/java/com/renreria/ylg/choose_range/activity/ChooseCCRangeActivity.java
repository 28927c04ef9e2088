/*
 * Lets the user choose copy recipients (people and departments) on one to three tabs, then returns
 * the choice to the caller or, in one mode, posts it to the server. The int extra stored in type
 * decides which fragments initFragment builds and what the confirm button does. A ChooseSubmitBean
 * kept in SPUtil under CHOOSESUMBITBEAN is the shared state: onCreate resets it, and
 * refreshChoose, onData and finshSendData read it again to redraw the bottom summary or return a
 * result. The summary popup merges the colleague and department picks, and deletions made there
 * flow back to every tab through setUser.
 */
package com.renreria.ylg.choose_range.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.SelectBean;
import com.renreria.ylg.adapter.new_adapter.ChooseccAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ChooseBean;
import com.renreria.ylg.bean.ChooseColleagueBean;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.ChooseUserBean;
import com.renreria.ylg.bean.RecentBean;
import com.renreria.ylg.bean.UserCarbonBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.choose_range.MaxHeightRecyclerView;
import com.renreria.ylg.choose_range.ScreenUtil;
import com.renreria.ylg.choose_range.fragment.ChooseCCRecentlyFragment;
import com.renreria.ylg.choose_range.fragment.ChooseColleagueFragmentNew;
import com.renreria.ylg.choose_range.fragment.ChooseDepartmentFragment;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.work_online.todoList.OnItemClickListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择抄送人范围  UI
 */
public class ChooseCCRangeActivity extends BaseActivity implements View.OnClickListener, ChooseCCRecentlyFragment.ChooseCCRecentlyCallBack, ChooseColleagueFragmentNew.ChooseColleagueCallBack, ChooseDepartmentFragment.ChooseDepartmentCallBack {
    /**
     * Parsed from the "data" extra in onCreate. It stays null when that extra is missing or is not
     * valid JSON.
     */
    public JSONObject jsonObject;
    Handler mHandler;
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }
    /**
     * Tab labels taken from a string array chosen in initFragment. Labels are matched to pages by
     * index, so the array needs at least as many entries as there are fragments.
     */
    private String[] titles;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_choose_message)
    TextView tvChooseMessage;
    @InjectView(R.id.ll_choose_message)
    LinearLayout ll_choose_message;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.change_approve)
    View changeApprove;
    @InjectView(R.id.rl_progress)
    RelativeLayout rl_progress;
    /**
     * Pages for the ViewPager in tab order, built by initFragment according to type.
     */
    private List<Fragment> fragments;
    /**
     * Mode read from the CHOOSESUMBITBEAN int extra, defaulting to 1000. It picks the fragments in
     * initFragment and the branch taken on confirm. 1001 and 1006 do nothing on confirm.
     */
    int type = 1000;
    /**
     * The "type" string extra. The value "2" makes confirm send both the department and the
     * colleague check lists. Any other value sends only the colleague list. The value is also
     * copied into the JSON's type field.
     */
    private String types;
    /**
     * Int extra. The value 10001 hides changeApprove, forces chooseCount to "1", and in modes 1002
     * and 1005 is passed as the colleague fragment's first argument.
     */
    int choose_count = 0;
    /**
     * String extra that steers refreshShenpi. With "1" the summary shows only shepi's title. With
     * null it falls back to refreshChoose.
     */
    private String chooseCount;
    /**
     * The raw "data" extra, passed unchanged to every fragment's newInstance.
     */
    private String data;
    String choose;
    /**
     * One key with three roles: the SPUtil key of the shared bean, the int extra that holds type,
     * and the result extra that carries the bean back.
     */
    public static final String CHOOSESUMBITBEAN = "choose_submit_bean";
    @InjectView(R.id.iv_arrow)
    ImageView iv_arrow;
    /**
     * Each fragment field stays null in modes that do not create it, which is why setUser,
     * showPopWindow and confirm check it first.
     */
    ChooseColleagueFragmentNew chooseColleagueFragment;
    ChooseDepartmentFragment chooseDepartmentFragment;
    ChooseCCRecentlyFragment chooseCCRecentlyFragment;
    /**
     * The label most recently restyled by updateTabView.
     */
    private TextView tv_tab;
    /**
     * Sent as source_id by addApprovalCC. It is first read from "source_id" and then replaced by
     * "log_id" when that extra exists. A missing extra makes it null, and mode 1005 checks for
     * that.
     */
    String log_id = "";
    /**
     * The "change_approve" extra. When non-empty it hides changeApprove. Mode 1002 passes it to
     * the colleague fragment. The values "add" and "change" let onData return a result straight
     * away.
     */
    private String change;
    private String appMan;
    Context mContext;
    /**
     * When non-empty in mode 1000, only the colleague tab is built, in "display" form, and the tab
     * bar is hidden.
     */
    private String isHiden;
    /**
     * Bean stored under the "woziji" key and reloaded by onData and finshSendData. It is returned
     * as the "woziji" extra in mode 1002 and shown by refreshShenpi.
     */
    private ChooseSubmitSheBean shepi;
    /**
     * In-memory copy of the shared bean. Changes stored under CHOOSESUMBITBEAN appear here only
     * after refreshChoose, onData or finshSendData reloads it.
     */
    ChooseSubmitBean chooseSubmitBean;
    String title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chooseCount may still be replaced by "1" further down, when choose_count is 10001.
        data = getIntent().getStringExtra("data");
        chooseCount = getIntent().getStringExtra("chooseCount");
        // A malformed data string is only logged. jsonObject stays null and setup continues.
        try{
            if(data!=null){
                jsonObject = new JSONObject(data);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_choose_cc_range);
        mContext = this;
        // Must follow setContentView so that the bound views exist. Every later line that touches
        // a view field depends on this call.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // Extras missing from the intent leave type at 1000 and choose_count at 0. Missing string
        // extras come back as null.
        if(intent != null) {
            this.type = intent.getIntExtra(CHOOSESUMBITBEAN, 1000);
            types = intent.getStringExtra("type");
            this.choose_count = intent.getIntExtra("choose_count", 0);
            this.log_id = intent.getStringExtra("source_id");
            title = intent.getStringExtra("title");
            isHiden = intent.getStringExtra("isHiden");
            change = intent.getStringExtra("change_approve");
            appMan = intent.getStringExtra("appMan");
            if(intent.hasExtra("log_id")) log_id=intent.getStringExtra("log_id");
            if(!TextUtils.isEmpty(this.change)){
                changeApprove.setVisibility(View.GONE);
            }
            // Single-pick mode. With chooseCount forced to "1", refreshShenpi shows shepi's title
            // instead of the full summary.
            if(this.choose_count==10001){
                changeApprove.setVisibility(View.GONE);
                chooseCount = "1";
            }

        }
        if(title!=null&&!title.isEmpty()) {
            tvTitle.setText(title);
        }
        ivGoback.setOnClickListener(this);
        rl_progress.setOnClickListener(this);
        //临时的submitBean,后面的传来的进来
        chooseSubmitBean = new ChooseSubmitBean();
        // A fresh bean with an empty CopyBean overwrites whatever was stored, so each opening of
        // the screen starts with no selection. refreshChoose reads it back below and needs it to
        // be present.
        ChooseSubmitBean.CopyBean copy = new ChooseSubmitBean.CopyBean();
        chooseSubmitBean.setCopy(copy);
        //临时的存入
        SPUtil.putBean(mContext, CHOOSESUMBITBEAN, chooseSubmitBean);
        // initFragment has to come before setListener. The tab listener added there restyles the
        // custom tab views that initFragment installs.
        initFragment();
        refreshChoose();
        setListener();
    }

    public void setListener() {
        ivGoback.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvChooseMessage.setOnClickListener(this);
        ll_choose_message.setOnClickListener(this);
        //ViewPager滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Added after the tabs exist, so the first tab's initial selection does not reach this
        // listener. initFragment styles that tab by hand instead.
        initClick();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Ids not listed here have no effect.
        switch (v.getId()) {
            // Tapping either part of the bottom summary opens the selection popup.
            case R.id.ll_choose_message:
            case R.id.tv_choose_message:
                showPopWindow();
                break;
            case R.id.btn_confirm:
                //返回选择数据
                Gson gson = new Gson();
                String jsjsonString = null;
                // Wraps the department and colleague check lists in a ChooseBean. A tab that was
                // never created leaves its list unset.
                if("2".equals(types)) {
                    ChooseBean chooseBean = new ChooseBean();
                    ChooseBean.DataBean dataBean = new ChooseBean.DataBean();
                    chooseBean.setType(types);
                    if(chooseDepartmentFragment!=null) {
                        dataBean.setDepartment_id_items(chooseDepartmentFragment.getCheckList());
                    }
                    if(chooseColleagueFragment!=null) {
                        dataBean.setColleague_id_items(chooseColleagueFragment.getCheckList());
                    }
                    chooseBean.setData(dataBean);
                    jsjsonString = gson.toJson(chooseBean);
                    LogUtils.loge("====",gson.toJson(chooseBean));
                }else{
                    // Any other types value sends only the colleague check list.
                    ChooseColleagueBean chooseColleagueBean = new ChooseColleagueBean();
                    chooseColleagueBean.setType(types);
                    if(chooseColleagueFragment!=null) {
                        chooseColleagueBean.setData(chooseColleagueFragment.getCheckList());
                    }
                    jsjsonString = gson.toJson(chooseColleagueBean);
                    LogUtils.loge("====",gson.toJson(chooseColleagueBean));
                }
                switch (type){
                    case 1000:
                        try {
                            // Needs the summary to be longer than its four-character prefix
                            // "已选择：", which means at least one pick. substring(4) strips the
                            // prefix, so "已选择：2位同事" becomes the message "2位同事". With nothing
                            // chosen, the tap does nothing.
                            if(chooseSubmitBean!=null&&tvChooseMessage.getText().toString().length()>4){
                                // The launching intent is reused to carry the result, so its
                                // original extras go back as well.
                                Intent intent = getIntent();
                                String substring = tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length());
                                chooseSubmitBean.setMessage(substring);
                                intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                intent.putExtra("jsjsonString", jsjsonString);
                                Log.d("ccdebug", "jsjsonString:" + 1000 + jsjsonString);
                                Log.d("ccdebug", "chooseSubmitBean:" + 1000 + chooseSubmitBean.toString());
                                setResult(1000, intent);
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // No action: the screen stays open.
                    case 1001:
                        break;
                    // Returns the bean and the JSON with result code 1004, whatever the summary
                    // text says.
                    case 1002:
                        try {
                            Intent intent = getIntent();
                            intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                            intent.putExtra("jsjsonString", jsjsonString);
                            setResult(1004, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("ccdebug","exception;"+e.getMessage());
                        }
                        break;
                    // Returns result code 1003 whenever the bean is present, without checking the
                    // summary text.
                    case 1003:
                        try {
                            if(chooseSubmitBean!=null){
                                Intent intent = getIntent();
                                intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                intent.putExtra("jsjsonString", jsjsonString);
                                Log.d("ccdebug", "chooseSubmitBean:" + 1003 + chooseSubmitBean.toString());
                                setResult(1003, intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // Does not finish here. addApprovalCC closes the screen only after the server
                    // reports success. A null or empty log_id turns the tap into a no-op.
                    case 1005:
                        if(chooseSubmitBean!=null){
                            if(log_id!=null){
                                if(!log_id.isEmpty()) addApprovalCC();
                            }
                        }
                        break;
                    case 1006:
                        break;
                    // Behaves like mode 1000, including result code 1000.
                    case 1007:
                        try {
                            if(chooseSubmitBean!=null&&tvChooseMessage.getText().toString().length()>4){
                                Intent intent = getIntent();
                                String substring = tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length());
                                chooseSubmitBean.setMessage(substring);
                                intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                intent.putExtra("jsjsonString", jsjsonString);
                                Log.d("ccdebug", "chooseSubmitBean:" + 1000 + chooseSubmitBean.toString());
                                setResult(1000, intent);
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            // rl_progress has a listener from onCreate, so it takes taps while it is visible. This
            // branch then ignores them.
            case R.id.rl_progress:
                return;
            case R.id.iv_goback:
                finish();
                break;
        }
    }
    /**
     * Passed to ChooseccAdapter when the popup is built. initFragment sets it to 1 in the modes
     * that create all three tabs.
     */
    private int show = 0;

    /***
     * 当点击底部TextView的时候,弹出选择部门和人的列表
     * 首先判断时候为空,再通过合并数据进行展现出来
     */
    private void showPopWindow() {
        LayoutInflater inflater = null;
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.pop_choose_message, null);
        // Focusable, so the popup takes key input such as back while it is shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        MaxHeightRecyclerView rv_select = (MaxHeightRecyclerView) view.findViewById(R.id.rv_select);
        // A tap on view_hide closes the popup, which runs the dismiss handler below.
        view.findViewById(R.id.view_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        rv_select.setLayoutManager(new LinearLayoutManager(mContext));
        popupWindow.setClippingEnabled(false);
        // Merges the colleague tab's picks first, then the department tab's picks, into one list.
        ArrayList<SelectBean> user1 = null;
        if (chooseColleagueFragment != null) {
            user1 = chooseColleagueFragment.getUser();
        }
        ArrayList<SelectBean> user2 = null;
        if (chooseDepartmentFragment != null) {
            user2 = chooseDepartmentFragment.getUser();
        }
        ArrayList<SelectBean> user3 = new ArrayList<SelectBean>();
        // With neither tab present there is nothing to list, and no popup opens. If a tab exists
        // but returns null, addAll throws and the catch below skips that tab.
        if (user1 == null && user2 == null) {
            return;
        }
        try {
            user3.addAll(user1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            user3.addAll(user2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ChooseccAdapter mcom_selectedAdapter = new ChooseccAdapter(ChooseCCRangeActivity.this, rv_select, show);
        rv_select.setAdapter(mcom_selectedAdapter);
        // The adapter shows this list. Deletions change it in place and are then pushed back to
        // the tabs through setUser.
        final ArrayList<SelectBean> finalUser = user3;
        mcom_selectedAdapter.setData(finalUser);
        mcom_selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A row tap only passes the double-click guard and changes nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
            }
            @Override
            public void onDeleteClick(RecyclerView parent, View view, int position) {
                {
                    // Removes the row, redraws it, and applies the shorter list to every tab's
                    // adapter at once. When the last row goes, the popup closes, the summary
                    // resets to the bare prefix and the arrow is hidden.
                    finalUser.remove(position);
                    mcom_selectedAdapter.notifyDataSetChangeds();
                    setUser(finalUser);
                    if (finalUser.size() == 0) {
                        //如果没有选择数据了,就清除选择列表
                        popupWindow.dismiss();
                        tvChooseMessage.setText("已选择：");
                        iv_arrow.setVisibility(View.GONE);
                    }

                }
            }
            @Override
            public void onReadClick(RecyclerView parent, View view, int position) {
            }
        });
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the arrow turns back from 180 to 0 degrees. The progress overlay is
                // shown, and setUser applies the list again and hides the overlay when it
                // finishes. The window is then set fully opaque.
                RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setFillAfter(true);
                iv_arrow.startAnimation(rotateAnimation);
                rl_progress.setVisibility(View.VISIBLE);
                setUser(finalUser);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
            }
        });
        LogUtils.e(getNavigationBarHeight(this)+"");
        LogUtils.e(getNavigationBarHeights(this)+"");
        int screenHeight = ScreenUtil.getInstance(mContext).getScreenHeight();
        // The arrow turns from 0 to 180 degrees around its centre as the popup opens. fillAfter
        // keeps it turned until the dismiss animation reverses it.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        iv_arrow.startAnimation(rotateAnimation);
        // changeApprove only supplies the window token. The popup is placed at the window's bottom
        // edge and lifted 96dp, for example 288px at density 3.0.
        popupWindow.showAtLocation(changeApprove, Gravity.BOTTOM, 0, dp2Px(mContext, 96));
    }

    /***
     * 检查表示底部的导航栏
     */
    public static boolean checkHasNavigationBar(Activity activity) {
        // Compares the full display size from getRealMetrics with the usable size from getMetrics,
        // and takes any excess in width or height to mean a navigation bar. For example, a real
        // height of 2340 against a usable height of 2208 gives true. Below API 17 there is no
        // real-size query, so the answer is false.
        boolean hasNavigationBar = false;
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            return false;
        }
        int hasNavHeight = dm.heightPixels;
        int hasNavWidth = dm.widthPixels;
        display.getMetrics(dm);
        int noNavHeight = dm.heightPixels;
        int noNavWidth = dm.widthPixels;
        if ((hasNavWidth - noNavWidth) > 0 || (hasNavHeight - noNavHeight) > 0) {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    /***
     * 得到底部的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Reads the platform dimen navigation_bar_height. It returns that height only when the
        // resource id was found and checkHasNavigationBar reports a size difference, and returns 0
        // otherwise.
        Resources resources = activity.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (identifier > 0
                && checkHasNavigationBar(activity)) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /***
     * 得到底部导航栏的高度
     */
    public static int getNavigationBarHeights(Activity activity) {

        // On API 17 and later, the bar counts as present when the real height exceeds the usable
        // height by more than its height minus 10px. For a 126px bar, a 130px gap returns 126 and
        // a 0px gap returns 0. Older devices count as having the bar only when they have neither a
        // permanent menu key nor a back key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            Resources resources = activity.getResources();
            int navBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height",
                    "dimen", "android"));
            // 实际高度与可用高度之差接近导航栏高度时,认为有导航栏
            if (realSize.y - size.y > navBarHeight - 10) {
                return navBarHeight;
            }
            return 0;
        }

        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;

    }

    /***
     * dp转为像素
     */
    public static int dp2Px(Context context, int dp) {
        // applyDimension multiplies by the display density, and the cast drops the fraction. For
        // example, 96dp at density 2.75 gives 264px and 10dp at 1.5 gives 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 点击popwindow之后的操作,需要把新的数据传递进去刷新
     * 重点是刷新菜单列表
     *
     * @param user
     */
    public void setUser(List<SelectBean> user) {
        // Pushes a selection list back onto each tab that exists. For every adapter it collects
        // the indexes of rows whose user_id or department_id equals one in user. It then clears
        // every row's selected flag, sets the flag on the matched rows, and notifies the adapter.
        // Entries with a null id match nothing. The work is the user count times the row count for
        // each adapter.
        if (chooseCCRecentlyFragment != null) {
            ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> dataAdapter = chooseCCRecentlyFragment.chooseRecentlyAdapter.getmList();
            List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> dataAdapter2 = chooseCCRecentlyFragment.chooseDepartmentAdapter.getmList();
            List<Integer> chooseList = new ArrayList<>();
            List<Integer> deparIdList = new ArrayList<>();
            // An empty user list matches nothing, so the clearing pass below deselects every row.
            if (user.size() != 0) {
                for (int i = 0; i < user.size(); i++) {
                    for (int j = 0; j < dataAdapter.size(); j++) {
                        if(user.get(i).getUser_id()!=null) {
                            if (user.get(i).getUser_id().equals(dataAdapter.get(j).getUser_id())) {
                                chooseList.add(j);
                            }
                        }
                    }
                }
            }
            // Clearing before marking ensures that rows missing from user end up deselected, even
            // if they were chosen before.
            for (int j = 0; j < dataAdapter.size(); j++) {
                dataAdapter.get(j).setSelected(false);
                chooseCCRecentlyFragment.onSelect(j);
            }
            for (int i = 0; i < chooseList.size(); i++) {
                dataAdapter.get(chooseList.get(i)).setSelected(true);
                chooseCCRecentlyFragment.onSelect(i);
            }
            chooseCCRecentlyFragment.chooseRecentlyAdapter.notifyDataSetChanged();
            /**部门的需要刷新*/
            if (user.size() != 0) {
                for (int i = 0; i < user.size(); i++) {
                    for (int j = 0; j < dataAdapter2.size(); j++) {
                        if(user.get(i).getDepartment_id()!=null) {
                            if (user.get(i).getDepartment_id().equals(dataAdapter2.get(j).getDepartment_id())) {
                                deparIdList.add(j);
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < dataAdapter2.size(); j++) {
                dataAdapter2.get(j).setSelected(false);
                chooseCCRecentlyFragment.onSelect(j);
            }
            for (int i = 0; i < deparIdList.size(); i++) {
                dataAdapter2.get(deparIdList.get(i)).setSelected(true);
                chooseCCRecentlyFragment.onSelect(i);
            }
            chooseCCRecentlyFragment.chooseDepartmentAdapter.notifyDataSetChanged();
        }
        if (chooseDepartmentFragment != null) {
            // The department tab's rows are matched by department_id.
            List<UserCarbonBean.DataBean.ItemsBean> dataAdapter = chooseDepartmentFragment.chooseDepartmentAdapter.getDataAdapter();
            List<Integer> depIdList = new ArrayList<>();
            if (user.size() != 0) {
                for (int i = 0; i < user.size(); i++) {
                    for (int j = 0; j < dataAdapter.size(); j++) {
                        if(user.get(i).getDepartment_id()!=null) {
                            if (user.get(i).getDepartment_id().equals(dataAdapter.get(j).getDepartment_id())) {
                                depIdList.add(j);
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < dataAdapter.size(); j++) {
                dataAdapter.get(j).setSelected(false);
                chooseDepartmentFragment.onSelect(j);
            }
            for (int i = 0; i < depIdList.size(); i++) {
                dataAdapter.get(depIdList.get(i)).setSelected(true);
                chooseDepartmentFragment.onSelect(i);
            }
            chooseDepartmentFragment.chooseDepartmentAdapter.notifyDataSetChanged();
        }
        if (chooseColleagueFragment != null) {
        // The colleague tab's rows are matched by user_id. onSelect runs only when both other tabs
        // exist, which is the three-tab setup. In single-tab modes only the flags and the redraw
        // change.
        ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> dataAdapter = chooseColleagueFragment.chooseColleagueAdapter.getDataAdapter();
        List<Integer> userList = new ArrayList<>();
        if (user.size() != 0) {
            for (int i = 0; i < user.size(); i++) {
                for (int j = 0; j < dataAdapter.size(); j++) {
                    if(user.get(i).getUser_id()!=null) {
                        if (user.get(i).getUser_id().equals(dataAdapter.get(j).getUser_id())) {
                            userList.add(j);
                        }
                    }
                }
            }
        }
        for (int j = 0; j < dataAdapter.size(); j++) {
            dataAdapter.get(j).setSelected(false);
            if (chooseCCRecentlyFragment != null && chooseDepartmentFragment != null) {
                chooseColleagueFragment.onSelect(j);
            }
        }
        for (int j = 0; j < userList.size(); j++) {
            dataAdapter.get(userList.get(j)).setSelected(true);
            if (chooseCCRecentlyFragment != null && chooseDepartmentFragment != null) {
                chooseColleagueFragment.onSelect(j);
            }
        }
        chooseColleagueFragment.chooseColleagueAdapter.notifyDataSetChanged();
        }
        // Hides the overlay shown by the popup's dismiss handler. refreshShenpi then redraws the
        // summary, or hands over to refreshChoose when chooseCount is null.
        rl_progress.setVisibility(View.GONE);
        refreshShenpi();
    }

    /***
     * 去除相同的用户ID,只保留一个
     *
     * @param user
     * @return
     */
    private ArrayList<SelectBean> removeDuplicateCase(List<SelectBean> user) {
        // The comparator makes beans with equal user_id count as the same element, and the TreeSet
        // keeps the first one added. The result is sorted by user_id's natural order. Every bean
        // needs a non-null user_id for compareTo.
        Set<SelectBean> set = new TreeSet<SelectBean>(new Comparator<SelectBean>() {
            @Override
            public int compare(SelectBean o1, SelectBean o2) {
                return o1.getUser_id().compareTo(o2.getUser_id());
            }
        });
        set.addAll(user);
        return new ArrayList<SelectBean>(set);
    }

    /***
     * 去除相同的部门ID,只保留一个
     * @param user
     * @return
     */
    private ArrayList<SelectBean> removeDuplicate(List<SelectBean> user) {
        // Same as removeDuplicateCase, but keyed and sorted by department_id. Every bean needs a
        // non-null department_id.
        Set<SelectBean> set = new TreeSet<SelectBean>(new Comparator<SelectBean>() {
            @Override
            public int compare(SelectBean o1, SelectBean o2) {
                return o1.getDepartment_id().compareTo(o2.getDepartment_id());
            }
        });
        set.addAll(user);
        return new ArrayList<SelectBean>(set);
    }

    /**
     * 审批直接给同事
     */
    public void addApprovalCC() {
        try {
            // The body holds the current user's id, the bean's copy section turned into Gson JSON
            // and parsed again as a JSONObject, and log_id as source_id.
            JSONObject orderItems = new JSONObject();
            orderItems.put("user_id", SPUtil.getUserId(mContext));//用户id	string	是
            Gson gson2 = new Gson();
            orderItems.put("copys", new JSONObject(gson2.toJson(chooseSubmitBean.getCopy())));       //copys	jsonobject	是
            orderItems.put("source_id", log_id);//source_id	string	是
            Request<JSONObject> request3 = NoHttpUtil.encryptPostRequest(orderItems, "http://testapi.example/sales/Work/AddCopy");
            // Reached only from the confirm button in mode 1005 with a non-empty log_id. The
            // request is built by the project's encrypting POST helper.
            CallServer.getRequestInstance().add(mContext, 0, request3, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("添加抄送人", response.get().toString());
                    // Error code "0" means success. The iv and payload are decoded with 3DES-CBC
                    // and then unicode-unescaped. A non-null result stores needRefresh = "1" and
                    // closes the screen with result 1005 and no data intent. Any other code shows
                    // the server's message as a toast and keeps the screen open.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);//初始向量
                        String xy = BaseJsonUtil.getXy(response);
                        String msg = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String msgg = TextUtil.decodeUnicode(msg);
                        if (msgg != null) {
                            SPUtil.putString(mContext, "needRefresh", "1");
                            setResult(1005);
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (JSONException e) {
            // A JSON-building error is only logged. No request is sent and the screen stays open.
            e.printStackTrace();
        }
    }

    public void initFragment() {
        // Each call creates new fragment instances and a new pager adapter.
        fragments = new ArrayList<>();
        // A type not listed here, such as 1001, creates no pages and leaves titles null, so the
        // tab loop below runs zero times.
        switch (type) {
            case 1000:
                tabLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(isHiden)) {
                    chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance("2", "display", appMan,data);
                    fragments.add(chooseColleagueFragment);
                    tabLayout.setVisibility(View.GONE);
                }else{
                    // Three tabs in the order of the choose_cc_range labels they are matched to by
                    // index. The recent fragment is then linked to the colleague and department
                    // fragments.
                    chooseCCRecentlyFragment = ChooseCCRecentlyFragment.newInstance("1",data);
                    fragments.add(chooseCCRecentlyFragment);
                    chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance("2","hidden",appMan,data);
                    fragments.add(chooseColleagueFragment);
                    chooseDepartmentFragment = ChooseDepartmentFragment.newInstance("3",data);
                    fragments.add(chooseDepartmentFragment);
                    chooseCCRecentlyFragment.setUser(chooseColleagueFragment);//最近页面关联全体抄送人
                    chooseCCRecentlyFragment.setDepart(chooseDepartmentFragment);//最近页面关联部门
                    show = 1;
                }
                titles = getResources().getStringArray(R.array.choose_cc_range);
                break;
            case 1002:
                tabLayout.setVisibility(View.GONE);
                // In single-pick mode the first argument is "10001" instead of "2".
                if(choose_count==10001){
                    chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance(""+choose_count,change,appMan,data);
                    fragments.add(chooseColleagueFragment);
                }else {
                    chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance("2",change,appMan,data);
                    fragments.add(chooseColleagueFragment);
                }
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
            case 1007:
                // A single colleague tab in "hidden" form, with the tab bar hidden.
                chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance("2","hidden",appMan,data);
                fragments.add(chooseColleagueFragment);
                tabLayout.setVisibility(View.GONE);
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
            case 1005:
                tabLayout.setVisibility(View.GONE);
                // The same single-pick switch as mode 1002, but the colleague tab always gets
                // "hidden" instead of change.
                if(choose_count==10001){
                    chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance(""+choose_count,"hidden",appMan,data);
                    fragments.add(chooseColleagueFragment);
                }else {
                    chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance("2","hidden",appMan,data);
                    fragments.add(chooseColleagueFragment);
                }
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
            case 1003:
                // A single department tab.
                chooseDepartmentFragment = ChooseDepartmentFragment.newInstance("3",data);
                fragments.add(chooseDepartmentFragment);
                tabLayout.setVisibility(View.GONE);
                titles = getResources().getStringArray(R.array.choose_cc_department);
                break;
            case 1006:
                // The same three tabs as mode 1000, but isHiden is not checked and the recent
                // fragment is not linked to the other two.
                tabLayout.setVisibility(View.VISIBLE);
                chooseCCRecentlyFragment = ChooseCCRecentlyFragment.newInstance("1",data);
                fragments.add(chooseCCRecentlyFragment);
                chooseColleagueFragment = ChooseColleagueFragmentNew.newInstance("2","hidden",appMan,data);
                fragments.add(chooseColleagueFragment);
                chooseDepartmentFragment = ChooseDepartmentFragment.newInstance("3",data);
                fragments.add(chooseDepartmentFragment);
                titles = getResources().getStringArray(R.array.choose_cc_range);
                show = 1;
                break;
        }
        //tablayout和viewPager关联
        ChooseCCRangeAdapter adapter = new ChooseCCRangeAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // There are at most three tabs, so every fragment stays created and setUser can always
        // reach their adapters.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        //设置tab固定显示
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // Each tab gets the tablayout_item custom view. The first tab is styled as selected at
        // 17sp in the base color, the same look updateTabView gives a selected tab.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(17);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.baseColor));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(titles[i]);
        }
    }

    @Override
    public void onData() {
        // Reloads both beans from SPUtil before using them.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, CHOOSESUMBITBEAN);
        shepi = (ChooseSubmitSheBean) SPUtil.getBean(mContext, "woziji");
        // In mode 1002 with change set to "add" or "change", any displayed pick returns result
        // 1004 at once, carrying shepi and the bean. Other modes only redraw the summary.
        if(type==1002){
            refreshShenpi();
            if("add".equals(change)||"change".equals(change)) {
                try{
                    // Text over four characters has its prefix stripped and stored as shepi's
                    // message. Shorter, non-empty text, such as a three-character title from
                    // refreshShenpi, returns shepi unchanged. Text of exactly four characters, the
                    // bare prefix, matches neither branch, so nothing is returned.
                    if (shepi != null && tvChooseMessage.getText().toString().length() > 4) {
                        String substring = tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length());
                        shepi.setMessage(substring);
                        Intent intent = getIntent();
                        intent.putExtra("woziji", shepi);
                        intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                        setResult(1004, intent);
                        Log.d("ccdebug", "chooseSubmitBean1004:" + shepi.toString());
                        finish();
                    }
                    else if (shepi != null && tvChooseMessage.getText().toString().length() < 4&&tvChooseMessage.getText().length()>0) {
                        Intent intent = getIntent();
                        intent.putExtra("woziji", shepi);
                        intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                        setResult(1004, intent);
                        Log.d("ccdebug", "chooseSubmitBean100411:" + shepi.toString());
                        finish();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Log.d("ccdebug","exception;"+e.getMessage());
                }
            }
        }else{
            refreshChoose();
        }
    }

    /***
     * 刷新数据,当数据被改变的时候,
     */
    public void refreshShenpi() {
        // With chooseCount "1", the summary shows only shepi's title with the arrow visible, and a
        // null shepi leaves the text as it was. Any other non-null chooseCount changes nothing.
        // null hands over to refreshChoose.
        if(chooseCount!=null){
            if(chooseCount.equals("1")){
                if(shepi!=null){
                    if(shepi!=null){
                        tvChooseMessage.setText(shepi.getTitele());
                        iv_arrow.setVisibility(View.VISIBLE);
                    }else{
                        tvChooseMessage.setText("已选择：");
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            refreshChoose();
        }
    }

    /***
     * 点击了popwindow,订单退出的时候,或者选择数据的时候
     * 以显示数据,来判断是否有数据显示
     */
    public void refreshChoose() {
        // Builds the summary from the stored bean: an optional all-company label, then colleagues,
        // then departments. Each piece ends in a one-character separator, and the final trim
        // removes the last one.
        choose = "";
        // The bean must exist under CHOOSESUMBITBEAN. onCreate stores one before the first call.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, CHOOSESUMBITBEAN);
        // A bean without a copy section leaves the summary text as it was.
        if (chooseSubmitBean.getCopy() != null) {
            //判断所有公司
            if (chooseSubmitBean.getCopy().getCompany() != null) {
                choose += mContext.getString(R.string.all_company) + "，";
            }
            //判断同事
            if (chooseSubmitBean.getCopy().getColleage() != null) {
                // The colleague count includes "me" when present. Three colleagues plus me give
                // "4位同事". One colleague alone gives that colleague's real name. One plus me gives
                // "2位同事". None, with me present, gives me's title.
                if (chooseSubmitBean.getCopy().getColleage().size() == 0) {
                    if (chooseSubmitBean.getCopy().getMe() != null) {
                        choose += chooseSubmitBean.getCopy().getMe().getTitle() + "，";
                    }
                } else {
                    if (chooseSubmitBean.getCopy().getColleage().size() > 1) {
                        if (chooseSubmitBean.getCopy().getMe() != null) {
                            choose += chooseSubmitBean.getCopy().getColleage().size()+1 + "位同事,";
                        } else {
                            choose += chooseSubmitBean.getCopy().getColleage().size() + "位同事,";
                        }
                    } else if (chooseSubmitBean.getCopy().getColleage().size() == 1) {
                        if (chooseSubmitBean.getCopy().getMe() != null) {
                            choose += "2位同事,";
                        } else {
                            choose += chooseSubmitBean.getCopy().getColleage().get(0).getRealname() + "，";
                        }
                    }
                }
            } else {
                // With no colleague list at all, only me's title is added, if present.
                if (chooseSubmitBean.getCopy().getMe() != null) {
                    choose += chooseSubmitBean.getCopy().getMe().getTitle() + "，";
                }
            }
            //判断其它部门
            if (chooseSubmitBean.getCopy().getDepartment() != null) {
                // Departments are counted the same way, with my_department as the extra one. For
                // example, two departments plus mine give "3个部门", and one alone gives its title.
                if (chooseSubmitBean.getCopy().getDepartment().size() == 0) {
                    if (chooseSubmitBean.getCopy().getMy_department() != null) {
                        choose += chooseSubmitBean.getCopy().getMy_department().getTitle() + "，";
                    }
                } else {
                    if (chooseSubmitBean.getCopy().getDepartment().size() > 1) {
                        if (chooseSubmitBean.getCopy().getMy_department() != null) {
                            choose += chooseSubmitBean.getCopy().getDepartment().size()+1 + "个部门,";
                        } else {
                            choose += chooseSubmitBean.getCopy().getDepartment().size() + "个部门,";
                        }
                    } else if (chooseSubmitBean.getCopy().getDepartment().size() == 1) {
                        if (chooseSubmitBean.getCopy().getMy_department() != null) {
                            choose += "2个部门,";
                        } else {
                            choose += chooseSubmitBean.getCopy().getDepartment().get(0).getTitle() + "，";
                        }
                    }
                }
            } else {
                if (chooseSubmitBean.getCopy().getMy_department() != null) {
                    choose += chooseSubmitBean.getCopy().getMy_department().getTitle() + "，";
                }
            }
            // Drops the trailing separator, whether it is a full-width or an ASCII comma, so
            // "2位同事," becomes "2位同事".
            if (choose != null) {
                if (choose.length() > 1) {
                    choose = choose.substring(0, choose.length() - 1);
                }
            }
            // A non-empty result gets the "已选择：" prefix, which confirm, onData and finshSendData
            // later strip with substring(4).
            if (choose != null && choose.length() > 0) {
                choose = "已选择：" + choose;
                tvChooseMessage.setText(choose);
                iv_arrow.setVisibility(View.VISIBLE);
            } else {
                tvChooseMessage.setText("已选择：");
                iv_arrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断当前手指点击的范围是否在EditText内
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Returns true, and clears focus, only when v is an EditText and the touch lies outside
        // its bounds in the window. The comparisons are strict, so a touch exactly on an edge
        // counts as outside. For example, a field at (0,100) sized 300x80 with a touch at y=200
        // returns true. Any other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                //让输入框失去焦点
                v.clearFocus();

                //需要隐藏键盘
                return true;
            }
        }
        return false;
    }

    /***
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token skips the call. HIDE_NOT_ALWAYS does not hide a keyboard that was shown
        // with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void finshSendData(UserAllBean.DataBean.UserBean.ItemsBean itemsBean) {
        // Handles one picked colleague. It reloads both beans and wraps itemsBean in a one-element
        // ChooseUserBean list typed "4". In mode 1002 it returns the result like onData does,
        // adding the JSON as jsjsonString. Other modes do nothing.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, CHOOSESUMBITBEAN);
        shepi = (ChooseSubmitSheBean) SPUtil.getBean(mContext, "woziji");
        List<UserAllBean.DataBean.UserBean.ItemsBean> itemsBean2 = new ArrayList<>();
        itemsBean2.add(itemsBean);
        Gson gson2 = new Gson();
        ChooseUserBean chooseBean2 = new ChooseUserBean();
        chooseBean2.setType("4");//抄送人是4
        chooseBean2.setData(itemsBean2);
        String jsjsonString2 = gson2.toJson(chooseBean2);
        if(type==1002){
            refreshShenpi();
                // Uses the same length test as onData. Over four characters, the text without its
                // prefix becomes shepi's message. One to three characters return shepi unchanged.
                // Exactly four, or empty, return nothing.
                if (shepi != null && tvChooseMessage.getText().toString().length() > 4) {
                    String substring = tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length());
                    shepi.setMessage(substring);
                    Intent intent = getIntent();
                    intent.putExtra("woziji", shepi);
                    intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                    setResult(1004, intent);
                    Log.d("ccdebug", "chooseSubmitBean1004:" + shepi.toString());
                    // The extra is added after setResult but still arrives, because setResult
                    // keeps this same Intent object and it is sent only at finish.
                    intent.putExtra("jsjsonString", jsjsonString2);
                    finish();
                } else if (shepi != null && tvChooseMessage.getText().toString().length() < 4 && tvChooseMessage.getText().length() > 0) {
                    Intent intent = getIntent();
                    intent.putExtra("woziji", shepi);
                    intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                    setResult(1004, intent);
                    Log.d("ccdebug", "chooseSubmitBean100411:" + shepi.toString());
                    intent.putExtra("jsjsonString", jsjsonString2);
                    finish();
                }
        }
    }

    private View getTabView(int position) {
        // Builds a plain text view labelled from choose_cc_range. position must be less than that
        // array's length.
        View v = LayoutInflater.from(mContext).inflate(R.layout.lv_item_text, null);
        TextView mTv = (TextView) v.findViewById(R.id.tv_message);
        mTv.setText(getResources().getStringArray(R.array.choose_cc_range)[position]);
        return v;
    }

    private void initClick() {
        // A selected tab grows to 17sp in the base color. An unselected tab shrinks to 13sp in
        // text333. Reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        // The tab must already carry the tablayout_item custom view from initFragment, or
        // getCustomView returns nothing to search.
        tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        // 选中放大并变色
        if(isSelect){
            tv_tab.setSelected(true);
            tv_tab.setTextSize(17);
            tv_tab.setTextColor(getResources().getColor(R.color.baseColor));
        }else{
            tv_tab.setSelected(false);
            tv_tab.setTextSize(13);
            tv_tab.setTextColor(getResources().getColor(R.color.text333));
        }
    }

    /**
     * Serves the prebuilt fragments and titles by position, so getItem hands back the same
     * instances each time. destroyItem is overridden with an empty body, so pages that leave the
     * offscreen window are never removed from the fragment manager.
     */
    class ChooseCCRangeAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private String[] titles;
        private FragmentManager manager;

        public ChooseCCRangeAdapter(FragmentManager fm, List<Fragment> mFragments, String[] titles) {
            super(fm);
            this.titles = titles;
            this.mFragments = mFragments;
            this.manager = fm;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must have at least getCount entries. initFragment labels the tabs from the
            // same array.
            return titles[position];
        }
    }

}
