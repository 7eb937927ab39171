/*
 * Holds static lookup tables for a brand picker, grouped by device kind, and a few shared
 * constants and fields. Each group is a set of four String arrays: logo image URLs, bilingual
 * labels, Latin-script display names and Chinese display names. In every group whose lengths were
 * counted here, the four arrays have the same length and one index names one brand in all four.
 * Three groups also have a shorter hot subset with its own ordering. After the tables come request
 * codes, intent extra keys, a developer flag, and mutable static fields that other classes share
 * through this class, since it has no methods of its own.
 */
package com.ixderex.util;

import android.os.Handler;

/**
 * Declares only static members, so it is used without an instance. It is final, so it cannot be
 * subclassed. No constructor is declared, so Java supplies a public no-argument one.
 */
public final class ConstantData {

    /**
     * Logo URLs for the full phone group, all on one host and path, differing only in the .png
     * file name. File names are stored exactly as written: some contain spaces or Chinese
     * characters, and these are not percent-encoded, so any request built from them receives the
     * raw text. The reference is final but the elements are not, so any holder of the array can
     * overwrite an entry. The blank lines inside the initializer only group entries for reading
     * and add no elements.
     */
    public static final String[] phoneImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/honor.png",
            "http://logo-cdn.example/applogo/oppo.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/redmi.png",
            "http://logo-cdn.example/applogo/vivo.png",
            "http://logo-cdn.example/applogo/chuizi.png",
            "http://logo-cdn.example/applogo/suoni.png",
            "http://logo-cdn.example/applogo/sanxing.png",
            "http://logo-cdn.example/applogo/realme.png",
            "http://logo-cdn.example/applogo/8848.png",
            "http://logo-cdn.example/applogo/altice.png",
            "http://logo-cdn.example/applogo/360.png",

            "http://logo-cdn.example/applogo/lg.png",
            "http://logo-cdn.example/applogo/gemry.png",
            "http://logo-cdn.example/applogo/meizu.png",
            "http://logo-cdn.example/applogo/tcl.png",
            "http://logo-cdn.example/applogo/allview.png",
            "http://logo-cdn.example/applogo/htc.png",
            "http://logo-cdn.example/applogo/yijia.png",
            "http://logo-cdn.example/applogo/agm.png",
            "http://logo-cdn.example/applogo/accent.png",

            "http://logo-cdn.example/applogo/advan.png",
            "http://logo-cdn.example/applogo/ASSISTANT.png",
            "http://logo-cdn.example/applogo/blackview.png",
            "http://logo-cdn.example/applogo/blu.png",
            "http://logo-cdn.example/applogo/bphone.png",
            "http://logo-cdn.example/applogo/bq.png",
            "http://logo-cdn.example/applogo/brondi.png",
            "http://logo-cdn.example/applogo/cat.png",
            "http://logo-cdn.example/applogo/cherry.png",
            "http://logo-cdn.example/applogo/crosscall.png",
            "http://logo-cdn.example/applogo/cubot.png",
            "http://logo-cdn.example/applogo/dexp.png",
            "http://logo-cdn.example/applogo/doogee.png",
            "http://logo-cdn.example/applogo/doro.png",
            "http://logo-cdn.example/applogo/DIGMA.png",

            "http://logo-cdn.example/applogo/elephone.png",
            "http://logo-cdn.example/applogo/energizer.png",
            "http://logo-cdn.example/applogo/evercoss.png",
            "http://logo-cdn.example/applogo/EVOLUTION.png",
            "http://logo-cdn.example/applogo/fairphone.png",
            "http://logo-cdn.example/applogo/general mobile.png",
            "http://logo-cdn.example/applogo/GIGASET.png",
            "http://logo-cdn.example/applogo/goclever.png",
            "http://logo-cdn.example/applogo/GASPER.png",
            "http://logo-cdn.example/applogo/hammer.png",

            "http://logo-cdn.example/applogo/hyundai.png",
            "http://logo-cdn.example/applogo/highscreen.png",
            "http://logo-cdn.example/applogo/HOMTOM.png",
            "http://logo-cdn.example/applogo/ivvi.png",
            "http://logo-cdn.example/applogo/ila.png",
            "http://logo-cdn.example/applogo/imoo.png",
            "http://logo-cdn.example/applogo/inco.png",
            "http://logo-cdn.example/applogo/infinix.png",
            "http://logo-cdn.example/applogo/INOI.png",
            "http://logo-cdn.example/applogo/itel.png",

            "http://logo-cdn.example/applogo/IRBIS.png",
            "http://logo-cdn.example/applogo/IPRO.png",
            "http://logo-cdn.example/applogo/INEW.png",
            "http://logo-cdn.example/applogo/Jinga.png",
            "http://logo-cdn.example/applogo/Kruger matz.png",
            "http://logo-cdn.example/applogo/lava.png",
            "http://logo-cdn.example/applogo/LOGIC.png",
            "http://logo-cdn.example/applogo/Land Rover.png",
            "http://logo-cdn.example/applogo/Leagoo.png",
            "http://logo-cdn.example/applogo/Luna.png",


            "http://logo-cdn.example/applogo/manta.png",
            "http://logo-cdn.example/applogo/max com.png",
            "http://logo-cdn.example/applogo/mediacom.png",
            "http://logo-cdn.example/applogo/mito.png",
            "http://logo-cdn.example/applogo/multilaser.png",
            "http://logo-cdn.example/applogo/myphone.png",
            "http://logo-cdn.example/applogo/Masstel.png",
            "http://logo-cdn.example/applogo/neffos.png",
            "http://logo-cdn.example/applogo/noblex.png",
            "http://logo-cdn.example/applogo/nuu.png",

            "http://logo-cdn.example/applogo/itel.png",
            "http://logo-cdn.example/applogo/positivo.png",
            "http://logo-cdn.example/applogo/prestigio.png",
            "http://logo-cdn.example/applogo/Quantum.png",
            "http://logo-cdn.example/applogo/sonim.png",
            "http://logo-cdn.example/applogo/stg.png",
            "http://logo-cdn.example/applogo/SKY.png",
            "http://logo-cdn.example/applogo/tmobile.png",
            "http://logo-cdn.example/applogo/tecno.png",
            "http://logo-cdn.example/applogo/ulefone.png",

            "http://logo-cdn.example/applogo/umidigi.png",
            "http://logo-cdn.example/applogo/Uhans.png",
            "http://logo-cdn.example/applogo/vernee.png",
            "http://logo-cdn.example/applogo/vertex.png",
            "http://logo-cdn.example/applogo/vertu.png",
            "http://logo-cdn.example/applogo/vetas.png",
            "http://logo-cdn.example/applogo/vsmart.png",
            "http://logo-cdn.example/applogo/VESTEL.png",
            "http://logo-cdn.example/applogo/wigor.png",
            "http://logo-cdn.example/applogo/wiko.png",

