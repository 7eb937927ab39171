package com.ixderex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items. Each header fills a whole row: it takes the
 * row's first position and the other positions of that row are empty, so with N columns the
 * adapter's item i stands at grid position i + N * (number of headers). Header positions are
 * not clickable. addHeaderView must come before setAdapter.
 */
public class HeaderGridView extends GridView {

	private final List<View> headers = new ArrayList<View>();
	// columns asked for (numColumns in XML or setNumColumns), used until the grid has measured
	private int requestedColumns;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setNumColumns(int numColumns) {
		// also called from GridView's constructor, before this class's fields are set; the
		// field has no initialiser, so the value stays
		requestedColumns = numColumns;
		super.setNumColumns(numColumns);
	}

	public void addHeaderView(View v) {
		FullWidthLayout holder = new FullWidthLayout(getContext());
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		holder.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				lp != null && lp.height >= 0 ? lp.height : FrameLayout.LayoutParams.WRAP_CONTENT));
		headers.add(holder);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter != null && !headers.isEmpty()) {
			super.setAdapter(new HeaderAdapter(adapter));
		} else {
			super.setAdapter(adapter);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderAdapter) {
			((HeaderAdapter) adapter).updateColumns();
		}
	}

	private int columns() {
		int n = getNumColumns();
		if (n <= 0) {
			n = requestedColumns;
		}
		return n > 0 ? n : 1;
	}

	/** Holds a header and measures it at the grid's full inner width, not a column's. */
	private class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			if (width <= 0) {
				width = MeasureSpec.getSize(widthMeasureSpec);
			}
			// the grid measures its rows with no height limit; a GridView inside a header then
			// shows a single row, so give it a bound instead and it measures all its rows
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST);
			}
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					heightMeasureSpec);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// the grid places a cell by the column's gravity (the layout centres them), which
			// would shift this full-width cell: put it at the grid's left edge
			int realLeft = HeaderGridView.this.getPaddingLeft();
			if (left != realLeft) {
				offsetLeftAndRight(realLeft - left);
			}
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	/** An empty cell beside a header, as high as the header so the next row starts below it. */
	private static class Filler extends View {
		private final View header;

		Filler(Context context, View header) {
			super(context);
			this.header = header;
			setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/** The given adapter with the header rows in front. */
	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter inner;
		private int numColumns;

		HeaderAdapter(ListAdapter inner) {
			this.inner = inner;
			this.numColumns = columns();
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		void updateColumns() {
			int n = columns();
			if (n != numColumns) {
				numColumns = n;
				notifyDataSetChanged();
			}
		}

		private int headerCells() {
			return headers.size() * numColumns;
		}

		@Override
		public int getCount() {
			return headerCells() + inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			int h = headerCells();
			return position < h ? null : inner.getItem(position - h);
		}

		@Override
		public long getItemId(int position) {
			int h = headerCells();
			return position < h ? -1 : inner.getItemId(position - h);
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int h = headerCells();
			return position >= h && inner.isEnabled(position - h);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int h = headerCells();
			// header cells are never recycled
			return position < h ? AdapterView.ITEM_VIEW_TYPE_IGNORE
					: inner.getItemViewType(position - h);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int h = headerCells();
			if (position >= h) {
				return inner.getView(position - h, convertView, parent);
			}
			View header = headers.get(position / numColumns);
			if (position % numColumns == 0) {
				return header;
			}
			return new Filler(parent.getContext(), header);
		}
	}
}
