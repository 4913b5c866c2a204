// Stand-in for the billing SDK (com.alsatra.gusdk.AlsaTra), which can't be had: only the members
// that are called. Billing answers unpaid; only a test's own call to setPaid(true) makes it answer paid.
package com.alsatra.gusdk;

import android.app.Activity;
import android.content.Context;

import com.norlevik.callback.KindnessCallbackBase;

public class AlsaTra {
	private static AlsaTra sInstance;
	private static boolean sPaid = false;
	public static int c1 = 0;

	public static synchronized AlsaTra getInstance() {
		if (sInstance == null) {
			sInstance = new AlsaTra();
		}
		return sInstance;
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public void init(Activity activity, Context context, boolean b1, boolean b2, KindnessCallbackBase callback) {
		callback.initFinish();
	}

	public void pay(String payId, boolean isEgame, KindnessCallbackBase callback, KindnessCallbackBase callback2) {
		answer(callback);
	}

	public void pay(String payId, KindnessCallbackBase callback, KindnessCallbackBase callback2) {
		answer(callback);
	}

	public void UnicomCommand(KindnessCallbackBase callback) {
		answer(callback);
	}

	public void leYouBaoYue(int id, KindnessCallbackBase callback) {
		answer(callback);
	}

	// The SDK's exit dialog, confirmed.
	public void otherExit(KindnessCallbackBase callback) {
		callback.exitGame();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	private void answer(KindnessCallbackBase callback) {
		if (sPaid) {
			callback.orderSuccess();
		} else {
			callback.orderFail();
		}
	}
}
