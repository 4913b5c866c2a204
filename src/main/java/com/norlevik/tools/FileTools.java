/*
 * Reads key=value lines from asset files and reopens the file on each call; the other two methods
 * reduce an open or a lookup to a boolean.
 */
package com.norlevik.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * assets中的配置文件，每行一个key=value
 */
public class FileTools {
	/**
	 * 读取配置值，文件或key不存在时返回null
	 */
	public static String getStrValueOfFile(Context context, String file, String key) {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open(file), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int index = line.indexOf('=');
				// index > 0 skips lines with no '=' or with a leading one. Key and value are
				// trimmed and the first match wins, so ' a = 1 ' gives "1" for key a.
				if (index > 0 && line.substring(0, index).trim().equals(key)) {
					return line.substring(index + 1).trim();
				}
			}
		} catch (IOException e) {
		}
		return null;
	}

	public static boolean isExistFile(Context context, String file) {
		try (InputStream in = context.getAssets().open(file)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean checkField(Context context, String file, String key) {
		return getStrValueOfFile(context, file, key) != null;
	}
}
