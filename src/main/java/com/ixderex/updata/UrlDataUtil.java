/*
 * Fixed request URLs and the APK file name. The picture, type and code requests share one server,
 * and the count file, APK and APK text file share another. DownloadTask saves and installs the
 * download under apkName.
 */
package com.ixderex.updata;

public class UrlDataUtil {
	public static final String printPicGetId = "http://www.pictures.example:9012/pic/scpica?";
	public static final String printPicTypeUrl = "http://www.pictures.example:9012/pic/sctype?type=tk";
	public static final String printParmUrl = "http://www.pictures.example:9012/pic/code";
	public static final String allNumUrl = "http://downloads.example/app/mokasi/num.txt";
	public static final String apkPathUrl = "http://downloads.example/app/mokasi/MagicCase.apk";
	public static final String apkTxtUrl = "http://downloads.example/app/mokasi/MagicCase.txt";
	public static final String apkName = "MagicCase.apk";
}
