/*
 * Static Android helpers: immersive flags that hide the navigation bar, a main-thread check, and a
 * customer-service fetch on a new thread.
 */
package com.norlevik.tools;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.norlevik.callback.KindnessCallbackBase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class KindnessTools {
	private static final String TAG = "KindnessTools";

	/**
	 * 隐藏虚拟导航栏
	 */
	public static void hideNavigationBar(Activity activity) {
		// setSystemUiVisibility replaces the view's whole flag value, so it clears any flags set
		// before.
		activity.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 从信息反馈地址获取客服信息，返回的前三行交给setComplaintInfo
	 */
	public static void getKefuInfoByNet(Activity activity, final String url, final KindnessCallbackBase callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// A reply with fewer than three lines leaves nulls, which are passed on.
					String[] lines = new String[3];
					try (BufferedReader reader = new BufferedReader(
							new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
						for (int i = 0; i < lines.length; i++) {
							lines[i] = reader.readLine();
						}
					} finally {
						connection.disconnect();
					}
					// Runs on the worker thread. Any failure, such as a bad URL or an HTTP error
					// status, is only logged and skips the callback.
					callback.setComplaintInfo(lines[0], lines[1], lines[2]);
				} catch (Exception e) {
					Log.e(TAG, "getKefuInfoByNet failed: " + url, e);
				}
			}
		}).start();
	}
}
