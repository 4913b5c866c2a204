/*
 * Activity base whose one added contract is init(Context), left to subclasses.
 */
package com.norlevik.activity;

import android.app.Activity;
import android.content.Context;

/**
 * 活动界面基类，由游戏实现
 */
public abstract class WebActivityBase extends Activity {
	public abstract void init(Context context);
}
