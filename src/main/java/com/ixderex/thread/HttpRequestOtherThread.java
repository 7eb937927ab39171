/*
 * Turns a command code plus a JSON string into an HTTP request to one of several servers and hands
 * the reply to a UI Handler. run() switches on the command code given to the constructor. POST
 * commands rebuild the JSON with a "name" field, record the code in ServerOrderUtil.REC_STATE, and
 * send the body through postRequest, postRequestNew or postRequestPLT. Each of those posts to
 * Util.dataHandler as GET_DATA, ERROR_CODE or SOCKET_TIME_OUT. GET commands take a full URL from
 * the JSON and go through getGetData, which either posts to Util.dataHandler or forwards to a
 * print screen's handler via MySendThread.
 */
package com.ixderex.thread;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixderex.main.CustomPicCloudBoxActivity;
import com.ixderex.main.CustomPicPrintServerActivity;
import com.ixderex.util.Base64Utils;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.ServerOrderUtil;
import com.ixderex.util.Util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries one command and runs it once. The shared state it touches is the static
 * host fields, ServerOrderUtil.REC_STATE and the static handlers it posts to.
 */
public class HttpRequestOtherThread implements Runnable {
	/**
	 * Host names that postRequestNew and postRequestPLT/postRequest prepend to their paths. They
	 * are public, static and non-final, so any code can repoint every later request by assigning
	 * them.
	 */
	public static String neutralNewAddress = "secondary.example";
	public static String neutralAddress = "primary.example";

	/**
	 * Message codes for Util.dataHandler. GET_DATA carries a successful POST reply for all three
	 * POST helpers, so the reply alone does not say which command it answers.
	 */
	public static final int GET_DATA = 1996;
	public static final int GET_PC_DATA=1997;
	public static final int SEND_DATA=1998;
	/**
	 * Sent on a connect or read timeout with obj left null, so a receiver must not read obj for
	 * this code.
	 */
	private static final int SOCKET_TIME_OUT = 1999;

	/**
	 * Sent for HTTP status 400 and up. obj holds the error body, and is the empty string when the
	 * server sent no body.
	 */
	private static final int ERROR_CODE = 2000;

	/**
	 * Command codes from 2001 to 2024 choose the branch in run(). For POST commands the code is
	 * copied into ServerOrderUtil.REC_STATE. For GET commands it becomes the what of the reply
	 * message.
	 */
	private static final int LOGIN = 2001;
	private static final int REGISTER = 2002;
	private static final int SEARCH = 2003;
	private static final int LOCATION = 2004;
	private static final int SET_PASS = 2005;
	private static final int GET_BRAND = 2006;
	private static final int GET_MODEL = 2007;
	private static final int GET_MODEL_NUMBER = 2008;
	private static final int GET_PAGE = 2009;
	private static final int GET_PNG = 2010;
	private static final int GET_PLT = 2011;
	private static final int GET_USABLE = 2012;
	private static final int USE_KEY = 2013;
	private static final int GET_FAST_PLT = 2014;
	private static final int SEARCH_KEYWORD = 2015;
	private static final int GET_ALL_PAGE = 2016;
	private static final int SEND_ACCOUNT = 2017;
	private static final int GET_PASS = 2018;
    private static final int GET_ALL_NUM = 2019;
    private static final int CHECK_UPDATE = 2020;
    private static final int NEED_UPDATE = 2021;
    private static final int GET_PRINT_PARM = 2022;//获取云盒打印参数
    private static final int GET_PIC_TK = 2023;
    private static final int GET_PIC_TYPE = 2024;

	/**
	 * JSON text holding the inputs for the command. Each branch reads only the keys it needs.
	 */
	private String sendStr;
	/**
	 * Written by MySendThread, which replaces it with a message obtained from the target handler
	 * before sending.
	 */
	private Message msg = new Message();

