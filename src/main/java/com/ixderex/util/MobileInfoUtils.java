/*
 * Returns the manufacturer name that Android reports in Build.MANUFACTURER.
 */
package com.ixderex.util;

import android.os.Build;

public class MobileInfoUtils {

	// 手机制造商
	public static String getMobileType(){
		return Build.MANUFACTURER;	
	}
}
