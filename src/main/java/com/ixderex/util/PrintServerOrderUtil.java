/*
 * Turns each printer or device operation into a JSON string and submits it, tagged with an integer
 * request code, as an HttpRequestThread on a shared cached thread pool. Each public builder
 * creates a fresh JSONObject, fills in its arguments, and calls sendOrderToServer, which queues
 * the task and returns without waiting. Codes are private constants from 1 to 14; the payload for
 * code 8 is an empty string rather than JSON. The static executor is the only state kept between
 * calls, so methods can be called in any order and from several instances.
 */
package com.ixderex.util;

import com.ixderex.thread.HttpRequestThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintServerOrderUtil {


    /**
     * Being static, this one cached pool serves every instance. A cached pool starts threads on
     * demand and reuses idle ones, so submitted requests can run concurrently with no fixed limit
     * and no guaranteed order.
     */
    public static ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * These are the request codes passed as the first HttpRequestThread argument. Because they are
     * private, outside code reaches them only through the builder methods below.
     */
    private final int REFRESH_PRINTER_INFORMATION = 1;
    private final int GET_PRINTER_LIST = 2;
    private final int GET_PRINTER_PARAMS = 3;
    private final int SEARCH_NETWORK_PRINTER = 4;
    private final int REFRESH_PRINTER_STATE = 5;
    private final int GET_PRINTER_JOB_STATE = 6;
    private final int GET_DEVICE_INFO = 7;
    private final int GET_PRINTER_ENUM = 8;
    private final int COMMIT_PRINT = 9;
    private final int CANCLE_PRINTER_JOB = 10;
    private final int SEARCH_PRINTER_ENUM = 11;
    private final int QUERY_DEVICE_TASK = 12;
    private final int UNINSTALL_DRIVER_EVENT = 13;
    private final int GET_FILE_PAGES = 14;




    public PrintServerOrderUtil() {
        super();
    }


    /**
     * 提交请求到线程池执行
     */
    public void sendOrderToServer(int otherNum, String sendStr) {
        // Returns as soon as the task is queued. The work for otherNum and sendStr then runs
        // inside HttpRequestThread on a pool thread.
        mExecutorService.execute(new HttpRequestThread(otherNum, sendStr));
    }

    /**刷新本机状态信息
     */
    public void refreshPrinterInformation(String deviceId) {
        // Every builder follows this pattern: put fields into a new JSONObject, serialise it with
        // toString(), and submit it with a code. If a put throws JSONException, the stack trace is
        // printed and nothing is submitted. For example, refreshPrinterInformation("D1") submits
        // code 1 with {"deviceId":"D1"}.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            sendOrderToServer(REFRESH_PRINTER_INFORMATION, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    public void getPrinterList(String deviceId,String deviceKey) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            sendOrderToServer(GET_PRINTER_LIST, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    public void getPrinterParams(String printerModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("printerModel", printerModel);
            sendOrderToServer(GET_PRINTER_PARAMS, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    public void searchNetworkPrinter(String deviceId,String deviceKey) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            sendOrderToServer(SEARCH_NETWORK_PRINTER, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * printerId is an int, so it is serialised as a JSON number: printerId 7 appears as
     * "printerId":7.
     */
    public void refreshPrinterState(String deviceId,String deviceKey,int printerId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            jsonObject.put("printerId", printerId);
            sendOrderToServer(REFRESH_PRINTER_STATE, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * task_id is put as an int, so 42 becomes "task_id":42. canclePrinterJob sends the same key as
     * a String, giving "task_id":"42", so the two payloads differ in type for that key.
     */
    public void getPrinterJobState(String deviceId,String deviceKey,int task_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);

            jsonObject.put("task_id", task_id);
            sendOrderToServer(GET_PRINTER_JOB_STATE, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }



    public void canclePrinterJob(String deviceId,String deviceKey,String task_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            jsonObject.put("task_id", task_id);
            sendOrderToServer(CANCLE_PRINTER_JOB, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    public void getDeviceInfo(String deviceId,String deviceKey) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            sendOrderToServer(GET_DEVICE_INFO, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }



    /**
     * An empty string is submitted instead of a JSON object, so code 8 carries no fields.
     */
    public void getPrinterEnum() {
        String sendBuf = "";
        sendOrderToServer(GET_PRINTER_ENUM, sendBuf);
    }


    /**
     * Six fields are sent, with isLocaSendPc written as a JSON number. filePath and headerStr are
     * passed through exactly as given.
     */
    public void commitPrint(String deviceName,String deviceId,String deviceKey,String filePath,String headerStr,int isLocaSendPc) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            jsonObject.put("filePath", filePath);

            jsonObject.put("headerStr", headerStr);
            jsonObject.put("isLocaSendPc", isLocaSendPc);
            sendOrderToServer(COMMIT_PRINT, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * The device name goes under the key "query", not "deviceName".
     */
    public void searchPrinterEnum(String devicesName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query", devicesName);
            sendOrderToServer(SEARCH_PRINTER_ENUM, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }


    public void queryDeviceTask(String deviceId,String deviceKey) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            sendOrderToServer(QUERY_DEVICE_TASK, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Five of the seven values are ints and are written as JSON numbers; for example, dmPaperSize
     * 9 appears as "dmPaperSize":9. deviceId, deviceKey and jobFile are written as strings.
     */
    public void getFilePages(String deviceId,String deviceKey,int devicePort,int printerModel,String jobFile,int dmPaperSize,int dmOrientation) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("deviceKey", deviceKey);
            jsonObject.put("devicePort", devicePort);
            jsonObject.put("printerModel", printerModel);
            jsonObject.put("jobFile", jobFile);
            jsonObject.put("dmPaperSize", dmPaperSize);
            jsonObject.put("dmOrientation", dmOrientation);
            sendOrderToServer(GET_FILE_PAGES, jsonObject.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