            "http://logo-cdn.example/applogo/wileyfox.png",
            "http://logo-cdn.example/applogo/KRETA.png",
            "http://logo-cdn.example/applogo/ASUS.png",
            "http://logo-cdn.example/applogo/CAPPU.png",
            "http://logo-cdn.example/applogo/sharp.png",
            "http://logo-cdn.example/applogo/yfl.png",
            "http://logo-cdn.example/applogo/xiaolajiao.png",
            "http://logo-cdn.example/applogo/microsoft.png",
            "http://logo-cdn.example/applogo/Razer.png",
            "http://logo-cdn.example/applogo/Panasonic.png",

            "http://logo-cdn.example/applogo/Archos.png",
            "http://logo-cdn.example/applogo/Kodak.png",
            "http://logo-cdn.example/applogo/GREE.png",
            "http://logo-cdn.example/applogo/lephone.png",
            "http://logo-cdn.example/applogo/Bluebird.png",
            "http://logo-cdn.example/applogo/zhongxing.png",
            "http://logo-cdn.example/applogo/Bifer.png",
            "http://logo-cdn.example/applogo/Alcatel.png",
            "http://logo-cdn.example/applogo/Marshall.png",
            "http://logo-cdn.example/applogo/Philips.png",

            "http://logo-cdn.example/applogo/kubimofang.png",
            "http://logo-cdn.example/applogo/kupai.png",
            "http://logo-cdn.example/applogo/jinli.png",
            "http://logo-cdn.example/applogo/leshi.png",
            "http://logo-cdn.example/applogo/nubiya.png",
            "http://logo-cdn.example/applogo/zhongguoyidong.png",
            "http://logo-cdn.example/applogo/duowei.png",
            "http://logo-cdn.example/applogo/GOOGLE.png",
            "http://logo-cdn.example/applogo/motuoluola.png",
            "http://logo-cdn.example/applogo/haixin.png",

            "http://logo-cdn.example/applogo/BlackBerry.png",
            "http://logo-cdn.example/applogo/haier.png",
            "http://logo-cdn.example/applogo/tangguo.png",
            "http://logo-cdn.example/applogo/meituxiuxiu.png",
            "http://logo-cdn.example/applogo/nuojiya.png",
            "http://logo-cdn.example/applogo/lianxiang.png",

            "http://logo-cdn.example/applogo/vodafone.png",
            "http://logo-cdn.example/applogo/Neolix.png",
            "http://logo-cdn.example/applogo/OGA.png",

            "http://logo-cdn.example/applogo/Fujitsu.png",
            "http://logo-cdn.example/applogo/KONKA.png",
            "http://logo-cdn.example/applogo/FLY.png",
            "http://logo-cdn.example/applogo/SIGMA.png",
            "http://logo-cdn.example/applogo/LOGICOM.png",
            "http://logo-cdn.example/applogo/tri-Super.png",
            "http://logo-cdn.example/applogo/Condor.png",
            "http://logo-cdn.example/applogo/IQOS.png",

            "http://logo-cdn.example/applogo/IRIS.png",
            "http://logo-cdn.example/applogo/Lanix.png",
            "http://logo-cdn.example/applogo/Nomi.png",
            "http://logo-cdn.example/applogo/Starlight.png",
            "http://logo-cdn.example/applogo/中国电信.png",
            "http://logo-cdn.example/applogo/DIY2.png",
            "http://logo-cdn.example/applogo/Smartfren.png",
            "http://logo-cdn.example/applogo/黑鲨.png",
            "http://logo-cdn.example/applogo/reeder.png",
            "http://logo-cdn.example/applogo/Conquest.png",


