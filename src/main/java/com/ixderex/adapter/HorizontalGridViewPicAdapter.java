/*
 * Feeds a GridView with one picture cell per url string. Counts and items are read from the given
 * list each time, and a cell's position serves as its id. getView reuses a recycled cell when the
 * grid supplies one, then has Glide load the url at that position, showing no_preview while
 * loading and on failure.
 */
package com.ixderex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixderex.magiccase.R;

import java.util.List;

/**
 * The row of pictures of a category: one picture cell per url, loaded by Glide.
 */
public class HorizontalGridViewPicAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<String> urls;

	public HorizontalGridViewPicAdapter(Context mContext, List<String> urls) {
		this.mContext = mContext;
		// The list is kept as given, not copied, so getCount reflects whatever that list holds
		// when the grid asks.
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_grid_view_pic, parent, false);
		}
		ImageView pic = convertView.findViewById(R.id.view_iv_grid_pic);
		// A new Glide load into a reused ImageView replaces any load still pending there, so a
		// recycled cell shows only its current position's picture.
		Glide.with(mContext)
				.load(urls.get(position))
				.apply(new RequestOptions().placeholder(R.drawable.no_preview).error(R.drawable.no_preview))
				.into(pic);
		return convertView;
	}
}
