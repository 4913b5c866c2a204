/*
 * getInstance lazily makes one shared instance and is synchronized, so concurrent first calls
 * cannot create two.
 */
package com.norlevik.statistics;

import android.content.Context;

/**
 * 友盟统计
 */
public class UmengEvent implements Statistics {
	private static UmengEvent sInstance;

	public static synchronized UmengEvent getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new UmengEvent();
		}
		return sInstance;
	}
}