	/**
	 * Command code chosen at construction. A code that matches no case makes run() return without
	 * any request, since the switch has no default.
	 */
	private int otherNum = 0;
	/**
	 * Holds the last payload built by run(). It is reassigned per branch and passed straight to a
	 * POST helper.
	 */
	private String sendBuf = null;
	public static int REC_STATE = 0;

	/**
	 * Settings source read at request time: getTypeNewServer picks the server for some commands,
	 * getUseVersionState picks URL paths, and getTypePrint picks the print screen handler.
	 */
	private ParameterDataUtil getParam = new ParameterDataUtil();
	/**
	 * Only stores the inputs. Nothing is parsed or sent until run() is called.
	 */
	public HttpRequestOtherThread(int otherNum, String sendStr) {
		this.otherNum = otherNum;
		this.sendStr = sendStr;
	}

	/**
	 * Blocks on network I/O. Android throws NetworkOnMainThreadException if that happens on the
	 * main thread, so run it from a Thread or executor. A missing key in sendStr makes getString
	 * throw JSONException; the branch then only prints the trace, so no request and no handler
	 * message follow.
	 */
	public void run() {
		switch (otherNum) {
			case LOGIN:
				try {
					// Parses the caller's JSON and copies user and pass into a new object whose
					// "name" field tells the server which command this is.
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String pass = jsonObject.getString("pass");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "login");
					jsonObject1.put("user", user);
					jsonObject1.put("pass", pass);
					sendBuf = jsonObject1.toString();
					// REC_STATE is set before the blocking post. Because the reply arrives as
					// plain GET_DATA, this shared field is what ties the reply to LOGIN.
					ServerOrderUtil.REC_STATE = LOGIN;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case REGISTER:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String name = jsonObject.getString("name1");
					String Phone = jsonObject.getString("Phone");
					String key = jsonObject.getString("key");
					String pass = jsonObject.getString("pass");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "register");
					jsonObject1.put("user", user);
					// Only name1 is Base64 encoded. user, Phone, key and pass are sent exactly as
					// received.
					jsonObject1.put("name1", Base64Utils.encodeToString(name));
					jsonObject1.put("Phone", Phone);
					jsonObject1.put("key", key);
					jsonObject1.put("pass", pass);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = REGISTER;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case SEARCH:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					String keyword = jsonObject.getString("keyword");
					String mobile = jsonObject.getString("mobile");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "search");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					// Both free-text fields, keyword and mobile, are Base64 encoded. user and
					// token go as is.
					jsonObject1.put("keyword", Base64Utils.encodeToString(keyword));
					jsonObject1.put("mobile", Base64Utils.encodeToString(mobile));
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = SEARCH;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case LOCATION:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String country = jsonObject.getString("country");
					String province = jsonObject.getString("province");
					String city = jsonObject.getString("city");
					String street = jsonObject.getString("street");
					String latitude = jsonObject.getString("latitude");
					String longitude = jsonObject.getString("longitude");
					String precision = jsonObject.getString("precision");
					String user = jsonObject.getString("user");

					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "location");
					// The four place-name fields are Base64 encoded. Latitude, longitude and
					// precision stay as the raw strings read from the input.
					jsonObject1.put("country", Base64Utils.encodeToString(country));
					jsonObject1.put("province", Base64Utils.encodeToString(province));
					jsonObject1.put("city", Base64Utils.encodeToString(city));
					jsonObject1.put("street", Base64Utils.encodeToString(street));
					jsonObject1.put("latitude", latitude);
					jsonObject1.put("longitude", longitude);
					jsonObject1.put("precision", precision);
					jsonObject1.put("user", user);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = LOCATION;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case SET_PASS:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					String newpass = jsonObject.getString("newpass");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "setpass");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					jsonObject1.put("newpass", newpass);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = SET_PASS;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case GET_BRAND:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "Brand");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = GET_BRAND;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case GET_MODEL:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String mobile = jsonObject.getString("mobile");
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "getmodel");
					jsonObject1.put("mobile", Base64Utils.encodeToString(mobile));
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = GET_MODEL;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		case GET_MODEL_NUMBER:
			try {
				JSONObject jsonObject = new JSONObject(sendStr);
				String user = jsonObject.getString("user");
				String token = jsonObject.getString("token");
				String model = jsonObject.getString("model");
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("name", "getmodelnumber");
				jsonObject1.put("user", user);
				jsonObject1.put("token", token);
				jsonObject1.put("model", Base64Utils.encodeToString(model));
				sendBuf = jsonObject1.toString();
				ServerOrderUtil.REC_STATE = GET_MODEL_NUMBER;
				// getTypeNewServer() returning 0 sends this command to the secondary host through
				// postRequestNew, which decodes the reply as UTF-8. Any other value uses
				// postRequest on the primary host with GBK. SEARCH_KEYWORD and GET_ALL_PAGE make
				// the same choice.
				if (getParam.getTypeNewServer() == 0) {
					postRequestNew(sendBuf);
				} else {
					postRequest(sendBuf);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case GET_PAGE:
			try {
				JSONObject jsonObject = new JSONObject(sendStr);
				String user = jsonObject.getString("user");
				String token = jsonObject.getString("token");
				String model = jsonObject.getString("model");
				String page = jsonObject.getString("page");
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("name", "getpage");
				jsonObject1.put("user", user);
				jsonObject1.put("token", token);
				jsonObject1.put("model", Base64Utils.encodeToString(model));
				jsonObject1.put("page", page);
				sendBuf = jsonObject1.toString();
				ServerOrderUtil.REC_STATE = GET_PAGE;
				if (getParam.getTypeNewServer() == 0) {
					postRequestNew(sendBuf);
				} else {
					postRequest(sendBuf);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			case GET_PNG:// 废弃的命令
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String mobile = jsonObject.getString("mobile");
					String model = jsonObject.getString("model");
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "preview");
					jsonObject1.put("mobile", Base64Utils.encodeToString(mobile));
					jsonObject1.put("model", Base64Utils.encodeToString(model));
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					sendBuf = jsonObject1.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case GET_PLT:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String mobile = jsonObject.getString("mobile");
					String model = jsonObject.getString("model");
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "getdata");
					jsonObject1.put("mobile", Base64Utils.encodeToString(mobile));
					jsonObject1.put("model", Base64Utils.encodeToString(model));
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = GET_PLT;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case GET_USABLE:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "account");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = GET_USABLE;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case USE_KEY:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					String key = jsonObject.getString("key");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "use");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					jsonObject1.put("key", key);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = USE_KEY;
					postRequest(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case GET_FAST_PLT:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					// The value read from "brand" lives in the local named mobile and goes out
					// under the "brand" key. This command sends pass rather than a token, and only
					// this branch uses postRequestPLT.
					String mobile = jsonObject.getString("brand");
					String model = jsonObject.getString("model");
					String user = jsonObject.getString("user");
					String pass = jsonObject.getString("pass");
					String type = jsonObject.getString("type");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "getpltdata");
					jsonObject1.put("brand", Base64Utils.encodeToString(mobile));
					jsonObject1.put("model", Base64Utils.encodeToString(model));
					jsonObject1.put("user", user);
					jsonObject1.put("pass", pass);
					jsonObject1.put("type", type);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = GET_FAST_PLT;
					postRequestPLT(sendBuf);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case SEARCH_KEYWORD:
				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					String keyword = jsonObject.getString("keyword");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "search_keyword");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					jsonObject1.put("keyword", Base64Utils.encodeToString(keyword));
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = SEARCH_KEYWORD;
					if (getParam.getTypeNewServer() == 0) {
						postRequestNew(sendBuf);
					} else {
						postRequest(sendBuf);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case GET_ALL_PAGE:// 获取APP全部主题

				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String token = jsonObject.getString("token");
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("name", "getmodelnumberall");
					jsonObject1.put("user", user);
					jsonObject1.put("token", token);
					sendBuf = jsonObject1.toString();
					ServerOrderUtil.REC_STATE = GET_ALL_PAGE;
					if (getParam.getTypeNewServer() == 0) {
						postRequestNew(sendBuf);
					} else {
						postRequest(sendBuf);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case SEND_ACCOUNT:// 发送用户账户

				try {
					JSONObject jsonObject = new JSONObject(sendStr);
					String user = jsonObject.getString("user");
					String pass = jsonObject.getString("pass");
					String type = jsonObject.getString("type");
					JSONObject jsonObject1 = new JSONObject();
					// This payload has no "name" field, and user and pass are renamed to username
					// and password for the account endpoint.
					jsonObject1.put("username", user);
					jsonObject1.put("password", pass);
					jsonObject1.put("type", type);
					sendBuf = jsonObject1.toString();
					// REC_STATE is not set here. postSendData marks its reply with SEND_ACCOUNT
					// instead of GET_DATA.
					postSendData(sendBuf);
					
					} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		case GET_ALL_NUM:// 获取全部线稿数量

			try {
				JSONObject jsonObject = new JSONObject(sendStr);
				// GET-style commands expect the caller to supply the complete request URL under
				// "url". Nothing else in sendStr is read.
				String url =jsonObject.getString("url");
				// Passing the command code lets getGetData pick the charset and the destination
				// handler, and stamps the reply's what.
				getGetData(url,GET_ALL_NUM);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		break;
		case CHECK_UPDATE://检测是否有最新的云盒版本

			try {
				JSONObject jsonObject = new JSONObject(sendStr);
				String url =jsonObject.getString("url");
				getGetData(url,CHECK_UPDATE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
         case GET_PRINT_PARM://获取云盒打印参数

			try {
				JSONObject jsonObject = new JSONObject(sendStr);
				String url =jsonObject.getString("url");
				getGetData(url,GET_PRINT_PARM);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
         case GET_PIC_TK:
        	 try{
        		JSONObject jsonObject = new JSONObject(sendStr);
				String url =jsonObject.getString("url");
				getGetData(url,GET_PIC_TK); 
        	 }catch (JSONException e) {
 				e.printStackTrace();
 			}
        	 break;
        case GET_PIC_TYPE:
        	try{
          		JSONObject jsonObject = new JSONObject(sendStr);
  				String url =jsonObject.getString("url");
  				getGetData(url,GET_PIC_TYPE); 
          	 }catch (JSONException e) {
   				e.printStackTrace();
   			}
        	break;
		case GET_PASS:// 找回密码

			try {
				JSONObject jsonObject = new JSONObject(sendStr);
				String url =jsonObject.getString("url");
				getGetData(url,GET_PASS);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		break;

			


		}


	}


	/**
	 * Posts Json to the primary host and reports through Util.dataHandler. A 200 reply becomes
	 * GET_DATA with the body. Status 400 and up becomes ERROR_CODE. A timeout becomes
	 * SOCKET_TIME_OUT. Any other status, and any other I/O error, produces no message at all.
	 */
	public void postRequestPLT(String Json) {
		try {
			URL url;
			HttpURLConnection conn;
			// getUseVersionState() true selects the /getdata path, false the /getdatay path.
			// postRequest makes the same choice between /appapi and /appapiy.
			if (getParam.getUseVersionState()) {
				url = new URL("http://" + neutralAddress	+ "/getdata");
			} else {
				url = new URL("http://" + neutralAddress	+ "/getdatay");
			}
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			// Connect and read each allow 12 seconds. Exceeding either raises
			// SocketTimeoutException, which becomes the SOCKET_TIME_OUT message.
			conn.setConnectTimeout(12000);
			conn.setReadTimeout(12000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "GBK");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=GBK");
			conn.setRequestProperty("accept", "application/x-www-form-urlencoded");
			// A null or empty Json skips writing a body. The status check below still runs and
			// sends the request without one.
			if (Json != null && !TextUtils.isEmpty(Json)) {
				// 设置内容长度
				conn.setRequestProperty("Content-Length",
						String.valueOf(Json.getBytes().length));
				OutputStream outwritestream = conn.getOutputStream();
				outwritestream.write(Json.getBytes());
				outwritestream.flush();
				outwritestream.close();

				Log.e("HttpSendPost", "Post: " + Json.length());
				// This first getResponseCode call completes the exchange. Later calls on the same
				// connection return the stored status rather than sending again.
				Log.e("HttpReques", "getResponseCode: " + conn.getResponseCode());
			}
			// Only exactly 200 counts as success. A 201 or 204 reply falls through both branches
			// and no message is sent.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 获取响应的输入流对象
				InputStream is = conn.getInputStream();
				StringBuffer sb = new StringBuffer();
				InputStreamReader ir = new InputStreamReader(is, "GBK");
				BufferedReader in = new BufferedReader(ir);
				String buf = "";
				// readLine drops line terminators, so a body of "a\nb" arrives at the handler as
				// "ab".
				while ((buf = in.readLine()) != null) {
					sb.append(buf);
				}
				buf = sb.toString();
				sb = null;
                
				// 关闭输入流
				is.close();
				Message msg = new Message();
				msg.what = GET_DATA;
				msg.obj = buf;
				// A fresh Message is built because the instance field msg belongs to
				// MySendThread's path.
				Util.dataHandler.sendMessage(msg);
			} else
				if (conn.getResponseCode() >= 400) {
					InputStream is = conn.getErrorStream();
					// getErrorStream returns null when the error reply has no body. An empty
					// stream keeps the read loop uniform and yields "" as obj.
					if (is == null) // 错误响应没有内容
						is = new ByteArrayInputStream(new byte[0]);
					StringBuffer sb = new StringBuffer();
					InputStreamReader ir = new InputStreamReader(is, "GBK");
					BufferedReader in = new BufferedReader(ir);
					String buf = "";
					while ((buf = in.readLine()) != null) {
						sb.append(buf);
					}
					buf = sb.toString();
					sb = null;
					// 关闭字节输入流
					is.close();
					Log.i("http", buf);
					Message msg = new Message();
					msg.what = ERROR_CODE;
					msg.obj = buf;
					Util.dataHandler.sendMessage(msg);
				}
		} catch (SocketTimeoutException e) {// 读取超时
			// This catch must stay ahead of the IOException catch, because SocketTimeoutException
			// is a subclass of IOException and the compiler rejects an unreachable catch.
			Message msg = new Message();
			msg.what = SOCKET_TIME_OUT;
			Util.dataHandler.sendMessage(msg);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("HTTP", "编码格式不支持");
		} catch (IOException e) {
			// Connection refusals, DNS failures and other I/O errors are only logged, so the UI
			// gets no message and must not wait for one.
			e.printStackTrace();
			Log.e("HTTP", "IO错误");
		}
	}

	/**
	 * Same exchange as postRequestPLT, but it targets neutralNewAddress and decodes both success
	 * and error bodies as UTF-8. Both branches of the version check build the same /api/app URL,
	 * so getUseVersionState does not change where this goes.
	 */
	public void postRequestNew(String Json) {
		try {
			URL url;
			HttpURLConnection conn;
			if (getParam.getUseVersionState()) {
				url = new URL("http://" + neutralNewAddress	+ "/api/app");
			} else {
				url = new URL("http://" + neutralNewAddress	+ "/api/app");
			}
            Log.e("httpServerNew--》",neutralNewAddress);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(12000);
			conn.setReadTimeout(12000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=GBK");
			conn.setRequestProperty("accept", "application/x-www-form-urlencoded");
			if (Json != null && !TextUtils.isEmpty(Json)) {
				// 设置内容长度
				conn.setRequestProperty("Content-Length",
						String.valueOf(Json.getBytes().length));
				OutputStream outwritestream = conn.getOutputStream();
				outwritestream.write(Json.getBytes());
				outwritestream.flush();
				outwritestream.close();

				Log.e("HttpSendPost", "Post: " + Json.length());
				Log.e("HttpReques", "getResponseCode: " + conn.getResponseCode());
			}
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 获取响应的输入流对象
				InputStream is = conn.getInputStream();
				StringBuffer sb = new StringBuffer();
				// UTF-8 here, unlike the GBK used by postRequest, so a reply from the secondary
				// host must be UTF-8 encoded to decode correctly.
				InputStreamReader ir = new InputStreamReader(is, "UTF-8");
				BufferedReader in = new BufferedReader(ir);
				String buf = "";
				while ((buf = in.readLine()) != null) {
					sb.append(buf);
				}
				buf = sb.toString();
				sb = null;

				// 关闭输入流
				is.close();
				Message msg = new Message();
				msg.what = GET_DATA;
				msg.obj = buf;
				Util.dataHandler.sendMessage(msg);
			} else
				if (conn.getResponseCode() >= 400) {
					InputStream is = conn.getErrorStream();
					if (is == null) // 错误响应没有内容
						is = new ByteArrayInputStream(new byte[0]);
					StringBuffer sb = new StringBuffer();
					// UTF-8
					InputStreamReader ir = new InputStreamReader(is, "UTF-8");
					BufferedReader in = new BufferedReader(ir);
					String buf = "";
					while ((buf = in.readLine()) != null) {
						sb.append(buf);
					}
					buf = sb.toString();
					sb = null;
					// 关闭字节输入流
					is.close();
					Log.i("http", buf);
					Message msg = new Message();
					msg.what = ERROR_CODE;
					msg.obj = buf;
					Util.dataHandler.sendMessage(msg);
				}
		} catch (SocketTimeoutException e) {// 读取超时
			Message msg = new Message();
			msg.what = SOCKET_TIME_OUT;
			Util.dataHandler.sendMessage(msg);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("HTTP", "编码格式不支持");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("HTTP", "IO错误");
		}
	}

	/**
	 * Default POST path for commands on the primary host. It has the same status, timeout and
	 * error handling as postRequestPLT, with only the URL paths differing.
	 */
	public void postRequest(String Json) {
		try {
			URL url;
			HttpURLConnection conn;
			// True selects /appapi and false selects /appapiy on neutralAddress.
			if (getParam.getUseVersionState()) {
				url = new URL("http://" + neutralAddress	+ "/appapi");
			} else {
				url = new URL("http://" + neutralAddress	+ "/appapiy");
			}
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(12000);
			conn.setReadTimeout(12000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "GBK");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=GBK");
			conn.setRequestProperty("accept", "application/x-www-form-urlencoded");
			if (Json != null && !TextUtils.isEmpty(Json)) {
				// 设置内容长度
				conn.setRequestProperty("Content-Length",
						String.valueOf(Json.getBytes().length));
				OutputStream outwritestream = conn.getOutputStream();
				outwritestream.write(Json.getBytes());
				outwritestream.flush();
				outwritestream.close();

				Log.e("HttpSendPost", "Post: " + Json.length());
				Log.e("HttpReques", "getResponseCode: " + conn.getResponseCode());
			}
			// Reply bodies are read as GBK and joined without line breaks before being posted as
			// GET_DATA.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 获取响应的输入流对象
				InputStream is = conn.getInputStream();
				StringBuffer sb = new StringBuffer();

				InputStreamReader ir = new InputStreamReader(is, "GBK");
				BufferedReader in = new BufferedReader(ir);
				String buf = "";
				while ((buf = in.readLine()) != null) {
					sb.append(buf);
				}
				buf = sb.toString();
				sb = null;

				// 关闭输入流
				is.close();
				Message msg = new Message();
				msg.what = GET_DATA;
				msg.obj = buf;
				Util.dataHandler.sendMessage(msg);
			} else
				if (conn.getResponseCode() >= 400) {
					InputStream is = conn.getErrorStream();
					if (is == null) // 错误响应没有内容
						is = new ByteArrayInputStream(new byte[0]);
					StringBuffer sb = new StringBuffer();
					InputStreamReader ir = new InputStreamReader(is, "GBK");
					BufferedReader in = new BufferedReader(ir);
					String buf = "";
					while ((buf = in.readLine()) != null) {
						sb.append(buf);
					}
					buf = sb.toString();
					sb = null;
					// 关闭字节输入流
					is.close();
					Log.i("http", buf);
					Message msg = new Message();
					msg.what = ERROR_CODE;
					msg.obj = buf;
					Util.dataHandler.sendMessage(msg);
				}
		} catch (SocketTimeoutException e) {// 读取超时
			Message msg = new Message();
			msg.what = SOCKET_TIME_OUT;
			Util.dataHandler.sendMessage(msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("HTTP", "编码格式不支持");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("HTTP", "IO错误");
		}
	}

	/**
	 * Static, so it needs no instance state. It posts to a fixed account endpoint that ignores
	 * both host fields and sends the body as JSON rather than form content.
	 */
	public static void postSendData(String Json) {
		try {
			URL url;
			HttpURLConnection conn;
			// Port and path are fixed here and are not affected by getUseVersionState or
			// getTypeNewServer.
			url = new URL("http://accounts.example:9012/user");
		

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(12000);
			conn.setReadTimeout(12000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			conn.setRequestProperty("accept", "application/json");
			if (Json != null && !TextUtils.isEmpty(Json)) {
				// 设置内容长度
				conn.setRequestProperty("Content-Length",
						String.valueOf(Json.getBytes().length));
				OutputStream outwritestream = conn.getOutputStream();
				outwritestream.write(Json.getBytes());
				outwritestream.flush();
				outwritestream.close();

				Log.e("HttpSendPost", "Post: " + Json.length());
				Log.e("HttpReques", "getResponseCode: " + conn.getResponseCode());
			}
			// Only a 200 reply is reported, as SEND_ACCOUNT with the body. There is no ERROR_CODE
			// branch, so 4xx and 5xx replies send nothing.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 获取响应的输入流对象
				InputStream is = conn.getInputStream();
				StringBuffer sb = new StringBuffer();
				// The reply is decoded as GBK even though the request headers declare UTF-8.
				InputStreamReader ir = new InputStreamReader(is, "GBK");
				BufferedReader in = new BufferedReader(ir);
				String buf = "";
				while ((buf = in.readLine()) != null) {
					sb.append(buf);
				}
				buf = sb.toString();
				sb = null;

				// 关闭输入流
				is.close();
				Message	msg = new Message();
				msg.what = SEND_ACCOUNT;
				msg.obj = buf;
				Util.dataHandler.sendMessage(msg);
			}
		} catch (SocketTimeoutException ex) {
			// Unlike the other POST helpers, a timeout here is only printed and no SOCKET_TIME_OUT
			// message is sent.
			ex.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("HTTP", "编码格式不支持");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("HTTP", "IO错误");
		}
	}
	// 把结果转发给当前打印界面的handler

	class MySendThread extends Thread {
		/**
		 * Reply text to forward and the what code to forward it with. Both are set once in the
		 * constructor.
		 */
		private String	sendStr;
		private int	backType;
		/**
		 * backType is one of GET_PRINT_PARM, GET_PIC_TYPE or GET_PIC_TK, as chosen in getGetData.
		 */
		public MySendThread(String sendStr,int backType) {
			this.sendStr=sendStr;
			this.backType=backType;
		}
		/**
		 * Being an inner class, it reads the outer getParam and overwrites the outer msg field
		 * each time it runs.
		 */
		@Override
		public void run() {
			// getTypePrint() true routes to the cloud box screen's static handler, false to the
			// print server screen's. If the chosen activity's handler field is null, obtainMessage
			// throws NullPointerException on this thread.
			if(getParam.getTypePrint()){
				// obtainMessage on the target handler reuses a pooled message and sets its target,
				// so sendMessage delivers it on that handler's looper.
				msg = CustomPicCloudBoxActivity.handler.obtainMessage(); 
				msg.what=backType;
				msg.obj=sendStr;
				CustomPicCloudBoxActivity.handler.sendMessage(msg);
				}else{
					msg = CustomPicPrintServerActivity.handler.obtainMessage(); 
					msg.what=backType;
					msg.obj=sendStr;
					CustomPicPrintServerActivity.handler.sendMessage(msg);
				}
			
		}

	}

	/**
	 * Issues a GET to serverUrl and sends the trimmed body onward. Print-related codes go to a
	 * print screen through MySendThread. Every other code is posted to Util.dataHandler with what
	 * equal to type.
	 */
	public void getGetData(String serverUrl,int type) {
		StringBuffer response = new StringBuffer();
		BufferedReader in = null;
		try {
			// A malformed URL throws MalformedURLException here, which the catch-all below
			// swallows.
			URL url = new URL(serverUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only these three codes read UTF-8 and go to the print screen. GET_ALL_NUM,
			// CHECK_UPDATE, GET_PASS and any other code use the GB2312 branch.
			if (type==GET_PRINT_PARM||type==GET_PIC_TYPE||type==GET_PIC_TK) {
				in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				String data;
				StringBuffer sb = new StringBuffer();
				while ((data = in.readLine()) != null) {
					sb.append(data);
				}
				// trim removes leading and trailing whitespace from the joined body, so "  ok "
				// becomes "ok".
				String result = sb.toString().trim();
				// A separate thread does the handoff, so this method returns without waiting for
				// the print screen's handler.
				new MySendThread(result,type).start();
			}else{
				in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "GB2312"));
				// GB2312 decoding applies to every code outside the three print-related ones.
				String data;
				StringBuffer sb = new StringBuffer();
				while ((data = in.readLine()) != null) {
					sb.append(data);
				}
				String result = sb.toString().trim();
				// what is set to the command code itself, for example 2020 for CHECK_UPDATE,
				// rather than to GET_DATA.
				Message msg = new Message();
				msg.what = type;
				msg.obj = result;
				Util.dataHandler.sendMessage(msg);
			}
			
		} catch (Exception e) {
			// A status of 400 or above makes getInputStream throw, and that lands here along with
			// timeouts and bad URLs. All are printed only, so no message reaches any handler.
			e.printStackTrace();
		} finally {
			// The reader is closed whichever branch ran, and a failure while closing is printed
			// rather than thrown.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and returns all bytes. A 2500-byte stream
	 * takes reads of 1024, 1024 and 452 before read returns -1. The caller keeps ownership of
	 * inputStream and must close it.
	 */
	public static byte[] readInputStream(InputStream inputStream) throws IOException {byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Only the first len bytes of the buffer are copied, so the stale tail left from an
		// earlier, longer read is never included.
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		// Closing a ByteArrayOutputStream has no effect. toByteArray still returns the collected
		// bytes after it.
		bos.close();
		return bos.toByteArray();
	}

	/**
	 * Returns a weighted length in which each char below 0x80 counts 1 and every other char counts
	 * 4. Null gives 0. For example, "ab" gives 2, and a string of two ASCII letters plus one CJK
	 * character gives 1 + 1 + 4 = 6.
	 */
	public static int length(String str){
		if (str == null)
		return 0;
		char[] c = str.toCharArray();
		int len = 0;
		for (int i = 0; i < c.length; i++) {
			// Every char first adds 1; a non-ASCII char then adds 3 more for a total of 4. The
			// loop works on UTF-16 chars, so a character outside the BMP, stored as two surrogate
			// chars, counts 8.
			len++;
			if (!isLetter(c[i]))
			{
			len += 3;
			}
		}
		return len;
	}

	/**
	 * True only for chars in the 7-bit ASCII range 0 to 127, which includes digits and
	 * punctuation, not just letters.
	 */
	public static boolean isLetter(char c){
			int k = 0x80;
			// Integer division by 128 is 0 exactly when the char is below 128. 'A' (65) gives 0
			// and returns true, while 200 gives 1 and returns false.
			return c / k == 0;
		}



}
