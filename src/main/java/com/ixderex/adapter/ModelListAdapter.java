/*
 * Shows a list of strings as rows of one text each. The public constructor picks the model-list
 * row layout and its text view, while subclasses pass their own layout and text id to the
 * protected constructor. getView inflates that layout only when no recycled row is given, and then
 * sets the row's text to the string at its position.
 */
package com.ixderex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderex.magiccase.R;

import java.util.List;

/**
 * The model list: one row of text per model name.
 */
public class ModelListAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<String> list;
	private final int layout;
	private final int textId;

	public ModelListAdapter(Context mContext, List<String> list) {
		this(mContext, list, R.layout.item_model_list, R.id.view_tv_model_name);
	}

	// 同样一行文字的列表，换用别的行布局
	protected ModelListAdapter(Context mContext, List<String> list, int layout, int textId) {
		this.mContext = mContext;
		this.list = list;
		this.layout = layout;
		this.textId = textId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attachToRoot false gives the row its layout params
			// while leaving the list to add the row itself.
			convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(textId);
		name.setText(list.get(position));
		return convertView;
	}
}
