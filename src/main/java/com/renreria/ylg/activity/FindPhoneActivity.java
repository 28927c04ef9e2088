/*
 * Searches the locally saved phone book by name and opens the chosen person's user center.
 * onCreate reads the saved UserAllBean once, shows every user in a PhoneBookSearchAdapter and
 * wires up the search box. Typing only toggles the clear icon; the send action or Enter runs
 * findUser. findUser keeps the users whose name contains the keyword, in phone book order, and
 * passes them to the adapter through the list field, or it shows a no-result image and message.
 * Item taps read from whatever data the adapter holds at that moment.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.PhoneBookDepartAdapter;
import com.renreria.ylg.adapter.new_adapter.PhoneBookSearchAdapter;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.bean.nwbean.WorkSearchBean;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FindPhoneActivity extends AppCompatActivity implements View.OnClickListener {


    @InjectView(R.id.iv_go_back)
    ImageView ivGoBack;
    @InjectView(R.id.cancel_search_word)
    ImageView cancelWord;
    @InjectView(R.id.search_cacel)
    TextView cancelSearch;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.no_search)
    ImageView noSearchResult;
    @InjectView(R.id.serch_result_list)
    ListView serchResultList;
    @InjectView(R.id.search_tv)
    TextView searchTv;
    private Context mContext;
    private PhoneBookDepartAdapter departAdapter;
    /**
     * Fallback list used both when no phone book is saved and when a search finds nothing.
     */
    private List<UserAllBean.DataBean.UserBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Assigned only in onCreate, so every search sees the phone book as it was saved when the
     * screen opened.
     */
    private UserAllBean AllUsder;
    private PhoneBookSearchAdapter adapter;
    private String keyWord;
    /**
     * Current matches. Each successful search empties and refills this list, then hands it to the
     * adapter.
     */
    List<UserAllBean.DataBean.UserBean.ItemsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_find_phone);
        mContext = this;
        ButterKnife.inject(this);
        // The phone book PhoneFragment saves under the key phone_book_new. initList and findUser
        // both depend on it; findUser does nothing when it is null.
        AllUsder = (UserAllBean) SPUtil.getBean(mContext, "phone_book_new");
        setListener();

        initList();

        setEditTextChangeListener();

    }

    public void setListener() {
        cancelWord.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        ivGoBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires onTextChanged with an empty string, which hides the clear icon.
        // The list keeps its last results.
        switch (view.getId()) {
            case R.id.cancel_search_word:

                //消除搜索关键词
                etSearch.setText("");
                break;
            // The back arrow and the cancel text both close the screen.
            case R.id.iv_go_back:
            case R.id.search_cacel:
                finish();
                break;

        }
    }

    public void initList() {

        // The list starts by showing the whole phone book (none before it has loaded), before any search.
        adapter = new PhoneBookSearchAdapter(mContext, AllUsder == null ? empty : AllUsder.getData().getUser().getItems());
        serchResultList.setAdapter(adapter);
        serchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, so a tap after a search picks from
                // the matches, not the full book. String concatenation turns the id into text.
                String user_id = adapter.getData().get(position).getUser_id() + "";
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                intent.putExtra("USER_ID", user_id);
                intent.putExtra("ziduan", "framework_id");
                intent.putExtra("title", "部门工作台");

                startActivity(intent);
            }
        });
    }

    public void setEditTextChangeListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Log.e("输入过程中执行该方法", "文字变化");
                if (charSequence.length() > 0) {
                    cancelWord.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("输入前确认执行该方法", "开始输入");
                if (s.length() >= 1) {
                    cancelWord.setVisibility(View.VISIBLE);
                }
                if (s.length() <= 0) {
                    cancelWord.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or an Enter key. event is null for plain
                // editor actions, hence the null check before getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    //搜索功能
                    WorkSearchBean.ItemsBean searchDatas = new WorkSearchBean.ItemsBean();
                    keyWord = etSearch.getText().toString();

                    etSearch.clearFocus();

                    // A blank keyword only shows a toast and leaves the list as it was.
                    if (!TextUtils.isEmpty(keyWord)) {
                        cancelWord.setVisibility(View.VISIBLE);
                        findUser(keyWord);
                    } else {
                        Toast.makeText(mContext, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the action. Every other action returns false and
                    // keeps the editor's default handling.
                    return true;
                }

                return false;
            }

        });
    }

    //名字查找
    public void findUser(String keyWord) {


        // With no saved phone book the search does nothing, not even show the no-result view.
        if (AllUsder == null) {
        } else {
            List<UserAllBean.DataBean.UserBean.ItemsBean> findList = new ArrayList<>();

            // Checks for a null item list on each pass. A null list skips the loop and falls into
            // the no-match branch below.
            for (int i = 0; null != AllUsder.getData().getUser().getItems() && i < AllUsder.getData().getUser().getItems().size(); i++) {
                // A case-sensitive substring test: keyword "an" matches "Zhang" but not "Andy".
                if (AllUsder.getData().getUser().getItems().get(i).getName().indexOf(keyWord) != -1) {

                    findList.add(AllUsder.getData().getUser().getItems().get(i));

                }
            }
            // Any match hides the no-result image and text left over from an earlier failed
            // search.
            if (findList.size() > 0) {
                noSearchResult.setVisibility(View.GONE);
                searchTv.setVisibility(View.GONE);
                list.clear();
                list.addAll(findList);
                refreshData();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.search_null), Toast.LENGTH_SHORT).show();
                // Empties the list view by giving the adapter the empty fallback list.
                adapter.setData(empty);
                noSearchResult.setVisibility(View.VISIBLE);
                searchTv.setVisibility(View.VISIBLE);

                searchTv.setText("暂无匹配的结果");
                noSearchResult.setImageResource(R.mipmap.noresult);
            }
        }
    }


    /**
     * The only path by which search matches reach the adapter.
     */
    public void refreshData() {
        adapter.setData(list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references bound in onCreate.
        ButterKnife.reset(this);
    }

    /**
     * Runs only on Android M and later. With the current hook values, full screen wins: the bar
     * becomes transparent with dark icons, and getStatusBarColor goes unused. Subclasses can
     * override all three hooks.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }

            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * 获取状态栏颜色
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 是否将字体颜色设置为深色
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用全屏模式
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
