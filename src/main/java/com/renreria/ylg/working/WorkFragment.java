/*
 * Hosts the work feed screen: a pager of eight WorkAllFragment pages, each created with a
 * different type code and shown under two tab strips, plus an add menu. The menu opens web forms,
 * a list of approval types and a sign-in screen that needs location permission. onCreateView binds
 * the views and calls initView, which builds the page list, the adapter and the tab listeners. The
 * adapter writes back whichever page instances the pager really holds, so the page fields stay
 * usable. Most menu actions put the user id, api token and type codes into a JSON object, append
 * it to a page address and start TestWebActivity with request code 13140. On each resume a stored
 * refreshType flag decides whether pages reload, refresh one item or drop one item.
 */
package com.renreria.ylg.working;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.adapter.ApproveDialogListAdapter;
import com.renreria.ylg.outworksign.OutWorkSignActivity;
import com.renreria.ylg.util.DisplayUtils;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.working.fragment.WorkAllFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFragment extends Fragment implements View.OnClickListener {


    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.imageView13)
    ImageView imageView13;
    @InjectView(R.id.search_work)
    LinearLayout searchWork;
    @InjectView(R.id.img_add)
    LinearLayout imgAdd;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.layout_work_main)
    LinearLayout layoutWorkMain;
    @InjectView(R.id.tl_2)
    SlidingTabLayout tl_2;

    /**
     * Created in initView. The list it holds is the same object as fragments, so replacements made
     * in instantiateItem are also seen by syncPages.
     */
    private WorkModuleTabAdapter workModuleTabAdapter;
    /**
     * The eight page fields mirror fragments by index, from workAllFragment at 0 to
     * workShareFragment at 7. onResume picks one of them by the pager's current item, and
     * syncPages re-points them whenever the pager supplies a different instance.
     */
    private WorkAllFragment workAllFragment;
    private WorkAllFragment workNoticeFragment;
    private WorkAllFragment workAtFragment;
    private WorkAllFragment workMeFragment;
    private WorkAllFragment workSignFragment;
    private WorkAllFragment workLogFragment;
    private WorkAllFragment workApproveFragment;
    private WorkAllFragment workShareFragment;
    Context mContext;
    /**
     * Holds only the approval dialog. The add menu in showDialog uses its own local dialog
     * instead.
     */
    private AlertDialog dialog;

    private int page = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_work2, container, false);
        // Binding has to come before initView, which uses viewPager, tabLayout and tl_2 straight
        // away.
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initView();
        return view;
    }


    private void initView() {
        // Each page gets a type code as its filter, and the first page gets the empty string. The
        // same codes appear again as work_type in the forms started from the add menu; for
        // example, "4" is used both here and in the notice form.
        workAllFragment = WorkAllFragment.newInstance("");
        workNoticeFragment = WorkAllFragment.newInstance("4");
        workAtFragment = WorkAllFragment.newInstance("6");
        workMeFragment = WorkAllFragment.newInstance("7");
        workSignFragment = WorkAllFragment.newInstance("2");
        workLogFragment = WorkAllFragment.newInstance("1");
        workApproveFragment = WorkAllFragment.newInstance("3");
        workShareFragment = WorkAllFragment.newInstance("5");
        // The order of these adds fixes pager positions 0 to 7. syncPages, both position switches
        // in onResume and the title array in the adapter all assume this order, so any reordering
        // must change them together.
        fragments = new ArrayList<>();
        fragments.add(workAllFragment);
        fragments.add(workNoticeFragment);
        fragments.add(workAtFragment);
        fragments.add(workMeFragment);
        fragments.add(workSignFragment);
        fragments.add(workLogFragment);
        fragments.add(workApproveFragment);
        fragments.add(workShareFragment);
        // getChildFragmentManager keeps the pages nested under this fragment rather than the
        // activity.
        workModuleTabAdapter = new WorkModuleTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(workModuleTabAdapter);
        // With eight pages, a limit of 8 keeps every page alive on both sides of any position, so
        // no page is torn down while swiping.
        viewPager.setOffscreenPageLimit(8);
        // Both tab strips follow the same pager adapter, so they show the same titles and the same
        // count. tabLayout supplies the count used by updateTabView, and tl_2 supplies the title
        // views.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#22CFD1"));
        // Scrollable mode lets the eight tabs run past the screen width instead of squeezing them.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_2.setViewPager(viewPager);

        // A tap on a tl_2 tab only moves the pager. The pager's own listener then resizes the
        // titles, so this callback does not call updateTabView.
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Page 0 is already selected before the page change listener is added, so no
        // onPageSelected arrives for it. These two calls style tab 0 by hand.
        tl_2.onPageSelected(0);
        updateTabView(0);
        // Only onPageSelected does any work: it resizes the titles whenever a swipe or a tab tap
        // settles on a new page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Position 0 is already current after setAdapter, so this call fires no page callback; the
        // styling calls above cover it.
        viewPager.setCurrentItem(0);
    }

    // Enlarges the title of the selected tab and shrinks the others
    private void updateTabView(int position){
        // tabLayout's count is used to index tl_2's title views, which works because both follow
        // the same pager. Example: position 2 gives tab 2 a size of 16 sp and tabs 0, 1 and 3 to 7
        // a size of 14 sp.
        int tabCount = tabLayout.getTabCount();
        for (int i=0;i< tabCount;i++){
            TextView tv_tab_title = tl_2.getTitleView(i);
            if (i == position){
                // sp2Px already converts to pixels, so the unit is set to PX to keep the size from
                // being scaled twice.
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2Px(mContext,16));
            }else{
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.sp2Px(mContext,14));
            }
        }
    }
    /**
     * Backing list for the adapter. instantiateItem may replace its entries, so the live pages are
     * read from this list rather than taken from the instances made in initView.
     */
    private List<Fragment> fragments;

    // Points the page fields at the instances the pager actually holds
    private void syncPages() {
        // The casts rely on every entry being a WorkAllFragment, which is true of all eight pages
        // built in initView. A list shorter than eight would throw here.
        workAllFragment = (WorkAllFragment) fragments.get(0);
        workNoticeFragment = (WorkAllFragment) fragments.get(1);
        workAtFragment = (WorkAllFragment) fragments.get(2);
        workMeFragment = (WorkAllFragment) fragments.get(3);
        workSignFragment = (WorkAllFragment) fragments.get(4);
        workLogFragment = (WorkAllFragment) fragments.get(5);
        workApproveFragment = (WorkAllFragment) fragments.get(6);
        workShareFragment = (WorkAllFragment) fragments.get(7);
    }

    @OnClick({R.id.img_add, R.id.search_work})
    @Override
    public void onClick(View v) {
        // Only the two ids wired by the view injector reach this method; any other id falls
        // through and is ignored.
        switch (v.getId()) {
            case R.id.img_add:
                // The add button opens the menu of new work items.
                showDialog();
                break;
            case R.id.search_work:
                startActivity(new Intent(mContext, SearchWorkActivity.class));
                break;
        }
    }

    public void showDialog() {
        // A local final dialog captured by every listener below, so each handler dismisses exactly
        // the menu it was opened from.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.ShareDialog).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_work, null);
        LinearLayout sign = (LinearLayout) view.findViewById(R.id.layout_sign);
        LinearLayout layout_journal = (LinearLayout) view.findViewById(R.id.layout_journal);
        LinearLayout layout_approval = (LinearLayout) view.findViewById(R.id.layout_approval);
        LinearLayout layout_travel = (LinearLayout) view.findViewById(R.id.layout_travel);
        LinearLayout layout_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        ImageView colse = (ImageView) view.findViewById(R.id.img_close);
        // Notice form, with work_type "4" and chooseCount "0". dismiss sits outside the try, so
        // the menu closes even if building the JSON fails.
        layout_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TestWebActivity.class);
                JSONObject json = new JSONObject();
                try {
                    json.put("user_id", SPUtil.getUserId(mContext));
                    json.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    json.put("work_type", "4");

                    // The JSON text is appended as it is, api token included, as the data
                    // parameter of the page address.
                    intent.putExtra("url", "https://www.workapp.example/secapp/dist/v2.3-send-notice.html?data=" + json.toString());
                    intent.putExtra("lastData", "lastData");
                    intent.putExtra("title", "通知");
                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        // Sign-in goes through checkPermission, which starts OutWorkSignActivity only once both
        // location permissions are granted. The menu is dismissed right away, without waiting for
        // the permission result.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
                dialog.dismiss();

            }
        });
        // Unlike the notice handler, this one closes the menu before the journal form starts.
        layout_journal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                newJournal();
            }
        });
        // Closes this menu and replaces it with the list of approval types.
        layout_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showApproveDialog();
            }
        });
        // Same shape as the notice form, but with work_type "5" and a different page. Here the
        // menu is dismissed before the intent is built.
        layout_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, TestWebActivity.class);
                JSONObject json = new JSONObject();
                try {
                    json.put("user_id", SPUtil.getUserId(mContext));
                    json.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    json.put("work_type", "5");
                    intent.putExtra("url", "https://www.workapp.example/secapp/dist/v2.3-send-share.html?data=" + json.toString());
                    intent.putExtra("lastData", "lastData");

                    intent.putExtra("chooseCount","0");
                    intent.putExtra("logType","1");
                    intent.putExtra("title", "分享");
                    startActivityForResult(intent, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The close icon only dismisses the menu.
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The custom view is installed after show, because an AlertDialog builds its own layout
        // the first time it is shown and would replace a view set earlier.
        dialog.show();
        setDialogHeight(dialog, view);
    }

    private void setDialogHeight(AlertDialog dialog, View view) {
        getActivity().getWindowManager().getDefaultDisplay();
        // para only carries the MATCH_PARENT values that are copied into the window attributes
        // below.
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the AlertDialog's built-in layout with view, so no title or buttons from the
        // builder appear.
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = para.width;
        params.height = para.height;
        // MATCH_PARENT on both sides makes the dialog window fill the screen. A dimAmount of 0
        // turns off the dimming behind it, so the menu's own layout sets what shows around its
        // content.
        params.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(params);
    }

    public void showApproveDialog() {
        // Stored in the field, which the item and close handlers read at click time. Those
        // handlers therefore dismiss the most recently created approval dialog.
        dialog = new AlertDialog.Builder(mContext, R.style.ShareDialog).create();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_add_approve, null);
        ImageView closeDialog = (ImageView) view.findViewById(R.id.img_close);
        ListView lvListView = (ListView) view.findViewById(R.id.lv_listview);
        // The list order defines the row positions used by the switch below. Positions 0 to 9 map
        // to check_type 1, 3, 5, 2, 8, 4, 6, 10, 9, 7.
        List<String> data = new ArrayList<>();
        data.add("普通审批");
        data.add("费用报销");
        data.add("差旅报销");
        data.add("请假");
        data.add("加班");
        data.add("付款申请");
        data.add("借款申请");
        data.add("客情申请");
        data.add("活动申请");
        data.add("出差申请");
        lvListView.setAdapter(new ApproveDialogListAdapter(data, mContext));
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject json = new JSONObject();
                try {
                    json.put("user_id", SPUtil.getUserId(mContext));
                    json.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    // name and department are added only when a stored user exists; department_id
                    // is always the empty string.
                    UserBean user = SPUtil.getAllData(mContext);
                    if (user != null) {
                        json.put("name", user.getName());
                        json.put("department", user.getFramework());
                    }
                    json.put("department_id", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final String data = json.toString();
                // Each case builds its own JSON with work_type "3" and a check_type for that row,
                // then starts the check page with the row's title. Example: tapping the third row
                // (position 2) sends check_type "5" with the title 差旅报销.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, TestWebActivity.class);
                        JSONObject json_type_0 = new JSONObject();
                        try {
                            json_type_0.put("user_id", SPUtil.getUserId(mContext));
                            json_type_0.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_0.put("work_type", "3");
                            json_type_0.put("check_type", "1");
                            intent.putExtra("url", "https://www.workapp.example/secapp/dist/v2.3-send-check.html?data=" + json_type_0.toString());
                            intent.putExtra("lastData", "lastData");
                            intent.putExtra("chooseCount","0");
                            intent.putExtra("logType","1");
                            intent.putExtra("title","普通审批");
                            startActivityForResult(intent, 13140);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // dismiss runs outside the try, so the list closes even when the form is
                        // not started; every case below follows the same pattern.
                        dialog.dismiss();
                        break;
                    case 1:
                        Intent intent_1 = new Intent(mContext, TestWebActivity.class);
                        JSONObject json_type_1 = new JSONObject();
                        try{
                            json_type_1.put("user_id", SPUtil.getUserId(mContext));
                            json_type_1.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_1.put("work_type", "3");
                            json_type_1.put("check_type", "3");
                            intent_1.putExtra("url", "https://www.workapp.example/secapp/dist/v2.3-send-check.html?data=" + json_type_1.toString());
                            intent_1.putExtra("lastData", "lastData");
                            intent_1.putExtra("chooseCount","0");
                            intent_1.putExtra("logType","1");
                            intent_1.putExtra("title","费用报销");
                            startActivityForResult(intent_1, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                        break;
                    case 2:

                        JSONObject json_type_2 = new JSONObject();
                        Intent intent_2 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_2.put("user_id", SPUtil.getUserId(mContext));
                            json_type_2.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_2.put("work_type", "3");
                            json_type_2.put("check_type", "5");

                            intent_2.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_2.toString());
                            intent_2.putExtra("lastData","lastData");
                            intent_2.putExtra("chooseCount","0");
                            intent_2.putExtra("logType","1");
                            intent_2.putExtra("title","差旅报销");
                            startActivityForResult(intent_2, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                        break;
                    case 3:
                        JSONObject json_type_3 = new JSONObject();
                        Intent intent_3 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_3.put("user_id", SPUtil.getUserId(mContext));
                            json_type_3.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_3.put("work_type", "3");
                            json_type_3.put("check_type", "2");
                            intent_3.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_3.toString());
                            intent_3.putExtra("lastData","lastData");
                            intent_3.putExtra("chooseCount","0");
                            intent_3.putExtra("logType","1");
                            intent_3.putExtra("title","请假");
                            startActivityForResult(intent_3, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                        break;
                    case 4:
                        JSONObject json_type_4 = new JSONObject();
                        Intent intent_4 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_4.put("user_id", SPUtil.getUserId(mContext));
                            json_type_4.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_4.put("work_type", "3");
                            json_type_4.put("check_type", "8");

                            intent_4.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_4.toString());
                            intent_4.putExtra("lastData","lastData");
                            intent_4.putExtra("chooseCount","0");
                            intent_4.putExtra("logType","1");
                            intent_4.putExtra("title","加班申请");
                            startActivityForResult(intent_4, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                        break;
                    case 5:
                        JSONObject json_type_5 = new JSONObject();
                        Intent intent_5 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_5.put("user_id", SPUtil.getUserId(mContext));
                            json_type_5.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_5.put("work_type", "3");
                            json_type_5.put("check_type", "4");

                            intent_5.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+ json_type_5.toString());
                            intent_5.putExtra("lastData","lastData");
                            intent_5.putExtra("chooseCount","0");
                            intent_5.putExtra("logType","1");
                            intent_5.putExtra("title","付款申请");
                            startActivityForResult(intent_5, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        };

                        dialog.dismiss();
                        break;
                    case 6:
                        JSONObject json_type_6 = new JSONObject();
                        Intent intent_6 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_6.put("user_id", SPUtil.getUserId(mContext));
                            json_type_6.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_6.put("work_type", "3");
                            json_type_6.put("check_type", "6");

                            intent_6.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_6.toString());
                            intent_6.putExtra("lastData","lastData");
                            intent_6.putExtra("chooseCount","0");
                            intent_6.putExtra("logType","1");
                            intent_6.putExtra("title","借款申请");
                            startActivityForResult(intent_6, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        };

                        dialog.dismiss();
                        break;
                    case 7:
                        JSONObject json_type_7 = new JSONObject();
                        Intent intent_7 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_7.put("user_id", SPUtil.getUserId(mContext));
                            json_type_7.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_7.put("work_type", "3");
                            json_type_7.put("check_type", "10");

                            intent_7.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_7.toString());
                            intent_7.putExtra("lastData","lastData");
                            intent_7.putExtra("chooseCount","0");
                            intent_7.putExtra("logType","1");
                            intent_7.putExtra("title","客情申请");
                           startActivityForResult(intent_7, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        };

                        dialog.dismiss();
                        break;
                    case 8:

                        JSONObject json_type_8 = new JSONObject();
                        Intent intent_8 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_8.put("user_id", SPUtil.getUserId(mContext));
                            json_type_8.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_8.put("work_type", "3");
                            json_type_8.put("check_type", "9");
                            intent_8.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_8.toString());
                            intent_8.putExtra("lastData","lastData");
                            intent_8.putExtra("chooseCount","0");
                            intent_8.putExtra("logType","1");
                            intent_8.putExtra("title","活动申请");
                            startActivityForResult(intent_8, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        };

                        dialog.dismiss();
                        break;
                    case 9:
                        JSONObject json_type_9 = new JSONObject();
                        Intent intent_9 = new Intent(mContext, TestWebActivity.class);
                        try{
                            json_type_9.put("user_id", SPUtil.getUserId(mContext));
                            json_type_9.put("api_token", SPUtil.getBase(mContext).getApi_token());
                            json_type_9.put("work_type", "3");
                            json_type_9.put("check_type", "7");
                            intent_9.putExtra("url","https://www.workapp.example/secapp/dist/v2.3-send-check.html?data="+json_type_9.toString());
                            intent_9.putExtra("lastData","lastData");
                            intent_9.putExtra("chooseCount","0");
                            intent_9.putExtra("logType","1");
                            intent_9.putExtra("title","出差申请");
                            startActivityForResult(intent_9, 13140);
                        }catch (JSONException e){
                            e.printStackTrace();
                        };

                        dialog.dismiss();
                        break;
                }
            }

            // Opens MoreWebViewActivity rather than TestWebActivity and passes the address plus an
            // integer code. The "present" extra is the only difference from start2WebView.
            private void startWebview(String url, int i) {
                Intent intent = new Intent(mContext, MoreWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("code", i);
                intent.putExtra("present", "present");
                startActivityForResult(intent, 13140);
            }

            // Same launch as startWebview, but without the "present" extra.
            private void start2WebView(String url, int i) {
                Intent intent = new Intent(mContext, MoreWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("code", i);
                startActivityForResult(intent, 13140);
            }
        });
        // The close icon reads the dialog field, like the item handler does.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Same order as in showDialog: show the dialog first, then install the view and size the
        // window.
        dialog.show();
        setDialogHeight(dialog, view);
    }


    /**
     * The journal form uses work_type "1" and differs from the other forms by passing chooseCount
     * "1" instead of "0". If building the JSON throws, nothing is started.
     */
    public void newJournal(){
        Intent intent = new Intent(mContext, TestWebActivity.class);
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("api_token", SPUtil.getBase(mContext).getApi_token());
            json.put("work_type", "1");
            intent.putExtra("url", "https://www.workapp.example/secapp/dist/v2.3-send-log.html?data=" + json.toString());
            intent.putExtra("lastData", "lastData");
            intent.putExtra("chooseCount","1");
            intent.putExtra("logType","1");
            intent.putExtra("title","日志");
            startActivityForResult(intent, 13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests both fine and coarse location through PermissionX and opens the sign-in screen only
     * when both are granted.
     */
    private void checkPermission(){
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // Called with the permissions that were just denied; the dialog lets the
                        // user retry the request for them.
                        scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "好的");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        // Called for permissions that can no longer be requested from inside the
                        // app; the dialog's positive button leads the user to settings.
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "好的");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // allGranted is true only when both location permissions are granted.
                        // Otherwise the denied names are shown in a short toast, formatted by the
                        // list's toString.
                        if (allGranted) {
                            Intent intent = new Intent(mContext, OutWorkSignActivity.class);
                            startActivityForResult(intent, 13140);
                        } else {
                            Toast.makeText(getActivity(),"您拒绝了如下权限："+deniedList,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A second permission path, built on AndPermission. Its results arrive through
     * onRequestPermissionsResult below and are matched by request code 200, the code that
     * requestPermission uses.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 200:

                    Intent intent = new Intent(mContext, OutWorkSignActivity.class);
                    // This path starts OutWorkSignActivity with startActivity, not with request
                    // code 13140 as checkPermission does.
                    startActivity(intent);

                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 200:
                    // Permanently denied permissions lead to the settings dialog. Otherwise the
                    // rationale dialog offers to ask again.
                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                        showNoPermissionDialog();
                    } else {
                        showRationaleForCamera();
                    }
                    break;
            }

        }
    };

    private void requestPermission(){

        // with(this) sends the request through the fragment, so the result is delivered to this
        // fragment's onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .send();
    }

    /**
     * The positive button opens the general system settings screen through ACTION_SETTINGS; the
     * negative button only closes the dialog.
     */
    private void showNoPermissionDialog(){
        new AlertDialog.Builder(mContext)
                .setTitle("权限被禁止")
                .setMessage("继续进行操作需要定位权限，请在系统应用设置中开启")
                .setNegativeButton("取消",new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    /**
     * Asks about location access. Confirming calls requestPermission again, which can come back
     * here through onFailed each time the user refuses without refusing permanently.
     */
    private void showRationaleForCamera() {
        new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("继续进行操作需要定位权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission();
                    }
                })
                .create().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets AndPermission match request code 200 and call listener; the listener's
        // switches skip any other code.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field through the injector's reset, so the fields are null after
        // this point.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("resume");
        LogUtils.e("resume"+viewPager.getCurrentItem()+"   "+SPUtil.getString(mContext, "refreshType"));
        // refreshType is a string flag read through SPUtil. Values other than "1", "2" and "3"
        // leave all pages untouched and the flag unchanged.
        switch (SPUtil.getString(mContext, "refreshType")) {
            case "1":
                // Only the all and me pages reload fully; the other pages keep their data.
                workAllFragment.refreshData();
                workMeFragment.refreshData();
                SPUtil.putString(mContext, "refreshType", "0");
                break;
            case "2":
                // The current pager position picks the page in the order built in initView.
                // Example: on the fourth tab (item 3), workMeFragment.refreshOne runs.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        workAllFragment.refreshOne();
                        break;
                    case 1:
                        workNoticeFragment.refreshOne();
                        break;
                    case 2:
                        workAtFragment.refreshOne();
                        break;
                    case 3:
                        workMeFragment.refreshOne();
                        break;
                    case 4:
                        workSignFragment.refreshOne();
                        break;
                    case 5:
                        workLogFragment.refreshOne();
                        break;
                    case 6:
                        workApproveFragment.refreshOne();
                        break;
                    case 7:
                        workShareFragment.refreshOne();
                        break;
                }
                // Resetting the flag to "0" makes the action run once; later resumes do nothing
                // until the flag is set again.
                SPUtil.putString(mContext, "refreshType", "0");
                break;
            case "3":
                // Same position-to-page mapping as case "2", but calling removePosition.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        workAllFragment.removePosition();
                        break;
                    case 1:
                        workNoticeFragment.removePosition();
                        break;
                    case 2:
                        workAtFragment.removePosition();
                        break;
                    case 3:
                        workMeFragment.removePosition();
                        break;
                    case 4:
                        workSignFragment.removePosition();
                        break;
                    case 5:
                        workLogFragment.removePosition();
                        break;
                    case 6:
                        workApproveFragment.removePosition();
                        break;
                    case 7:
                        workShareFragment.removePosition();
                        break;
                }
                SPUtil.putString(mContext, "refreshType", "0");
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs; hiding the fragment triggers no refresh, unlike onResume.
        LogUtils.e("hidden");
    }

    /**
     * Supplies the eight pre-built pages to the pager and takes their titles from a string array
     * resource.
     */
    class WorkModuleTabAdapter extends FragmentStatePagerAdapter {
        /**
         * Read when the adapter is constructed, so the fragment must be attached at that point.
         * The array needs at least as many entries as there are pages, or getPageTitle throws
         * ArrayIndexOutOfBoundsException.
         */
        private final String[] titles = getResources().getStringArray(R.array.main_tab_type);
        /**
         * The same list object as the fragment's fragments field, not a copy.
         */
        private List<Fragment> mFragments;

        public WorkModuleTabAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built page for this position; the superclass calls it when it has no
            // instance of its own to hand back.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return an instance it already tracks instead of the one from
            // getItem. Writing that instance into the shared list and calling syncPages keeps
            // fields such as workAllFragment pointing at the page that is really attached, which
            // onResume depends on.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            syncPages();
            return fragment;
        }

        // Pages are kept alive and never destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
