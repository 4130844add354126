/*
 * Stores and reads values in named SharedPreferences files opened in MODE_PRIVATE, and each call
 * looks the file up again from the Context, so nothing is cached here. Writes go through an Editor
 * and commit, which finishes the disk write before returning. Objects are Java-serialized, turned
 * into an uppercase hex string by bytesToHex and saved as a string, and getObject reverses this
 * through hexToBytes.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 类说明 :sp保存数据工具类
 *
 * @类名 PrefsUtils
 */

public class PrefsUtils {

	public static String getString(Context context, String file, String key) {
		SharedPreferences preference = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		return preference.getString(key, null);
	}

	/**
	 * 保存boolean值
	 */
	public static void put(Context context, String file, String key,
			boolean value) {
		SharedPreferences preference = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		Editor edit = preference.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * 保存String值
	 */
	public static void put(Context context, String file, String key,
			String value) {
		SharedPreferences preference = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		Editor edit = preference.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * 保存object值（先把object存入流中，再转换为string）
	 */
	public static void put(Context context, String file, String key,
			Object obj) {

		// The object must be Serializable, otherwise writeObject throws NotSerializableException,
		// which the IOException catch logs, and nothing is stored.
		try {
			SharedPreferences preference = context.getSharedPreferences(file,
					Context.MODE_PRIVATE);
			Editor edit = preference.edit();
			// 创建字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 创建对象输出流，并封装字节流
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// 将对象写入字节流
			oos.writeObject(obj);
			// Each byte becomes two hex characters, e.g. the bytes {0x0A, 0xFF} give "0AFF".
			edit.putString(key, bytesToHex(baos.toByteArray()));
			edit.commit();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("", "保存obj失败");
		}
	}

	/**
	 * 读取object数据，将string转换为流再转换为object
	 */
	public static Object getObject(Context context, String file, String key) {
		Object obj = null;
		try {
			SharedPreferences preference = context.getSharedPreferences(file,
					Context.MODE_PRIVATE);
			// A missing key or an empty stored string yields null without any deserialization.
			if (preference.contains(key)) {
				String data = preference.getString(key, "");
				if (TextUtils.isEmpty(data)) {
					return obj;
				}
				byte[] dd = hexToBytes(data);
				// 创建字节输入流
				ByteArrayInputStream bis = new ByteArrayInputStream(dd);
				// 创建对象输入流，并封装字节流
				ObjectInputStream ois = new ObjectInputStream(bis);
				// 将对象读出
				obj = ois.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			// Unreadable data or a class that cannot be found ends up here, and the method returns
			// the initial null.
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * byte数组转换为string字符串
	 */
	public static String bytesToHex(byte[] bytes) {
		// null maps to null and an empty array to an empty string.
		if (bytes == null) {
			return null;
		} else if (bytes.length == 0) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer(bytes.length);
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xff first turns the signed byte into 0..255, so -1 gives "ff"
				// instead of "ffffffff"; one-digit results, such as "a" for 10, get a leading 0
				// below.
				String temp = (Integer.toHexString(bytes[i] & 0xff));
				if (temp.length() < 2) {
					sb.append(0);
				}
				sb.append(temp.toUpperCase());
			}
			return sb.toString();
		}
	}

	/**
	 * string转换为byte数组
	 */
	public static byte[] hexToBytes(String data) {
		// Uppercasing lets lowercase hex decode too, and trim drops surrounding whitespace before
		// the length check.
		String hex = data.toUpperCase().trim();
		// An odd length cannot form pairs, so null is returned; any character outside 0-9 and A-F
		// also returns null.
		if (hex.length() % 2 != 0) {
			return null;
		}
		byte[] result = new byte[hex.length() / 2];
		char enc1 = 0;
		char enc2 = 0;
		for (int i = 0; i < hex.length(); i++) {
			enc1 = hex.charAt(i);
			if (enc1 >= '0' && enc1 <= '9') {
				enc1 = (char) (enc1 - '0');
			} else if (enc1 >= 'A' && enc1 <= 'F') {
				enc1 = (char) (enc1 - 'A' + 10);
			} else {
				return null;
			}

			enc1 = (char) (enc1 * 16);
			// The pre-increment reads the pair's second character and leaves i odd, so i / 2 below
			// is still the pair's index, e.g. i = 3 writes result[1].
			enc2 = hex.charAt(++i);
			if (enc2 >= '0' && enc2 <= '9') {
				enc2 = (char) (enc2 - '0');
			} else if (enc2 >= 'A' && enc2 <= 'F') {
				enc2 = (char) (enc2 - 'A' + 10);
			} else {
				return null;
			}

			// The first character was scaled by 16 as the high nibble; sums over 127 wrap in the
			// byte cast, so "FF" gives 15*16 + 15 = 255, stored as -1.
			int enc = (byte) (enc1 + enc2);
			result[i / 2] = (byte) enc;

		}
		return result;
	}

	/**
	 * Removes every key in the named file.
	 */
	public static void clear(Context context, String incomecall) {
		SharedPreferences preference = context.getSharedPreferences(incomecall,
				Context.MODE_PRIVATE);
		Editor edit = preference.edit();
		edit.clear();
		edit.commit();
	}

	public static void put(Context context, String file, String key,
			int value) {
		SharedPreferences preference = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		Editor edit = preference.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public static void put(Context context, String file, String key,
			long value) {
		SharedPreferences preference = context.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		Editor edit = preference.edit();
		edit.putLong(key, value);
		edit.commit();
	}

	public static int getInt(Context context, String inputname, String key) {
		SharedPreferences preference = context.getSharedPreferences(inputname,
				Context.MODE_PRIVATE);
		// A missing key reads as 0, the same as a stored 0.
		int version = preference.getInt(key, 0);

		return version;
	}

	public static long getLong(Context context, String inputname, String key,
			long value) {
		SharedPreferences preference = context.getSharedPreferences(inputname,
				Context.MODE_PRIVATE);
		// Unlike getInt, the caller supplies the fallback for a missing key.
		long version = preference.getLong(key, value);

		return version;
	}

	public static String getString(Context context, String inputname,
			String key, String defaultstring) {
		SharedPreferences preference = context.getSharedPreferences(inputname,
				Context.MODE_PRIVATE);
		return preference.getString(key, defaultstring);
	}
}
