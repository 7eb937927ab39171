/*
 * Shows an update dialog and, once the user confirms, downloads an APK over HTTP into an Apk
 * folder under external storage, then opens the package installer. A worker thread copies the
 * response into MagicCase.apk. Meanwhile a Timer posts the copied byte count once a second as
 * message 2002 to a static Handler, which updates the dialog and a progress notification. When the
 * count equals the length, the timer posts 2001 with the file, and the handler clears the
 * notification, resets both counters and starts the installer. All of this shares static fields,
 * so StartDownApk must set context, manager and the builders before the first message arrives.
 */
package com.ixderex.updata;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.ixderex.magiccase.R;
import com.ixderex.util.ParameterDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VersionUpdateUtil {

	private static DialogUpData dialogUpData;
	private static Context context;
	private static NotificationManager manager;
	private static NotificationCompat.Builder build;
	private static Notification.Builder buildO;
	private static Notification notif;
	private static String channelID = "0";
	private static String channelName = "channelName";
	// 当前下载的文件大小
	private static volatile double downFileSize = 0;
	// 获取当前文件长度
	private static volatile double fileLength = 0;

	/**
	 * Messages with what 2002 carry the byte count as a boxed Double, and messages with what 2001
	 * carry the finished File.
	 */
	private static Handler handler = new Handler(new Handler.Callback() {
		@TargetApi(Build.VERSION_CODES.O)
		public boolean handleMessage(Message msg) {
			if (msg.what == 2002) {
				final double newDownFileSize = (double) msg.obj;
				// "#.00" has no required integer digit, so a ratio of 0.456 formats as ".46" and
				// becomes "46" once the dot is removed. A ratio of 0.05 gives ".05", then "05",
				// and the leading zero is dropped to leave "5". A ratio of 1.0 gives "1.00", which
				// becomes "100".
				DecimalFormat df = new DecimalFormat("#.00");
				String percent = df.format(newDownFileSize / fileLength);
				percent = percent.replace(".", "");
				if (percent.charAt(0) == '0') {
					percent = percent.substring(1);
				}
				dialogUpData.setProgress(percent);
				// Both branches use notification id 0, so each tick replaces the same
				// notification. The progress maximum is the byte length, cast to int.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					buildO.setProgress((int) fileLength, (int) newDownFileSize, false).setContentText(percent + "%");
					manager.notify(0, notif);
				} else {
					build.setProgress((int) fileLength, (int) newDownFileSize, false).setContentText(percent + "%");
					manager.notify(0, build.build());
				}

			} else if (msg.what == 2001) {
				Uri uri;
				// 7.0以上需要通过FileProvider获取uri
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", (File) msg.obj);
				} else {
					uri = Uri.fromFile((File) msg.obj);
				}
				// On O and newer, deleting the channel also removes its notification. Below O, id
				// 0 is cancelled directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					manager.deleteNotificationChannel(channelID);
				} else {
					manager.cancel(0);
				}
				// Both counters are static, so without this reset a later download would add onto
				// the previous total and the completion check would never match.
				downFileSize = 0;
				fileLength = 0;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				// The read grant lets the installer open the content URI produced by FileProvider.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				context.startActivity(intent);
				dialogUpData.dismiss();
			}
			return false;
		}
	});

	private ParameterDataUtil getParam = new ParameterDataUtil();

	/**
	 * Confirming starts the download unless sdPah equals "-1". In that case a toast is shown, in
	 * English or Chinese according to getEnglishState, and the dialog is closed. Cancelling does
	 * nothing.
	 */
	public void ShowDownloadApkDialog(final List<String> data, final Context con) {
		// 获取sd卡目录
		final String sdPah = Environment.getExternalStorageDirectory().getAbsolutePath();
		dialogUpData = new DialogUpData(con, data, new UpdataDialogCallback() {
			@Override
			public void updata(Dialog dialog) {
				if (sdPah.equals("-1")) {
					if (getParam.getEnglishState()) {
						Toast.makeText(con, "SD card not recognized, download failed", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(con, "未识别到SD卡，下载失败", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				} else {
					StartDownApk("http://downloads.example/app/update.apk", con, sdPah);
				}
			}

			@Override
			public void cancle(Dialog dialog) {
			}
		});
		dialogUpData.show();
	}

	@SuppressLint("NewApi")
	private void StartDownApk(final String apdUrl, final Context con, final String sdPah) {
		// Stored statically because the handler needs it later for FileProvider and startActivity.
		context=con;

		// 创建NotificationManager
		manager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		// From O onward a notification needs an existing channel. IMPORTANCE_LOW shows it without
		// sound.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 创建通道号
			NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW);
			manager.createNotificationChannel(channel);
			if(getParam.getEnglishState()){
				// 创建消息对象
				buildO = new Notification.Builder(context.getApplicationContext(), channelID)
						.setTicker("New notification")
						// 在状态栏显示的提示信息
						.setSmallIcon(R.drawable.magiccase)
						// 设置显示的图标
						.setContentTitle("downloading")
						// 消息的标题
						.setAutoCancel(true)
						// 点击消失
						.setProgress(100, 0, false).setContentText("0%");
				notif = buildO.build();
			}else{
				// 创建消息对象
				buildO = new Notification.Builder(context.getApplicationContext(), channelID)
						.setTicker("新的通知")
						// 在状态栏显示的提示信息
						.setSmallIcon(R.drawable.magiccase)
						// 设置显示的图标
						.setContentTitle("正在下载")
						// 消息的标题
						.setAutoCancel(true)
						// 点击消失
						.setProgress(100, 0, false).setContentText("0%");
				notif = buildO.build();
			}
		} else {
			// Below O, the notification gets a PendingIntent wrapping an empty Intent as its
			// content intent.
			PendingIntent mPendingIntent = PendingIntent.getActivity(con, 0, new Intent(), 0);
			build = new NotificationCompat.Builder(context.getApplicationContext());
			// 创建消息对象
			if(getParam.getEnglishState()){
				build.setTicker("New notification")
						// 在状态栏显示的提示信息
						.setSmallIcon(R.drawable.magiccase)
						// 设置显示的图标
						.setContentIntent(mPendingIntent)
						// 传递内容
						.setContentTitle("downloading")
						// 消息的标题
						.setAutoCancel(true)
						// 点击消失
						.setProgress(100, 0, false).setContentText("0%");
			}else{
				build.setTicker("新的通知")
						// 在状态栏显示的提示信息
						.setSmallIcon(R.drawable.magiccase)
						// 设置显示的图标
						.setContentIntent(mPendingIntent)
						// 传递内容
						.setContentTitle("正在下载")
						// 消息的标题
						.setAutoCancel(true)
						// 点击消失
						.setProgress(100, 0, false).setContentText("0%");
			}
			notif = build.build();
		}
		// Posts the initial notification at 0 of 100 before any bytes are read.
		manager.notify(0, notif);

		new Thread(new Runnable() {
			public void run() {
				File packagePath = new File(sdPah + "/Apk");
				if (!packagePath.exists()) {
					packagePath.mkdirs();
				}
				//定义输入输出流，在finally做关闭
				//Http的流转换成File的流
				InputStream input = null;
				FileOutputStream output = null;
				//每一秒发送一次消息
				final Timer timer = new Timer();
				try {
					//检查是否是全新，还是已经存在的文件
					File apkPath = new File(packagePath + "/MagicCase.apk");
					if (!apkPath.exists()) {
						apkPath.createNewFile();
					} else {
						apkPath.delete();
					}
					URL url = new URL(apdUrl);
					HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
					// 获取长度
					fileLength = urlConn.getContentLength();
					Log.e("tag", fileLength + "");
					//获取输入流
					input = urlConn.getInputStream();
					//创建和文件关联的流
					output = new FileOutputStream(apkPath);
					// The first run happens immediately, then one every 1000 ms, until completion
					// or an IOException cancels the timer.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							//通过handler发送进度
							Message msg = new Message();
							msg.what = 2002;
							msg.obj = downFileSize;
							handler.sendMessage(msg);
							Log.e("tag", downFileSize + "");
							// 文件下载完成，取消定时器
							if (downFileSize == fileLength) {
								timer.cancel();
								Message msg2 = new Message();
								msg2.what = 2001;
								msg2.obj = apkPath;
								handler.sendMessage(msg2);
								Log.e("下载apk", "更新文件下载完成！");
							}
						}
					}, 0, 1000);

					// Each pass writes only the len bytes actually read into the 2 KB buffer and
					// adds that len to the shared counter.
					byte[] data = new byte[1024 * 2];
					int len = 0;
					while ((len = input.read(data)) != -1) {
						output.write(data, 0, len);
						downFileSize += len;
					}
					// 流已读完：已下载的大小即文件长度（服务器未给长度时为-1）
					fileLength = downFileSize;
				} catch (IOException e) {
					timer.cancel();
					e.printStackTrace();
				} finally {
					// Closes both streams whether the copy ended normally or failed, output first,
					// and logs a failure to close.
					try {
						if (output != null)
							output.close();
						if (input != null)
							input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Removes every pending message and callback on the handler and cancels notification id 0.
	 */
	public static void stop() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (manager != null) {
			manager.cancel(0);
		}
	}
}
