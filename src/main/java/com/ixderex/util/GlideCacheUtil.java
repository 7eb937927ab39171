package com.ixderex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's picture cache.
 */
public class GlideCacheUtil {

	/**
	 * The size of Glide's disk cache as text, e.g. "0B", "12.5KB", "1.2MB".
	 */
	public String getCacheSize(Context context) {
		return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
	}

	/**
	 * Clears Glide's disk cache (here, off the main thread, as Glide requires) and its memory cache
	 * (on the main thread). Called off the main thread.
	 */
	public void clearImageAllCache(Context context) {
		final Glide glide = Glide.get(context);
		glide.clearDiskCache();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				glide.clearMemory();
			}
		});
	}

	private long getFolderSize(File file) {
		if (file == null) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	private String formatSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		double kb = size / 1024.0;
		if (kb < 1024) {
			return String.format(Locale.US, "%.1fKB", kb);
		}
		double mb = kb / 1024.0;
		if (mb < 1024) {
			return String.format(Locale.US, "%.1fMB", mb);
		}
		return String.format(Locale.US, "%.2fGB", mb / 1024.0);
	}
}
