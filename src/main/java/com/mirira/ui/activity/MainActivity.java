/*
 * Hosts the app's three main tabs in a pager that cannot be swiped, driven by a bottom navigation
 * bar, and runs the startup flow. The flow starts with a one-time agreement dialog whose
 * acceptance is stored under the CUSTOMER_SERVICE key in MMKV, then requests storage, audio and
 * camera permissions, uploads the location once, checks for an app update and looks for a lesson
 * that is live now. Tabs change through taps, through EventBus messages and through the pager
 * itself, and each tap records a statistics key in QjyApp before switching. The Flutter engine is
 * started and cached once so later Flutter screens can reuse it, and the tab fragments held in the
 * TabFragment enum are released when the activity is destroyed.
 */
package com.mirira.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.NoSlidingViewPager;
import com.mirafen.lib_version_update.app.UpdateHelper;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.CCRoomInfo;
import com.mirira.bean.ExtraMapBean;
import com.mirira.bean.LivingLessonInfoBean;
import com.mirira.dialog.MyDialog;
import com.mirira.flutter.MethodChannelPlugin;
import com.mirira.module.common.CommonPresenter;
import com.mirira.module.main.MainModel;
import com.mirira.module.main.MainPresenter;
import com.mirira.ui.fragment.FirstPageFragment;
import com.mirira.ui.fragment.MyFrag;
import com.mirira.ui.fragment.MyNewLiveRecommendListFrag;
import com.mirira.utils.QjyRouter;
import com.mirira.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements BottomNavigationView.OnNavigationItemSelectedListener {

	@BindView(R.id.navigation)
	BottomNavigationView navigationView;
	@BindView(R.id.viewpager)
	NoSlidingViewPager viewPager;
	public static int pageType;
	/**
	 * Menu id of the tab on screen, so that tapping the current tab again does nothing; it starts
	 * as the classroom tab.
	 */
	private int currentSelectId;
	private RxPermissions rxPermissions;
	private CommonPresenter commonPresenter;
	/**
	 * Badge inside the third navigation item; checkNewVersion shows it when an update is
	 * available, so initNavigationTip must run before initData.
	 */
	private TextView tvMyTipView;
	/**
	 * Non-null once location updates have been requested; uploadCoordinate uses it to avoid
	 * registering twice, and onDestroy uses it to unregister.
	 */
	private LocationListener locationListener;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_main;
	}

	@Override
	protected void initViewAndEvents() {
		// Runs first so the cached engine and QjyApp.methodChannelPlugin exist before any fragment
		// needs them.
		initFlutterEngine();
		mMultipleStateView.setFitsSystemWindows(false);
		// A null tint list draws the menu icons in their own colors instead of tinting them.
		navigationView.setItemIconTintList(null);
		navigationView.setOnNavigationItemSelectedListener(this);
		// With a limit of 3 and three pages, every tab page stays alive once it has been created.
		viewPager.setOffscreenPageLimit(3);
		// This behavior moves only the page on screen to the resumed state, and the other pages
		// stay started. Pager positions follow the declaration order of TabFragment: 0 classroom,
		// 1 self study, 2 my.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

			@NonNull
			@Override
			public Fragment getItem(int position) {
				return TabFragment.values()[position].fragment();
			}

			@Override
			public int getCount() {
				return TabFragment.values().length;
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Menu item i is assumed to be the tab at pager position i, which matches the
				// TabFragment order.
				navigationView.getMenu().getItem(position).setChecked(true);
			}
		});
		currentSelectId = R.id.navigation_classroom;


		initNavigationTip();

	}

	private void initNavigationTip() {
		// Takes the third item of the bar's internal menu view and adds the badge layout on top of
		// it.
		BottomNavigationItemView itemView = (BottomNavigationItemView)((BottomNavigationMenuView) navigationView.getChildAt(0)).getChildAt(2);
		View view = LayoutInflater.from(this).inflate(R.layout.menu_badge, itemView, false);
		tvMyTipView = view.findViewById(R.id.tv_tip_view);
		itemView.addView(view);
	}

	@Override
	protected void initData() {
		rxPermissions = new RxPermissions(this);
		// A non-empty CUSTOMER_SERVICE value means the agreement was accepted earlier. On a first
		// launch this step and the coordinate upload below are skipped, and requestPermission runs
		// from the dialog's accept branch instead.
		if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE", ""))) {
			requestPermission();
		}

		if (TextUtils.isEmpty(QjyApp.getUser_2().coordinate)) {
			if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE", ""))) {
				uploadCoordinate();
			}
		}

		LiveEventBus.get().with("event_upload_data_statistics").observe(this, o -> {
			// When the statistics log is empty, an entry for the current key is added first, so
			// the upload carries at least that page. onEventMain handles the same event name in
			// the same way.
			if (QjyApp.getStatisticsData().log.size() == 0) {
				QjyApp.put(QjyApp.currentStatisticsKey);
			}
			mPresenter.uploadStatisticData(QjyApp.getStatisticsData());
		});
		showCustomerService();
		getAppVersionInfo();

		checkNewVersion();
	}

	private void checkNewVersion() {
		// Any check_status above 0 counts as an available update, for example 1 shows the badge
		// and 0 hides it.
		boolean canUpdate = QjyApp.getAppVersionInfoDTO().new_version_info.check_status > 0;
		if (canUpdate) {
			tvMyTipView.setVisibility(View.VISIBLE);
		} else {
			tvMyTipView.setVisibility(View.GONE);
		}
	}

	private void checkNotificationEnabled() {
		if (!Util.isNotificationEnabled(this.getApplicationContext())) {
			// Whether or not notifications are on, the live lesson check runs: straight away, or
			// after the notification dialog is closed.
			MyDialog.getInstance(11).showNotificationDialog(getSupportFragmentManager(), () -> checkLivingCourse());
		} else {
			checkLivingCourse();
		}
	}

	private void getAppVersionInfo() {
		// canShowUpdateDialog is cleared after the check has run once, so the update prompt
		// appears at most once while the flag stays false.
		if (!QjyApp.getAppVersionInfoDTO().canShowUpdateDialog) return;
		if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE", ""))) return;
		// requestEachCombined emits one combined result, which is granted only if all three
		// permissions are granted. Without them the update check is skipped.
		rxPermissions.requestEachCombined(Constant.WRITE_READ_EXTERNAL_PERMISSION[0], Constant.WRITE_READ_EXTERNAL_PERMISSION[1], Constant.RECORD_AUDIO_PERMISSION[0])
				.subscribe(permission -> {
					if (permission.granted) {
						UpdateHelper.init(context);
						UpdateHelper.checkUpdate(this, QjyApp.getAppVersionInfoDTO().new_version_info);
						QjyApp.getAppVersionInfoDTO().canShowUpdateDialog = false;
					}
				});
	}

	private void showCustomerService() {
		if (!TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE", ""))) {
			// With the agreement already accepted, the flow goes straight on to the notification
			// and live lesson checks.
			checkNotificationEnabled();
			return;
		}
		DialogBean dialog = new DialogBean();
		// Results "0" and "1" open the agreement and privacy pages in a web view. "2" stores the
		// acceptance, initializes the app through QjyApp.initAll and asks for permissions. "3"
		// ends the process.
		dialog.showCustomerServiceDialog(this, 9, result -> {
			if ("0".equals(result)) {
				WebViewActivity.start(context, "用户服务协议", "http://app.learning.example/contract.html");
			} else if ("1".equals(result)) {
				WebViewActivity.start(context, "隐私政策", "http://app.learning.example/privacy.html");
			} else if ("2".equals(result)) {
				MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
				QjyApp.initAll();
				requestPermission();
			} else if ("3".equals(result)) {
				System.exit(0);
			}
		});
		new DialogUtils(dialog).show();
	}


	/**
	 * The go-to-settings dialog from showOpenPermissionDialog; it is kept so onResume can close
	 * it.
	 */
	private DialogUtils dialogUtils;

	@Override
	protected void onResume() {
		super.onResume();
		// When the user comes back from the settings screen with audio and both storage
		// permissions granted, the settings dialog is closed.
		if (rxPermissions.isGranted(Constant.RECORD_AUDIO_PERMISSION[0])
				&&
				rxPermissions.isGranted(Constant.WRITE_READ_EXTERNAL_PERMISSION[0])
				&&
				rxPermissions.isGranted(Constant.WRITE_READ_EXTERNAL_PERMISSION[1])
				&&dialogUtils!=null) {
			dialogUtils.dismiss();
		}
	}

	/**
	 * While the system still allows asking again, the request is repeated. After a permanent
	 * denial, a dialog leads to the settings screen. Once everything is granted, location upload
	 * starts when no coordinate is stored.
	 */
	private void requestPermission() {
		// One combined result covers all four permissions. Here a coordinate is uploaded only when
		// the user record has none stored yet.
		rxPermissions.requestEachCombined(Constant.WRITE_READ_EXTERNAL_PERMISSION[0],
				Constant.WRITE_READ_EXTERNAL_PERMISSION[1], Constant.RECORD_AUDIO_PERMISSION[0],
				Constant.HARDWEAR_CAMERA_PERMISSION[0]).subscribe(permission -> {
			if (permission.granted) {
				if (TextUtils.isEmpty(QjyApp.getUser_2().coordinate)) uploadCoordinate();
			} else if (permission.shouldShowRequestPermissionRationale) {
				requestPermission();
			} else {
				showOpenPermissionDialog();
			}
		});
	}

	/**
	 * Asks for the two location permissions and starts the upload only if both are granted; after
	 * a denial nothing else happens.
	 */
	private void requestCoordinatePermission() {
		rxPermissions.requestEachCombined(Constant.REQUEST_LOCATION[0],
				Constant.REQUEST_LOCATION[1]).subscribe(permission -> {
			if (permission.granted) {
				uploadCoordinate();
			}
		});
	}

	private void uploadCoordinate(){
		// The upload needs either fine or coarse location. Without both, it asks for them, and the
		// grant calls this method again.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestCoordinatePermission();
			return;
		}
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		String provider;
		// The network provider is preferred over GPS. If neither is enabled, only an error is
		// logged and nothing is uploaded.
		if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
			provider = LocationManager.NETWORK_PROVIDER;
		}else if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			provider = LocationManager.GPS_PROVIDER;
		}else {
			Logger.e("location--->定位失败");
			return;
		}
		// The field keeps its listener after the first fix, so later calls on this activity
		// instance never register again.
		if (locationListener != null) return;
		locationListener = new LocationListener(){
			@Override
			public void onLocationChanged(Location location) {
				// A fix that arrives after the presenter is gone is dropped.
				if (mPresenter == null) return;
				Logger.e("location--->定位成功");
				double latitude =location.getLatitude();
				double longitude =location.getLongitude();
				Map<String, Object> params = new HashMap<>();
				params.put("longitude",longitude);
				params.put("latitude",latitude);
				mPresenter.uploadCoordinate(params);
				// The listener unregisters itself after the first fix, so at most one coordinate
				// is sent each time it is registered.
				locationManager.removeUpdates(this);
			}
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) { }
			@Override
			public void onProviderEnabled(String provider) { }
			@Override
			public void onProviderDisabled(String provider) { }
		};
		// With a minimum time and distance of 0, the first available fix is delivered as soon as
		// possible.
		locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
	}
	private void showOpenPermissionDialog() {
		DialogBean dialog = new DialogBean();
		// The dialog cannot be cancelled, so the only way on is the button that opens the app's
		// permission settings.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.showCommonDialog(this, 8, "", "请开启录音拍照及读写手机存储权限", "", "开启", null, result -> DeviceUtil.gotoPermissionSetting(this));
		dialogUtils = new DialogUtils(dialog);
		dialogUtils.show();
	}


	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {

		// Returning false means the bar does not mark the item itself. The checked state is set by
		// the pager listener once setCurrentItem changes the page.
		if (item.getItemId() == currentSelectId) {
			return false;
		}
		if (item.getItemId() == R.id.navigation_classroom) {
			QjyApp.currentStatisticsKey = "class";
			QjyApp.put("class");
			viewPager.setCurrentItem(TabFragment.from(item.getItemId()).ordinal());
			currentSelectId = item.getItemId();
		} else if (item.getItemId() == R.id.navigation_self_study) {
			QjyApp.currentStatisticsKey = "video_record";
			QjyApp.put("video_record");
			viewPager.setCurrentItem(TabFragment.from(item.getItemId()).ordinal());
			currentSelectId = item.getItemId();
			// The self-study tab also posts a refresh event so its recommendation list reloads
			// each time it is shown.
			EventBus.getDefault().post(new BaseBean("EVENT_REFRESH_LIVE_RECOMMEND"));
		} else if (item.getItemId() == R.id.navigation_my) {
			QjyApp.currentStatisticsKey = "my";
			QjyApp.put("my");
			viewPager.setCurrentItem(TabFragment.from(item.getItemId()).ordinal());
			currentSelectId = item.getItemId();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates that may still be pending if no fix arrived before the activity
		// closed.
		if (locationListener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		}
		// Drops the fragments cached in the enum so a new MainActivity creates new ones instead of
		// reusing fragments tied to this instance.
		TabFragment.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The back key is always consumed here, and the presenter decides whether this press
			// leaves the app.
			mPresenter.exitAppAfterTwice(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, MainActivity.class));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMain(BaseBean data) {
		switch (data.msgType) {
			case "event_change_main_activity_tab_index":
				// setSelectedItemId goes through onNavigationItemSelected, which records the
				// statistics key. The pager is also moved directly to the matching position.
				navigationView.setSelectedItemId(R.id.navigation_classroom);
				viewPager.setCurrentItem(0);
				break;
			case "event_change_main_activity_tab_live":
				navigationView.setSelectedItemId(R.id.navigation_self_study);
				viewPager.setCurrentItem(1);
				EventBus.getDefault().post(new BaseBean("EVENT_REFRESH_LIVE_RECOMMEND"));
				break;
			case "event_change_main_activity_tab_my":
				navigationView.setSelectedItemId(R.id.navigation_my);
				viewPager.setCurrentItem(2);
				break;
			case "event_upload_data_statistics":
				if (QjyApp.getStatisticsData().log.size() == 0) {
					QjyApp.put(QjyApp.currentStatisticsKey);
				}
				mPresenter.uploadStatisticData(QjyApp.getStatisticsData());
				break;
		}
	}



	/**
	 * 处理推送消息打开，跳转到对应页面
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onPushMessageOpen(BaseBean data) {
		switch (data.msgType) {
			// The subscription is sticky, so a push event posted before this activity registered
			// is still delivered when it registers. The event object must be an ExtraMapBean.
			case "event_on_open_push_message":
				QjyRouter.skipToPage(this,(ExtraMapBean) data);
				break;
		}
	}

	/**
	 * Key under which the started engine is stored in FlutterEngineCache; screens that reuse the
	 * engine look it up by this id.
	 */
	public static final String CACHED_ENGINE_ID = "MY_CACHED_ENGINE_ID";
	private void initFlutterEngine() {
		// The cache outlives the activity, so a later MainActivity reuses the running engine
		// instead of starting a second one.
		if (FlutterEngineCache.getInstance().contains(CACHED_ENGINE_ID)) return;
		FlutterEngine flutterEngine = new FlutterEngine(getApplicationContext());

// Start executing Dart code to pre-warm the FlutterEngine.
		flutterEngine.getDartExecutor().executeDartEntrypoint(
				DartExecutor.DartEntrypoint.createDefault()
		);

// Cache the FlutterEngine to be used by FlutterActivity.
		FlutterEngineCache.getInstance().put(CACHED_ENGINE_ID, flutterEngine);
		// The method channel is bound to this engine's Dart executor and stored on QjyApp for
		// other code to use.
		QjyApp.methodChannelPlugin=MethodChannelPlugin.registerWith(flutterEngine.getDartExecutor());

	}

	private void checkLivingCourse(){
		// The presenter is created on first use and then reused for the nested course and login
		// calls.
		if (commonPresenter == null) {
			commonPresenter = new CommonPresenter();
		}
		commonPresenter.getLivingLessonInfo(new CommonPresenter.OnLiveLessonInfoListener() {
			@Override
			public void onSuccess(LivingLessonInfoBean bean) {
				// A value of 1 in show_calendar_red_dot makes the app post the calendar red dot
				// event, even when no lesson is live.
				if(bean != null && bean.show_calendar_red_dot == 1){
					EventBus.getDefault().post(new BaseBean("EVENT_LIVE_CALENDAR"));
				}
				// Without a course_id there is no live lesson, so no dialog is shown.
				if (bean == null || TextUtils.isEmpty(bean.course_id)) return;
				String content = "《" + bean.title + "》" + System.getProperty("line.separator") + "正在直播";
				MyDialog.getInstance(28).showLivingDialog(getSupportFragmentManager(), content, () -> {
					// Confirming the dialog first fetches the room info for the lesson, then logs
					// into the live room with it.
					commonPresenter.getCourseInfo(bean.lesson_id, new CommonPresenter.OnLiveCallbackListener() {
						@Override
						public void onSuccess(CCRoomInfo info) {
							commonPresenter.doLiveLogin(MainActivity.this, bean.lesson_title, bean.course_id, bean.lesson_id, bean.allow_evaluate, info,1);
						}
					});
				});
			}
		});
	}




	/**
	 * 首页选项卡
	 */
	private enum TabFragment {
		classroom(R.id.navigation_classroom, FirstPageFragment.class),
		selfstudy(R.id.navigation_self_study, MyNewLiveRecommendListFrag.class),
		my(R.id.navigation_my, MyFrag.class);

		private final int menuId;
		private final Class<? extends Fragment> clazz;
		/**
		 * Cached instance, kept in the enum constant, which outlives any single activity; it is
		 * created on demand and cleared by onDestroy.
		 */
		private Fragment fragment;

		TabFragment(int menuId, Class<? extends Fragment> clazz) {
			this.menuId = menuId;
			this.clazz = clazz;
		}

		public Fragment fragment() {
			if (fragment == null) {
				try {
					// Built through the class's no-argument constructor. If that fails, an empty
					// Fragment is used so the pager still has a page.
					fragment = clazz.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
					fragment = new Fragment();
				}
			}
			return fragment;
		}

		/**
		 * Any id that no tab uses falls back to classroom, that is, pager position 0.
		 */
		public static TabFragment from(int id) {
			for (TabFragment fragment : values()) {
				if (fragment.menuId == id) {
					return fragment;
				}
			}
			return classroom;
		}

		public static void onDestroy() {
			for (TabFragment fragment : values()) {
				fragment.fragment = null;
			}
		}
	}
}
