/*
 * Home tab with one tile per product category. Tapping a tile stores that category's Util type
 * constant with ParameterDataUtil.setTypeProduct, opens BrandImageActivity and finishes the host
 * activity. The category is not put in the Intent; it is handed over only through that
 * setTypeProduct call. All twelve tiles share this fragment as their click listener, and onClick
 * tells them apart by view id.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ixderex.magiccase.R;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.Util;

/**
 * Suppresses the lint warning for inflating tab_home with a null parent in onCreateView.
 */
@SuppressLint("InflateParams")
public class HomeFragment extends Fragment implements View.OnClickListener{
    // Store instance variables
    private LinearLayout mLayoutPhone, mLayoutSound, mLayoutEcigareatte,mLayoutPsp,
                          mLayoutEarphone, mLayoutComputer,mLayoutPos,
                          mLayoutOther,mLayoutCar,mLayoutCamera,mLayoutIpad,mLayoutWatch;
    private View mView;
    private ServerOrderUtil getOrder = new ServerOrderUtil();
    /**
     * Receives the chosen category before BrandImageActivity starts.
     */
    private ParameterDataUtil getParam = new ParameterDataUtil();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
 
        // With a null parent, the root's layout params in tab_home are not resolved against the
        // container.
        mView = inflater.inflate(R.layout.tab_home, null);
        Util get = new Util(getActivity());
        // initView looks every tile up through mView, so it must run after the inflate above.
        initView();
            
        return mView;
    }
    
    private void initView(){
	
        // If the layout lacks any of these ids, the lookup returns null and the setOnClickListener
        // calls below throw NullPointerException.
        mLayoutSound = (LinearLayout) mView.findViewById(R.id.layout_sound);
        mLayoutEcigareatte = (LinearLayout) mView.findViewById(R.id.layout_e_cigarette);
        mLayoutEarphone = (LinearLayout) mView.findViewById(R.id.layout_earphone);
        mLayoutComputer = (LinearLayout) mView.findViewById(R.id.layout_computer);
        mLayoutPsp = (LinearLayout) mView.findViewById(R.id.layout_psp);
        mLayoutPos = (LinearLayout) mView.findViewById(R.id.layout_pos);
        mLayoutOther = (LinearLayout) mView.findViewById(R.id.layout_other);
        mLayoutCar = (LinearLayout) mView.findViewById(R.id.layout_car);
        mLayoutPhone = (LinearLayout) mView.findViewById(R.id.layout_phone);
        mLayoutIpad = (LinearLayout) mView.findViewById(R.id.layout_ipad);
        mLayoutWatch = (LinearLayout) mView.findViewById(R.id.layout_watch);
        mLayoutCamera = (LinearLayout) mView.findViewById(R.id.layout_camera);

        mLayoutSound.setOnClickListener(this);
        mLayoutEcigareatte.setOnClickListener(this);
        mLayoutEarphone.setOnClickListener(this);
        mLayoutComputer.setOnClickListener(this);
        mLayoutPsp.setOnClickListener(this);
        mLayoutPos.setOnClickListener(this);
        mLayoutOther.setOnClickListener(this);
        mLayoutCar.setOnClickListener(this);
        mLayoutCamera.setOnClickListener(this);
        mLayoutIpad.setOnClickListener(this);
        mLayoutWatch.setOnClickListener(this);
        mLayoutPhone.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) { 
        // Each case repeats the same three steps with a different type constant. Adding a category
        // needs a tile in tab_home, a field, a listener registration and a case here.
        switch (v.getId()) {
            case R.id.layout_phone:
                getParam.setTypeProduct(Util.TYPE_PHONE);
                Intent intentPhone = new Intent(getActivity(), BrandImageActivity.class);
                startActivity(intentPhone);
                // Finishing the host removes it from the back stack, so Back in BrandImageActivity
                // does not return to this tab.
                getActivity().finish();
                break;
            case R.id.layout_ipad:
            	getParam.setTypeProduct(Util.TYPE_IPAD);
            	Intent intentIpad = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentIpad);
            	getActivity().finish();
                break;
            case R.id.layout_camera:
            	getParam.setTypeProduct(Util.TYPE_CAMERA);
            	Intent intentCamera = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentCamera);
            	getActivity().finish();
                break;
            case R.id.layout_watch:
            	getParam.setTypeProduct(Util.TYPE_WATCH);
            	Intent intentWatch = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentWatch);
            	getActivity().finish();
                break;
            case R.id.layout_pos:
            	getParam.setTypeProduct(Util.TYPE_POS);
            	Intent intentPos = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentPos);
            	getActivity().finish();
                break;
            case R.id.layout_e_cigarette:
            	getParam.setTypeProduct(Util.TYPE_E_CIGARETTE);
            	Intent intentEcigarette = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentEcigarette);
            	getActivity().finish();
                break;
            case R.id.layout_psp:
            	getParam.setTypeProduct(Util.TYPE_PSP);
            	Intent intentPsp = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentPsp);
            	getActivity().finish();
                break;
            case R.id.layout_computer:
            	getParam.setTypeProduct(Util.TYPE_COMPUTER);
            	Intent intentComputer = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentComputer);
            	getActivity().finish();
                break;
            case R.id.layout_sound:
            	getParam.setTypeProduct(Util.TYPE_SOUND);
            	Intent intentSound = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentSound);
            	getActivity().finish();
                break;
            case R.id.layout_earphone:
            	getParam.setTypeProduct(Util.TYPE_EARPHONE);
            	Intent intentEarphone = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentEarphone);
            	getActivity().finish();
                break;
            case R.id.layout_car:
            	getParam.setTypeProduct(Util.TYPE_CAR);
            	Intent intentCar = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentCar);
            	getActivity().finish();
                break;
            case R.id.layout_other:
            	getParam.setTypeProduct(Util.TYPE_OTHER);
            	Intent intentOther = new Intent(getActivity(), BrandImageActivity.class);
            	startActivity(intentOther);
            	getActivity().finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * Hides the soft keyboard for the given activity's window. peekDecorView returns null before
     * the decor view exists, and in that case nothing is hidden.
     */
    protected void hideInput(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    
}
