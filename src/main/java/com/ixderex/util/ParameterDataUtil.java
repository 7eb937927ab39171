/*
 * Keeps the app's configuration in public static fields: type codes, on/off switches, connection
 * and device strings, three force strings and three Double values. Every getter and setter reads
 * or writes one static field directly, so all instances, and any code touching the fields, share a
 * single copy of the state. Nothing is synchronised or validated, and no call order is needed. A
 * value read before any setter runs is the field's initial value.
 */
package com.ixderex.util;

public class ParameterDataUtil {
    /**
     * These are five int type codes. All start at 0 except TYPE_MODEL, which starts at 1. Because
     * they are static, a value set through one instance is seen through every other instance.
     */
    public static int TYPE_NEW_SERVER = 0;
    public static int TYPE_SERVER = 0;
    public static int TYPE_PRODUCT = 0;
    public static int TYPE_MODEL = 1;
    public static int TYPE_PRE_MODEL = 0;
    /**
     * Boolean switches with their starting values. Each is read and written by one getter/setter
     * pair below, which touches the static directly.
     */
    public static boolean isCloudBox = false;
    public static boolean isOpenLed = true;
    public static boolean isCentertShow = false;
    public static boolean isBle = true;
    public static boolean isNum = true;

    public static boolean isSort = false;
    public static boolean isExchange = true;
    public static boolean isXmirror = false;
    public static boolean isYmirror = true;
    public static boolean isEnglish = false;

    /**
     * String settings start as the text "0", not null, so a caller reading one before its setter
     * runs still gets a non-null string.
     */
    public static String nowBack = "0";
    public static String deviceAddress = "0";
    public static String deviceName = "0";
    public static String ip = "0";
    public static String port = "0";
    public static String nowtoken = "0";

    /**
     * Force values are kept as text, starting at "300", "200" and "380". Any numeric use needs
     * parsing by the caller, since the setters store whatever string they are given.
     */
    public static String aForceNum = "300";
    public static String bForceNum = "200";
    public static String cForceNum = "380";
    public static String user = "0";
    public static String pass = "0";
    public static String deviceId = "0";
    public static String deviceKey = "0";
    public static String printName = "0";
    public static String printIpadress = "0";
    /**
     * Boxed Double fields start at 0.0. Their setters take a primitive double that is autoboxed on
     * assignment, so those setters cannot store null.
     */
    public static Double rotateNum = 0.0;
    public static Double agNum = 0.0;
    public static Double csNum = 0.0;
    /**
     * Instances hold no state of their own; creating one only gives instance-method access to the
     * shared statics.
     */
    public ParameterDataUtil() {
        super();
    }

    public void setTypeNewServer(int type) {
        TYPE_NEW_SERVER = type;
    }

    public int getTypeNewServer() {
        return TYPE_NEW_SERVER;
    }

    public void setTypeServer(int type) {
        TYPE_SERVER = type;
    }

    public int getTypeServer() {
        return TYPE_SERVER;
    }

    public void setTypeProduct(int type) {
        TYPE_PRODUCT = type;
    }

    public int getTypeProduct() {
        return TYPE_PRODUCT;
    }

    public void setTypeModel(int type) {
        TYPE_MODEL = type;
    }

    public int getTypeModel() {
        return TYPE_MODEL;
    }

    public void setTypePreModel(int type) {
        TYPE_PRE_MODEL = type;
    }

    public int getTypePreModel() {
        return TYPE_PRE_MODEL;
    }

    /**
     * Method and field names differ here: setTypePrint and getTypePrint write and read isCloudBox.
     */
    public void setTypePrint(boolean state) {
        isCloudBox = state;
    }

    public boolean getTypePrint() {
        return isCloudBox;
    }

    public void setLedState(boolean state) {
        isOpenLed = state;
    }

    public boolean getLedState() {
        return isOpenLed;
    }

    public void setCentertShowState(boolean state) {
        isCentertShow = state;
    }

    public boolean getCentertShowState() {
        return isCentertShow;
    }

    public void setBleState(boolean state) {
        isBle = state;
    }

    public boolean getBleState() {
        return isBle;
    }

    /**
     * setUseVersionState and getUseVersionState are backed by isNum.
     */
    public void setUseVersionState(boolean state) {
        isNum = state;
    }

    public boolean getUseVersionState() {
        return isNum;
    }

    public void setSortOutState(boolean state) {
        isSort = state;
    }

    public boolean getSortOutState() {
        return isSort;
    }

    public void setExchangeOutState(boolean state) {
        isExchange = state;
    }

    public boolean getExchangeOutState() {
        return isExchange;
    }

    /**
     * Setter and getter names differ (setXmirrorOutState versus getXmirrorState, and likewise for
     * Y), but each pair touches the same field.
     */
    public void setXmirrorOutState(boolean state) {
        isXmirror = state;
    }

    public boolean getXmirrorState() {
        return isXmirror;
    }

    public void setYmirrorOutState(boolean state) {
        isYmirror = state;
    }

    public boolean getYmirrorState() {
        return isYmirror;
    }

    public void setEnglishState(boolean state) {
        isEnglish = state;
    }

    public boolean getEnglishState() {
        return isEnglish;
    }

    /**
     * The back distance is stored in nowBack as given, with no parsing or range check.
     */
    public void setBackDistance(String str) {
        nowBack = str;
    }

    public String getBackDistance() {
        return nowBack;
    }

    public void setDeviceAddress(String str) {
        deviceAddress = str;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }


    public void setDeviceName(String str) {
        deviceName = str;
    }

    public String getDeviceName() {
        return deviceName;
    }


    public void setIP(String str) {
        ip = str;
    }

    public String getIP() {
        return ip;
    }

    public void setPort(String str) {
        port = str;
    }

    public String getPort() {
        return port;
    }

    public void setToken(String str) {
        nowtoken = str;
    }

    public String getToken() {
        return nowtoken;
    }

    public void setForceA(String str) {
        aForceNum = str;
    }

    public String getForceA() {
        return aForceNum;
    }

    public void setForceB(String str) {
        bForceNum = str;
    }

    public String getForceB() {
        return bForceNum;
    }

    public void setForceC(String str) {
        cForceNum = str;
    }

    public String getForceC() {
        return cForceNum;
    }

    public void setUser(String str) {
        user = str;
    }

    public String getUser() {
        return user;
    }

    public void setPass(String str) {
        pass = str;
    }

    public String getPass() {
        return pass;
    }

    public void setDeviceID(String str) {
        deviceId = str;
    }

    public String getDeviceID() {
        return deviceId;
    }

    public void setDeviceKey(String str) {
        deviceKey = str;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setPrintName(String str) {
        printName = str;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintIp(String str) {
        printIpadress = str;
    }

    public String getPrintIp() {
        return printIpadress;
    }

    /**
     * The primitive argument is boxed, so setRotateNum(1.5) stores Double 1.5 and getRotateNum
     * then returns that boxed value; setAgNum and setCsNum work the same way.
     */
    public void setRotateNum(double num) {
        rotateNum = num;
    }

    public Double getRotateNum() {
        return rotateNum;
    }

    public void setAgNum(double num) {
        agNum = num;
    }

    public Double getAgNum() {
        return agNum;
    }

    public void setCsNum(double num) {
        csNum = num;
    }

    public Double getCsNum() {
        return csNum;
    }
}
