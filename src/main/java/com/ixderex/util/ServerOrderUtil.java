/*
 * Builds JSON request bodies for account, search, model, image, print-parameter and update
 * operations, and submits each as an HttpRequestOtherThread on the executor held in
 * Util.mExecutorService. Each request is tagged with a public int code in the 2000 range. Every
 * method takes the same path: fill a fresh JSONObject from its arguments, serialise it, and call
 * sendHttpOther, which returns without waiting. Some public codes, such as 1996 to 1999, are not
 * submitted by any method here. Apart from the mutable static REC_STATE, the class keeps no state.
 */
package com.ixderex.util;

import com.ixderex.thread.HttpRequestOtherThread;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerOrderUtil {

    /**
     * REC_STATE is a public, mutable static int that starts at 0. No method in this class reads or
     * writes it.
     */
    public static int REC_STATE = 0;

    /**
     * Codes from 2000 up tag the requests sent through sendHttpOther, and each method below picks
     * one of them.
     */
    public static final int ERROR_CODE = 2000;

    public static final int LOGIN = 2001;
    public static final int REGISTER = 2002;
    public static final int SEARCH = 2003;
    public static final int LOCATION = 2004;
    public static final int SET_PASS = 2005;
    public static final int GET_BRAND = 2006;
    public static final int GET_MODEL = 2007;
    public static final int GET_MODEL_NUMBER = 2008;
    public static final int GET_PAGE = 2009;
    public static final int GET_PNG = 2010;
    public static final int GET_PLT = 2011;
    public static final int GET_USABLE = 2012;
    public static final int USE_KEY = 2013;
    public static final int GET_FAST_PLT = 2014;
    public static final int SEARCH_KEYWORD = 2015;
    public static final int GET_ALL_PAGE = 2016;
    public static final int SEND_ACCOUNT = 2017;
    public static final int GET_PASS = 2018;
    public static final int GET_ALL_NUM = 2019;
    public static final int CHECK_UPDATE = 2020;
    public static final int NEED_UPDATE = 2021;
    public static final int GET_PRINT_PARM = 2022;     //获取打印参数列表信息
    public static final int GET_PIC_TK = 2023;        //获取图片资源列表
    public static final int GET_PIC_TYPE = 2024;        //获取图片资源类型列表

    public static final int GET_DATA = 1996;      //接收数据
    public static final int GET_PC_DATA = 1997;      //获取电脑上传图片信息
    public static final int SEND_DATA = 1998;         //发送数据
    public static final int SOCKET_TIME_OUT = 1999;          //连接超时


    public ServerOrderUtil() {
        super();
    }


    public void sendHttpOther(int otherNum, String sendStr){
        // Wraps the code and JSON string in a new HttpRequestOtherThread and submits it, then
        // returns at once. What each code leads to is decided inside that task, not here.
        Util.mExecutorService.execute(new HttpRequestOtherThread(otherNum, sendStr));
    }


    /**
     * Builds {"user":...,"pass":...} and submits LOGIN (2001). A JSONException is only printed, so
     * the caller gets no signal that nothing was sent.
     */
    public  void Login(String user,String pass){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("pass", pass);
            sendHttpOther(LOGIN, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Five fields are sent, keyed exactly as the parameter names (including the capitalised
     * "Phone"), under REGISTER (2002).
     */
    public  void registerAccount(String user,String name1,String Phone,String key,String pass){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("name1", name1);
            jsonObject.put("Phone", Phone);
            jsonObject.put("key", key);
            jsonObject.put("pass", pass);
            sendHttpOther(REGISTER, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * From here on, the token-based requests carry "user" and "token" plus their own extra fields.
     */
    public  void getBrand(String user,String token){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            sendHttpOther(GET_BRAND, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }



    public  void searchKeyWord(String keyword,String user,String token){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("keyword", keyword);
            sendHttpOther(SEARCH_KEYWORD, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * searchKeyWord uses SEARCH_KEYWORD (2015), while this method submits SEARCH (2003) and adds a
     * "mobile" field.
     */
    public  void searchBrandKeyWord(String keyword,String mobile,String user,String token){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("keyword", keyword);
            jsonObject.put("mobile", mobile);
            sendHttpOther(SEARCH, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }



    /**
     * The method name and its code differ: getAccount submits GET_USABLE (2012).
     */
    public  void getAccount(String user,String token){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            String sendBuf = jsonObject.toString();
            sendHttpOther(GET_USABLE, sendBuf);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public  void getAllPage(String user,String token){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            sendHttpOther(GET_ALL_PAGE, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * page is a String, so it is serialised quoted, for example "page":"3", rather than as a
     * number.
     */
    public  void getModelPage(String model,String user,String token,String page){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("model", model);
            jsonObject.put("page", page);
            sendHttpOther(GET_PAGE, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public  void getPNG(String mobile,String model,String user,String token,String path){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("mobile", mobile);
            jsonObject.put("model", model);
            jsonObject.put("path", path);
            sendHttpOther(GET_PNG, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The key value is sent under "key" with code USE_KEY (2013).
     */
    public  void rechargeAccount(String user,String token,String key){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("key", key);
            String sendBuf = jsonObject.toString();
            sendHttpOther(USE_KEY, sendBuf);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public  void changePass(String user,String token,String newpass){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("token", token);
            jsonObject.put("newpass", newpass);
            sendHttpOther(SET_PASS, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * The moblie argument is stored under the key "brand", and this request carries "pass" rather
     * than "token", under GET_FAST_PLT (2014).
     */
    public  void getGetFastPLTData(String moblie,String model,String user,String pass,String type){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand", moblie);
            jsonObject.put("model", model);
            jsonObject.put("user", user);
            jsonObject.put("pass", pass);
            jsonObject.put("type", type);
            sendHttpOther(GET_FAST_PLT, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Submits SEND_ACCOUNT (2017) with user, pass and type, all as strings.
     */
    public  void snedAccount(String user,String pass,String type){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", user);
            jsonObject.put("pass", pass);
            jsonObject.put("type", type);
            sendHttpOther(SEND_ACCOUNT, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Each url-only request below wraps a single "url" field. This one submits it as GET_PASS
     * (2018).
     */
    public  void getCarPass(String url){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            sendHttpOther(GET_PASS, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Submits GET_ALL_NUM (2019) with only the url.
     */
    public  void getAllNum(String url){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            sendHttpOther(GET_ALL_NUM, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Submits GET_PRINT_PARM (2022) with only the url.
     */
    public  void getPrintParm(String url){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            sendHttpOther(GET_PRINT_PARM, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * getImageResources submits GET_PIC_TK (2023) and getImageResourcesType submits GET_PIC_TYPE
     * (2024), each carrying only the url.
     */
    public  void getImageResources(String url){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            sendHttpOther(GET_PIC_TK, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public  void getImageResourcesType(String url){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            sendHttpOther(GET_PIC_TYPE, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Submits CHECK_UPDATE (2020). NEED_UPDATE (2021) is not sent by any method in this class.
     */
    public  void checkUpdateApp(String url){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            sendHttpOther(CHECK_UPDATE, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
