/*
 * Shows a grid of preview images for the model named in Util.clickModelName, filtered by one of
 * four tab buttons that stand for the "-A" to "-D" name tags. onCreate binds the views and
 * highlights the stored tab, installs the shared Handlers, registers a Bluetooth disconnect
 * receiver, then calls showClassifyModel. That method uses GetMarchStr to rebuild Util.ListType
 * from Util.ListOrigin and Util.ListModelType, turns each name into an image URL, and binds the
 * list to the grid, with Glide loading the images. Screens hand data to each other through static
 * Util fields: a grid tap stores the chosen URL and name before opening ModelImageActivity.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixderex.magiccase.R;
import com.ixderex.thread.HttpRequestOtherThread;
import com.ixderex.util.ConstantData;
import com.ixderex.util.CrashHandler;
import com.ixderex.util.DataExchange;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.StatusBarUtil;
import com.ixderex.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The anonymous Handler subclasses made in messageHandle hold a reference to this activity and are
 * stored in static Util fields, which is the pattern this lint suppression silences.
 */
@SuppressLint("HandlerLeak")
public class ClassifyModelShowActivity extends Activity implements View.OnClickListener{
	private final String TAG = "ClassifyModel";
	private Context mContext;
	private Util get;
	private LinearLayout iv_back;
	/**
	 * Relative image paths of the form "mobileName/model.png", index-aligned with Util.ListType
	 * and rebuilt on each showClassifyModel call.
	 */
	private List<String> ListUrl = new ArrayList<>();
	private String mobileName;
	private GridView	mModelGridView;
	/**
	 * One map per grid cell, with key ItemImage holding the full URL and ItemText the model name;
	 * the item click listener reads it back by position, so its order must match the adapter's.
	 */
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
	private Button bt_a;
	private Button bt_b;
	private Button bt_c;
	private Button bt_d;
	private TextView tv_model;
	private String httpUrl;
	/**
	 * Supplies the selected tab number (1 to 4), the server choice and the English-language flag
	 * used throughout this class.
	 */
	private ParameterDataUtil getParam = new ParameterDataUtil();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_model_classify);
		/*状态栏透明化*/
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		// The application context is later passed to Glide, so image requests follow the
		// application lifecycle rather than this activity's.
		mContext = getApplicationContext();
		get = new Util(ClassifyModelShowActivity.this);
		/*应用异常捕捉*/
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext(), this);
		// initView must run before showClassifyModel, which sets an adapter on mModelGridView and
		// would fail on a null view.
		initView();
		messageHandle();
		registerBoradcastReceiver();
		showClassifyModel(getParam.getTypeModel());
	}
	
	/**
	 * Binds the views, titles the screen with Util.clickModelName and colours the tab matching
	 * getTypeModel white, with the other three in #9FF8FF; a value outside 1 to 4 leaves all four
	 * buttons with their layout colours.
	 */
	private void initView(){
		mModelGridView =(GridView) findViewById(R.id.gridview);
		tv_model=(TextView) findViewById(R.id.tv_model);
		iv_back=(LinearLayout) findViewById(R.id.LinearLayout_back);
		tv_model.setText(Util.clickModelName);
		bt_a=(Button) findViewById(R.id.bt_a);
		bt_b=(Button) findViewById(R.id.bt_b);
		bt_c=(Button) findViewById(R.id.bt_c);
		bt_d=(Button) findViewById(R.id.bt_d);
		bt_d.setOnClickListener(this);
		bt_a.setOnClickListener(this);
		bt_b.setOnClickListener(this);
		bt_c.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		if(getParam.getTypeModel()==1){
			bt_a.setTextColor(Color.parseColor("#FFFFFF"));
			bt_b.setTextColor(Color.parseColor("#9FF8FF"));
			bt_c.setTextColor(Color.parseColor("#9FF8FF"));
			bt_d.setTextColor(Color.parseColor("#9FF8FF"));
		}else if(getParam.getTypeModel()==2){
			bt_a.setTextColor(Color.parseColor("#9FF8FF"));
			bt_b.setTextColor(Color.parseColor("#FFFFFF"));
			bt_c.setTextColor(Color.parseColor("#9FF8FF"));
			bt_d.setTextColor(Color.parseColor("#9FF8FF"));
		}else if(getParam.getTypeModel()==3){
			bt_a.setTextColor(Color.parseColor("#9FF8FF"));
			bt_b.setTextColor(Color.parseColor("#9FF8FF"));
			bt_c.setTextColor(Color.parseColor("#FFFFFF"));
			bt_d.setTextColor(Color.parseColor("#9FF8FF"));
		}else if(getParam.getTypeModel()==4){
			bt_a.setTextColor(Color.parseColor("#9FF8FF"));
			bt_b.setTextColor(Color.parseColor("#9FF8FF"));
			bt_c.setTextColor(Color.parseColor("#9FF8FF"));
			bt_d.setTextColor(Color.parseColor("#FFFFFF"));
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LinearLayout_back:
			Intent intent = new Intent(ClassifyModelShowActivity.this,ModelListViewActivity.class);
			intent.putExtra(ConstantData.Extra.IMAGES, Util.getmobileName);
			// The same extras, Util.getmobileName and position 103, are sent by onKeyDown; keep
			// both places in step.
			intent.putExtra(ConstantData.Extra.IMAGE_POSITION, 103);
			startActivity(intent);
			ClassifyModelShowActivity.this.finish();
			break;
		case R.id.bt_a:
            bt_a.setTextColor(Color.parseColor("#FFFFFF"));
			bt_b.setTextColor(Color.parseColor("#9FF8FF"));
			bt_c.setTextColor(Color.parseColor("#9FF8FF"));
			bt_d.setTextColor(Color.parseColor("#9FF8FF"));
			getParam.setTypeModel(1);
			showClassifyModel(getParam.getTypeModel());
			break;
		case R.id.bt_b:
			bt_a.setTextColor(Color.parseColor("#9FF8FF"));
			bt_b.setTextColor(Color.parseColor("#FFFFFF"));
			bt_c.setTextColor(Color.parseColor("#9FF8FF"));
			bt_d.setTextColor(Color.parseColor("#9FF8FF"));
			getParam.setTypeModel(2);
			showClassifyModel(getParam.getTypeModel());
			break;
		case R.id.bt_c:
			bt_a.setTextColor(Color.parseColor("#9FF8FF"));
			bt_b.setTextColor(Color.parseColor("#9FF8FF"));
			bt_c.setTextColor(Color.parseColor("#FFFFFF"));
			bt_d.setTextColor(Color.parseColor("#9FF8FF"));
			getParam.setTypeModel(3);
			showClassifyModel(getParam.getTypeModel());
			break;
		case R.id.bt_d:
			bt_a.setTextColor(Color.parseColor("#9FF8FF"));
			bt_b.setTextColor(Color.parseColor("#9FF8FF"));
			bt_c.setTextColor(Color.parseColor("#9FF8FF"));
		    bt_d.setTextColor(Color.parseColor("#FFFFFF"));
		    getParam.setTypeModel(4);
		    showClassifyModel(getParam.getTypeModel());
		    break;
		default:
			break;
		}
	}
	
	@SuppressWarnings("deprecation")
	private void showClassifyModel(int selectNum){
		// A getTypeNewServer value of 0 selects neutralNewAddress; any other value selects
		// neutralAddress.
		if(getParam.getTypeNewServer()==0){
			httpUrl = "http://"+ HttpRequestOtherThread.neutralNewAddress+"/num_image/";
		}else{
			httpUrl = "http://"+ HttpRequestOtherThread.neutralAddress+"/num_image/";
		}
		// GetMarchStr replaces Util.ListType and may set Util.getmobileName, so mobileName is read
		// only after it runs.
		if(GetMarchStr(Util.clickModelName, selectNum)){
			mobileName=Util.getmobileName;
			// Both lists are cleared so repeated tab clicks rebuild them instead of appending to
			// them.
			ListUrl.clear();
			list.clear();
			for(int i=0;i<Util.ListType.size();i++){
				// With English on, only the file name is converted through TextConversion; the
				// label at ItemText keeps the unconverted ListType entry.
				if(getParam.getEnglishState()){
					String modelName = DataExchange.TextConversion(false, Util.ListType.get(i));
					// String.replace swaps every ".PLT" for ".png", and the check below appends
					// ".png" when none is present: "Case-A.PLT" gives "Case-A.png", and "Case-A"
					// also gives "Case-A.png". The match is case-sensitive, so "Case-A.plt" gives
					// "Case-A.plt.png".
					if(modelName.indexOf(".PLT")!=-1){
		        	    modelName = modelName.replace(".PLT",".png");
		        	}
		        	if(modelName.indexOf(".png")==-1){
		        		modelName += ".png";
	            	}
					ListUrl.add(mobileName+"/"+modelName);
				}else{
					String modelName = Util.ListType.get(i);
					if(modelName.indexOf(".PLT")!=-1){
		        	    modelName = modelName.replace(".PLT",".png");
		        	}
		        	if(modelName.indexOf(".png")==-1){
		        		modelName += ".png";
	            	}
					ListUrl.add(mobileName+"/"+modelName);
				}
			}
			// Index i pairs each URL with the ListType name it came from, because both lists were
			// filled in the same order.
			for(int i=0;i<ListUrl.size();i++){
		        HashMap<String, String> map = new HashMap<String, String>();
		        map.put("ItemImage", httpUrl+ListUrl.get(i));//图像地址
		        map.put("ItemText", Util.ListType.get(i));//模型名称
		        list.add(map);
			}
		    SimpleAdapter adapter = new SimpleAdapter(ClassifyModelShowActivity.this,
		            list,
		            R.layout.model_classify_circle_gird,
		            new String[]{"ItemImage", "ItemText"},//数据来源  
		            new int[]{R.id.ItemImage, R.id.ItemText});//控件的ID 
		    // For the ImageView, Glide loads the URL string and returning true tells SimpleAdapter
		    // that binding is done. The TextView falls through to false, so SimpleAdapter sets its
		    // text itself.
		    adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				@Override
				public boolean setViewValue(View view, Object data,
						String textRepresentation) {
					if (view instanceof ImageView) {  
		                final ImageView iv = (ImageView) view;
		                Glide.with(mContext)
						.asBitmap()
						.load(data)
						.apply(new RequestOptions().placeholder(R.drawable.no_preview)
						.dontAnimate())
						.listener(new RequestListener<Bitmap>() {
							@Override
					    	public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
								iv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.no_preview));
								return false;
							}
							@Override
							public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
								return false;
							}
					    }).into(iv);
		                return true;  
		            }  
		            return false;
				}  
		    });
		    mModelGridView.setAdapter(adapter);
		    mModelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
                @Override  
                public void onItemClick(AdapterView<?> parent, View view,  
                        int position, long id) 
                {
                	// Static Util fields are the only hand-off to ModelImageActivity, since the
                	// intent below carries no extras.
                	Util.getmodelUrl = list.get(position).get("ItemImage");
                	Log.i(TAG, Util.getmodelUrl);
                	Util.getmodelName = list.get(position).get("ItemText");
                	// The stored name is the unconverted ListType entry, so English mode converts
                	// it here the same way the file name was converted.
                	if(getParam.getEnglishState()){
                		Util.getmodelName =  DataExchange.TextConversion(false, Util.getmodelName);
                	}
                	Intent intent = new Intent(ClassifyModelShowActivity.this,ModelImageActivity.class);
            	    startActivity(intent);
            	    ClassifyModelShowActivity.this.finish();
                }  
		    });
		}else{
			return;
		}
	}
	/*将相关bitmap设置为黑色*/
	private void changeBitmapToBlack(final Bitmap mBitmap,final ImageView iv){

        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        iv.setImageBitmap(change_bitmap_for_curr_color(mBitmap, Color.BLACK));
                    }
                });
            }
        }).start();
    }
    /**
     * 将非透明像素替换为指定颜色（保留透明度，边缘一圈像素不变）
     * @param curr_Bitmap   当前bitmap
     * @param curr_color    新颜色
     * @return
     */
    public static Bitmap change_bitmap_for_curr_color(Bitmap curr_Bitmap, int curr_color){
        if (curr_Bitmap != null) {
            final int BLACK_COLOR = 0xFF000000;
            int bitmap_w = curr_Bitmap.getWidth();  /*当前Bitmap宽度*/
            int bitmap_h = curr_Bitmap.getHeight();
            // Clearing the alpha byte of the new colour lets the OR below keep each pixel's own
            // alpha.
            curr_color &= 0x00FFFFFF;
            int[] pixels = new int[bitmap_w * bitmap_h]; /*声明像素数组长度*/
            curr_Bitmap.getPixels(pixels, 0, bitmap_w, 0, 0, bitmap_w, bitmap_h);
            for (int i = 0; i < bitmap_h; i++) {
                for (int j = 0; j < bitmap_w; j++) {
                    // When the bitmap is under 3 pixels wide or high, every pixel lies on the
                    // border, so the result is an unchanged copy.
                    if (i == 0 || i == (bitmap_h-1)) continue;
                    if (j == 0 || j == (bitmap_w-1)) continue;
                    int curr_index = i * bitmap_w + j; /*当前位置*/
                    int color_int = pixels[curr_index];
                    /*透明部分数据为0,非透明部分才改变颜色*/
                    if(color_int != 0){
                        int alph = color_int & BLACK_COLOR;
                        if(alph != 0){
                            color_int = alph | curr_color;
                            pixels[curr_index] = color_int;
                        }
                    }
                }
            }
            return Bitmap.createBitmap(pixels, bitmap_w, bitmap_h, Bitmap.Config.ARGB_8888);
        }
        return curr_Bitmap;
    }
    
    @SuppressLint("ResourceAsColor")
	public static Bitmap replaceBitmapColor(Bitmap oldBitmap, int oldColor, int newColor) {
	    Bitmap mBitmap = oldBitmap.copy(Bitmap.Config.ARGB_8888 , true);
	    //循环获得bitmap所有像素点
	    int mBitmapWidth = mBitmap.getWidth();
	    int mBitmapHeight = mBitmap.getHeight();
	    int mArrayColorLengh = mBitmapWidth * mBitmapHeight;
	    int[] mArrayColor = new int[mArrayColorLengh];
	    for (int i = 0; i < mBitmapHeight; i++) {
	        for (int j = 0; j < mBitmapWidth; j++) {
	            //获得Bitmap 图片中每一个点的color颜色值
	            int color = mBitmap.getPixel(j, i);
	            //与旧颜色相同的像素替换为新颜色
	            if (color == oldColor) {
	                mBitmap.setPixel(j, i, (newColor));     //就改变当前的像素点
	            }
	        }
	    }
	    return mBitmap;
	}
	
	private void messageHandle(){
		Util.showHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				}
			}
		};
		
		// Because the Handler is created on the main thread, it binds to the main looper. A
		// CRASH_ERROR message from elsewhere sends the user to LoginActivity and closes this
		// screen.
		Util.dataHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case Util.CRASH_ERROR:
					Intent mintent = new Intent(ClassifyModelShowActivity.this,LoginActivity.class);
		    		startActivity(mintent);
		    		ClassifyModelShowActivity.this.finish();
				  break;
				}
			}
		};
	}
	
	/**
	 * Phase one fills Util.ListType. For "Foo<Phone>", it sets Util.getmobileName to "Phone", and
	 * every ListOrigin entry equal to "Foo" + type + "<Phone>" adds "Foo" + type. For a name
	 * without brackets, only the first exact match of "Foo" + type is added for each type. The
	 * method expects '<' before '>'; otherwise substring throws.
	 */
	private boolean GetMarchStr(String ClickModel,int selectNum){
		Util.ListType.clear();
		if(ClickModel.indexOf('<')!=-1&&ClickModel.indexOf('>')!=-1){
			String marchMobileStr = ClickModel.substring(ClickModel.indexOf('<'),ClickModel.indexOf('>')+1);
			Util.getmobileName=ClickModel.substring(ClickModel.indexOf('<')+1,ClickModel.indexOf('>'));
			ClickModel=ClickModel.substring(0,ClickModel.indexOf('<'));
			for(int k=0;k<Util.ListModelType.size();k++){
				for(int i=0;i<Util.ListOrigin.size();i++){
					StringBuffer marchStr = new StringBuffer();
					marchStr.append(ClickModel);
					marchStr.append(Util.ListModelType.get(k));
					marchStr.append(marchMobileStr);
					if(Util.ListOrigin.get(i).equals(marchStr.toString())){
						Util.ListType.add(ClickModel+Util.ListModelType.get(k));
					}
				}
			}
		}else{
			for(int k=0;k<Util.ListModelType.size();k++){
				String marchStr=ClickModel+Util.ListModelType.get(k);
				for(int i=0;i<Util.ListOrigin.size();i++){
					if(Util.ListOrigin.get(i).equals(marchStr)){
						Util.ListType.add(Util.ListOrigin.get(i));
						break;
					}
				}
			}	
		}
		// Phase two keeps the names for the selected tab. A name qualifies if it contains the
		// tab's tag and that tag occurs last compared with the first other tag found, checked in
		// A, B, C, D order. For example, "Foo-B-A" has its last "-A" at 5 and "-B" at 3, so it
		// shows under tab 1 and not under tab 2.
		if(Util.ListType.size()>0){
			List<String> resultList =new ArrayList<>();
			List<String> resultList1 =new ArrayList<>();
			if(selectNum==1){
				for(int i=0;i<Util.ListType.size();i++){
					if(Util.ListType.get(i).lastIndexOf("-A")!=-1){
						if(Util.ListType.get(i).lastIndexOf("-B")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-A")>Util.ListType.get(i).lastIndexOf("-B")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-C")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-A")>Util.ListType.get(i).lastIndexOf("-C")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-D")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-A")>Util.ListType.get(i).lastIndexOf("-D")){
								resultList.add(Util.ListType.get(i));
							}
						}else{
							resultList.add(Util.ListType.get(i));
						}
					}
				}
				// Only tab 1 also takes names carrying none of the four tags, placing them after
				// the tagged ones, so untagged models never appear under tabs 2 to 4.
				for(int i=0;i<Util.ListType.size();i++){
					if(Util.ListType.get(i).lastIndexOf("-A")==-1&&Util.ListType.get(i).lastIndexOf("-B")==-1&&Util.ListType.get(i).lastIndexOf("-C")==-1&&Util.ListType.get(i).lastIndexOf("-D")==-1){
						resultList.add(Util.ListType.get(i));
					}
				}
			}else if(selectNum==2){
				for(int i=0;i<Util.ListType.size();i++){
					if(Util.ListType.get(i).lastIndexOf("-B")!=-1){
						if(Util.ListType.get(i).lastIndexOf("-A")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-B")>Util.ListType.get(i).lastIndexOf("-A")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-C")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-B")>Util.ListType.get(i).lastIndexOf("-C")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-D")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-B")>Util.ListType.get(i).lastIndexOf("-D")){
								resultList.add(Util.ListType.get(i));
							}
						}else{
							resultList.add(Util.ListType.get(i));
						}
					}
				}
			}else if(selectNum==3){
				for(int i=0;i<Util.ListType.size();i++){
					if(Util.ListType.get(i).lastIndexOf("-C")!=-1){
						if(Util.ListType.get(i).lastIndexOf("-A")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-C")>Util.ListType.get(i).lastIndexOf("-A")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-B")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-C")>Util.ListType.get(i).lastIndexOf("-B")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-D")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-C")>Util.ListType.get(i).lastIndexOf("-D")){
								resultList.add(Util.ListType.get(i));
							}
						}else{
							resultList.add(Util.ListType.get(i));
						}
					}
				}
			}else if(selectNum==4){
				for(int i=0;i<Util.ListType.size();i++){
					if(Util.ListType.get(i).lastIndexOf("-D")!=-1){
						if(Util.ListType.get(i).lastIndexOf("-A")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-D")>Util.ListType.get(i).lastIndexOf("-A")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-B")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-D")>Util.ListType.get(i).lastIndexOf("-B")){
								resultList.add(Util.ListType.get(i));
							}
						}else if(Util.ListType.get(i).lastIndexOf("-C")!=-1){
							if(Util.ListType.get(i).lastIndexOf("-D")>Util.ListType.get(i).lastIndexOf("-C")){
								resultList.add(Util.ListType.get(i));
							}
						}else{
							resultList.add(Util.ListType.get(i));
						}
					}
				}
			}
			// Removes duplicates while keeping first-seen order; the bracket branch above can add
			// the same name more than once.
			if(!resultList.isEmpty()){
				StringBuffer reAdapter = new StringBuffer();
				Iterator<String> iter = resultList.iterator();
				while (iter.hasNext()) {
					reAdapter.delete(0, reAdapter.length());
					reAdapter.append(iter.next());
					boolean seen = resultList1.contains(reAdapter.toString());
					if(!seen){
						resultList1.add(reAdapter.toString());
					}
				}
			}
			// The old list object is emptied and then replaced, so any code still holding the old
			// reference sees it empty.
			Util.ListType.clear();
			Util.ListType=resultList1;
		}else{
			// When nothing matched, the grid shows one cell for the bare ClickModel with its
			// bracket part removed, with no tab filtering. A tab that filters out every match
			// instead leaves the grid empty.
			Util.ListType.add(ClickModel);
		}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(ClassifyModelShowActivity.this,ModelListViewActivity.class);
			intent.putExtra(ConstantData.Extra.IMAGES, Util.getmobileName);
			intent.putExtra(ConstantData.Extra.IMAGE_POSITION, 103);
			startActivity(intent);
			ClassifyModelShowActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void registerBoradcastReceiver() {
		// Only ACL disconnects are listened for; this registration must be paired with the
		// unregisterReceiver call in onDestroy.
		IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		//注册广播
		registerReceiver(stateChangeReceiver, disConnectedFilter);
	}
	/**
	 * The disconnect is not handled here: it is forwarded as a BLE_CLOSE message to whatever
	 * Handler Util.infoHandler holds.
	 */
	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
	        if(intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)){
	        	Message msg = new Message();
	        	msg.what = Util.BLE_CLOSE;
	        	Util.infoHandler.sendMessage(msg);
	        }
		}
	};
	@Override
	protected void onDestroy() {
		// Skipping this call would leave the receiver registered after the activity is gone, which
		// Android reports as a leaked receiver.
		super.onDestroy(); 
		//注销广播
		unregisterReceiver(stateChangeReceiver);
	}
}
