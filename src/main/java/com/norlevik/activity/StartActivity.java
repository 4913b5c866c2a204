/*
 * Starts a new Activity of webActivity's runtime class; the given instance supplies only its
 * class.
 */
package com.norlevik.activity;

import android.app.Activity;
import android.content.Intent;

public class StartActivity {
	/**
	 * 打开活动界面
	 */
	public static void start(Activity activity, WebActivityBase webActivity) {
		activity.startActivity(new Intent(activity, webActivity.getClass()));
	}
}
