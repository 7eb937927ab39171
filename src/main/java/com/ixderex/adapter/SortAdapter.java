package com.ixderex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixderex.magiccase.R;
import com.ixderex.view.BrandSortModel;

import java.util.List;

/**
 * The cells of the brand grid: each brand's logo and name. The brands come sorted; names and
 * urls are the server's lists in their own order, so a brand's logo is the url at the index of
 * its name in names.
 */
public class SortAdapter extends BaseAdapter {

	private final Context mContext;
	private List<BrandSortModel> list;
	private final List<String> names;
	private final List<String> urls;

	public SortAdapter(Context mContext, List<BrandSortModel> list, List<String> names, List<String> urls) {
		this.mContext = mContext;
		this.list = list;
		this.names = names;
		this.urls = urls;
	}

	/** Shows another list (the search result, or the whole list again). */
	public void updateListView(List<BrandSortModel> list) {
		this.list = list;
		notifyDataSetChanged();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_brand, parent, false);
			holder = new ViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.view_iv_brand_logo);
			holder.name = (TextView) convertView.findViewById(R.id.view_tv_brand_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String name = list.get(position).getName();
		holder.name.setText(name);
		int index = names.indexOf(name);
		String url = index >= 0 && index < urls.size() ? urls.get(index) : null;
		Glide.with(mContext)
				.load(url)
				.apply(new RequestOptions().placeholder(R.drawable.no_preview).error(R.drawable.no_preview))
				.into(holder.logo);
		return convertView;
	}

	/**
	 * The position of the first brand under the given index letter, or -1 if there is none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0
					&& Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	private static class ViewHolder {
		ImageView logo;
		TextView name;
	}
}
