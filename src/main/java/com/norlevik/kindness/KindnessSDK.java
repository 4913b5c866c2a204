/*
 * Connects a game activity to the AlsaTra payment SDK and another third-party SDK. One of the
 * public init overloads must run first: it stores the activity and callback, applies values read
 * from config files to the callback, starts background checks, and schedules both SDK inits after
 * delays. pay routes each pay id to an AlsaTra payment method on the UI thread. The order result
 * methods run the caller's action with the stored pay id. The lifecycle methods forward to both
 * SDKs. isExiting, isAllowOtherSDKInit and sProvidersType are static, so every instance shares
 * them.
 */
package com.norlevik.kindness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alsatra.gusdk.AlsaTra;
import com.alsatra.gusdk.PhoneUtils;
import com.alsatra.othersdk.otherClass;
import com.norlevik.activity.StartActivity;
import com.norlevik.activity.WebActivityBase;
import com.norlevik.callback.KindnessCallbackBase;
import com.norlevik.callback.OrderCallback;
import com.norlevik.config.FileConfig;
import com.norlevik.statistics.Statistics;
import com.norlevik.statistics.UmengEvent;
import com.norlevik.tools.FileTools;
import com.norlevik.tools.KindnessTools;

import java.util.Timer;
import java.util.TimerTask;

public abstract class KindnessSDK {
	protected static final String PAY_ID_MOBILE_MONTHLY = "199";//移动乐游包月id
	protected static final String PAY_ID_UNICOM_MONTHLY = "99";//联通包月支付id
	public static final int HANDLER_ORDER = 0;
	public static final int HANDLER_EXIT = 1;
	private static final String TAG = "KindnessSDK";

	private Activity mActivity;
	private Context mContext;
	/**
	 * exit() skips the AlsaTra exit call while this is true, then sets it back to false on every
	 * call.
	 */
	public static boolean isExiting = false;			//是否正在退出游戏
	/**
	 * Polled by otherSDKInitDetection; setting it false before the first poll holds off
	 * third-party init for up to about 30 seconds.
	 */
	public static boolean isAllowOtherSDKInit = true;	//是否允许初始化第三方sdk,默认允许
	private KindnessCallbackBase mSDKCallback;
	private KindnessHandler mKindnessHandler;
	private Statistics mStatistics;
	private WebActivityBase mWebActivity;			//活动界面类
	/**
	 * Index into FileConfig.OPERATOR_KEYS when payment checks whether the operator is enabled;
	 * defaults to 0.
	 */
	private int mCurrentOperator = 0;				//当前运营商
	private String mBack_url = "http://feedback.example:9448/complain/link.php";//信息反馈地址
	/**
	 * Set true only when a payment is dispatched with the Unicom monthly id; cleared at the start
	 * of each payment and by payResult.
	 */
	private boolean isUnicomMonthly = false;			//是否是联通包月
	/**
	 * Read by the order callbacks; only setPayId changes it, payment does not.
	 */
	private String mPayId = ""; 					//当前支付id

