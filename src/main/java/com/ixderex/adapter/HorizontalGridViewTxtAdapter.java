package com.ixderex.adapter;

import android.content.Context;

import com.ixderex.magiccase.R;

import java.util.List;

/**
 * The row of picture category names: one text cell per name.
 */
public class HorizontalGridViewTxtAdapter extends ModelListAdapter {

	public HorizontalGridViewTxtAdapter(Context mContext, List<String> list) {
		super(mContext, list, R.layout.item_horizontal_grid_view_txt, R.id.view_tv_grid_txt);
	}
}
