package com.ixderex.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixderex.magiccase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth devices found: each row shows a device's name and address. The list given to
 * setData is kept (not copied), so the screen adds to it and calls notifyDataSetChanged.
 */
public class MyBleAdapter extends BaseAdapter {

	private final Context mContext;
	private List<BluetoothDevice> mData = new ArrayList<BluetoothDevice>();

	public MyBleAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setData(List<BluetoothDevice> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_ble, parent, false);
		}
		TextView name = convertView.findViewById(R.id.view_tv_ble_name);
		TextView address = convertView.findViewById(R.id.view_tv_ble_address);
		BluetoothDevice device = mData.get(position);
		name.setText(device.getName());
		address.setText(device.getAddress());
		return convertView;
	}
}
