/*
 * Shows a one-time guide of three full-screen images in a ViewPager, with a row of grey dots and a
 * red dot that slides along it as the user swipes. onCreate finds the views and then builds one
 * ImageView and one dot per image id, so the page list and the dots stay index-aligned. The
 * adapter hands out those prebuilt image views. The page listener moves the red dot using the dot
 * spacing measured after the first layout, and a click on the last image records that the guide
 * was seen and opens either the main or the login screen.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renreria.ylg.R;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.PrefUtils;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends Activity {

	private ViewPager mViewPager;
	private LinearLayout llContainer; //放小圆点的容器
	private ImageView ivRedPoint;

	// 获取图片索引
	private int[]mImageIds = new int[] {
			R.mipmap.guide_ylg_1,
			R.mipmap.guide_ylg_2,
			R.mipmap.guide_ylg_3
	};
	/**
	 * Pixel distance between the left edges of the first two dots, measured once after layout; it
	 * stays 0 until then, so early scroll events leave the red dot at the left edge.
	 */
	private int mPointDis;
	private ArrayList<ImageView> mImageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after content has
		// been added fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_guide);
		initViews();
		initData();
	}

	private void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.vp_guide);
		llContainer = (LinearLayout) findViewById(R.id.ll_container);
		ivRedPoint = (ImageView) findViewById(R.id.iv_red_point);
	}

	private void initData() {
		// 知识点一:准备数据(三个图片), 把图片索引id存在一个集合当中
		// 知识点二:初始化页面数据, 指引页面有多少个,就初始化多少个, 并且放在一个集合里面(便于instantiateItem方法中进行查找对应的view对象)
		// 知识点六:把小圆点也一一对应的初始化出来
		mImageViews = new ArrayList<ImageView>();
		for(int i =0; i < mImageIds.length;i++){
			ImageView imageView = new ImageView(this);
			// 设置图片背景
			imageView.setBackgroundResource(mImageIds[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			mImageViews.add(imageView);

			// 初始化灰色小圆点
			ImageView point = new ImageView(this);
			// 设置图片
			point.setImageResource(R.drawable.shape_point_normal);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margin is in raw pixels, and the first dot gets none, so gaps appear only
			// between neighbours.
			if(i > 0){
				// 从第二个点开始, 设置左边距
				params.leftMargin = 10;
			}
			point.setLayoutParams(params);

			llContainer.addView(point);

		}

		// 给ViewPager设置适配器
		// 知识点三:需要自定义一个类继承PagerAdapter
		mViewPager.setAdapter(new GuideAdapter());

		// 知识点七:添加viewPager页面的监听
		// 知识点八:监听页面改变变事件, 要知道当前是哪个页面, 从而去更新红点的位置
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/**
			 * 选中某个页面后调用
			 * @param position 选中页面的位置
			 */
			@Override
			public void onPageSelected(int position) {
				// The click listener is attached only once the last page has been selected, so
				// tapping earlier images does nothing; selecting the last page again just replaces
				// the same listener.
				if(position == mImageIds.length - 1){
					//切换到最后一个页面, 给最后一张图片设置点击事件
					mImageViews.get(mImageIds.length - 1).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//记录已经看过引导页
							PrefUtils.putBoolean(getApplicationContext(), "is_guide_show", true);
							//判断是否有登录
							if (BaseUtil.isLogin(getApplicationContext())) {
								//跳转到主页面
								startActivity(new Intent(getApplicationContext(), MainActivity.class));
							}else {
								//跳转到登录页
								startActivity(new Intent(getApplicationContext(),LoginActivity.class));
							}
							// Finishing removes the guide from the back stack, so Back from the
							// next screen does not return here.
							finish();
						}
					});
				}
			}

			/**
			 * 当页面滑动后调用, 回调该方法.
			 *
			 * @param position 当前滑动页面的位置
			 * @param positionOffset 当前页面滑动距离的百分比
			 * @param positionOffsetPixels 当前页面滑动的像素
			 */
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				System.out.println("当前位置:"+position + ";偏移百分比:"+positionOffset);

				// 更新小红点位置 = 间距 * 滑动百分比 + 间距 * 当前位置
				// 间距 = 第二个点的左边距 - 第一个点的左边距
				int leftMargin = (int) (mPointDis * positionOffset + position * mPointDis + 0.5f);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
				params.leftMargin = leftMargin;

				// 重新设置布局参数
				ivRedPoint.setLayoutParams(params);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// 知识点九:获取视图树, 对layout结束事件进行监听, 在layout方法执行结束的时候调用, 好算坐标
		ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				// 当layout执行结束之后回调此方法
				mPointDis = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
				// Needs at least two dots in the container; the listener removes itself right
				// after, so the spacing comes from the first layout pass only and later relayouts
				// do not change it.
				System.out.println("mPointDis:" + mPointDis);

				// 移除视图树监听
				ivRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}


	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Serves the prebuilt views from mImageViews, so page count and positions follow mImageIds
	 * directly.
	 */
	class GuideAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return mImageIds.length;
		}

		/**
		 * 判断instantiateItem函数所返回来的Key与一个页面视图是否是原先的那个
		 * @param view  当前的page视图
		 * @param object instantiateItem()所返回来的key
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check is enough because instantiateItem returns the page view itself as
			// its key.
			return view == object;
		}

		// 初始化条目 container: 就是ViewPager对象
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 拿到数据
			ImageView iv = mImageViews.get(position);
			// 把数据设置给container
			container.addView(iv);
			// 最终需要把数据返回
			return iv;
		}

		// 销毁条目
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removal is required because instantiateItem re-adds the same instance, and a view
			// can have only one parent at a time.
			container.removeView((View) object);
		}
	}

}
