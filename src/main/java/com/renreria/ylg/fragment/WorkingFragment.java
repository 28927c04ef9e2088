/*
 * Shows a scrollable tab bar over eight WorkModuleFragment pages, plus a search button and an add
 * button whose dialog opens OutWorkSignActivity, a log page, an approval list or the publishShare
 * page. onCreateView binds the views, registers with EventBus and builds the pages. A refresh_work
 * event, or result 14130 for request 13140, rebuilds them. Each web page opens in
 * MoreWebViewActivity, with a JSON of user id and API token appended to its URL.
 * OutWorkSignActivity first needs location permission, and the answer travels from
 * onRequestPermissionsResult through AndPermission to listener.
 */
package com.renreria.ylg.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.adapter.ApproveDialogListAdapter;
import com.renreria.ylg.bean.WorkModuleBean;
import com.renreria.ylg.bean.nwbean.MessageEvent;
import com.renreria.ylg.outworksign.OutWorkSignActivity;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.working.SearchWorkActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkingFragment extends Fragment implements View.OnClickListener {
    @InjectView(R.id.img_add)
    View imgAdd;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.layout_work_main)
    LinearLayout layoutWorkMain;
    @InjectView(R.id.search_work)
    View searchWork;
    /**
     * Rebuilt by every initWorkModule call and handed to the adapter, which keeps this same list
     * instance rather than a copy.
     */
    private List<WorkModuleFragment> fragments;
    public ArrayList<WorkModuleBean> list;
    /**
     * Replaced on each rebuild; onActivityResult notifies whichever instance was assigned last.
     */
    WorkModuleTabAdapter workModuleTabAdapter;
    private Context mContext;
    /**
     * Holds only the approval dialog from showApproveDialog. showDialog uses its own local, so
     * this field never refers to the add dialog.
     */
    private AlertDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_work, container, false);
        // Injection must come before initWorkModule, which dereferences viewPager and tabLayout.
        ButterKnife.inject(this, view);
        mContext=getActivity();
        // Paired with unregister in onDestroyView. EventBus rejects registering a subscriber that
        // is already registered, so each view must be destroyed before the next onCreateView
        // registers again.
        EventBus.getDefault().register(this);
        initWorkModule();
        // Replaces the listener the injector already put on this view; both send the click to
        // onClick.
        searchWork.setOnClickListener(this);
        return view;
    }
    @Subscribe
    public void onEvent(MessageEvent event){
        // Any other message is ignored. A match throws away all current pages and builds new ones.
        if ("refresh_work".equals(event.getMessage())){
            initWorkModule();
        }
    }

    /**
     * Creates eight new pages and a new adapter and swaps them into the pager, so nothing from the
     * previous pages is carried over. Tab i shows titles[i], so R.array.main_tab_type needs at
     * least eight entries or getPageTitle throws ArrayIndexOutOfBoundsException. With an offscreen
     * limit of 6 and page 0 selected, pages 1 to 6 are kept ready and page 7 is created only once
     * the user moves closer.
     */
    public void initWorkModule() {
        fragments=new ArrayList<>();
        fragments.add(WorkModuleFragment.newInstance("0"));
        fragments.add(WorkModuleFragment.newInstance("6"));
        fragments.add(WorkModuleFragment.newInstance("4"));
        fragments.add(WorkModuleFragment.newInstance("2"));
        fragments.add(WorkModuleFragment.newInstance("1"));
        fragments.add(WorkModuleFragment.newInstance("3"));
        fragments.add(WorkModuleFragment.newInstance("2"));
        fragments.add(WorkModuleFragment.newInstance("5"));
        // Uses the child fragment manager, so the pages are nested under this fragment rather than
        // the activity.
        workModuleTabAdapter = new WorkModuleTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(workModuleTabAdapter);
        viewPager.setOffscreenPageLimit(6);
        // Comes after setAdapter so that the tabs are filled from this adapter's page count and
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#22CFD1"));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so onEvent cannot reach views after reset
        // nulls them below.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    @Override
    @OnClick({R.id.img_add, R.id.search_work})
    public void onClick(View view) {
        // Both bound ids are handled. Any other view given this listener falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.img_add:
                showDialog();
                break;
            case R.id.search_work:
                // mContext is the activity captured in onCreateView.
                Intent intent = new Intent(mContext, SearchWorkActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Pages come from the list it was given, and titles come from a string array read when the
     * adapter is constructed. That read needs the fragment to be attached, because getResources
     * throws otherwise.
     */
    class WorkModuleTabAdapter extends FragmentStatePagerAdapter {
        private List<WorkModuleFragment> mFragments;
        private final String[] titles = getResources().getStringArray(R.array.main_tab_type);

        public WorkModuleTabAdapter(FragmentManager fm, List<WorkModuleFragment> fragments) {
            super(fm);
            mFragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance from the list instead of creating one, so the pager
            // and the list share the same fragments.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as the page list, with no bounds check.
            return titles[position];
        }

        /**
         * Leaves out the base class's removal, so pages scrolled past the offscreen limit are not
         * removed from the child fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
    /**
     * Both callers run this after dialog.show(). It installs view as the entire dialog content and
     * sizes the window to the display's full width and height in pixels. A dimAmount of 0 leaves
     * the screen behind the dialog undimmed.
     */
    private void setDialogHeight(AlertDialog mDialog,View view) {
        Display d = getActivity().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = d.getWidth(); //宽度
        lp.height = d.getHeight(); //高度
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
    }

    public void showDialog() {
        // A local that shadows the dialog field, so only the listeners below can close this
        // dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.ShareDialog).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_work, null);
        LinearLayout layoutSign = (LinearLayout) view.findViewById(R.id.layout_sign);
        LinearLayout layoutJournal = (LinearLayout) view.findViewById(R.id.layout_journal);
        LinearLayout layoutApproval = (LinearLayout) view.findViewById(R.id.layout_approval);
        LinearLayout layoutTripApproval = (LinearLayout) view.findViewById(R.id.layout_travel);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        layoutSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check either starts its activity or sends a request, and the
                // dialog is closed after that.
                checkPermission();
                dialog.dismiss();
            }
        });
        layoutJournal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                newJournal();
            }
        });
        layoutApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showApproveDialog();
            }
        });
        layoutTripApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then opens the publishShare page. If a JSONException is thrown,
                // the dialog is already gone and nothing opens.
                dialog.dismiss();

                Intent intent =new Intent(mContext,MoreWebViewActivity.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The JSON string is concatenated straight onto the query after data=. Request
                    // code 13140 lets onActivityResult refresh the pages when the page returns
                    // 14130.
                    jsonObject.put("user_id", SPUtil.getUserId(mContext));
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    intent.putExtra("url","https://www.app-host.example/app/dist/publishShare.html?data="+jsonObject.toString());
                    intent.putExtra("share","share");
                    startActivityForResult(intent,13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shown before setDialogHeight, which then replaces the content and resizes the shown
        // window.
        dialog.show();
        //设置匹配屏幕宽度
        setDialogHeight(dialog,view);
    }


    /**
     * Follows the same flow as the publishShare option but opens the log page with a lastData
     * extra. A JSONException skips starting the activity entirely.
     */
    public void newJournal() {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            intent.putExtra("url","https://www.app-host.example/app/dist/publishLog.html?data="+jsonObject.toString());
            intent.putExtra("lastData","lastData");
            startActivityForResult(intent,13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showApproveDialog() {
        // Kept in the field so that onActivityResult can close it when a started page reports a
        // change.
        dialog = new AlertDialog.Builder(mContext, R.style.ShareDialog).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_add_approve, null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        ListView lvList = (ListView) view.findViewById(R.id.lv_listview);
        // Item order matters. The click position picks the page in the switch below and is also
        // sent as the code extra, so inserting a label shifts every later mapping.
        List<String> dataList = new ArrayList<>();
        dataList.add("普通审批");
        dataList.add("请假");
        dataList.add("费用报销");
        dataList.add("付款申请");
        dataList.add("借款申请");
        dataList.add("活动申请");
        dataList.add("客情申请");
        dataList.add("差旅报销");
        dataList.add("出差申请");
        dataList.add("加班申请");
        ApproveDialogListAdapter approveDialogListAdapter = new ApproveDialogListAdapter(dataList, mContext);
        lvList.setAdapter(approveDialogListAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If a put throws, the stack trace is printed and data holds only the fields added
                // before it, but the page still opens. name and department are added only when
                // saved user data exists.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", SPUtil.getUserId(mContext));
                    jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    UserBean user = SPUtil.getAllData(mContext);
                    if (user != null) {
                        jsonObject.put("name", user.getName());
                        jsonObject.put("department", user.getFramework());
                    }
                    jsonObject.put("department_id", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = jsonObject.toString();
                // Only position 0 uses startWebview, which adds the present extra. Positions 1 to
                // 9 use start2WebView. Each case opens its page and then dismisses the dialog.
                switch (position){
                    case 0:
                        //普通审批
                        String url = "https://www.app-host.example/app/dist/addCheckSimple.html?data=" + data;
                        // Splitting at the first '?' logs only the page address, leaving out the
                        // data query that carries the token.
                        Log.d("devlog","url:"+url.split("\\?")[0]);
                        startWebview(url, position);
                        dialog.dismiss();
                        break;
                    case 1:
                        //请假
                        String url1 = "https://www.app-host.example/app/dist/addCheck.html?data=" + data;
                        Log.d("devlog","url:"+url1.split("\\?")[0]);
                        start2WebView(url1, position);
                        dialog.dismiss();
                        break;
                    case 2:
                        //费用报销
                        String url2 = "https://www.app-host.example/app/dist/addCheckWipeOut.html?data=" + data;
                        Log.d("devlog","url:"+url2.split("\\?")[0]);
                        start2WebView(url2, position);
                        dialog.dismiss();
                        break;
                    case 3:
                        //付款申请
                        String url3 = "https://www.app-host.example/app/dist/addCheckPayment.html?data=" + data;
                        Log.d("devlog","url:"+url3.split("\\?")[0]);
                        start2WebView(url3, position);
                        dialog.dismiss();
                        break;
                    case 4:
                        //借款申请
                        String url4 = "https://www.app-host.example/app/dist/addCheckBorrowMoney.html?data=" + data;
                        Log.d("devlog","url:"+url4.split("\\?")[0]);
                        start2WebView(url4, position);
                        dialog.dismiss();
                        break;
                    case 5:
                        //活动申请
                        String url5 = "https://www.app-host.example/app/dist/addApplyActive.html?data=" + data;
                        Log.d("devlog","url:"+url5.split("\\?")[0]);
                        start2WebView(url5, position);
                        dialog.dismiss();
                        break;
                    case 6:
                        //客情申请
                        String url6 = "https://www.app-host.example/app/dist/addApplyGuest.html?data=" + data;
                        Log.d("devlog","url:"+url6.split("\\?")[0]);
                        start2WebView(url6, position);
                        dialog.dismiss();
                        break;
                    case 7:
                        //差旅报销
                        String url7 = "https://www.app-host.example/app/dist/addCheckTravel.html?data=" + data;
                        Log.d("devlog","url:"+url7.split("\\?")[0]);
                        start2WebView(url7, position);
                        dialog.dismiss();
                        break;
                    case 8:
                        //出差申请
                        String url8 = "https://www.app-host.example/app/dist/addCheckAway.html?data=" + data;
                        Log.d("devlog","url:"+url8.split("\\?")[0]);
                        start2WebView(url8, position);
                        dialog.dismiss();
                        break;
                    case 9:
                        //加班申请
                        String url9 = "https://www.app-host.example/app/dist/addCheckOverTime.html?data=" + data;
                        Log.d("devlog","url:"+url9.split("\\?")[0]);
                        start2WebView(url9, position);
                        dialog.dismiss();
                        break;

                }
            }

            // Both helpers belong to the anonymous listener. Each sends the clicked position as
            // code and uses request 13140, which onActivityResult checks.
            private void start2WebView(String data, int position) {
                Intent intent=new Intent(mContext,MoreWebViewActivity.class);
                intent.putExtra("url",data);
                intent.putExtra("code",position);
                startActivityForResult(intent,13140);
            }

            private void startWebview(String data, int position) {
                Intent intent=new Intent(mContext,MoreWebViewActivity.class);
                intent.putExtra("url",data);
                intent.putExtra("code",position);
                intent.putExtra("present","present");
                startActivityForResult(intent,13140);

            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        setDialogHeight(dialog,view);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("devlog",requestCode+"一百"+resultCode);
        // Only this request code together with result 14130 triggers a rebuild. Any other result,
        // including a cancel, just passes to super.
        if(requestCode==13140&&resultCode== 14130){
                initWorkModule();
            // The adapter checked here is the one initWorkModule has just created and set on the
            // pager.
            if (workModuleTabAdapter!=null){
                workModuleTabAdapter.notifyDataSetChanged();
            }

            // Closes the approval dialog if one was ever created. Calling dismiss on an already
            // closed dialog has no effect.
            if (dialog!=null){
                dialog.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void checkPermission() {
        // Both coarse and fine location must be held. The sign page then opens with request 13140
        // so that its result can refresh the pages. Otherwise the request below is sent, and the
        // answer arrives through onRequestPermissionsResult.
        if (AndPermission.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //最终判断权限是否开启的代码
            Log.i("权限判断","有权限");
            Intent intent = new Intent(mContext, OutWorkSignActivity.class);
            startActivityForResult(intent,13140);
        }  else {
            Log.i("权限判断","没有权限");
            requestPermission();
        }
    }

    private void requestPermission() {
        // Request code 200 must match the checks in listener, which ignores every other code.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION)
                .send();
    }
    /**
     * Invoked from onRequestPermissionsResult. On success the sign page opens with startActivity
     * rather than for a result, so its return does not reach onActivityResult on this path.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                Intent intent = new Intent(mContext, OutWorkSignActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 200) {
                // A permanent denial leads to the settings dialog. Otherwise the rationale dialog
                // offers to ask again, and each further refusal comes back here.
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                    showNoPermissionDialog();
                } else {
                    showRationaleForCamera();
                }
            }
        }
    };
    private void showNoPermissionDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("权限被禁止")
                .setMessage("继续进行操作需要定位权限，请在系统应用设置中开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The handler is empty, but AlertDialog buttons still dismiss the dialog when
                    // tapped.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the general system settings screen, and the user must reach this
                        // app's permissions from there.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .create()
                .show();
    }

    /**
     * 拒绝某项权限回调此方法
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
                        // Sends the same request code 200 again, so the answer flows through
                        // listener once more.
                        requestPermission();
                    }
                })
                .create()
                .show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system callback to AndPermission, which calls onSucceed or onFailed on
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

}
