/*
 * Shows the departments a user can pick and fetches them from the server the first time the tab
 * becomes visible, or again on the next visible call after a failed fetch. A successful reply
 * fills a DepartmentAdapter and a letter sidebar that jumps the list to a section. Selection
 * callbacks from the adapter add entries to, or remove them from, the hosting
 * ChoosePersonActivity's departmentIdItemsBeans, and then call refreshData. setUserVisibleHint and
 * refresh push that shared list back into the adapter so that the checks match it.
 */
package com.renreria.ylg.choose_person.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserCarbonBean;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.choose_person.adapter.DepartmentAdapter;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.view.SideBar_two;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The hosting activity must be a ChoosePersonActivity, because onCreateView casts getActivity to
 * it.
 */
public class DepartFragment extends Fragment implements DepartmentAdapter.ChooseDepartmentCallBack {

	private ListView lv_choose_depart;
	Context mContext;
	DepartmentAdapter departmentAdapter;
	UserCarbonBean mData;
	private ChoosePersonActivity choosePersonActivity;
	private TextView dialog;
	private SideBar_two sidebar_depart;
	/**
	 * This is the department list from the last successful fetch, and it is shared with the
	 * adapter.
	 */
	List<UserCarbonBean.DataBean.ItemsBean> list;

	/**
	 * True until a fetch is started. onFailed sets it back to true so the next visible call
	 * retries.
	 */
	private boolean isFirstDepart = true;

	public DepartFragment() {
	}

