/*
 * Lets the user pick copy recipients (colleagues, departments, recent contacts or the whole
 * company) through pager pages, and returns the choice to the caller. The int extra under
 * CHOOSESUMBITBEAN selects a mode: 1000, 1002, 1003, 1005, 1006 or 1007. The mode decides which
 * fragments fill the pager and what the confirm button does. The selection is kept in SPUtil under
 * CHOOSESUMBITBEAN, and under "woziji" for mode 1002. The fragments report changes through onData,
 * which rereads that storage and rebuilds the summary text. Confirm sends the result back: types
 * 1000, 1007, 1003 and 1002 set result codes 1000, 1000, 1003 and 1004 with the bean as an extra,
 * while 1005 posts the copy list to the server and finishes with 1005 once the server answers with
 * success.
 */
package com.renreria.ylg.choose_range.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.choose_range.fragment.ChooseCCRecentlyFragment;
import com.renreria.ylg.choose_range.fragment.ChooseDepartmentFragment;
import com.renreria.ylg.fragment.ChooseColleagueFragment;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc ： 选择抄送人员
 */
public class ChooseCCRangeNewActivity extends AppCompatActivity implements View.OnClickListener, ChooseCCRecentlyFragment.ChooseCCRecentlyCallBack, ChooseColleagueFragment.ChooseColleagueCallBack, ChooseDepartmentFragment.ChooseDepartmentCallBack {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_choose_message)
    TextView tvChooseMessage;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.change_approve)
    View changeApprove;
    // 选择选项类型
    int type = 1000;
    // 为10001时是OA选人抄送
    int choose_count = 0;
    // 抄送来源id
    String log_id = "";
    /**
     * Taken from the "appMan" extra and passed unchanged to every ChooseColleagueFragment this
     * screen creates.
     */
    private String appMan;
    String title;
    /**
     * Pages in pager order. The list is rebuilt by initFragment and shared by reference with the
     * adapter.
     */
    private List<Fragment> fragments;
    private String[] titles;    //标题
    /**
     * Stays null in mode 1003, which builds only a department page.
     */
    ChooseColleagueFragment chooseColleagueFragment;

    /**
     * The same key names three things: the incoming int mode extra, the SPUtil entry holding the
     * selection, and the result extra carrying the bean. Because the result reuses getIntent(),
     * putting the bean under this key replaces the int mode extra.
     */
    public static final String CHOOSESUMBITBEAN = "choose_submit_bean";
    Context mContext;
    Handler mHandler;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * ButterKnife must inject before the intent is read, because changeApprove is hidden in that
     * block. chooseSubmitBean must exist before refreshChoose runs, and initFragment must build
     * the tabs before setListener attaches the tab listener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);

        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_choose_cc_range);
        mContext = this;
        ButterKnife.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(CHOOSESUMBITBEAN, 1000);
            choose_count = intent.getIntExtra("choose_count", 0);
            // The source id normally comes from "source_id", and a "log_id" extra overrides it
            // just below.
            log_id = intent.getStringExtra("source_id");
            title = intent.getStringExtra("title");
            isHiden = intent.getStringExtra("isHiden");
            change = intent.getStringExtra("change_approve");
            appMan = intent.getStringExtra("appMan");
            if (intent.hasExtra("log_id")) log_id = intent.getStringExtra("log_id");
            //审批选人抄送
            if (!TextUtils.isEmpty(change)) {
                // Any non-empty "change_approve" value hides this view. The same value later picks
                // the colleague fragment's mode for type 1002 and drives the auto-return in
                // onData.
                changeApprove.setVisibility(View.GONE);
            }
            //OA选人抄送
            if (choose_count == 10001) {
                changeApprove.setVisibility(View.GONE);
            }
        }
        if (title != null && !title.isEmpty()) {
            // With no title extra, the layout's own title text stays.
            tvTitle.setText(title);
        }

        ivGoback.setOnClickListener(this);

        //初始化 抄送人员对象
        chooseSubmitBean = new ChooseSubmitBean();
        ChooseSubmitBean.CopyBean copyBean = new ChooseSubmitBean.CopyBean();
        chooseSubmitBean.setCopy(copyBean);
        // Overwrites whatever selection an earlier visit left under this key, so the screen starts
        // from a fresh bean with an empty CopyBean.
        SPUtil.putBean(mContext, CHOOSESUMBITBEAN, chooseSubmitBean);


        initFragment();
        refreshChoose();
        setListener();

    }

    public void setListener() {
        ivGoback.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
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
        // Pager page changes need no handling here. Tab styling is driven by the tab listener that
        // initClick adds.
        initClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_goback:
                finish();
                break;

            // 确认
            case R.id.btn_confirm:
                // The fragments report through SPUtil, so the stored bean is reread here rather
                // than the field being trusted.
                chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(this, CHOOSESUMBITBEAN);
                switch (type) {
                    case 1000:
                        try {
                            if (chooseSubmitBean != null) {
                                // The summary starts with the four-character prefix "已选择：". When
                                // text exists beyond that prefix, for example "已选择：3位同事",
                                // substring(4) leaves "3位同事" as the message. Text of four
                                // characters or fewer does nothing here, so the screen stays open.
                                if (tvChooseMessage.getText().toString().length() > 4) {
                                    Intent _intent = getIntent();
                                    chooseSubmitBean.setMessage(tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length()));
                                    _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                    Log.d("sunyc", "chooseSubmitBean:1000" + chooseSubmitBean.toString());
                                    // Type 1000 and type 1007 both report result code 1000 with
                                    // the same extras.
                                    ChooseCCRangeNewActivity.this.setResult(1000, _intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1007:
                        try {
                            if (chooseSubmitBean != null) {
                                if (tvChooseMessage.getText().toString().length() > 4) {
                                    Intent _intent = getIntent();
                                    chooseSubmitBean.setMessage(tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length()));
                                    _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                    Log.d("sunyc", "chooseSubmitBean:1000" + chooseSubmitBean.toString());
                                    ChooseCCRangeNewActivity.this.setResult(1000, _intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The department mode returns the bean with no summary-text check and no
                    // message set.
                    case 1003:
                        try {
                            if (chooseSubmitBean != null) {
                                Intent _intent = getIntent();
                                _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                Log.d("sunyc", "chooseSubmitBean:1003" + chooseSubmitBean.toString());
                                ChooseCCRangeNewActivity.this.setResult(1003, _intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The approval-colleague mode returns shepi, the bean stored under "woziji",
                    // with result code 1004 instead of the copy bean's code. It returns only when
                    // shepi exists.
                    case 1002:
                        try {
                            if (shepi != null) {
                                if (tvChooseMessage.getText().toString().length() > 4) {
                                    shepi.setMessage(tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length()));
                                    Intent _intent = getIntent();
                                    // The caller reads the chosen person back under "woziji", the
                                    // same key SPUtil uses to store it.
                                    _intent.putExtra("woziji", shepi);
                                    _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                    ChooseCCRangeNewActivity.this.setResult(1004, _intent);
                                    Log.d("sunyc", "chooseSubmitBean1004:" + shepi.toString());
                                    finish();
                                } else if (tvChooseMessage.getText().toString().length() < 4) {
                                    if (tvChooseMessage.getText().length() > 0) {
                                        Intent _intent = getIntent();
                                        _intent.putExtra("woziji", shepi);
                                        _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                        ChooseCCRangeNewActivity.this.setResult(1004, _intent);
                                        Log.d("sunyc", "chooseSubmitBean100411:" + shepi.toString());
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("sunyc", "exception;" + e.getMessage());
                        }
                        break;
                    case 1005:
                        if (chooseSubmitBean != null) {
                            // The server call needs the id of the record being copied, so an empty
                            // or null log_id makes confirm do nothing.
                            if (log_id != null && !log_id.isEmpty()) {
                                addApprovalCC();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    // 提交抄送人
    public void addApprovalCC() {
        // Sends the current copy selection to the server for the record in log_id. On success it
        // marks the previous screen for refresh and finishes with result 1005.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            Gson gson = new Gson();
            // The CopyBean is turned into JSON with Gson and parsed back into a JSONObject, so it
            // nests as an object rather than as a quoted string.
            jsonObject.put("copys", new JSONObject(gson.toJson(chooseSubmitBean.getCopy())));
            jsonObject.put("source_id", log_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/AddCopy");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("添加抄送人", response.get().toString());
                    // An error field of "0" means success. Any other value shows the server's
                    // message and keeps the screen open.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String temp = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String baseBean = TextUtil.decodeUnicode(temp);
                        if (baseBean != null) {
                            // Stores "needRefresh" = "1" in SPUtil for other screens that read
                            // that flag.
                            SPUtil.putString(mContext, "needRefresh", "1");
                            // This result carries no intent data, only the code 1005.
                            ChooseCCRangeNewActivity.this.setResult(1005);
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
            e.printStackTrace();
        }
    }

    /**
     * Builds the pager pages for the current type, then builds one custom tab per page.
     */
    public void initFragment() {
        fragments = new ArrayList<>();
        switch (type) {
            // 选择抄送人
            case 1000:

                tabLayout.setVisibility(View.VISIBLE);
                // A non-empty "isHiden" extra reduces mode 1000 to a single colleague page in
                // "display" mode with no tab bar. Otherwise there are three tabs: recent,
                // colleagues and departments.
                if (!TextUtils.isEmpty(isHiden)) {
                    chooseColleagueFragment = ChooseColleagueFragment.newInstance("2", "display", appMan);
                    fragments.add(chooseColleagueFragment);
                    tabLayout.setVisibility(View.GONE);
                } else {
                    fragments.add(ChooseCCRecentlyFragment.newInstance("1", ""));
                    chooseColleagueFragment = ChooseColleagueFragment.newInstance("2", "hidden", appMan);
                    fragments.add(chooseColleagueFragment);
                    fragments.add(ChooseDepartmentFragment.newInstance("3", ""));
                }
                // The loop below reads titles[i] for each page, so every titles array used here
                // must have at least as many entries as the fragments list.
                titles = getResources().getStringArray(R.array.choose_cc_range);
                break;
            // 选择同事
            case 1002:
                tabLayout.setVisibility(View.GONE);
                // When choose_count is 10001, the colleague fragment gets "10001" as its first
                // argument instead of "2".
                if (choose_count == 10001) {
                    // The raw change_approve value is passed through as the fragment's second
                    // argument, so it can be null.
                    chooseColleagueFragment = ChooseColleagueFragment.newInstance("" + choose_count, change, appMan);
                    fragments.add(chooseColleagueFragment);
                } else {
                    chooseColleagueFragment = ChooseColleagueFragment.newInstance("2", change, appMan);
                    fragments.add(chooseColleagueFragment);
                }

                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;

            // 选择部门
            case 1003:
                tabLayout.setVisibility(View.GONE);
                fragments.add(ChooseDepartmentFragment.newInstance("3", ""));

                titles = getResources().getStringArray(R.array.choose_cc_department);
                break;
            // Mode 1005 is the colleague-only picker used by the server-submit confirm path.
            case 1005:
                if (choose_count == 10001) {
                    chooseColleagueFragment = ChooseColleagueFragment.newInstance("" + choose_count, "hidden", appMan);
                    fragments.add(chooseColleagueFragment);
                } else {
                    chooseColleagueFragment = ChooseColleagueFragment.newInstance("2", "hidden", appMan);
                    fragments.add(chooseColleagueFragment);
                }
                tabLayout.setVisibility(View.GONE);
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;

            // Mode 1006 always shows all three tabs, with no isHiden check.
            case 1006:
                tabLayout.setVisibility(View.VISIBLE);
                fragments.add(ChooseCCRecentlyFragment.newInstance("1", ""));
                chooseColleagueFragment = ChooseColleagueFragment.newInstance("2", "hidden", appMan);
                fragments.add(chooseColleagueFragment);
                fragments.add(ChooseDepartmentFragment.newInstance("3", ""));
                titles = getResources().getStringArray(R.array.choose_cc_range);
                break;

            case 1007:
                chooseColleagueFragment = ChooseColleagueFragment.newInstance("2", "hidden", appMan);
                fragments.add(chooseColleagueFragment);
                tabLayout.setVisibility(View.GONE);
                titles = getResources().getStringArray(R.array.choose_cc_colleague);
                break;
        }

        // For a type not matched above, fragments stays empty and titles keeps its prior value,
        // which is null on first use. The adapter then has zero pages and the tab loop does not
        // run.
        ChooseCCRangeAdapter chooseCCRangeAdapter = new ChooseCCRangeAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(chooseCCRangeAdapter);
        // The pager is linked even when the tab bar is hidden, so getTabAt below still returns one
        // tab per page.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        for (int i = 0; i < chooseCCRangeAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets the tablayout_item layout, whose tv_tab text view is restyled by
            // updateTabView.
            tab.setCustomView(R.layout.tablayout_item);
            // The first page is shown first, but no select event fires for it. It is therefore
            // given the selected style here: 17sp in the accent color.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(17);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextColor(getResources().getColor(R.color.colorAccent));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(titles[i]);
        }
    }
    /**
     * change comes from "change_approve" and isHiden from "isHiden". Both are tested only for
     * emptiness or for specific values.
     */
    private  String change, isHiden;
    /**
     * Reloaded from SPUtil in onData, finshSendData and the confirm click. After onCreate it is
     * never null unless SPUtil returns null.
     */
    ChooseSubmitBean chooseSubmitBean;
    private ChooseSubmitSheBean shepi;
    /**
     * The summary text built by refreshChoose, kept as a field between calls.
     */
    String choose;

    /**
     * 子fragment获取选中的同事和最近联系人，在TextView中更新
     */
    @Override
    public void onData() {
        // Called by the child fragments after they change the stored selection. In type 1002 it
        // shows the chosen person's title. When change_approve is "add" or "change", it also
        // returns that person to the caller at once, the same way the confirm button does for
        // 1002. Every other type only rebuilds the summary.
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, CHOOSESUMBITBEAN);
        shepi = (ChooseSubmitSheBean) SPUtil.getBean(mContext, "woziji");
        if (type == 1002) {
            refreshShenpi();
            // In these two approval modes, picking a person ends the screen without a confirm tap.
            if ("add".equals(change) || "change".equals(change)) {

                try {
                    if (shepi != null) {
                        if (tvChooseMessage.getText().toString().length() > 4) {
                            shepi.setMessage(tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length()));
                            Intent _intent = getIntent();
                            _intent.putExtra("woziji", shepi);
                            _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                            ChooseCCRangeNewActivity.this.setResult(1004, _intent);
                            Log.d("sunyc", "chooseSubmitBean1004:" + shepi.toString());
                            finish();
                        } else if (tvChooseMessage.getText().toString().length() < 4) {
                            if (tvChooseMessage.getText().length() > 0) {
                                Intent _intent = getIntent();
                                _intent.putExtra("woziji", shepi);
                                _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                                Log.d("sunyc", "chooseSubmitBean100411:" + shepi.toString());
                                ChooseCCRangeNewActivity.this.setResult(1004, _intent);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("sunyc", "exception;" + e.getMessage());
                }
            }
        } else {
            refreshChoose();
        }
    }

    /**
     * Shows shepi's title as the message text. When shepi is null the text is left unchanged.
     */
    public void refreshShenpi() {
        if (shepi != null) {
            if (shepi != null) {
                tvChooseMessage.setText(shepi.getTitele());
            } else {
                tvChooseMessage.setText("");
            }
        }
    }

    /**
     * Turns the stored CopyBean into a comma-separated summary with the "已选择：" prefix. Example:
     * company set, two departments plus my_department, and one colleague with me null gives the
     * all_company string, then "3个部门", then that colleague's realname. When getCopy() is null the
     * text is not touched at all.
     */
    public void refreshChoose() {
        choose = "";
        if (chooseSubmitBean.getCopy() != null) {
            if (chooseSubmitBean.getCopy().getCompany() != null) {
                choose += mContext.getString(R.string.all_company) + ",";
            }
            // Own department (my_department) is held apart from the department list, but it counts
            // toward the total.
            if (chooseSubmitBean.getCopy().getDepartment() != null) {
                if (chooseSubmitBean.getCopy().getDepartment().size() == 0) {
                    //本部门
                    if (chooseSubmitBean.getCopy().getMy_department() != null) {
                        choose += chooseSubmitBean.getCopy().getMy_department().getTitle() + ",";
                    }
                } else if (chooseSubmitBean.getCopy().getDepartment().size() > 1) {
                    if (chooseSubmitBean.getCopy().getMy_department() != null) {
                        // Own department adds one to the count. For example, 2 listed departments
                        // plus my_department shows "3个部门".
                        choose += (chooseSubmitBean.getCopy().getDepartment().size() + 1) + "个部门,";
                    } else {
                        choose += (chooseSubmitBean.getCopy().getDepartment().size()) + "个部门,";
                    }

                } else if (chooseSubmitBean.getCopy().getDepartment().size() == 1) {
                    if (chooseSubmitBean.getCopy().getMy_department() != null) {
                        // One listed department plus own department is always summarized as
                        // "2个部门".
                        choose += "2个部门,";
                    } else {
                        choose += chooseSubmitBean.getCopy().getDepartment().get(0).getTitle() + ",";
                    }

                }
            } else {
                if (chooseSubmitBean.getCopy().getMy_department() != null) {
                    choose += chooseSubmitBean.getCopy().getMy_department().getTitle() + ",";
                }
            }
            // Colleagues follow the same pattern, with "me" taking the role of own department. One
            // colleague alone is shown by realname. Several are counted, as in "2位同事" or "3位同事".
            if (chooseSubmitBean.getCopy().getColleage() != null) {
                if (chooseSubmitBean.getCopy().getColleage().size() == 0) {
                    if (chooseSubmitBean.getCopy().getMe() != null) {
                        choose += chooseSubmitBean.getCopy().getMe().getTitle() + ",";
                    }
                } else if (chooseSubmitBean.getCopy().getColleage().size() > 1) {
                    if (chooseSubmitBean.getCopy().getMe() != null) {
                        choose += (chooseSubmitBean.getCopy().getColleage().size() + 1) + "位同事,";
                    } else {
                        choose += (chooseSubmitBean.getCopy().getColleage().size()) + "位同事,";
                    }

                } else if (chooseSubmitBean.getCopy().getColleage().size() == 1) {
                    if (chooseSubmitBean.getCopy().getMe() != null) {
                        choose += "2位同事,";
                    } else {
                        choose += chooseSubmitBean.getCopy().getColleage().get(0).getRealname() + ",";
                    }

                }
            } else {
                if (chooseSubmitBean.getCopy().getMe() != null) {
                    choose += chooseSubmitBean.getCopy().getMe().getTitle() + ",";
                }
            }


            // Drops the trailing comma left by the last appended part.
            if (choose != null && choose.length() > 1) {
                choose = choose.substring(0, choose.length() - 1);
            }
            if (choose != null && choose.length() > 0) {
                // An empty summary clears the text instead of showing the bare prefix.
                choose = "已选择：" + choose;
                tvChooseMessage.setText(choose);
            } else {
                tvChooseMessage.setText("");
            }

        }
    }

    //     判断是否需要隐藏onTouchEvent当中的View
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Returns true, and clears the view's focus, when the touch lands outside an EditText's
        // on-screen bounds. Example: an EditText at window x 100 and 200px wide spans 100 to 300,
        // so a touch at x 350 returns true. Any other view returns false.
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                view.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * With HIDE_NOT_ALWAYS, the keyboard stays up if it was opened with SHOW_FORCED. A null token
     * does nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pages come straight from the shared list, so index i is both the page and titles[i].
     */
    class ChooseCCRangeAdapter extends FragmentStatePagerAdapter {

        private String[] titles;
        private FragmentManager ft;
        private List<Fragment> mFragments;

        public ChooseCCRangeAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.titles = titles;
            this.mFragments = fragments;
            ft = fm;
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
            return titles[position];
        }

        /**
         * The empty override means pages are never removed or state-saved when they leave the
         * offscreen window. Each fragment stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * Repeats the type 1002 return path from onData without requiring change_approve to be "add"
     * or "change". Other types do nothing here.
     */
    public void finshSendData() {
        chooseSubmitBean = (ChooseSubmitBean) SPUtil.getBean(mContext, CHOOSESUMBITBEAN);
        shepi = (ChooseSubmitSheBean) SPUtil.getBean(mContext, "woziji");
        if (type == 1002) {
            refreshShenpi();
            if (shepi != null) {
                if (tvChooseMessage.getText().toString().length() > 4) {
                    shepi.setMessage(tvChooseMessage.getText().toString().substring(4, tvChooseMessage.getText().toString().length()));
                    Intent _intent = getIntent();
                    _intent.putExtra("woziji", shepi);
                    _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                    ChooseCCRangeNewActivity.this.setResult(1004, _intent);
                    Log.d("sunyc", "chooseSubmitBean1004:" + shepi.toString());
                    finish();
                } else if (tvChooseMessage.getText().toString().length() < 4) {
                    if (tvChooseMessage.getText().length() > 0) {
                        Intent _intent = getIntent();
                        _intent.putExtra("woziji", shepi);
                        _intent.putExtra(CHOOSESUMBITBEAN, chooseSubmitBean);
                        ChooseCCRangeNewActivity.this.setResult(1004, _intent);
                        Log.d("sunyc", "chooseSubmitBean100411:" + shepi.toString());
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Builds a tab view from lv_item_text whose text is the choose_cc_range entry at the given
     * position. That array must therefore have an entry for position.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.lv_item_text, null);
        TextView tv_shezhi = (TextView) v.findViewById(R.id.tv_message);
        tv_shezhi.setText(getResources().getStringArray(R.array.choose_cc_range)[position]);
        return v;
    }

    /**
     * Holds the text view of the tab most recently styled by updateTabView.
     */
    private TextView tv_tab;

    // 初始化Tab切换事件
    private void initClick() {
        // Restyles tabs as selection moves. Reselecting the current tab changes nothing.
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

    /**
     * The selected tab gets 17sp in the accent color and unselected tabs get 13sp in text333. This
     * relies on every tab having the tablayout_item custom view set in initFragment, otherwise
     * getCustomView() returns null.
     */
    private void updateTabView(TabLayout.Tab view, boolean selected) {
        tv_tab = (TextView) view.getCustomView().findViewById(R.id.tv_tab);
        if (selected) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(17);
            tv_tab.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(13);
            tv_tab.setTextColor(getResources().getColor(R.color.text333));
        }
    }
}
