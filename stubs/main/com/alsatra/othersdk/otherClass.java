// Stand-in for the third-party SDK (com.alsatra.othersdk.otherClass), which can't be had: its hooks do nothing.
package com.alsatra.othersdk;

import android.app.Activity;
import android.content.Context;

public class otherClass {
	private static otherClass sInstance;

	public static synchronized otherClass getInstance() {
		if (sInstance == null) {
			sInstance = new otherClass();
		}
		return sInstance;
	}

	public void init(Context context, Activity activity) {
	}

	public void onResume() {
	}

	public void onPuase() {
	}

	public void onDestroy() {
	}
}
