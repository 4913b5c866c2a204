/*
 * Handler bound to the main looper, so messages sent from any thread are handled on the UI thread.
 * HANDLER_ORDER passes msg.obj to pay as a String pay id, HANDLER_EXIT calls exit, and other codes
 * do nothing.
 */
package com.norlevik.kindness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class KindnessHandler extends Handler {
	private final KindnessSDK mKindnessSDK;

	public KindnessHandler(KindnessSDK kindnessSDK) {
		super(Looper.getMainLooper());
		mKindnessSDK = kindnessSDK;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case KindnessSDK.HANDLER_ORDER:
			mKindnessSDK.pay((String) msg.obj);
			break;
		case KindnessSDK.HANDLER_EXIT:
			mKindnessSDK.exit();
			break;
		default:
			break;
		}
	}
}