	@SuppressLint("NewApi")
	private void init(Activity activity) {
		mContext = activity;
		mActivity = activity;

		// The listener API needs level 11; it hides the navigation bar again whenever the system
		// UI becomes visible.
		if(Build.VERSION.SDK_INT >= 11) {
			mActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					KindnessTools.hideNavigationBar(mActivity);
				}
			});
		}
		this.mKindnessHandler = new KindnessHandler(this);
		
		// 获取运营商类型
		sProvidersType = PhoneUtils.getProvidersType(mContext);

		// Integer.parseInt throws NumberFormatException on a non-numeric value, which aborts every
		// later init step.
		String versionInfo = FileTools.getStrValueOfFile(mContext, "KindnessConfig.txt", "GameVersionInfo");
		if(!TextUtils.isEmpty(versionInfo))
			mSDKCallback.setVersionInfo(Integer.parseInt(versionInfo));
		
		String showFinger = FileTools.getStrValueOfFile(mContext, "KindnessConfig.txt", "ShowFinger");
		if(!TextUtils.isEmpty(showFinger))
			mSDKCallback.showFinger(Integer.parseInt(showFinger));
		
		// Runs on a new thread, so showActivity or hideActivity may arrive after init returns.
		activity_init();
		
		// 友盟统计初始化
		setStatistics(UmengEvent.getInstance(getContext()));

		// Uses the current mBack_url, so setBack_url only affects this request if called before
		// init.
		KindnessTools.getKefuInfoByNet(mActivity, mBack_url, mSDKCallback);
		KindnessTools.hideNavigationBar(mActivity);

		if (mSDKCallback != null) {
			// 设置孔的状态
			mSDKCallback.setKong(0, 1, 1, 0);
			// 幸福家园
			mSDKCallback.setHappiness(sProvidersType, 1, 0);
			// 自动掉落界面
			mSDKCallback.setdrop(0, 0, 0);
			// 移动、联通、电信包的开关
			mSDKCallback.setOtherKong(
	                FileTools.getStrValueOfFile(mContext, "kz.txt", "ydbao"),
	                FileTools.getStrValueOfFile(mContext, "kz.txt", "ltbao"),
	                FileTools.getStrValueOfFile(mContext, "kz.txt", "dxbao"));
		}
		
		// 咕大SDK初始化
		new Handler().postDelayed(new Runnable() {
			// AlsaTra init is posted 500 ms later on the calling thread's Looper, so init must run
			// on a Looper thread, normally the UI thread.
			@Override
			public void run() {
				AlsaTra.getInstance().init(mActivity, mContext, true, true, mSDKCallback);
			}
		}, 500);

		// 第三方sdk初始化
		otherSDKInit();
	}

	public void init(Activity activity,KindnessCallbackBase gudaSDKCallBack) {
		this.mSDKCallback = gudaSDKCallBack;
		init(activity);
	}

	public void init(Activity activity,KindnessCallbackBase gudaSDKCallBack,WebActivityBase webActivity) {
		this.mSDKCallback = gudaSDKCallBack;
		this.mWebActivity = webActivity;
		
		init(activity);
	}
	
	/**
	 * 非咕大系统的第三方sdk初始化
	 */
	private void otherSDKInit() {
		otherSDKInitDetection();
	}
	
	/**
	 * 检测是否可以初始化第三方sdk
	 */
	private void otherSDKInitDetection() {
		// The first check runs at 2 s, then every 300 ms. If the flag stays false, the first check
		// past 30000 ms is at 2000 + 94 × 300 = 30200 ms. Cancelling the timer before posting
		// means the third-party init runs once.
		final long startTime = System.currentTimeMillis();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(isAllowOtherSDKInit || (System.currentTimeMillis() - startTime) > 30 * 1000) {
					timer.cancel();
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							otherClass.getInstance().init(mContext, mActivity);
						}
					});
				}
			}
		}, 2000, 300);
	}

	/**
	 * 是否显示活动界面
	 */
	private void activity_init() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// "1".equals tolerates a null result, which leads to hideActivity. The callback is
				// invoked on this background thread.
				String huoDong = PhoneUtils.showHuoDong(mActivity);
				if("1".equals(huoDong)&&(mWebActivity!=null)){
					mSDKCallback.showActivity();
					mWebActivity.init(mContext);
				}else{
					mSDKCallback.hideActivity();
				}
			}
		}).start();
	}

	/**
	 * 打开活动界面
	 */
	public void startActivity(){
		// mWebActivity is null when the two-argument init was used.
		StartActivity.start(mActivity, mWebActivity);
	}
	
	/**
	 * 支付开始
	 * @param payId 支付id
	 */
	public void pay(final String payId) {	
		// 确保在主线程中调用支付
		if (!KindnessTools.isMainThread()) {
			// payment shows Toasts and creates a Handler, which need the UI thread's Looper.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					payment(payId);
				}
			});
		} else {
			payment(payId);
		}
	}
	
	private void payment(String payId) {
		// When OperatorConfiguration.txt is missing, the operator check is skipped and payment
		// proceeds.
		if (FileTools.isExistFile(mContext, "OperatorConfiguration.txt")
				&& !FileTools.checkField(mContext, "OperatorConfiguration.txt", FileConfig.OPERATOR_KEYS.get(mCurrentOperator))) {
			Toast.makeText(mContext, "支付失败，当前运营商未开通！", Toast.LENGTH_SHORT).show();			
			payFaildDelayed();
		} else {
			isUnicomMonthly = false;
			// A null payId throws NullPointerException here.
			if (payId.equals(PAY_ID_UNICOM_MONTHLY)) {
				if (PhoneUtils.getProvidersType(getContext()) == 2) {
					isUnicomMonthly = true;
					AlsaTra.getInstance().UnicomCommand(mSDKCallback);
				} else {
					Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
					payFaildDelayed();
				}
			} else if (payId.equals(PAY_ID_MOBILE_MONTHLY)) {
				if (PhoneUtils.getProvidersType(getContext()) == 1) {
					AlsaTra.getInstance().leYouBaoYue(1004, mSDKCallback);
				} else {
					Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
					payFaildDelayed();
				}
			} else {
				// Any id other than the two monthly ids goes to the generic pay, with the isEgame
				// flag and the callback passed as both listeners.
				AlsaTra.getInstance().pay(payId, isEgame(), mSDKCallback, mSDKCallback);
			}
		}
	}

	public void payCancel(final String payCode) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Retries the three-argument pay when AlsaTra.c1 is 1 or 3; otherwise reports
				// failure after the delay.
				if (AlsaTra.c1 == 1 || AlsaTra.c1 == 3) {
					AlsaTra.getInstance().pay(payCode, mSDKCallback, mSDKCallback);
				} else {
					payFaildDelayed();
				}
			}
		});
	}
	
	/**
	 * 支付失败延时后再执行
	 */
	private void payFaildDelayed() {
		// The Handler binds to the calling thread's Looper; both callers run on the UI thread, so
		// orderFail fires there 500 ms later.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mSDKCallback.orderFail();
			}
		}, 500);
	}
	
	/**
	 * 支付成功后的操作
	 * @param r: 执行操作具体实现
	 */
	public void orderSuccess(final OrderCallback r) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Runs the caller's action with the pay id stored by setPayId, then clears the
				// monthly flag.
				r.execute(getPayId());
				payResult(true);
			}
		});
	}
	
	/**
	 * 支付失败后的操作
	 * @param r: 执行操作具体实现
	 */
	public void orderFail(final OrderCallback r) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				r.execute(getPayId());
				payResult(false);
			}
		});
	}
	
	/**
	 * 取消支付后的操作
	 * @param r: 执行操作具体实现
	 */
	public void orderCancel(final OrderCallback r) {
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				r.execute(getPayId());
				payResult(false);
			}
		});
	}
	
	public void exit() {
		if (!isExiting) {
			AlsaTra.getInstance().otherExit(mSDKCallback);
		}

		isExiting = false;
	}

	public void onResume() {
		AlsaTra.getInstance().onResume();
		otherClass.getInstance().onResume();
		KindnessTools.hideNavigationBar(mActivity);
	}

	public void onPause() {
		AlsaTra.getInstance().onPause();
		otherClass.getInstance().onPuase();
	}

	public void onDestroy() {
		otherClass.getInstance().onDestroy();
		// Kills the whole process after the third-party SDK is destroyed, so callers call it last.
		System.exit(0);
	}

	/**
	 * 读取GuDaWord.txt中的isEgame配置，未配置时默认为true
	 */
	private boolean isEgame() {
		// Null gives true and "0" gives false; any other value, including an empty string, gives
		// true.
		String isEgameStr = FileTools.getStrValueOfFile(
				mContext, "GuDaWord.txt", "isEgame");
		if (isEgameStr == null)
			return true;
		return !"0".equals(isEgameStr);
	}

	/**
	 * 设置当前运营商ID
	 * @param CurrentOperator 运营商ID
	 */
	public void setCurrentOperator(int CurrentOperator) {
		this.mCurrentOperator = CurrentOperator;
	}

	/**
	 * 获取当前运营商ID
	 */
	public int getCurrentOperator() {
		return mCurrentOperator;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public Context getContext() {
		return mContext;
	}

	public KindnessCallbackBase getSDKCallback() {
		return mSDKCallback;
	}
	
	public KindnessHandler getKindnessHandler() {
		return mKindnessHandler;
	}
	
	public void setBack_url(String back_url) {
		mBack_url = back_url;
	}

	public Statistics getStatistics() {
		return mStatistics;
	}

	public void setStatistics(Statistics statistics) {
		mStatistics = statistics;
	}
	
	public String getPayId() {
		return mPayId;
	}
	
	public void setPayId(String payId) {
		mPayId = payId;
	}
	
	private void payResult(boolean result) {
		// Both outcomes leave isUnicomMonthly false, so the flag lasts only from dispatch until
		// the next order result.
		if (result) {
			if (isUnicomMonthly) {
				isUnicomMonthly = false;
			}
		} else {
			if (isUnicomMonthly) {
				isUnicomMonthly = false;
			}
		}
	}
	
	/**
	 * Set in init and passed to setHappiness; payment queries PhoneUtils again instead of reading
	 * this value.
	 */
	public static int sProvidersType = 0;
}
