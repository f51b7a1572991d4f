/*
 * Stateless singleton that calls android.os.SystemProperties.get by reflection with an empty
 * default. A missing property, a missing class and any reflection failure all read as "".
 */
package com.vallavan.lib.leto.utils.rom;

import java.lang.reflect.Method;

/**
 * Reads a system property; an absent one reads as empty.
 */
public class RomPropertyReader {
	private static final RomPropertyReader instance = new RomPropertyReader();

	public static RomPropertyReader getInstance() {
		return instance;
	}

	public String getProperty(String name) {
		try {
			Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
			return (String) get.invoke(null, name, "");
		} catch (Exception e) {
			return "";
		}
	}
}
