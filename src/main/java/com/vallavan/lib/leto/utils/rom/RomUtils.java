/*
 * Detects the device vendor's ROM. Some checks compare Build.MANUFACTURER or Build.BRAND with a
 * vendor name. Others read a ROM-specific system property through RomPropertyReader and count the
 * vendor as present when the value is non-empty. Every check is static, and the lazily built
 * singleton holds no state.
 */
package com.vallavan.lib.leto.utils.rom;

import android.os.Build;
import android.text.TextUtils;

public class RomUtils {
	private static RomUtils instance;

	public RomUtils() {
	}

	public static RomUtils getInstance() {
		if (instance == null) {
			synchronized (RomUtils.class) {
				if (instance == null) {
					instance = new RomUtils();
				}
			}
		}

		return instance;
	}

	/**
	 * 是否为华为手机
	 */
	public static boolean isHuawei() {
		String manufacturer = Build.MANUFACTURER;
		// contains is case-sensitive, so only an upper-case HUAWEI substring matches, unlike the
		// equalsIgnoreCase checks below.
		return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
	}

	/**
	 * 是否为小米手机
	 */
	public static boolean isMiui() {
		String miui = getSystemProperty("ro.miui.ui.version.name");
		return !TextUtils.isEmpty(miui);
	}

	/**
	 * 是否为OPPO手机
	 */
	public static boolean isOppo() {
		return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * 是否为vivo手机
	 */
	public static boolean isVivo() {
		String vivo = getSystemProperty("ro.vivo.os.name");
		return !TextUtils.isEmpty(vivo);
	}

	/**
	 * 是否为三星手机
	 */
	public static boolean isSamsung() {
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * 获取系统属性
	 */
	private static String getSystemProperty(String propName) {
		RomPropertyReader reader = RomPropertyReader.getInstance();
		return reader.getProperty(propName);

	}

	/**
	 * 是否为魅族手机
	 */
	public static boolean isMeizu() {

		return "meizu".equalsIgnoreCase(Build.BRAND);
	}
}
