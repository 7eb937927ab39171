/*
 * Runs one HTTP request to the print server on whatever thread executes it. The request code
 * otherNum picks a path from ORDER_PATH, appended to the static printAddress. For code 9 the JSON
 * first gets the picture file added by addFileData. postRequest POSTs the JSON and returns the
 * response text, and sendToPrintHandler posts it, with what set to the request code, to the static
 * handler of CustomPicCloudBoxActivity or CustomPicPrintServerActivity as chosen by
 * ParameterDataUtil.getTypePrint.
 */
package com.ixderex.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.ixderex.main.CustomPicCloudBoxActivity;
import com.ixderex.main.CustomPicPrintServerActivity;
import com.ixderex.util.ParameterDataUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云盒打印服务的请求：PrintServerOrderUtil的请求码对应一个地址，把json POST过去，
 * 返回的文本交给当前打印界面的handler（what = 请求码）
 */
public class HttpRequestThread implements Runnable {
	/**
	 * Public and static, so a change applies to every request started afterwards.
	 */
	public static String printAddress = "http://www.print-host.example:9012";

	private static final int COMMIT_PRINT = 9;// 提交打印

	/**
	 * 请求码1..14对应的地址
	 */
	private static final String[] ORDER_PATH = {
			null,
			"/print/device/refresh",// 1 刷新本机状态信息
			"/print/printer/list",// 2 获取打印机
			"/print/printer/params",// 3 打印机参数
			"/print/printer/search",// 4 搜索网络打印机
			"/print/printer/state",// 5 刷新打印机状态
			"/print/job/state",// 6 打印任务状态
			"/print/device/info",// 7 设备信息
			"/print/printer/enum",// 8 打印机型号列表
			"/print/job/commit",// 9 提交打印
			"/print/job/cancel",// 10 取消打印
			"/print/printer/enum/search",// 11 搜索打印机型号
			"/print/device/task",// 12 查询设备任务
			"/print/driver/uninstall",// 13 卸载驱动
			"/print/job/pages"// 14 文件页数
	};

	private int otherNum = 0;
	private String sendStr;
	private ParameterDataUtil getParam = new ParameterDataUtil();

	public HttpRequestThread(int otherNum, String sendStr) {
		this.otherNum = otherNum;
		this.sendStr = sendStr;
	}

	public void run() {
		// Index 0 of ORDER_PATH is null, so code 0, negative codes and codes 15 and above end here
		// without sending or posting anything.
		if (otherNum < 1 || otherNum >= ORDER_PATH.length) {
			return;
		}
		try {
			String sendBuf = sendStr;
			if (otherNum == COMMIT_PRINT) {
				sendBuf = addFileData(sendStr);
			}
			String backData = postRequest(printAddress + ORDER_PATH[otherNum], sendBuf);
			// No message is posted when the reply is null or when a JSONException or IOException
			// ends the run, so the screen hears nothing for that request.
			if (backData != null) {
				sendToPrintHandler(backData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("HTTP", "IO错误");
		}
	}

	/**
	 * 提交打印时带上图片：file = headerStr + 图片的Base64
	 */
	private String addFileData(String json) throws JSONException, IOException {
		JSONObject jsonObject = new JSONObject(json);
		// The input JSON must hold filePath and headerStr; a missing one throws JSONException and
		// no commit request is sent.
		File file = new File(jsonObject.getString("filePath"));
		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The whole file is read into memory before encoding, so memory use grows with the
		// picture's size.
		byte[] buffer = new byte[4096];
		int len;
		while ((len = fis.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		fis.close();
		jsonObject.put("fileName", file.getName());
		// Base64 turns every 3 bytes into 4 characters, so a 3000-byte picture adds 4000
		// characters after headerStr; NO_WRAP keeps the value free of line breaks.
		jsonObject.put("file", jsonObject.getString("headerStr") + Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
		return jsonObject.toString();
	}

	/**
	 * POST json，返回应答文本（出错时为错误流的文本）
	 */
	private String postRequest(String serverUrl, String json) throws IOException {
		URL url = new URL(serverUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		// Twelve seconds each for connecting and reading; running out throws an IOException, which
		// run logs.
		conn.setConnectTimeout(12000);
		conn.setReadTimeout(12000);
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		conn.setRequestProperty("accept", "application/json");
		// The length counts UTF-8 bytes, not characters, so a two-character Chinese name adds 6,
		// not 2.
		byte[] body = json.getBytes("UTF-8");
		conn.setRequestProperty("Content-Length", String.valueOf(body.length));
		OutputStream outwritestream = conn.getOutputStream();
		outwritestream.write(body);
		outwritestream.flush();
		outwritestream.close();
		int responseCode = conn.getResponseCode();
		Log.e("HttpRequestThread", otherNum + " getResponseCode: " + responseCode);
		// Status 400 and above read the error stream, so the server's error text still reaches the
		// screen, which sees it under the same request code as a normal reply.
		InputStream is = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (is == null) {
			return null;
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuffer sb = new StringBuffer();
		String buf;
		// readLine drops line breaks, so a multi-line reply arrives as one joined line.
		while ((buf = in.readLine()) != null) {
			sb.append(buf);
		}
		in.close();
		return sb.toString().trim();
	}

	// 把结果转发给当前打印界面的handler
	private void sendToPrintHandler(String backData) {
		Handler handler;
		if (getParam.getTypePrint()) {
			handler = CustomPicCloudBoxActivity.handler;
		} else {
			handler = CustomPicPrintServerActivity.handler;
		}
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = handler.obtainMessage();
		msg.what = otherNum;
		msg.obj = backData;
		handler.sendMessage(msg);
	}
}
