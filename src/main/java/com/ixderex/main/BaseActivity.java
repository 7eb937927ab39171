/*
 * Picks the UI language each time an activity built on this base is created, and applies it to
 * that activity's resources. initState reads a saved language code from the first row of the
 * database table. When the table is empty it works the code out from shared preferences or the
 * system language, then inserts it so later launches read the stored row. It then records in the
 * shared parameter object whether the language is Chinese, and passes the code to switchLanguage.
 * switchLanguage builds a Locale suited to the platform's API level and pushes it into the
 * resource configuration.
 */
package com.ixderex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.ixderex.util.AppUtil;
import com.ixderex.util.MyDatabaseHelper;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.Util;

import java.util.Locale;

/**
 * Suppresses the lint check on calls from newer APIs; switchLanguage guards those calls itself
 * with SDK_INT checks.
 */
@SuppressLint("NewApi")
public class BaseActivity extends Activity {
    /**
     * Parameter holder whose English flag is written every time initState runs: false for zh, true
     * for any other code.
     */
    private  ParameterDataUtil getParam = new ParameterDataUtil();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass that sets its content view after calling
        // super.onCreate inflates it with the chosen locale already in place.
        initState();
    }

    /**
     * Resolves the language code in priority order: the stored database row first. Next comes the
     * saved lg_state preference, used when the language preference equals "1". Otherwise the code
     * is "zh" if the system language is zh, else "en". Example: empty table, language preference
     * not "1", system language "fr" gives "en", which is inserted and then applied.
     */
    private void initState() {
        String lgStr;
        MyDatabaseHelper myDB = new MyDatabaseHelper(this);
        Cursor cursor = myDB.query();
        // Only the first row is read; if there are several rows, the later ones are ignored.
        if (cursor.moveToFirst()) {
            lgStr = cursor.getString(cursor.getColumnIndex("lgState"));
        } else {
            if (Util.GetSharedPreferences(this, "language").equals("1")) {
                lgStr = Util.GetSharedPreferences(this, "lg_state");
            } else if (AppUtil.getSystemLanguage().equals("zh")) {
                lgStr = "zh";
            } else {
                lgStr = "en";
            }
            // Because the derived code is stored, the preference and system-language checks run
            // only while the table has no row.
            ContentValues values = new ContentValues();
            values.put("lgState", lgStr);
            myDB.insert(values);
        }
        // The cursor and the helper are closed before the locale is applied; lgStr already holds
        // everything the rest of the method needs.
        cursor.close();
        myDB.close();
        // zh is the one code that clears the English flag; every other code, including
        // unrecognised ones, sets it.
        if (lgStr.equals("zh")) {
            getParam.setEnglishState(false);
            switchLanguage(this, "zh");
        } else {
            getParam.setEnglishState(true);
            // Each recognised code is passed through unchanged. A code missing from this chain
            // falls to the final branch even if switchLanguage supports it.
            if (lgStr.equals("en")) {
                switchLanguage(this, "en");
            } else if(lgStr.equals("ru")){
                switchLanguage(this, "ru");
            }else if(lgStr.equals("ko")){
                switchLanguage(this, "ko");
            }else if(lgStr.equals("ar")){
                switchLanguage(this, "ar");
            }else if(lgStr.equals("pt")){
                switchLanguage(this, "pt");
            }else if(lgStr.equals("es")){
                switchLanguage(this, "es");
            }else if(lgStr.equals("it")){
                switchLanguage(this, "it");
            }else if(lgStr.equals("th")){
                switchLanguage(this, "th");
            }else if(lgStr.equals("vi")){
                switchLanguage(this, "vi");
            }else if(lgStr.equals("uk")){
                switchLanguage(this, "uk");
            }else if(lgStr.equals("iw")){
                switchLanguage(this, "iw");
            }else if(lgStr.equals("hu")){
                switchLanguage(this, "hu");
            }else if(lgStr.equals("ka")){
                switchLanguage(this, "ka");
            }else if(lgStr.equals("tr")){
                switchLanguage(this, "tr");
            }else if(lgStr.equals("in")){
                switchLanguage(this, "in");
            }else if(lgStr.equals("ms")){
                switchLanguage(this, "ms");
            }else if(lgStr.equals("ph")){
                switchLanguage(this, "ph");
            }else if(lgStr.equals("fr")){
                switchLanguage(this, "fr");
            }else{
                switchLanguage(this, "en");
            }
        }
    }

    /**
     * Maps a language code to a Locale and writes it into the given activity's Resources
     * configuration, using the locale API available on the running platform. A code it does not
     * list leaves the configuration's locale as it was, but updateConfiguration is still called.
     * Because it is protected, subclasses can call it at runtime; views that are already inflated
     * are not refreshed by this call.
     */
    protected void switchLanguage(Activity mActivity, String language) {

        Resources resources = mActivity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // This Configuration object is modified in place and handed back through
        // updateConfiguration at the end of the method.
        Configuration config = resources.getConfiguration();
        // API 24 and up: the single-entry locale list becomes the process-wide default through
        // LocaleList.setDefault and is also set on the configuration, so locale-dependent
        // formatting elsewhere in the process follows the choice.
        if (Build.VERSION.SDK_INT >= 24) {
            if (language.equals("en")) {
                LocaleList localeList = new LocaleList(Locale.ENGLISH);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);

            } else if (language.equals("zh")) {
                LocaleList localeList = new LocaleList(Locale.SIMPLIFIED_CHINESE);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("es")) {
                // Most codes pair the language with a fixed country, for example es becomes es_ES.
                // en and zh use the JDK constants instead, with zh giving zh_CN.
                Locale myLocale = new Locale("es", "ES");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("it")) {
                Locale myLocale = new Locale("it", "IT");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("ar")) {
                Locale myLocale = new Locale("ar", "AR");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("ko")) {
                Locale myLocale = new Locale("ko", "KR");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("pt")) {
                Locale myLocale = new Locale("pt", "PT");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("ru")) {
                Locale myLocale = new Locale("ru", "RU");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("th")) {
                Locale myLocale = new Locale("th", "TH");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("vi")) {
                Locale myLocale = new Locale("vi", "VN");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("uk")) {
                Locale myLocale = new Locale("uk", "UA");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("iw")) {
                Locale myLocale = new Locale("iw", "IL");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("hu")) {
                Locale myLocale = new Locale("hu", "HU");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("ka")) {
                Locale myLocale = new Locale("ka", "GE");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("tr")) {
                Locale myLocale = new Locale("tr", "TR");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("in")) {
                Locale myLocale = new Locale("in", "ID");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("ms")) {
                Locale myLocale = new Locale("ms", "MY");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("ph")) {
                Locale myLocale = new Locale("ph", "PH");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }else if (language.equals("fr")) {
                Locale myLocale = new Locale("fr", "FR");
                LocaleList localeList = new LocaleList(myLocale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            if (language.equals("en")) {
                config.setLocale(Locale.ENGLISH);
            } else if (language.equals("zh")) {
                config.setLocale(Locale.SIMPLIFIED_CHINESE);
            }else if (language.equals("es")) {
                Locale myLocale = new Locale("es", "ES");
                config.setLocale(myLocale);
            }else if (language.equals("it")) {
                Locale myLocale = new Locale("it", "IT");
                config.setLocale(myLocale);
            }else if (language.equals("ar")) {
                Locale myLocale = new Locale("ar", "AR");
                config.setLocale(myLocale);
            }else if (language.equals("ko")) {
                Locale myLocale = new Locale("ko", "KR");
                config.setLocale(myLocale);
            }else if (language.equals("pt")) {
                Locale myLocale = new Locale("pt", "PT");
                config.setLocale(myLocale);
            }else if (language.equals("ru")) {
                Locale myLocale = new Locale("ru", "RU");
                config.setLocale(myLocale);
            }else if (language.equals("th")) {
                Locale myLocale = new Locale("th", "TH");
                config.setLocale(myLocale);
            }else if (language.equals("vi")) {
                Locale myLocale = new Locale("vi", "VN");
                config.setLocale(myLocale);
            }else if (language.equals("uk")) {
                Locale myLocale = new Locale("uk", "UA");
                config.setLocale(myLocale);
            }else if (language.equals("iw")) {
                Locale myLocale = new Locale("iw", "IL");
                config.setLocale(myLocale);
            }else if (language.equals("hu")) {
                Locale myLocale = new Locale("hu", "HU");
                config.setLocale(myLocale);
            }else if (language.equals("ka")) {
                Locale myLocale = new Locale("ka", "GE");
                config.setLocale(myLocale);
            }else if (language.equals("tr")) {
                Locale myLocale = new Locale("tr", "TR");
                config.setLocale(myLocale);
            }else if (language.equals("in")) {
                Locale myLocale = new Locale("in", "ID");
                config.setLocale(myLocale);
            }else if (language.equals("ms")) {
                Locale myLocale = new Locale("ms", "MY");
                config.setLocale(myLocale);
            }else if (language.equals("ph")) {
                Locale myLocale = new Locale("ph", "PH");
                config.setLocale(myLocale);
            }else if (language.equals("fr")) {
                Locale myLocale = new Locale("fr", "FR");
                config.setLocale(myLocale);
            }
        } else {
            // Below API 17 the public locale field is assigned directly, since setLocale is not
            // available there.
            if (language.equals("en")) {
                config.locale = Locale.ENGLISH;
            } else if (language.equals("zh")) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            }else if (language.equals("es")) {
                Locale myLocale = new Locale("es", "ES");
                config.locale = myLocale;
            }else if (language.equals("it")) {
                Locale myLocale = new Locale("it", "IT");
                config.locale = myLocale;
            }else if (language.equals("ar")) {
                Locale myLocale = new Locale("ar", "AR");
                config.locale = myLocale;
            }else if (language.equals("ko")) {
                Locale myLocale = new Locale("ko", "KR");
                config.locale = myLocale;
            }else if (language.equals("pt")) {
                Locale myLocale = new Locale("pt", "PT");
                config.locale = myLocale;
            }else if (language.equals("ru")) {
                Locale myLocale = new Locale("ru", "RU");
                config.locale = myLocale;
            }else if (language.equals("th")) {
                Locale myLocale = new Locale("th", "TH");
                config.locale = myLocale;
            }else if (language.equals("vi")) {
                Locale myLocale = new Locale("vi", "VN");
                config.locale = myLocale;
            }else if (language.equals("uk")) {
                Locale myLocale = new Locale("uk", "UA");
                config.locale = myLocale;
            }else if (language.equals("iw")) {
                Locale myLocale = new Locale("iw", "IL");
                config.locale = myLocale;
            }else if (language.equals("hu")) {
                Locale myLocale = new Locale("hu", "HU");
                config.locale = myLocale;
            }else if (language.equals("ka")) {
                Locale myLocale = new Locale("ka", "GE");
                config.locale = myLocale;
            }else if (language.equals("tr")) {
                Locale myLocale = new Locale("tr", "TR");
                config.locale = myLocale;
            }else if (language.equals("in")) {
                Locale myLocale = new Locale("in", "ID");
                config.locale = myLocale;
            }else if (language.equals("ms")) {
                Locale myLocale = new Locale("ms", "MY");
                config.locale = myLocale;
            }else if (language.equals("ph")) {
                Locale myLocale = new Locale("ph", "PH");
                config.locale = myLocale;
            }else if (language.equals("fr")) {
                Locale myLocale = new Locale("fr", "FR");
                config.locale = myLocale;
            }
        }
        // Applies the modified configuration together with the current display metrics, so later
        // resource lookups such as getString resolve against the new locale.
        resources.updateConfiguration(config, dm);
    }
}
