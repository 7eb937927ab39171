package com.ixderex.util;

import android.content.res.Resources;

public class AppUtil {

	/**
	 * The two-letter code of the system's language (e.g. "zh", "en"), whatever language the app
	 * itself has switched to.
	 */
	public static String getSystemLanguage() {
		return Resources.getSystem().getConfiguration().locale.getLanguage();
	}
}