            "http://logo-cdn.example/applogo/Polytron.png",
            "http://logo-cdn.example/applogo/TomTom.png",
            "http://logo-cdn.example/applogo/Vodafone.png",
            "http://logo-cdn.example/applogo/Yandex.png",
            "http://logo-cdn.example/applogo/YEZZ.png"



    };

    /**
     * Bilingual labels for the full phone group: a Chinese name, a space, then a Latin name where
     * the brand has both, otherwise a single name. For the opening entries, the label at index i
     * joins the phoneShowNameC and phoneShowName entries at i. Index 0, for example, splits into
     * exactly those two arrays' index 0 values.
     */
    public static final String[] phoneImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "荣耀 Honor",
            "OPPO",
            "小米 MIUI",
            "红米 Redmi",
            "vivo",
            "锤子 Smartisan",
            "索尼 SONY",
            "三星 Samsung",
            "realme",
            "8848",
            "Altice",
            "360",
            "LG",
            "詹姆士 GEMRY",
            "魅族 MEIZU",
            "TCL",
            "AllView",
            "HTC",
            "一加 One Plus",
            "AGM",
            "ACCENT",
            "ADVAN",
            "ASSISTANT",
            "Blackview",
            "BLU",
            "bphone",
            "BQ",
            "Brondi",
            "CatPhones",
            "Cherry",
            "Crosscall",
            "CUBOT",
            "DEXP",
            "Doogee",
            "Doro",
            "DIGMA",
            "Elephone",
            "Energizer",
            "EVERCOSS",
            "EVOLUTION",
            "Fairphone",
            "General Mobile",
            "GIGASET",
            "Goclever",
            "GASPER",
            "Hammer",
            "Hyundai",
            "Highscreen",
            "HOMTOM",
            "ivvi",
            "iLA",
            "imoo",
            "Inco",
            "Infinix",
            "INOI",
            "itel",
            "IRBIS",
            "IPRO",

            "INEW",
            "Jinga",
            "Kruger Matz",
            "LAVA",
            "LOGIC",
            "Land Rover",
            "Leagoo",
            "Luna",
            "Manta",
            "Max Com",
            "Mediacom",
            "MITO",
            "Multilaser",
            "MyPhone",
            "Masstel",
            "neffos",
            "Noblex",
            "Nuu",
            "Oukitel",
            "Positivo",
            "Prestigio",
            "Quantum",
            "Sonim",

            "STG",
            "SKY",
            "T-Mobile",
            "Tecno",
            "Ulefone",
            "UMIDIGI",
            "Uhans",
            "Vernee",
            "Vertex",
            "VERTU",
            "VETAS",
            "Vsmart",
            "VESTEL",
            "Wigor",
            "Wiko",
            "WILEYFOX",
            "克里特 KRETA",
            "华硕 ASUS",
            "卡布奇诺 CAPPU",
            "夏普 Sharp",
            "宇飞来 YFL",
            "小辣椒 XIAOLAJIAO",
            "微软 Microsoft",
            "雷蛇 Razer",
            "松下 Panasonic",
            "爱可视 Archos",
            "柯达 Kodak",
            "格力 GREE",

            "百立丰 lephone",
            "蓝鸟 Bluebird",
            "中兴 ZTE",
            "贝尔丰 Bifer",
            "阿尔卡特 Alcatel",
            "马歇尔 Marshall",
            "飞利浦 Philips",
            "酷比魔方 CUBE",
            "酷派 Coolpad",
            "金立 Gionee",
            "乐视 LETV",
            "努比亚 Nubia",
            "中国移动 China Mobile",
            "朵唯 DOOV",
            "谷歌 GOOGLE",
            "摩托罗拉 Motorola",
            "海信 Hisense",
            "黑莓 BlackBerry",
            "海尔 HAIER",
            "糖果 SUGAR",
            "美图秀秀 MEITU",
            "诺基亚 Nokia",
            "联想 Lenovo",
            "沃达丰 Vodafone LSE",
            "新石器 NEOLIX",
            "欧加 OUJIA",
            "富士通 Fujitsu",
            "康佳 KONKA",
            "FLY",
            "SIGMA",
            "LOGICOM",
            "tri-Super",
            "Condor",
            "IQOS",
            "IRIS",
            "Lanix",
            "Nomi",
            "Starlight",
            "中国电信",
            "DIY2",
            "Smartfren",
            "黑鲨",
            "reeder",
            "Conquest",
            "Polytron",
            "TomTom",
            "Vodafone",
            "Yandex",
            "YEZZ"

    };

    /**
     * Chinese display names for the phone group. Where a brand has no Chinese form, the Latin name
     * is repeated instead, so every entry is a non-empty literal and a lookup within bounds never
     * returns null. Some entries differ from the Chinese part of phoneImageName at the same index;
     * index 10 here is a Chinese word, while the label there is Latin only.
     */
    public static final String[] phoneShowNameC = {
            "苹果",
            "华为",
            "荣耀",
            "OPPO",
            "小米",
            "红米",
            "VIVO",
            "锤子",
            "索尼",
            "三星",
            "真我",
            "8848",
            "Altice",
            "360",
            "LG",
            "詹姆士",
            "魅族",
            "TCL",
            "AllView",
            "HTC",
            "一加",
            "AGM",
            "ACCENT",
            "ADVAN",
            "ASSISTANT",
            "Blackview",
            "BLU",
            "bphone",
            "BQ",
            "Brondi",
            "CatPhones",
            "Cherry",
            "Crosscall",
            "CUBOT",
            "DEXP",
            "Doogee",
            "Doro",
            "DIGMA",
            "Elephone",
            "Energizer",
            "EVERCOSS",
            "EVOLUTION",
            "Fairphone",
            "General Mobile",
            "GIGASET",
            "Goclever",
            "GASPER",
            "Hammer",
            "Hyundai",
            "Highscreen",
            "HOMTOM",
            "ivvi",
            "iLA",
            "imoo",
            "Inco",
            "Infinix",
            "INOI",
            "itel",
            "IRBIS",
            "IPRO",

            "INEW",
            "Jinga",
            "Kruger Matz",
            "LAVA",
            "LOGIC",
            "Land Rover",
            "Leagoo",
            "Luna",
            "Manta",
            "Max Com",
            "Mediacom",
            "MITO",
            "Multilaser",
            "MyPhone",
            "Masstel",
            "neffos",
            "Noblex",
            "Nuu",
            "Oukitel",
            "Positivo",
            "Prestigio",
            "Quantum",
            "Sonim",

            "STG",
            "SKY",
            "T-Mobile",
            "传音",
            "Ulefone",
            "UMIDIGI",
            "Uhans",
            "Vernee",
            "Vertex",
            "VERTU",
            "VETAS",
            "Vsmart",
            "VESTEL",
            "Wigor",
            "Wiko",
            "WILEYFOX",
            "克里特",
            "华硕",
            "卡布奇诺",
            "夏普",
            "宇飞来",
            "小辣椒",
            "微软",
            "雷蛇",
            "松下",
            "爱可视",
            "柯达",
            "格力",

            "百立丰",
            "蓝鸟",
            "中兴",
            "贝尔丰",
            "阿尔卡特",
            "马歇尔",
            "飞利浦",
            "酷比魔方",
            "酷派",
            "金立",
            "乐视",
            "努比亚",
            "中国移动",
            "朵唯",
            "谷歌",
            "摩托罗拉",
            "海信",
            "黑莓",
            "海尔",
            "糖果",
            "美图",
            "诺基亚",
            "联想",
            "沃达丰",
            "新石器",
            "欧加",
            "富士通",
            "康佳 ",
            "FLY",
            "SIGMA",
            "LOGICOM",
            "tri-Super",
            "Condor",
            "IQOS",
            "IRIS",
            "Lanix",
            "Nomi",
            "Starlight",
            "中国电信",
            "DIY2",
            "Smartfren",
            "黑鲨",
            "reeder",
            "Conquest",
            "Polytron",
            "TomTom",
            "Vodafone",
            "Yandex",
            "YEZZ"
    };

    /**
     * Latin-script display names for the phone group. Letter case can differ from the Latin part
     * of phoneImageName at the same index (index 6 is lower case in the label and upper case
     * here), so any code matching one against the other needs a case-insensitive compare. Some
     * entries drop the Chinese-specific wording of the label, for example index 4.
     */
    public static final String[] phoneShowName = {
            "Apple",
            "HUAWEI",
            "Honor",
            "OPPO",
            "Mi",
            "Redmi",
            "VIVO",
            "Smartisan",
            "SONY",
            "Samsung",
            "Realme",
            "8848",
            "Altice",
            "360",
            "LG",
            "GEMRY",
            "MEIZU",
            "TCL",
            "AllView",
            "HTC",
            "One Plus",
            "AGM",
            "ACCENT",
            "ADVAN",
            "ASSISTANT",
            "Blackview",
            "BLU",
            "bphone",
            "BQ",
            "Brondi",
            "CatPhones",
            "Cherry",
            "Crosscall",
            "CUBOT",
            "DEXP",
            "Doogee",
            "Doro",
            "DIGMA",
            "Elephone",
            "Energizer",
            "EVERCOSS",
            "EVOLUTION",
            "Fairphone",
            "General Mobile",
            "GIGASET",
            "Goclever",
            "GASPER",
            "Hammer",
            "Hyundai",
            "Highscreen",
            "HOMTOM",
            "ivvi",
            "iLA",
            "imoo",
            "Inco",
            "Infinix",
            "INOI",
            "itel",
            "IRBIS",
            "IPRO",

            "INEW",
            "Jinga",
            "Kruger Matz",
            "LAVA",
            "LOGIC",
            "Land Rover",
            "Leagoo",
            "Luna",
            "Manta",
            "Max Com",
            "Mediacom",
            "MITO",
            "Multilaser",
            "MyPhone",
            "Masstel",
            "neffos",
            "Noblex",
            "Nuu",
            "Oukitel",
            "Positivo",
            "Prestigio",
            "Quantum",
            "Sonim",

            "STG",
            "SKY",
            "T-Mobile",
            "Tecno",
            "Ulefone",
            "UMIDIGI",
            "Uhans",
            "Vernee",
            "Vertex",
            "VERTU",
            "VETAS",
            "Vsmart",
            "VESTEL",
            "Wigor",
            "Wiko",
            "WILEYFOX",
            "Kreta",
            "Asus",
            "Cappu",
            "Sharp",
            "Yfl",
            "XiaoLaJiao",
            "Microsoft",
            "Razer",
            "Panasonic",
            "Archos",
            "Kodak",
            "Gree",

            "Lephone",
            "Bluebird",
            "ZTE",
            "Bifer",
            "Alcatel",
            "Marshall",
            "Philips",
            "Cube",
            "Coolpad",
            "Gionee",
            "LETV",
            "Nubia",
            "China Mobile",
            "Doov",
            "GOOGLE",
            "Motorola",
            "Hisense",
            "BlackBerry",
            "HAIER",
            "Sugar",
            "MeiTu",
            "Nokia",
            "Lenovo",
            "Vodafone LSE",
            "Neolix",
            "OGA",
            "Fujitsu",
            "KONKA",
            "FLY",
            "SIGMA",
            "LOGICOM",
            "tri-Super",
            "Condor",
            "IQOS",
            "IRIS",
            "Lanix",
            "Nomi",
            "Starlight",
            "China Telecom",
            "DIY2",
            "Smartfren",
            "Black Shark",
            "reeder",
            "Conquest",
            "Polytron",
            "TomTom",
            "Vodafone",
            "Yandex",
            "YEZZ"
    };


    /**
     * Logo URLs for the tablet group. The blocks hold 10, 9, 10, 10 and 10 entries, so the length
     * is 49 and the valid indices are 0 to 48. The comma after the last entry is allowed in a Java
     * array initializer and does not create an empty 50th element. The same file name appears at
     * index 6 and at index 36, so one image can serve two rows.
     */
    public static final String[] ipadImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/honor.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/sanxing.png",
            "http://logo-cdn.example/applogo/lianxiang.png",
            "http://logo-cdn.example/applogo/microsoft.png",
            "http://logo-cdn.example/applogo/amazon.png",
            "http://logo-cdn.example/applogo/Alcatel.png",
            "http://logo-cdn.example/applogo/acer.png",

            "http://logo-cdn.example/applogo/bq.png",
            "http://logo-cdn.example/applogo/zhongxing.png",
            "http://logo-cdn.example/applogo/Brigmton.png",
            "http://logo-cdn.example/applogo/ONN.png",
            "http://logo-cdn.example/applogo/Rio.png",
            "http://logo-cdn.example/applogo/SPC.png",
            "http://logo-cdn.example/applogo/sunstech.png",
            "http://logo-cdn.example/applogo/VERIZON.png",
            "http://logo-cdn.example/applogo/Casper.png",

            "http://logo-cdn.example/applogo/ENERGY SISTEM.png",
            "http://logo-cdn.example/applogo/INNJOO.png",
            "http://logo-cdn.example/applogo/L1BRE.png",
            "http://logo-cdn.example/applogo/reeder.png",
            "http://logo-cdn.example/applogo/lg.png",
            "http://logo-cdn.example/applogo/tri-Super.png",
            "http://logo-cdn.example/applogo/Lnmbbs.png",
            "http://logo-cdn.example/applogo/Mlab.png",
            "http://logo-cdn.example/applogo/Pixus.png",
            "http://logo-cdn.example/applogo/Rakuten Kobo.png",

            "http://logo-cdn.example/applogo/Sxth.png",
            "http://logo-cdn.example/applogo/Wolder.png",
            "http://logo-cdn.example/applogo/Asus.png",
            "http://logo-cdn.example/applogo/xiaodu.png",
            "http://logo-cdn.example/applogo/步步高.png",
            "http://logo-cdn.example/applogo/读书郎.png",
            "http://logo-cdn.example/applogo/Gadnic.png",
            "http://logo-cdn.example/applogo/microsoft.png",
            "http://logo-cdn.example/applogo/清华.png",
            "http://logo-cdn.example/applogo/Beyond.png",

            "http://logo-cdn.example/applogo/Billow.png",
            "http://logo-cdn.example/applogo/BOOK.png",
            "http://logo-cdn.example/applogo/EXO.png",
            "http://logo-cdn.example/applogo/JUSYEA.png",
            "http://logo-cdn.example/applogo/Olike.png",
            "http://logo-cdn.example/applogo/Plan Ceibal.png",
            "http://logo-cdn.example/applogo/True.png",
            "http://logo-cdn.example/applogo/Zyrex.png",
            "http://logo-cdn.example/applogo/台电 Teclast.png",
            "http://logo-cdn.example/applogo/山灵.png",

    };

    /**
     * Bilingual labels for the tablet group, 49 entries in the same block sizes as ipadImageUrl,
     * so index i here labels the logo at ipadImageUrl[i]. Index 6 carries both a Chinese and a
     * Latin name, while index 36 for the same logo carries only the Latin name.
     */
    public static final String[] ipadImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "荣耀 Honor",
            "小米 MIUI",
            "三星 Samsung",
            "联想 Lenovo",
            "微软 Microsoft",
            "亚马逊 Amazon",
            "阿尔卡特 Alcatel",
            "宏碁 Acer",

            "BQ",
            "中兴 ZTE",
            "Brigmton",
            "ONN",
            "Rio",
            "SPC",
            "sunstech",
            "VERIZON",
            "Casper",

            "ENERGY SISTEM",
            "INNJOO",
            "L1BRE",
            "reeder",
            "LG",
            "tri-Super",
            "Lnmbbs",
            "Mlab",
            "PIXUS",
            "Rakuten Kobo",

            "Sxth",
            "Wolder",
            "华硕 ASUS",
            "小度音响",
            "步步高",
            "读书郎",
            "Gadnic",
            "Microsoft",
            "清华",
            "Beyond",

            "Billow",
            "BOOK",
            "EXO",
            "JUSYEA",
            "Olike",
            "Plan Ceibal",
            "True",
            "Zyrex",
            "台电 Teclast",
            "山灵",

    };

    /**
     * Latin-script display names for the tablet group, 49 entries aligned with ipadImageUrl and
     * ipadImageName. Some entries are romanisations or English renderings of a Chinese-only label.
     * Index 33, for instance, becomes a two-word English phrase here, while ipadImageName[33] is
     * Chinese only.
     */
    public static final String[] ipadShowName = {
            "Apple",
            "HUAWEI",
            "Honor",
            "Mi",
            "Samsung",
            "Lenovo",
            "Microsoft",
            "Amazon",
            "Alcatel",
            "Acer",

            "BQ",
            "ZTE",
            "Brigmton",
            "ONN",
            "Rio",
            "SPC",
            "sunstech",
            "VERIZON",
            "Casper",

            "ENERGY SISTEM",
            "INNJOO",
            "L1BRE",
            "reeder",
            "LG",
            "tri-Super",
            "Lnmbbs",
            "Mlab",
            "Pixus",
            "Rakuten Kobo",

            "Sxth",
            "Wolder",
            "Asus",
            "XiaoDu SoundBox",
            "BBK",
            "readboy",
            "Gadnic",
            "Microsoft",
            "TSINGHUA TONGFANG",
            "Beyond",

            "Billow",
            "BOOK",
            "EXO",
            "JUSYEA",
            "Olike",
            "Plan Ceibal",
            "True",
            "Zyrex",
            "Teclast",
            "SanLing",

    };
    /**
     * Chinese display names for the tablet group, 49 entries aligned with the other three tablet
     * arrays. Latin-only brands repeat their Latin name. An entry can be longer than the label at
     * the same index: index 37 has four Chinese characters here against two in ipadImageName[37].
     */
    public static final String[] ipadShowNameC = {
            "苹果",
            "华为",
            "荣耀",
            "小米",
            "三星",
            "联想",
            "微软",
            "亚马逊",
            "阿尔卡特",
            "宏碁",

            "BQ",
            "中兴 ",
            "Brigmton",
            "ONN",
            "Rio",
            "SPC",
            "sunstech",
            "VERIZON",
            "Casper",

            "ENERGY SISTEM",
            "INNJOO",
            "L1BRE",
            "reeder",
            "LG",
            "tri-Super",
            "Lnmbbs",
            "Mlab",
            "Pixus",
            "Rakuten Kobo",

            "Sxth",
            "Wolder",
            "华硕",
            "小度音响",
            "步步高",
            "读书郎",
            "Gadnic",
            "Microsoft",
            "清华同方",
            "Beyond",

            "Billow",
            "BOOK",
            "EXO",
            "JUSYEA",
            "Olike",
            "Plan Ceibal",
            "True",
            "Zyrex",
            "台电",
            "山灵",
    };

    /**
     * Logo URLs for the watch group. The blocks hold 10, 10, 10 and 5 entries, giving 35 elements
     * and valid indices 0 to 34. The trailing comma after the last entry adds no element. Several
     * file names are shared with the phone group, so the same image URL can appear in more than
     * one group.
     */
    public static final String[] watchImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/honor.png",
            "http://logo-cdn.example/applogo/sanxing.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/oppo.png",
            "http://logo-cdn.example/applogo/vivo.png",
            "http://logo-cdn.example/applogo/realme.png",
            "http://logo-cdn.example/applogo/motuoluola.png",
            "http://logo-cdn.example/applogo/lg.png",

            "http://logo-cdn.example/applogo/allview.png",
            "http://logo-cdn.example/applogo/garmin.png",
            "http://logo-cdn.example/applogo/imoo.png",
            "http://logo-cdn.example/applogo/advan.png",
            "http://logo-cdn.example/applogo/amazfit.png",
            "http://logo-cdn.example/applogo/xiaotiancai.png",
            "http://logo-cdn.example/applogo/polar.png",
            "http://logo-cdn.example/applogo/umidigi.png",
            "http://logo-cdn.example/applogo/Fossil.png",
            "http://logo-cdn.example/applogo/oase.png",

            "http://logo-cdn.example/applogo/pebble.png",
            "http://logo-cdn.example/applogo/fitbit.png",
            "http://logo-cdn.example/applogo/Abardeen.png",
            "http://logo-cdn.example/applogo/wenquxin.png",
            "http://logo-cdn.example/applogo/swatch.png",
            "http://logo-cdn.example/applogo/Diesel.png",
            "http://logo-cdn.example/applogo/TOY WATCH.png",
            "http://logo-cdn.example/applogo/Armani.png",
            "http://logo-cdn.example/applogo/Suunto.png",
            "http://logo-cdn.example/applogo/360.png",

            "http://logo-cdn.example/applogo/tri-Super.png",
            "http://logo-cdn.example/applogo/DIY2.png",
            "http://logo-cdn.example/applogo/Elari.png",
            "http://logo-cdn.example/applogo/G Shock.png",
            "http://logo-cdn.example/applogo/卡西欧 Casio.png",
    };

    /**
     * Bilingual labels for the watch group, 35 entries, so index i labels watchImageUrl[i]. A
     * label can contain an underscore instead of a space (index 15), and that form is carried
     * unchanged into watchShowName at the same index.
     */
    public static final String[] watchImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "荣耀 Honor",
            "三星 Samsung",
            "小米 MIUI",
            "OPPO",
            "vivo",
            "realme",
            "摩托罗拉 Motorola",
            "LG",

            "AllView",
            "佳明 garmin",
            "imoo",
            "ADVAN",
            "华米 amazfit",
            "小天才 little_genius",
            "Polar",
            "UMIDIGI",
            "Fossil",
            "OASE",

            "Pebble",
            "Fitbit",
            "阿巴町 Abardeen",
            "文曲星 WENQUXING",
            "斯沃琪 Swatch",
            "Diesel",
            "TOY WATCH",
            "阿玛尼 armani",
            "颂拓 suunto",
            "360",

            "tri-Super",
            "DIY2",
            "Elari",
            "G Shock",
            "卡西欧 Casio",
    };

    /**
     * Latin-script display names for the watch group, 35 entries aligned by index with
     * watchImageUrl and watchImageName. Several entries are recased from the label, for example
     * index 11, which is capitalised here but lower case in watchImageName. Any comparison between
     * the two arrays should ignore case.
     */
    public static final String[] watchShowName = {
            "Apple",
            "HUAWEI",
            "Honor",
            "Samsung",
            "Mi",
            "OPPO",
            "VIVO",
            "realme",
            "Motorola",
            "LG",

            "AllView",
            "Garmin",
            "Imoo",
            "Advan",
            "Amazfit",
            "little_genius",
            "Polar",
            "Umidigi",
            "Fossil",
            "Oase",

            "Pebble",
            "Fitbit",
            "Abardeen",
            "WenQuXing",
            "Swatch",
            "Diesel",
            "TOY WATCH",
            "Armani",
            "Suunto",
            "360",

            "tri-Super",
            "DIY2",
            "Elari",
            "G Shock",
            "Casio",
    };

    /**
     * Chinese display names for the watch group, 35 entries aligned with the other watch arrays.
     * Index 7 is a Chinese name, although watchImageName[7] holds only a Latin name, so this array
     * is not always a substring of the label.
     */
    public static final String[] watchShowNameC = {
            "苹果",
            "华为",
            "荣耀",
            "三星",
            "小米",
            "OPPO",
            "VIVO",
            "真我",
            "摩托罗拉",
            "LG",

            "AllView",
            "佳明",
            "Imoo",
            "Advan",
            "华米",
            "小天才",
            "Polar",
            "Umidigi",
            "Fossil",
            "Oase",

            "Pebble",
            "Fitbit",
            "阿巴町",
            "文曲星",
            "斯沃琪",
            "Diesel",
            "TOY WATCH",
            "阿玛尼",
            "颂拓",
            "360",

            "tri-Super",
            "DIY2",
            "Elari",
            "G Shock",
            "卡西欧",
    };

    /**
     * Logo URLs for the camera group, seven entries, indices 0 to 6. Some file names are reused
     * from the phone group, for example index 3, so the same image appears under both groups.
     */
    public static final String[] cameraImageUrl = {
            "http://logo-cdn.example/applogo/canon.png",
            "http://logo-cdn.example/applogo/nikon.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/suoni.png",
            "http://logo-cdn.example/applogo/gopro.png",
            "http://logo-cdn.example/applogo/Fujitsu.png",
            "http://logo-cdn.example/applogo/htc.png",
    };

    /**
     * Bilingual labels for the camera group, seven entries aligned by index with cameraImageUrl.
     */
    public static final String[] cameraImageName = {
            "佳能 Canon",
            "尼康 Nikon",
            "小米 MIUI",
            "索尼 SONY",
            "GoPro",
            "富士通 Fujitsu",
            "HTC",
    };

    /**
     * Latin-script display names for the camera group, seven entries aligned with cameraImageUrl
     * and cameraImageName. Index 2 is a shortened form of the Latin part of the label at that
     * index.
     */
    public static final String[] cameraShowName = {
            "Canon",
            "Nikon",
            "Mi",
            "SONY",
            "GoPro",
            "Fujitsu",
            "HTC",
    };

    /**
     * Chinese display names for the camera group, seven entries. Brands with no Chinese form
     * repeat the Latin name, as at indices 4 and 6.
     */
    public static final String[] cameraShowNameC = {
            "佳能",
            "尼康",
            "小米",
            "索尼",
            "GoPro",
            "富士通",
            "HTC",
    };

    /**
     * Logo URLs for the miscellaneous group, two entries. Index 1 uses a Chinese file name with no
     * encoding applied.
     */
    public static final String[] otherImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/膜切机.png",
    };
    /**
     * Labels for the miscellaneous group, two entries. Index 1 is a Chinese product-type word for
     * a film cutting machine rather than a brand, and it has no Latin part.
     */
    public static final String[] otherImageName = {
            "苹果 Apple",
            "膜切机",
    };
    /**
     * Latin-script names for the miscellaneous group. Index 1 is the English translation "Film
     * Cutting Machine" of the Chinese label at the same index.
     */
    public static final String[] otherShowName = {
            "Apple",
            "Film Cutting Machine",
    };

    /**
     * Chinese names for the miscellaneous group, two entries. Index 1 is identical to
     * otherImageName[1].
     */
    public static final String[] otherShowNameC = {
            "苹果",
            "膜切机",
    };

    /**
     * Logo URLs for the vehicle group, eight entries, indices 0 to 7. Four of the file names are
     * in Chinese characters and are stored unencoded. Index 6 names a generic rain-film product
     * rather than a brand. The trailing comma adds no element.
     */
    public static final String[] carImageUrl = {
            "http://logo-cdn.example/applogo/benz.png",
            "http://logo-cdn.example/applogo/DIY.png",
            "http://logo-cdn.example/applogo/Perodua.png",
            "http://logo-cdn.example/applogo/Suzuki.png",
            "http://logo-cdn.example/applogo/大众.png",
            "http://logo-cdn.example/applogo/宝马.png",
            "http://logo-cdn.example/applogo/汽车通用雨膜.png",
            "http://logo-cdn.example/applogo/奥迪.png",

    };
    /**
     * Labels for the vehicle group, eight entries aligned by index with carImageUrl. Only index 0
     * carries both Chinese and Latin parts. Indices 4, 5, 6 and 7 are Chinese only.
     */
    public static final String[] carImageName = {
            "奔驰 Benz",
            "DIY",
            "Perodua",
            "Suzuki",
            "大众",
            "宝马",
            "汽车通用雨膜",
            "奥迪",
    };
    /**
     * Latin-script names for the vehicle group, eight entries. The Chinese-only labels are
     * rendered in English here: index 6 becomes "General Car Rain Film".
     */
    public static final String[] carShowName = {
            "Benz",
            "DIY",
            "Perodua",
            "Suzuki",
            "Volkswagen",
            "BMW",
            "General Car Rain Film",
            "Audi",
    };

    /**
     * Chinese names for the vehicle group, eight entries. Strings are kept exactly as written,
     * including surrounding spaces, so any exact-match comparison against these values must use
     * the same text.
     */
    public static final String[] carShowNameC = {
            "奔驰",
            "DIY",
            "Perodua",
            "Suzuki",
            "大众",
            "宝马",
            " 汽车通用雨膜",
            "奥迪",
    };

    /**
     * Logo URLs for the point-of-sale group, four entries. Index 0 reuses a file name that also
     * appears in the phone and watch URL arrays.
     */
    public static final String[] posImageUrl = {
            "http://logo-cdn.example/applogo/advan.png",
            "http://logo-cdn.example/applogo/Aisino.png",
            "http://logo-cdn.example/applogo/wacom.png",
            "http://logo-cdn.example/applogo/wizarPos.png",
    };
    /**
     * Labels for the point-of-sale group, four entries aligned by index with posImageUrl. Only
     * index 1 has a Chinese part.
     */
    public static final String[] posImageName = {
            "ADVAN",
            "航天信息 Aisino",
            "Wacom",
            "wizarPOS",
    };

    /**
     * Latin-script names for the point-of-sale group, four entries. Each is the Latin part of the
     * label at the same index.
     */
    public static final String[] posShowName = {
            "ADVAN",
            "Aisino",
            "Wacom",
            "wizarPOS",
    };

    /**
     * Chinese names for the point-of-sale group, four entries. Only index 1 differs from
     * posShowName, because only that brand has a Chinese form.
     */
    public static final String[] posShowNameC = {
            "ADVAN",
            "航天信息",
            "Wacom",
            "wizarPOS",
    };

    /**
     * Logo URLs for the e-cigarette group. The blocks hold 10 and 3 entries, giving 13 elements
     * and indices 0 to 12. Most file names mix Latin and Chinese text with a space between them,
     * all unencoded. The trailing comma adds no element.
     */
    public static final String[] eCigaretteImageUrl = {
            "http://logo-cdn.example/applogo/IQOS.png",
            "http://logo-cdn.example/applogo/Glo.png",
            "http://logo-cdn.example/applogo/JVE 非我.png",
            "http://logo-cdn.example/applogo/MYX 觅.png",
            "http://logo-cdn.example/applogo/RELX 悦刻.png",
            "http://logo-cdn.example/applogo/Rui 睿.png",
            "http://logo-cdn.example/applogo/Series.png",
            "http://logo-cdn.example/applogo/Vvild.png",
            "http://logo-cdn.example/applogo/Yooz 柚子.png",
            "http://logo-cdn.example/applogo/铂德 Boulder.png",

            "http://logo-cdn.example/applogo/魔笛 MOTI.png",
            "http://logo-cdn.example/applogo/ChillMist 千慕.png",
            "http://logo-cdn.example/applogo/徕米 LAMI.png",

    };
    /**
     * Labels for the e-cigarette group, 13 entries aligned by index with eCigaretteImageUrl. The
     * label does not always match the URL file name letter for letter. At index 7 the label adds a
     * Chinese part that the file name lacks, and at index 8 the letter case differs.
     */
    public static final String[] eCigaretteImageName = {
            "IQOS",
            "Glo",
            "JVE 非我",
            "MYX 觅",
            "RELX 悦刻",
            "Rui 睿",
            "Series",
            "Vvild 小野",
            "YOOZ 柚子",
            "铂德 Boulder",

            "魔笛 MOTI",
            "ChillMist 千慕",
            "徕米 LAMI",
    };
    /**
     * Latin-script names for the e-cigarette group, 13 entries. Each is the Latin part of the
     * label at the same index. At index 9 that part comes second in the label, after the Chinese
     * name.
     */
    public static final String[] eCigaretteShowName = {
            "IQOS",
            "Glo",
            "JVE",
            "MYX",
            "RELX",
            "Rui",
            "Series",
            "Vvild",
            "YOOZ",
            "Boulder",

            "MOTI",
            "ChillMist",
            "LAMI",
    };
    /**
     * Chinese names for the e-cigarette group, 13 entries. Each is the Chinese part of the label
     * at the same index, or the Latin name where there is none, as at indices 0, 1 and 6.
     */
    public static final String[] eCigaretteShowNameC = {
            "IQOS",
            "Glo",
            "非我",
            "觅",
            "悦刻",
            "睿",
            "Series",
            "小野",
            "柚子",
            "铂德",

            "魔笛",
            "千慕",
            "徕米",
    };

    /**
     * Logo URLs for the handheld game and TV group, four entries. Index 2 reuses a phone-group
     * file name.
     */
    public static final String[] pspImageUrl = {
            "http://logo-cdn.example/applogo/nintendo.png",
            "http://logo-cdn.example/applogo/psp.png",
            "http://logo-cdn.example/applogo/suoni.png",
            "http://logo-cdn.example/applogo/TV.png",
    };

    /**
     * Labels for the handheld game and TV group, four entries aligned by index with pspImageUrl.
     */
    public static final String[] pspImageName = {
            "任天堂 Nintendo",
            "PSP",
            "索尼 SONY",
            "Tv",
    };

    /**
     * Latin-script names for the handheld game and TV group, four entries. Each matches the Latin
     * part of the label at the same index.
     */
    public static final String[] pspShowName = {
            "Nintendo",
            "PSP",
            "SONY",
            "Tv",
    };
    /**
     * Chinese names for the handheld game and TV group, four entries. Indices 1 and 3 repeat the
     * Latin name because they have no Chinese form.
     */
    public static final String[] pspShowNameC = {
            "任天堂",
            "PSP",
            "索尼",
            "Tv",
    };

    /**
     * Logo URLs for the computer group, five entries. Indices 3 and 4 use file names with Chinese
     * characters, and index 4 also contains a space. The trailing comma adds no element.
     */
    public static final String[] computerImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/惠普.png",
            "http://logo-cdn.example/applogo/戴尔 DELL.png",

    };

    /**
     * Labels for the computer group, five entries aligned by index with computerImageUrl. Index 3
     * is Chinese only, while index 4 has both parts.
     */
    public static final String[] computerImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "小米 MIUI",
            "惠普",
            "戴尔 DELL",
    };

    /**
     * Latin-script names for the computer group, five entries. Index 3 supplies a Latin name that
     * the label at that index lacks.
     */
    public static final String[] computerShowName = {
            "Apple",
            "HUAWEI",
            "Mi",
            "HP",
            "DELL",
    };

    /**
     * Chinese names for the computer group, five entries. Each entry is a Chinese name, including
     * index 4, where the label puts it before the Latin part.
     */
    public static final String[] computerShowNameC = {
            "苹果",
            "华为",
            "小米",
            "惠普",
            "戴尔",
    };

    /**
     * Logo URL for the earphone group, a single entry, so the only valid index is 0.
     */
    public static final String[] earphoneImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
    };

    /**
     * Label for the earphone group, a single entry that pairs with earphoneImageUrl[0].
     */
    public static final String[] earphoneImageName = {
            "苹果 Apple",
    };

    /**
     * Latin-script name for the earphone group, one entry, the Latin part of earphoneImageName[0].
     */
    public static final String[] earphoneShowName = {
            "Apple",
    };

    /**
     * Chinese name for the earphone group, one entry, the Chinese part of earphoneImageName[0].
     */
    public static final String[] earphoneShowNameC = {
            "苹果",
    };
    /**
     * Logo URL for the speaker group, a single entry. The same URL is also used at index 33 of
     * ipadImageUrl.
     */
    public static final String[] soundImageUrl = {
            "http://logo-cdn.example/applogo/xiaodu.png",
    };

    /**
     * Label for the speaker group, one entry. It is Chinese only and equals ipadImageName[33].
     */
    public static final String[] soundImageName = {
            "小度音响",
    };

    /**
     * Latin-script name for the speaker group, one entry. It equals ipadShowName[33].
     */
    public static final String[] soundShowName = {
            "XiaoDu SoundBox",
    };

    /**
     * Chinese name for the speaker group, one entry. It is identical to soundImageName[0].
     */
    public static final String[] soundShowNameC = {
            "小度音响",
    };

    /**
     * Logo URLs for the short phone subset, twelve entries, indices 0 to 11. Every URL here also
     * occurs in phoneImageUrl, but in a different order. The fourth entry, at index 3, sits at
     * index 9 in phoneImageUrl, so an index into this array cannot be used against the full phone
     * arrays.
     */
    public static final String[] phoneHotImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/honor.png",
            "http://logo-cdn.example/applogo/sanxing.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/redmi.png",
            "http://logo-cdn.example/applogo/oppo.png",
            "http://logo-cdn.example/applogo/vivo.png",
            "http://logo-cdn.example/applogo/yijia.png",
            "http://logo-cdn.example/applogo/realme.png",
            "http://logo-cdn.example/applogo/tecno.png",
            "http://logo-cdn.example/applogo/motuoluola.png",
    };
    /**
     * Labels for the short phone subset, twelve entries aligned by index with phoneHotImageUrl.
     * The entry at index 3 equals phoneImageName[9], which shows the different ordering.
     */
    public static final String[] phoneHotImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "荣耀 Honor",
            "三星 Samsung",
            "小米 MIUI",
            "红米 Redmi",
            "OPPO",
            "vivo",
            "一加 One Plus",
            "realme",
            "Tecno",
            "摩托罗拉 Motorola",
    };
    /**
     * Latin-script names for the short phone subset, twelve entries. Index 9 is lower case here,
     * while phoneShowName at the matching brand position is capitalised, so any match against the
     * full array should ignore case.
     */
    public static final String[] phoneHotShowName = {
            "Apple",
            "HUAWEI",
            "Honor",
            "Samsung",
            "Mi",
            "Redmi",
            "OPPO",
            "VIVO",
            "One Plus",
            "realme",
            "Tecno",
            "Motorola",
    };
    /**
     * Chinese names for the short phone subset, twelve entries. Index 9 and index 10 hold Chinese
     * names even though the labels at those indices are Latin only. These match the phoneShowNameC
     * entries for the same brands.
     */
    public static final String[] phoneHotShowNameC = {
            "苹果",
            "华为",
            "荣耀",
            "三星",
            "小米",
            "红米",
            "OPPO",
            "VIVO",
            "一加",
            "真我",
            "传音",
            "摩托罗拉",
    };

    /**
     * Logo URLs for the short tablet subset, eight entries. They are the first eight URLs of
     * ipadImageUrl with indices 3 and 4 swapped: hot index 3 is full index 4, and hot index 4 is
     * full index 3.
     */
    public static final String[] ipadHotImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/honor.png",
            "http://logo-cdn.example/applogo/sanxing.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/lianxiang.png",
            "http://logo-cdn.example/applogo/microsoft.png",
            "http://logo-cdn.example/applogo/amazon.png",
    };
    /**
     * Labels for the short tablet subset, eight entries aligned by index with ipadHotImageUrl.
     * Index 6 holds only the Latin name, while ipadImageName[6] also has a Chinese part, so labels
     * are not copied from the full arrays.
     */
    public static final String[] ipadHotImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "荣耀 Honor",
            "三星 Samsung",
            "小米 MIUI",
            "联想 Lenovo",
            "Microsoft",
            "亚马逊 Amazon",
    };
    /**
     * Latin-script names for the short tablet subset, eight entries. They use the same ordering as
     * ipadHotImageUrl, not the ordering of ipadShowName.
     */
    public static final String[] ipadHotShowName = {
            "Apple",
            "HUAWEI",
            "Honor",
            "Samsung",
            "Mi",
            "Lenovo",
            "Microsoft",
            "Amazon",
    };
    /**
     * Chinese names for the short tablet subset, eight entries. Index 6 is Chinese here even
     * though ipadHotImageName[6] is Latin only.
     */
    public static final String[] ipadHotShowNameC = {
            "苹果",
            "华为",
            "荣耀",
            "三星",
            "小米",
            "联想",
            "微软",
            "亚马逊",
    };

    /**
     * Logo URLs for the short watch subset, nine entries. Indices 0 to 4 match watchImageUrl at
     * the same positions. Index 5 onward jumps ahead: hot index 5 is full index 11, hot index 6 is
     * full index 14, hot index 7 is full index 18, and hot index 8 is full index 21.
     */
    public static final String[] watchHotImageUrl = {
            "http://logo-cdn.example/applogo/pingguo.png",
            "http://logo-cdn.example/applogo/huawei.png",
            "http://logo-cdn.example/applogo/honor.png",
            "http://logo-cdn.example/applogo/sanxing.png",
            "http://logo-cdn.example/applogo/xiaomi.png",
            "http://logo-cdn.example/applogo/garmin.png",
            "http://logo-cdn.example/applogo/amazfit.png",
            "http://logo-cdn.example/applogo/Fossil.png",
            "http://logo-cdn.example/applogo/fitbit.png",
    };
    /**
     * Labels for the short watch subset, nine entries aligned by index with watchHotImageUrl. Each
     * equals the watchImageName entry at the full index that watchHotImageUrl maps to.
     */
    public static final String[] watchHotImageName = {
            "苹果 Apple",
            "华为 HUAWEI",
            "荣耀 Honor",
            "三星 Samsung",
            "小米 MIUI",
            "佳明 garmin",
            "华米 amazfit",
            "Fossil",
            "Fitbit",
    };
    /**
     * Latin-script names for the short watch subset, nine entries. They follow the hot ordering,
     * so hot index 5 equals watchShowName[11].
     */
    public static final String[] watchHotShowName = {
            "Apple",
            "HUAWEI",
            "Honor",
            "Samsung",
            "Mi",
            "Garmin",
            "Amazfit",
            "Fossil",
            "Fitbit",
    };
    /**
     * Chinese names for the short watch subset, nine entries. Indices 7 and 8 repeat the Latin
     * name, as the full watch arrays do for those brands.
     */
    public static final String[] watchHotShowNameC = {
            "苹果",
            "华为",
            "荣耀",
            "三星",
            "小米",
            "佳明",
            "华米",
            "Fossil",
            "Fitbit",
    };

    /**
     * Request code paired with the QR scan result extra below. Its value must stay different from
     * the other two request codes so that code comparing against them can tell the requests apart.
     */
    public static final int REQ_QR_CODE = 11002;
    /**
     * Request code for the camera permission. It is one above REQ_QR_CODE and must stay distinct
     * from it and from REQ_PERM_EXTERNAL_STORAGE.
     */
    public static final int REQ_PERM_CAMERA = 11003;
    /**
     * Request code for the external storage permission. It is the third value in the 11002 to
     * 11004 run.
     */
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
    /**
     * Extra key under which a QR scan result string is stored in an Intent. The sender and the
     * receiver must both use this exact value.
     */
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    /**
     * Extra key for an IP address passed between components in an Intent.
     */
    public static final String INTENT_IP = "intentIp";
    /**
     * Extra key for a port value passed alongside INTENT_IP.
     */
    public static final String INTENT_PORT = "intentPort";
    /**
     * String constant whose name and value are spelled differently. Any code that matches on it
     * must use the constant or this exact value, spelling included.
     */
    public static final String CONNET_SUCCESS = "connectSucccess";
    /**
     * Static nested holder for build-time switches. It needs no outer instance.
     */
    public static class Config {
        /**
         * A static final boolean set from a constant, so it is a compile-time constant. Code
         * inside an if on it is treated by javac as conditionally compiled, and with false that
         * code is left out of the compiled branch.
         */
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * Static nested holder for Intent extra keys related to passing image lists.
     */
    public static class Extra {
        /**
         * Extra key for an image array. It is a fully qualified string, so it cannot clash with
         * the short keys above.
         */
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        /**
         * Extra key for a position within the IMAGES array. It is meant to be read together with
         * IMAGES.
         */
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
    /**
     * A shared android.os.Handler, null until some other code assigns it, because this class never
     * sets it. Every caller must make sure it has been assigned before posting to it.
     */
    public static Handler handler;
    /**
     * Shared flag that starts false. Nothing in this class changes it, so other code both sets and
     * reads it.
     */
    public static boolean isSending = false;

    /**
     * Non-final, so unlike the arrays above this reference can be replaced at run time. It stays
     * null until it is assigned.
     */
    public static String [] imageUrls;
    /**
     * Non-final array reference, null until assigned. Code that reads it by the same index as
     * imageUrls relies on both being set to arrays of equal length.
     */
    public static String [] imageNames;
}