	public static DepartFragment newInstance() {
		DepartFragment fragment = new DepartFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_depart, container, false);
		mContext = getActivity();
		// The cast is kept so that later code can reach the activity's type field, its
		// departmentIdItemsBeans and refreshData.
		choosePersonActivity = (ChoosePersonActivity) getActivity();
		initView(view);
		return view;
	}

	private void initView(View view) {
		lv_choose_depart = (ListView) view.findViewById(R.id.lv_choose_depart);

		dialog = (TextView) view.findViewById(R.id.dialog);


		sidebar_depart = (SideBar_two) view.findViewById(R.id.sidebar_depart);

		// The sidebar is handed the overlay text view and the highlight colour before it is given
		// any letters.
		sidebar_depart.setTextView(dialog);
		sidebar_depart.setDrawingCacheBackgroundColor(Color.parseColor("#39c6d2"));

		sidebar_depart.setOnTouchingLetterChangedListener(new SideBar_two.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				try {
					// The touched letter's first character is mapped to a list position, and -1
					// means no section is found. A touch before data has loaded hits a null
					// departmentAdapter, and the catch absorbs that exception.
					int position = departmentAdapter.getPositionForSection(s.charAt(0));

					if (position != -1) {
						lv_choose_depart.setSelection(position);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}



	/**
	 * POSTs user_id, api_token and status=department. Only a "200" code builds the list, other
	 * codes toast the decoded message, and onFailed lets the next visible call fetch again.
	 */
	public void getData() {

		try {

			Request<JSONObject> objectRequest = NoHttp.createJsonObjectRequest("https://api.example/v1/personnelRelation/seller/userCarbonCopy"
					, RequestMethod.POST);
			objectRequest.add("user_id", SPUtil.getUserId(getContext()))
					.add("api_token", SPUtil.getBase(getContext()).getApi_token())
					.add("status", "department");

			// The request goes to CallServer with what set to 0. The two trailing true flags are
			// passed through to CallServer as they are.
			CallServer.getRequestInstance().add(getContext(), 0, objectRequest, new HttpListener<JSONObject>() {
				@Override
				public void onSucceed(int what, Response<JSONObject> response) {

					Log.i("抄送范围 部门", response.get().toString());
					JsonBeanSimple json = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
					// Only a code of "200" parses the reply into UserCarbonBean. The items then
					// become both list and the adapter's data.
					if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
						mData = JSON.parseObject(response.get().toString(),
								UserCarbonBean.class);
						if (mData != null) {
							list = mData.getData().getItems();
							initData();
						}
					} else {
						Toast.makeText(getContext(), TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailed(int what, Response<JSONObject> response) {
					isFirstDepart = true;
				}
			}, true, true);

		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	/**
	 * A new adapter is built on every successful fetch. It is seeded with the activity's current
	 * department selections.
	 */
	private void initData() {
		departmentAdapter = new DepartmentAdapter(list, mContext, this,
				choosePersonActivity.departmentIdItemsBeans);
		departmentAdapter.setmList(mData.getData().getItems());

		lv_choose_depart.setAdapter(departmentAdapter);

		// Sidebar letters follow the order in which each letter first appears among the items, not
		// alphabetical order.
		if (mData != null && mData.getData().getItems() != null) {
			List<String> mWordList = new ArrayList<String>();
			if (mData != null && mData.getData().getItems() != null) {
				for (int i = 0; i < mData.getData().getItems().size(); i++) {
					mWordList.add(mData.getData().getItems().get(i).getSortLetters());
				}
				// drop repeated section letters, keeping the first occurrence
				for (int i = 0; i < mWordList.size(); i++) {
					for (int j = 0; j < i; j++) {
						if (mWordList.get(i).equals(mWordList.get(j))) {
							mWordList.remove(i);
							i--;
							break;
						}
					}
				}
				String[] mWordArray = mWordList.toArray(new String[mWordList.size()]);
				sidebar_depart.setSlide(mWordArray);
			}
		}

	}

	@Override
	public void onSelect(int position, boolean isSelect) {
		// Only a type of "2" changes the selection. Any other value ignores the callback.
		if (choosePersonActivity.type.equals("2")) {
			// The item is round-tripped through JSON so that its fields with matching names carry
			// over into a DepartmentIdItemsBean.
			String s = JSON.toJSONString(mData.getData().getItems().get(position));
			LogUtils.loge("s", s);

			if (isSelect) {
				ChooseSelectBean.DataBean.DepartmentIdItemsBean departmentIdItemsBean =
						JSON.parseObject(s, ChooseSelectBean.DataBean.DepartmentIdItemsBean.class);

				// Only the first entry with the same department_id is removed, and if none matches
				// the list stays unchanged.
				for (int i = 0; i < choosePersonActivity.departmentIdItemsBeans.size(); i++) {
					if (choosePersonActivity.departmentIdItemsBeans.get(i).getDepartment_id()
							.equals(departmentIdItemsBean.getDepartment_id())) {

						choosePersonActivity.departmentIdItemsBeans.remove(i);
						break;
					}

				}

				choosePersonActivity.refreshData();

			} else {

				ChooseSelectBean.DataBean.DepartmentIdItemsBean departmentIdItemsBean =
						JSON.parseObject(s, ChooseSelectBean.DataBean.DepartmentIdItemsBean.class);

				// The entry is appended without a duplicate check, so repeated calls with false
				// would add the same department again.
				choosePersonActivity.departmentIdItemsBeans.add(departmentIdItemsBean);

				choosePersonActivity.refreshData();

			}

		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// Fetches on the first visible call, or after a failed fetch. Later visits just reapply the activity's
			// selections to the existing adapter.
			if (isFirstDepart) {
				getData();
				isFirstDepart = false;
			}

			// The adapter stays null until a fetch succeeds, so before that point only the fetch
			// runs.
			if (departmentAdapter != null) {
				departmentAdapter.setList(choosePersonActivity.departmentIdItemsBeans);

			}
		}

	}

	/**
	 * The activity can call this to re-sync the checks after it changes departmentIdItemsBeans,
	 * for example from another tab.
	 */
	public void refresh() {
		if (departmentAdapter != null) {
			departmentAdapter.setList(choosePersonActivity.departmentIdItemsBeans);

		}
	}

}
