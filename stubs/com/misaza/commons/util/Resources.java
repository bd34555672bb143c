/*
 * Stand-in for Resources of the maker's commons library, which no registry serves:
 * only what this project calls. Reads crm.properties from the classpath;
 * a JVM system property of the same key wins.
 */
package com.misaza.commons.util;

import java.io.InputStream;
import java.util.Properties;

public class Resources {

	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = Resources.class.getResourceAsStream("/crm.properties")) {
			if (in != null) {
				PROPERTIES.load(in);
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String getString(String key) {
		return System.getProperty(key, PROPERTIES.getProperty(key));
	}
}
