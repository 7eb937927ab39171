package com.ixderex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixderex.magiccase.R;

public class GlideUtil {

	/**
	 * A Glide request for the picture at url, showing no_preview until it is loaded (and if it
	 * cannot be).
	 */
	public static RequestBuilder<Drawable> GlideWithPlaceHolder(Context context, String url) {
		return Glide.with(context).load(url).placeholder(R.drawable.no_preview);
	}
}
