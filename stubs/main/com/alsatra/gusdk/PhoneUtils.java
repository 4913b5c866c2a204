// Stand-in for the billing SDK's phone helpers (com.alsatra.gusdk.PhoneUtils): only the members that are called.
// The event-screen switch is the SDK server's; here it is "0" unless a test sets sHuoDong.
package com.alsatra.gusdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.bravalor.zhangyou.AppActivity;

public class PhoneUtils {
	public static String sHuoDong = "0";

	public static int getProvidersType(Context context) {
		return AppActivity.getProvidersType(context);
	}

	public static boolean getSimUsable(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static String showHuoDong(Activity activity) {
		return sHuoDong;
	}
}
