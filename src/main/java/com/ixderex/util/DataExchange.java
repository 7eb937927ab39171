/*
 * Rewrites product-title text between Chinese and English by running one working string through a
 * long, fixed sequence of literal substring replacements. The flagged overload goes Chinese to
 * English when the flag is true and English to Chinese when it is false. The single-argument
 * overload only turns Latin-letter brand spellings into Chinese words. Each step sees the output
 * of every earlier step, so the order of the checks is part of the result: a longer phrase has to
 * be handled before a shorter word it contains. Both methods are static and keep nothing between
 * calls.
 */
package com.ixderex.util;

/**
 * Holds only static methods, so callers use the class name directly and no instance carries any
 * state.
 */
public class DataExchange {
	// isEnglish true: Chinese terms to English; false: English terms back to Chinese
	public static String TextConversion(Boolean isEnglish, String str) {
		
		// Every step below reads and reassigns this one local copy, so each replacement works on
		// the text left by the steps before it. Preconditions: str must be non-null, because the
		// first indexOf on it throws NullPointerException, and isEnglish must be non-null, because
		// the if unboxes it. An empty string matches none of the non-empty keys and is returned
		// unchanged. String.replace here is literal and case-sensitive, takes no regex, and
		// rewrites every occurrence of its key at once.
		String strs = str;
		
		// Chinese-to-English branch. In the flat steps the indexOf guard is only a presence test,
		// since replace with no match leaves the text as it is. In the nested groups further down,
		// the guard and its else-if chain decide which single variant gets rewritten.
		if (isEnglish) {
			
			// The longer '大师版' is tried first, because replacing the bare '大师' would leave '版'
			// behind: '大师版' becomes 'GREAT MASTER EDITION ', not 'GREAT MASTER 版'. Only one branch
			// runs. If the text holds both '大师版' and a separate '大师', only the edition form is
			// converted and the lone word stays in Chinese. Both outputs end in a space, and the
			// reverse branch matches them with that space.
			if (strs.indexOf("大师") != -1) {
				if (strs.indexOf("大师版") != -1) {
					strs = strs.replace("大师版", "GREAT MASTER EDITION ");
				} else {
					strs = strs.replace("大师", "GREAT MASTER ");
				}
			}
			
			if (strs.indexOf("奥迪A4 汽车导航膜") != -1) {
				strs = strs.replace("奥迪A4 汽车导航膜", "AUDI A4 CAR NAVIGATION FILM");
			}
            // A dash-wrapped key matches only when both dashes touch the word, so '屏' inside other
            // words is left alone. '-下屏-' just below cannot be hit by this step, because its '屏'
            // is preceded by '下', not a dash.
            if(strs.indexOf("-屏-") != -1) {
            	strs = strs.replace("-屏-", "-SCREEN-");
            }
            if(strs.indexOf("-下屏-") != -1) {
            	strs = strs.replace("-下屏-", "-DOWN SCREEN-");
            }
            if(strs.indexOf("帕萨特") != -1) {
            	strs = strs.replace("帕萨特", "PASSAT");
            }
            if(strs.indexOf("原厂") != -1) {
            	strs = strs.replace("原厂", "ORIGINAL");
            }
            if(strs.indexOf("印度") != -1) {
            	strs = strs.replace("印度", "INDIA");
            }
            // Dash-wrapped keys like this one rewrite a whole segment of a hyphenated title and
            // keep both dashes in the output, so the title's separators survive the translation.
            if(strs.indexOf("-无孔-") != -1) {
            	strs = strs.replace("-无孔-", "-SCLAUSURA-");
            }
            // The output keeps a trailing space. The reverse step looks for the word with that
            // space, so if later editing drops the space, the text is no longer turned back.
            if(strs.indexOf("乐心") != -1) {
            	strs = strs.replace("乐心", "LE XIN ");
            }
            // Edition words ending in '版' are each their own complete key. None of them contains
            // another key from this run of steps, so their relative order does not change the
            // result.
            if(strs.indexOf("蓝牙版") != -1) {
            	strs = strs.replace("蓝牙版", "BLUETOOTH EDITION");
            }
            if(strs.indexOf("曲面版") != -1) {
            	strs = strs.replace("曲面版", "CURVED EDITION");
            }
            if(strs.indexOf("商用版") != -1) {
            	strs = strs.replace("商用版", "COMMERCIAL EDITION");
            }
            if(strs.indexOf("巅峰版") != -1) {
            	strs = strs.replace("巅峰版", "PEAKEDNESS EDITION");
            }
			// Same dash-wrapped rule as above: '-墨西哥-' converts, but the same word without dashes
			// on both sides is left in Chinese.
			if(strs.indexOf("-墨西哥-") != -1) {
				strs = strs.replace("-墨西哥-", "-MEXICO-");
			}
			if(strs.indexOf("-电子书-") != -1) {
				strs = strs.replace("-电子书-", "-E-BOOKS-");
			}
			if(strs.indexOf("计价器") != -1) {
				strs = strs.replace("计价器", "TAXIMETER");
			}
			if(strs.indexOf("运动版") != -1) {
				strs = strs.replace("运动版", "SOORTS EDITION");
			}
            if(strs.indexOf("-键盘-") != -1) {
            	strs = strs.replace("-键盘-", "-KEYBOARD-");
            }
            // '-屏幕-' and the earlier '-屏-' produce the same '-SCREEN-'. After conversion the two
            // cannot be told apart, and the reverse branch restores '-屏-' for both.
            if(strs.indexOf("-屏幕-") != -1) {
            	strs = strs.replace("-屏幕-", "-SCREEN-");
            }
            if(strs.indexOf("-底-") != -1) {
            	strs = strs.replace("-底-", "-BOTTOM-");
            }
            // Keys with only a leading dash match the tail segment of a hyphenated title: 'X-银行卡'
            // becomes 'X-BANK CARD'. They also match the start of a longer segment, so '-手机维修站'
            // would become '-MOBILE REPAIR站'.
            if(strs.indexOf("-银行卡") != -1) {
            	strs = strs.replace("-银行卡", "-BANK CARD");
            }
            if(strs.indexOf("-手机维修") != -1) {
            	strs = strs.replace("-手机维修", "-MOBILE REPAIR");
            }
            if(strs.indexOf("-扫描仪") != -1) {
            	strs = strs.replace("-扫描仪", "-SCANNER");
            }
            if(strs.indexOf("-对讲机") != -1) {
            	strs = strs.replace("-对讲机", "-INTERPHONE");
            }
            if(strs.indexOf("-无绳电话") != -1) {
            	strs = strs.replace("-无绳电话", "-RADIOPHONE");
            }
            if(strs.indexOf("-家用电器") != -1) {
            	strs = strs.replace("-家用电器", "-HOUSEHOLD APPLIANCES");
            }
            if(strs.indexOf("-其它") != -1) {
            	strs = strs.replace("-其它", "-OTHER");
            }
            if(strs.indexOf("-播放器") != -1) {
            	strs = strs.replace("-播放器", "-PLAYER");
            }
            if(strs.indexOf("-电子烟") != -1) {
            	strs = strs.replace("-电子烟", "-E-CIGARETTE");
            }
            // Needs both dashes. The car-film phrases handled elsewhere contain '汽车' without
            // dashes, so this step leaves them for their own steps.
            if(strs.indexOf("-汽车-") != -1) {
            	strs = strs.replace("-汽车-", "-AUTO-");
            }
            if(strs.indexOf("-耳机-") != -1) {
            	strs = strs.replace("-耳机-", "-EARPHONE-");
            }
            if(strs.indexOf("-游戏机") != -1) {
            	strs = strs.replace("-游戏机", "-GAME MACHINE");
            }
            if(strs.indexOf("-膜切机") != -1) {
            	strs = strs.replace("-膜切机", "-FILM CUT MACHINE");
            }
            if(strs.indexOf("-音响") != -1) {
            	strs = strs.replace("-音响", "-SOUND");
            }
            if(strs.indexOf("-电脑") != -1) {
            	strs = strs.replace("-电脑", "-COMPUTER");
            }
			// Converted as one fixed phrase. None of the shorter keys later in the list occurs
			// inside it, so it is not split afterwards.
			if(strs.indexOf("清华一点通") != -1) {
				strs = strs.replace("清华一点通", "TSINGHUA MADE EASY");
			}
            if(strs.indexOf("游戏版") != -1) {
            	strs = strs.replace("游戏版", "GAME EDITION");
            }
            if(strs.indexOf("活力版") != -1) {
            	strs = strs.replace("活力版", "DYNAMIC EDITION");
            }
            if(strs.indexOf("曲屏版") != -1) {
            	strs = strs.replace("曲屏版", "CURVED SCREEN EDITION");
            }
            if(strs.indexOf("-圆-") != -1) {
            	strs = strs.replace("-圆-", "-CIRCLE-");
            }
            // This phrase and the navigation-film phrase near the top each contain '汽车' without
            // dashes. Each is matched whole, so neither touches the other or the dash-wrapped
            // '-汽车-' step.
            if(strs.indexOf("汽车触屏膜") != -1) {
            	strs = strs.replace("汽车触屏膜", "CAR TOUCH SCREEN FILM");
            }
            if(strs.indexOf("宝马") != -1) {
            	strs = strs.replace("宝马", "BMW");
            }
            // This key and the next each contain exactly one ASCII space. Text with no space, or
            // with a full-width space, between the two words is not matched. The second output
            // ends with a space, which its reverse step also expects.
            if(strs.indexOf("大众 迈腾") != -1) {
            	strs = strs.replace("大众 迈腾", "VW MAGOTAN");
            }
            if(strs.indexOf("大众 途观") != -1) {
            	strs = strs.replace("大众 途观", "VW TIGUAN ");
            }
            if(strs.indexOf("时尚系列") != -1) {
            	strs = strs.replace("时尚系列", "FASHION SERIES");
            }
            if(strs.indexOf("轻奢系列") != -1) {
            	strs = strs.replace("轻奢系列", "ENTRY LUX SERIES");
            }
            if(strs.indexOf("天猫精灵") != -1) {
            	strs = strs.replace("天猫精灵", "TMALL GENIE");
            }
            if(strs.indexOf("天翼1号") != -1) {
            	strs = strs.replace("天翼1号", "TIAN YI NO.1");
            }
            if(strs.indexOf("小度") != -1) {
            	strs = strs.replace("小度", "XIAO DU");
            }
			if(strs.indexOf("拯救者") != -1) {
				strs = strs.replace("拯救者", "DELIVERER");
			}
            if(strs.indexOf("新手上路") != -1) {
            	strs = strs.replace("新手上路", "GREENHAND");
            }
            if(strs.indexOf("铂德 琥珀") != -1) {
            	strs = strs.replace("铂德 琥珀", "BOULDER AMBER");
            }
            if(strs.indexOf("魔笛 S LITE") != -1) {
            	strs = strs.replace("魔笛 S LITE", "MOTI S LITE");
            }
            if(strs.indexOf("无限") != -1) {
            	strs = strs.replace("无限", "INFINITE");
            }
            // The numbered and generation-suffixed forms of this name are handled here, well
            // before the bare generation words '一代' to '四代' further down. Each combined term is
            // therefore translated as a unit; if the bare steps ran first, they would consume the
            // suffix and leave the prefix in Chinese.
            if(strs.indexOf("悦刻1") != -1) {
            	strs = strs.replace("悦刻1", "YUE KE 1");
            }
            if(strs.indexOf("悦刻2") != -1) {
            	strs = strs.replace("悦刻2", "YUE KE 2");
            }
            if(strs.indexOf("悦刻3") != -1) {
            	strs = strs.replace("悦刻3", "YUE KE 3");
            }
            if(strs.indexOf("悦刻4") != -1) {
            	strs = strs.replace("悦刻4", "YUE KE 4");
            }
            if(strs.indexOf("悦刻5") != -1) {
            	strs = strs.replace("悦刻5", "YUE KE 5");
            }
            // Generation forms of the same name. They are separate keys from the numbered forms
            // just above, so '悦刻1' and '悦刻一代' never match each other.
            if(strs.indexOf("悦刻一代") != -1) {
            	strs = strs.replace("悦刻一代", "YUE KE FIRST");
            }
            if(strs.indexOf("悦刻二代") != -1) {
            	strs = strs.replace("悦刻二代", "YUE KE SECOND");
            }
            if(strs.indexOf("悦刻三代") != -1) {
            	strs = strs.replace("悦刻三代", "YUE KE THIRD");
            }
            if(strs.indexOf("悦刻四代") != -1) {
            	strs = strs.replace("悦刻四代", "YUE KE FOURTH");
            }
            if(strs.indexOf("悦刻五代") != -1) {
            	strs = strs.replace("悦刻五代", "YUE KE FIVE");
            }
            if(strs.indexOf("灵点") != -1) {
            	strs = strs.replace("灵点", "SPIRIT POINT");
            }
            if(strs.indexOf("阿尔法") != -1) {
            	strs = strs.replace("阿尔法", "ALPHA");
            }
            if(strs.indexOf("泰国版") != -1) {
            	strs = strs.replace("泰国版", "THAI EDITION");
            }
            if(strs.indexOf("幻影") != -1) {
            	strs = strs.replace("幻影", "PHANTOM");
            }
            // Both compartment words end in '仓' but neither contains the other, so each gets its
            // own English phrase, whatever their order.
            if(strs.indexOf("电池仓") != -1) {
            	strs = strs.replace("电池仓", "BATTERY BUNKE");
            }
            if(strs.indexOf("充电仓") != -1) {
            	strs = strs.replace("充电仓", "CHARGING COMPARTMENT");
            }
			if(strs.indexOf("小米平板") != -1) {
				strs = strs.replace("小米平板", "XIAOMI TABLET");
			}
            if(strs.indexOf("导航仪") != -1) {
            	strs = strs.replace("导航仪", "AVIGRAPH");
            }
            // The two panel words are separate keys. Their English outputs both end in 'PANEL',
            // and the reverse branch matches the full two-word phrases, so the shared ending does
            // not mix them up.
            if(strs.indexOf("仪表屏") != -1) {
            	strs = strs.replace("仪表屏", "INSTRUMENT PANEL");
            }
            if(strs.indexOf("中控屏") != -1) {
            	strs = strs.replace("中控屏", "CONTROL PANEL");
            }
            // The square brackets are ordinary characters in the key, because replace takes a
            // literal target. '[加厚型]' only matches when written with ASCII brackets.
            if(strs.indexOf("[加厚型]") != -1) {
            	strs = strs.replace("[加厚型]", "[THICK]");
            }
			if(strs.indexOf("斯巴达") != -1) {
				strs = strs.replace("斯巴达", "SPARTA");
			}
            if(strs.indexOf("青柚") != -1) {
            	strs = strs.replace("青柚", "GREEN POMELO");
            }
            // A mixed key: the Chinese prefix followed by ASCII 'HOME'. It is case-sensitive, so a
            // lowercase 'home' is not matched.
            if(strs.indexOf("带HOME") != -1) {
            	strs = strs.replace("带HOME", "OWN HOME");
            }
            // The English output starts with a space so that it stands apart from the word before
            // it. The reverse key includes that space and removes it again, rejoining the Chinese
            // term to its neighbour.
            if(strs.indexOf("电竞手机") != -1) {
            	strs = strs.replace("电竞手机", " E-SPORTS PHONE");
            }
            // Matched as a raw substring, not a whole number. '12号' therefore becomes '1NO.2',
            // because only the '2号' part is replaced.
            if(strs.indexOf("2号") != -1) {
            	strs = strs.replace("2号", "NO.2");
            }
            if(strs.indexOf("-碳纤维-") != -1) {
            	strs = strs.replace("-碳纤维-", "-CARBON FIBER-");
            }
            // Dash-wrapped, so a longer phrase that ends in the same Chinese word without a
            // following dash is not touched here and is left for its own step further down.
            if(strs.indexOf("-全网通-") != -1) {
            	strs = strs.replace("-全网通-", "-NOTE-");
            }
            if(strs.indexOf("-前-") != -1) {
            	strs = strs.replace("-前-", "-FRONT-");
            }
            if(strs.indexOf("-后-") != -1) {
            	strs = strs.replace("-后-", "-REAR-");
            }
            // The key contains an ASCII space between 'M' and '码'. Without that space the text is
            // not matched.
            if(strs.indexOf("-M 码-") != -1) {
            	strs = strs.replace("-M 码-", "-M SIZE-");
            }
            if(strs.indexOf("-带边-") != -1) {
            	strs = strs.replace("-带边-", "-BAND EDGE-");
            }
            if(strs.indexOf("-分断-") != -1) {
            	strs = strs.replace("-分断-", "-DISJUNCTION-");
            }
            if(strs.indexOf("-港版-") != -1) {
            	strs = strs.replace("-港版-", "-HONG KONG EDITION-");
            }
            if(strs.indexOf("小爱老师") != -1) {
            	strs = strs.replace("小爱老师", "XIAO AI TEACHER");
            }
            if(strs.indexOf("PRIME 相机") != -1) {
            	strs = strs.replace("PRIME 相机", "PRIME CAMERA");
            }
            // '有线' and '无线' each expand to a full charging phrase wherever they occur. The reverse
            // branch looks for the complete 'CABLE CHARGING' and 'WIRELESS CHARGING' phrases, not
            // the bare adjectives.
            if(strs.indexOf("有线") != -1) {
            	strs = strs.replace("有线", "CABLE CHARGING");
            }
            if(strs.indexOf("无线") != -1) {
            	strs = strs.replace("无线", "WIRELESS CHARGING");
            }
            // The two single-character dash keys here cannot collide with the '-下屏-' step near the
            // top, which already rewrote that segment. Also, '-下-' needs a dash right after '下'.
            if(strs.indexOf("-上-") != -1) {
            	strs = strs.replace("-上-", "-UP-");
            }
            if(strs.indexOf("-下-") != -1) {
            	strs = strs.replace("-下-", "-BELOW-");
            }
            if(strs.indexOf("上屏") != -1) {
            	strs = strs.replace("上屏", "ON SCREEN");
            }
            // The bare generation words run only after the combined branded forms above have been
            // rewritten, so they affect only generation words that are still in Chinese. Example:
            // '三代' becomes 'THIRD', while a branded third-generation phrase has already become its
            // own English text.
            if(strs.indexOf("一代") != -1) {
            	strs = strs.replace("一代", "FIRST");
            }
            if(strs.indexOf("二代") != -1) {
            	strs = strs.replace("二代", "SECOND");
            }
            if(strs.indexOf("三代") != -1) {
            	strs = strs.replace("三代", "THIRD");
            }
            if(strs.indexOf("四代") != -1) {
            	strs = strs.replace("四代", "FOURTH");
            }
            // Replaced anywhere in the text. No longer key containing '国行' is handled first, so
            // every occurrence becomes 'CHINESE'.
            if(strs.indexOf("国行") != -1) {
            	strs = strs.replace("国行", "CHINESE");
            }
            if(strs.indexOf("带壳") != -1) {
            	strs = strs.replace("带壳", "WITH COVER");
            }
            if(strs.indexOf("带标") != -1) {
            	strs = strs.replace("带标", "WITH STANDARD");
            }
			// '磨砂' is converted here, in the flat list, before the '内' group further down. By the
			// time that group runs, any '磨砂' in the text is already English.
			if(strs.indexOf("磨砂") != -1) {
				strs = strs.replace("磨砂", "FROSTED");
			}
			if(strs.indexOf("纯背贴") != -1) {
				strs = strs.replace("纯背贴", "PURE BACK");
			}
            if(strs.indexOf("镜头") != -1) {
            	strs = strs.replace("镜头", "SHOT");
            }
            if(strs.indexOf("手环") != -1) {
            	strs = strs.replace("手环", "BRACELET");
            }
            if(strs.indexOf("畅想") != -1) {
            	strs = strs.replace("畅想", "IMAGINE");
            }
            if(strs.indexOf("麦芒") != -1) {
            	strs = strs.replace("麦芒", "MAN MAO");
            }
            if(strs.indexOf("全屏") != -1) {
            	strs = strs.replace("全屏", "FULL SCREEN");
            }
            // A single character, replaced everywhere it appears, including inside longer Chinese
            // words that no earlier step consumed.
            if(strs.indexOf("橙") != -1) {
            	strs = strs.replace("橙", "ORANGE");
            }
            if(strs.indexOf("魅蓝") != -1) {
            	strs = strs.replace("魅蓝", "NOBULE");
            }
            // '前膜' and the dash-wrapped '-前-' step above do not overlap: that step needs dashes on
            // both sides of '前'.
            if(strs.indexOf("前膜") != -1) {
            	strs = strs.replace("前膜", "CEPHACORIA");
            }
            if(strs.indexOf("十倍") != -1) {
            	strs = strs.replace("十倍", "TEN FOLD");
            }
            if(strs.indexOf("全包") != -1) {
            	strs = strs.replace("全包", "ALL COVER");
            }
            if(strs.indexOf("半包") != -1) {
            	strs = strs.replace("半包", "HALF COVER");
            }
			if(strs.indexOf("哈利") != -1) {
				strs = strs.replace("哈利", "HARRY");
			}
			// Two different characters appear in these look-alike keys ('刚' and '钢'), and each
			// gets its own English word. The reverse branch maps each English word back to its own
			// key.
			if(strs.indexOf("金刚") != -1) {
				strs = strs.replace("金刚", "KING KONG");
			}
			if(strs.indexOf("大器") != -1) {
				strs = strs.replace("大器", "DA QI");
			}
			if(strs.indexOf("真我") != -1) {
				strs = strs.replace("真我", "ACTUAL SELF");
			}
			if(strs.indexOf("金钢") != -1) {
				strs = strs.replace("金钢", "EMERY");
			}
			if(strs.indexOf("锋尚") != -1) {
				strs = strs.replace("锋尚", "FENG SHANG");
			}
            if(strs.indexOf("手柄") != -1) {
            	strs = strs.replace("手柄", "HAND SHANK");
            }
            if(strs.indexOf("天机") != -1) {
            	strs = strs.replace("天机", "TIAN JI");
            }
            if(strs.indexOf("小鲜") != -1) {
            	strs = strs.replace("小鲜", "XIAO XIAN");
            }
            if(strs.indexOf("星星") != -1) {
            	strs = strs.replace("星星", "XING XING");
            }
            if(strs.indexOf("远航") != -1) {
            	strs = strs.replace("远航", "YUAN HANG");
            }
            if(strs.indexOf("酷玩") != -1) {
            	strs = strs.replace("酷玩", "KU WAN");
            }
            // '副屏' and '副本' share only their first character, so neither step affects the other.
            if(strs.indexOf("副屏") != -1) {
            	strs = strs.replace("副屏", "VICE SCREEN");
            }
            if(strs.indexOf("红魔") != -1) {
            	strs = strs.replace("红魔", "RED MAGIC");
            }
            if(strs.indexOf("右屏") != -1) {
            	strs = strs.replace("右屏", "RIGHT SCREEN");
            }
            if(strs.indexOf("左屏") != -1) {
            	strs = strs.replace("左屏", "LEFT SCREEN");
            }
            // The three section words are separate keys. '三段' does not contain '分段', so each gets
            // its own output.
            if(strs.indexOf("分节") != -1) {
            	strs = strs.replace("分节", "ABJOINT");
            }
            if(strs.indexOf("分段") != -1) {
            	strs = strs.replace("分段", "SUBSECTION");
            }
            if(strs.indexOf("副本") != -1) {
            	strs = strs.replace("副本", "ECTYPE");
            }
            if(strs.indexOf("测试") != -1) {
            	strs = strs.replace("测试", "TEST");
            }
            if(strs.indexOf("三段") != -1) {
            	strs = strs.replace("三段", "THREE SECTION");
            }
            if(strs.indexOf("背光") != -1) {
            	strs = strs.replace("背光", "BACK LIGHT");
            }
            if(strs.indexOf("坚果") != -1) {
            	strs = strs.replace("坚果", "NUT");
            }
            if(strs.indexOf("红米") != -1) {
            	strs = strs.replace("红米", "REDMI");
            }
            // The leading-dash tail keys for watch, tablet and camera work like the earlier ones:
            // 'X-手表' becomes 'X-WATCH'. A phrase without the dash, such as the children's-watch
            // phrase further down, is left for its own step.
            if(strs.indexOf("-手表") != -1) {
            	strs = strs.replace("-手表", "-WATCH");
            }
            if(strs.indexOf("-平板") != -1) {
            	strs = strs.replace("-平板", "-IPAD");
            }
            if(strs.indexOf("-相机") != -1) {
            	strs = strs.replace("-相机", "-CAMERA");
            }
            // These steps only match a digit directly followed by '寸'. A size written with '英寸'
            // does not contain '8寸' or '10寸', so it falls through to the '英寸' group near the end.
            if(strs.indexOf("10寸") != -1) {
            	strs = strs.replace("10寸", "10INCH");
            }
            if(strs.indexOf("8寸") != -1) {
            	strs = strs.replace("8寸", "8INCH");
            }
            if(strs.indexOf("9.6寸") != -1) {
            	strs = strs.replace("9.6寸", "9.6INCH");
            }
            // A mixed key, as with the HOME key above. Only upper-case 'LOGO' right after '无'
            // matches.
            if(strs.indexOf("无LOGO") != -1) {
            	strs = strs.replace("无LOGO", "NO LOGO");
            }
            if(strs.indexOf("水凝膜") != -1) {
            	strs = strs.replace("水凝膜", "FILM OF WATER");
            }
            if(strs.indexOf("红辣椒") != -1) {
            	strs = strs.replace("红辣椒", "PIMIENTO");
            }
            if(strs.indexOf("水滴屏") != -1) {
            	strs = strs.replace("水滴屏", "WATERDROP SCREEN");
            }
            if(strs.indexOf("无卡槽") != -1) {
            	strs = strs.replace("无卡槽", "UNSLOT");
            }
            if(strs.indexOf("陶瓷版") != -1) {
            	strs = strs.replace("陶瓷版", "CERAMIC EDITION");
            }
            if(strs.indexOf("加长版") != -1) {
            	strs = strs.replace("加长版", "EXTENDED EDITION");
            }
            // '无指纹' expands to a phrase ending in 'EDITION'. The reverse branch strips both the
            // long and the short English form, so either one comes back as '无指纹'.
            if(strs.indexOf("无指纹") != -1) {
            	strs = strs.replace("无指纹", "NO FINGERPRINTS EDITION");
            }
            if(strs.indexOf("高配版") != -1) {
            	strs = strs.replace("高配版", "HEIGHT PROFILE EDITION");
            }
            if(strs.indexOf("增强版") != -1) {
            	strs = strs.replace("增强版", "ENHANCED EDITION");
            }
            if(strs.indexOf("白色机") != -1) {
            	strs = strs.replace("白色机", "WHITE PHONE");
            }
            if(strs.indexOf("限量版") != -1) {
            	strs = strs.replace("限量版", "LIMITED EDITION");
            }
            if(strs.indexOf("骑士版") != -1) {
            	strs = strs.replace("骑士版", "KNIGHT EDITION");
            }
            if(strs.indexOf("雅致款") != -1) {
            	strs = strs.replace("雅致款", "ELEGANT STYLE");
            }
            if(strs.indexOf("幻彩版") != -1) {
            	strs = strs.replace("幻彩版", "IRIDESCEMCE EDITION");
            }
            if(strs.indexOf("高能版") != -1) {
            	strs = strs.replace("高能版", "HIGH ENERGY EDITION");
            }
            // '梦境款' and '梦境版' differ only in their last character and get different English
            // ('DREAMLAND' versus 'DREAM EDITION'). Neither output contains the other, so the
            // reverse steps can tell them apart.
            if(strs.indexOf("梦境款") != -1) {
            	strs = strs.replace("梦境款", "DREAMLAND");
            }
            if(strs.indexOf("无弧面") != -1) {
            	strs = strs.replace("无弧面", "NOT CAMBER");
            }
            if(strs.indexOf("以色列") != -1) {
            	strs = strs.replace("以色列", "ISRAEL");
            }
            if(strs.indexOf("摄像头") != -1) {
            	strs = strs.replace("摄像头", "CAMERA HEAD");
            }
            if(strs.indexOf("保时捷") != -1) {
            	strs = strs.replace("保时捷", "PORSCHE");
            }
            if(strs.indexOf("双屏版") != -1) {
            	strs = strs.replace("双屏版", "DOUBLE SCREEN EDITION");
            }
            // The edition form '轻奢版' is distinct from the series form '轻奢系列' converted earlier.
            // The two keys share a prefix but neither contains the other.
            if(strs.indexOf("轻奢版") != -1) {
            	strs = strs.replace("轻奢版", "ENTRY LUX EDITION");
            }
            if(strs.indexOf("梦境版") != -1) {
            	strs = strs.replace("梦境版", "DREAM EDITION");
            }
            if(strs.indexOf("探索版") != -1) {
            	strs = strs.replace("探索版", "PROBE EDITION");
            }
			if(strs.indexOf("儿童手表") != -1) {
				strs = strs.replace("儿童手表", "CHILD WATCH");
			}
			if(strs.indexOf("小新平板") != -1) {
				strs = strs.replace("小新平板", "XIAOXING IPAD");
			}
			if(strs.indexOf("米动手表") != -1) {
				strs = strs.replace("米动手表", "MIDONG WATCH");
			}
			// The full watch phrase is matched here, before the standalone '青春版' step further
			// down, so it gets its own English wording. It does not contain the shorter watch key
			// just above, so that step leaves it intact.
			if(strs.indexOf("米动青春版手表") != -1) {
                strs = strs.replace("米动青春版手表", "MIDONG YOUTH EDITION WATCH");
			}
			if(strs.indexOf("至尊纪念版") != -1) {
				strs = strs.replace("至尊纪念版", "SUPREMACY COMMEMORATIVE EDITION");
			}
			if(strs.indexOf("ACTION 相机") != -1) {
				strs = strs.replace("ACTION 相机", "ACTION CAMERA");
			}
			if(strs.indexOf("透明尊享版") != -1) {
				strs = strs.replace("透明尊享版", "TRANSPARENT EDITION");
			}
			if(strs.indexOf("塑料大电池盖") != -1) {
				strs = strs.replace("塑料大电池盖", "LARGE PLASTIC BATTERY COVER");
			}
			if(strs.indexOf("米兔儿童电话手表") != -1) {
				strs = strs.replace("米兔儿童电话手表", "MITU CHILD PHONE WATCH");
			}
			if(strs.indexOf("微软 WIN8") != -1) {
				strs = strs.replace("微软 WIN8", "Microsoft WIN8");
			}
			// A digit-based key. It does not overlap the earlier '十倍' step, which uses the Chinese
			// numeral.
			if(strs.indexOf("10倍变焦版") != -1) {
				strs = strs.replace("10倍变焦版", "TEN TIMES ZOOM EDITION");
			}
			if(strs.indexOf("屏幕指纹版") != -1) {
				strs = strs.replace("屏幕指纹版", "SCREEN FINGERPRINT EDITION");
			}
			// This compound ends in '旗舰' and is converted before the '旗舰' group below. If that
			// group ran first, the compound would be split, with only its tail turned into
			// 'FLAGSHIP'.
			if(strs.indexOf("领世旗舰") != -1) {
				strs = strs.replace("领世旗舰", "LING SHI FLAGSHIP");
			}
			if(strs.indexOf("迈凯伦版本") != -1) {
				strs = strs.replace("迈凯伦版本", "MCKAREN EDITION");
			}
			// Converted whole, and its output contains 'NOTE' without dashes. The earlier '-全网通-'
			// step needs a dash on both sides, so it only affects a dash-wrapped occurrence.
			if(strs.indexOf("哥特系列全网通") != -1) {
				strs = strs.replace("哥特系列全网通", "GOTH SERIES NOTE");
			}
			if(strs.indexOf("眼镜蛇限量款") != -1) {
				strs = strs.replace("眼镜蛇限量款", "COBRA LIMITED EDITION");
			}
            // These single-character keys are rewritten only when wrapped in dashes. The same
            // characters inside ordinary words stay Chinese.
            if(strs.indexOf("-移-") != -1) {
            	strs = strs.replace("-移-", "-MOBILE-");
            }
            if(strs.indexOf("-联-") != -1) {
            	strs = strs.replace("-联-", "-UNICOM-");
            }
            if(strs.indexOf("-电-") != -1) {
            	strs = strs.replace("-电-", "-TELECOM-");
            }
			// From here on the steps are groups: a short key is tested first, then an else-if
			// chain rewrites only the first matching variant. Example: '5英寸屏 7英寸屏' takes the
			// second branch and gives '5 INCH SCREEN 7英寸屏', with the 7-inch text still in Chinese.
			// The fallback writes 'INCH' with no space, so '6英寸' becomes '6INCH'.
			if(strs.indexOf("英寸") != -1) {
				if(strs.indexOf("4.3英寸屏") != -1) {
					strs = strs.replace("4.3英寸屏", "4.3 INCH SCREEN");
				}else if(strs.indexOf("5英寸屏") != -1) {
					strs = strs.replace("5英寸屏", "5 INCH SCREEN");
				}else if(strs.indexOf("7英寸屏") != -1) {
					strs = strs.replace("7英寸屏", "7 INCH SCREEN");
				}else {
					strs = strs.replace("英寸", "INCH");
				}
			}
			// The full rain-film phrase is matched before the bare '通用'. Converting the bare word
			// first would leave the rest of the phrase in Chinese.
			if(strs.indexOf("通用") != -1) {
				if(strs.indexOf("通用版防雨膜") != -1) {
					strs = strs.replace("通用版防雨膜", "UNIVERSAL RAINPROOF FILM");
				}else {
					strs = strs.replace("通用", "UNIVERSAL");
				}
			}
			// The side variants use full-width parentheses, and the outputs keep them, so the
			// reverse branch matches the same characters. With ASCII parentheses the text falls to
			// the bare branch: '后视镜(左)' becomes 'REARVIEW(左)'.
			if(strs.indexOf("后视镜") != -1) {
				if(strs.indexOf("后视镜（左）") != -1) {
					strs = strs.replace("后视镜（左）","REARVIEW（LEFT）");
				}else if(strs.indexOf("后视镜（右）") != -1) {
					strs = strs.replace("后视镜（右）","REARVIEW（RIGHT）");
				}else {
					strs = strs.replace("后视镜", "REARVIEW");	
				}
			}
			// Same longest-first rule: '双卡版' becomes 'DOUBLE CARD EDITION'. The bare '双卡' is
			// turned into 'DOUBLE CARD' only when no '双卡版' is present anywhere in the text.
			if(strs.indexOf("双卡") != -1) {
				if (strs.indexOf("双卡版") != -1) {
					strs = strs.replace("双卡版", "DOUBLE CARD EDITION");
				} else {
					strs = strs.replace("双卡", "DOUBLE CARD");
				}
			}
			// The custom and edition suffixes are tested before the bare country name, so '马来西亚定制'
			// becomes 'MALAYSIA CUSTOM' in one step instead of leaving '定制' for the group below.
			if(strs.indexOf("马来西亚") != -1) {
				if(strs.indexOf("马来西亚定制") != -1) {
					strs = strs.replace("马来西亚定制", "MALAYSIA CUSTOM");
				} else if (strs.indexOf("马来西亚版本") != -1) {
					strs = strs.replace("马来西亚版本", "MALAYSIA EDITION");
				} else {
					strs = strs.replace("马来西亚", "MALAYSIA");
				}
			}
			// Runs after the country group, which has usually consumed the combined country phrase
			// already. So this group mostly sees other '定制' text, with one named custom edition
			// tested before the bare word.
			if(strs.indexOf("定制") != -1) {
				if(strs.indexOf("马来西亚定制") != -1) {
					strs = strs.replace("马来西亚定制", "MALAYSIA CUSTOM");
				} else if (strs.indexOf("美图定制版") != -1) {
					strs = strs.replace("美图定制版", "MEI TU CUSTOM EDITION");
				} else {
					strs = strs.replace("定制", "CUSTOM");
				}
			}
			// '黑' is a single character, so the specific phrases are tried first: a game-phone
			// name, '黑色机', the shorter brand form, a colour name, then a digit 5 to 9 followed by
			// a space and '黑色', e.g. '5 黑色' becomes '5 BLACK'. Only the final else turns every
			// remaining '黑' into 'BLACK'. The group runs before the game-phone group below, so the
			// branded phrase is already English when that group looks.
			if(strs.indexOf("黑") != -1) {
				if(strs.indexOf("黑鲨游戏手机") != -1) {
					strs = strs.replace("黑鲨游戏手机", "BLACK SHARK GAME PHONE");
				}else if(strs.indexOf("黑色机") != -1) {
					strs = strs.replace("黑色机", "BLACK PHONE");
				}else if(strs.indexOf("黑鲨") != -1) {
					strs = strs.replace("黑鲨", "BLACK SHARK");
   				}else if(strs.indexOf("幻夜黑") != -1) {
    				strs = strs.replace("幻夜黑", "HUANG YE BLACK");
    			}else if(strs.indexOf("5 黑色") != -1) {
        			strs = strs.replace("5 黑色", "5 BLACK");
        		}else if(strs.indexOf("6 黑色") != -1) {
        			strs = strs.replace("6 黑色", "6 BLACK");
        		}else if(strs.indexOf("7 黑色") != -1) {
        			strs = strs.replace("7 黑色", "7 BLACK");
        		}else if(strs.indexOf("8 黑色") != -1) {
        			strs = strs.replace("8 黑色", "8 BLACK");
        		}else if(strs.indexOf("9 黑色") != -1) {
        			strs = strs.replace("9 黑色", "9 BLACK");
				}else {
					strs = strs.replace("黑","BLACK");	
				}
			}
			// '低配版' is checked before '低配' so the edition suffix is translated along with it, not
			// left as '版'.
			if(strs.indexOf("低配") != -1) {
				if(strs.indexOf("低配版") != -1) {
					strs = strs.replace("低配版", "LOW PROFILE EDITION");
				}else {
					strs = strs.replace("低配", "LOW PROFILE");	
				}
			}
			// "高配版" was already converted by the earlier flat step, so this group only sees the
			// bare "高配". Its output keeps the earlier "HEIGHT PROFILE" wording, which the reverse
			// direction turns back.
			if(strs.indexOf("高配") != -1) {
				if (strs.indexOf("高配版") != -1) {
					strs = strs.replace("高配版", "HEIGHT END EDITION");
				} else {
					strs = strs.replace("高配", "HEIGHT PROFILE");
				}
			}
			// The tablet and edition suffixes are tried before the bare term, so '畅享版' becomes
			// 'ENJOYS EDITION' and not 'ENJOYS版'. Only one variant is converted per call.
			if(strs.indexOf("畅享") != -1) {
				if(strs.indexOf("畅享平板") != -1) {
					strs = strs.replace("畅享平板", "ENJOYS IPAD");
				}else if(strs.indexOf("畅享版") != -1) {
					strs = strs.replace("畅享版", "ENJOYS EDITION");
				}else {
					strs = strs.replace("畅享", "ENJOYS");	
				}
			}
			// Two-level group: the tablet compound first, then the bare term.
			if(strs.indexOf("揽阅") != -1) {
				if(strs.indexOf("揽阅平板") != -1) {
					strs = strs.replace("揽阅平板", "LAN YUE IPAD");
				}else {
					strs = strs.replace("揽阅", "LAN YUE");	
				}
			}
			// '外' alone is too broad to translate, so this chain has no final else, and a '外'
			// outside the listed patterns stays Chinese. That leaves '海外' intact for its own group
			// further down. Within the chain, '外屏膜' is tested before '外屏' so that the film suffix
			// is not left behind.
			if(strs.indexOf("外") != -1) {
				if(strs.indexOf("外屏膜") != -1) {
					strs = strs.replace("外屏膜", "OUT SCREEN FILM");
				}else if(strs.indexOf("外屏") != -1) {
					strs = strs.replace("外屏", "OUT SCREEN");
				}else if(strs.indexOf("-外-") != -1) {
					strs = strs.replace("-外-", "-OUT-");
				}else if(strs.indexOf("外-") != -1) {
					strs = strs.replace("外-", "OUT-");
				}
			}
			// Same shape as the '外' chain, with the longest phrase first and no catch-all, so '国内'
			// survives for its group below. Example: '内屏 内-' takes only the '内屏' branch and gives
			// 'IN SCREEN 内-', because a single call converts one variant.
			if(strs.indexOf("内") != -1) {
				if(strs.indexOf("内屏膜磨砂") != -1) {
					strs = strs.replace("内屏膜磨砂", "IN SCREEN FILM FROSTED");
				}else if(strs.indexOf("内屏膜") != -1) {
					strs = strs.replace("内屏膜", "IN SCREEN FILM");
				}else if(strs.indexOf("内屏幕") != -1) {
					strs = strs.replace("内屏幕", "IN THE SCREEN");
				}else if(strs.indexOf("内屏") != -1) {
					strs = strs.replace("内屏", "IN SCREEN");
				}else if(strs.indexOf("-内-") != -1) {
					strs = strs.replace("-内-", "-IN-");
				}else if(strs.indexOf("内-") != -1) {
					strs = strs.replace("内-", "IN-");
				}
			}
			// Runs after the '黑' group, which has already rewritten the branded game-phone phrase.
			// Normally only the generic '游戏手机' is left here.
			if(strs.indexOf("游戏手机") != -1) {
				if(strs.indexOf("黑鲨游戏手机") != -1) {
					strs = strs.replace("黑鲨游戏手机", "BLACK SHARK GAME PHONE");
				}else {
					strs = strs.replace("游戏手机", "GAME PHONE");	
				}
			}
			// Runs after the watch phrase containing '青春版' was converted in the flat list, so that
			// phrase keeps its own wording and only other '青春版' occurrences become 'YOUTH
			// EDITION'.
			if(strs.indexOf("青春版") != -1) {
				strs = strs.replace("青春版","YOUTH EDITION");
			}
			// The edition form is tested before the bare word. The compound ending in '旗舰' was
			// already consumed above, so it is not split here.
			if(strs.indexOf("旗舰") != -1) {
				if(strs.indexOf("旗舰版") != -1) {
					strs = strs.replace("旗舰版", "FLAGSHIP EDITION");
				}else {
					strs = strs.replace("旗舰", "FLAGSHIP");	
				}
			}
			if(strs.indexOf("标准") != -1) {
				if(strs.indexOf("标准版") != -1) {
					strs = strs.replace("标准版", "STANDARD EDITION");
				}else {
					strs = strs.replace("标准", "STANDARD");	
				}
			}
			// Two fixed compounds are checked before the bare '一体', so each gets its own English
			// phrase rather than 'INTEGRATED' followed by the leftover Chinese.
			if(strs.indexOf("一体") != -1) {
				if(strs.indexOf("一体无框") != -1) {
					strs = strs.replace("一体无框", "INTEGRATED NO FRAMELESS");
   				}else if(strs.indexOf("一体小孔") != -1) {
    				strs = strs.replace("一体小孔","INTEGRATED OSTIOLE");
    			}else {
					strs = strs.replace("一体", "INTEGRATED");	
				}
			}
			// Reached with '海外' still intact because the '外' chain above has no catch-all. Here
			// the edition form is tried before the bare word.
			if(strs.indexOf("海外") != -1) {
				if(strs.indexOf("海外版") != -1) {
					strs = strs.replace("海外版", "OVERSEAS EDITION");
				}else {
					strs = strs.replace("海外", "OVERSEAS");	
				}
			}
			// Likewise reachable because the '内' chain has no catch-all. '国内版' becomes 'CHINA
			// EDITION', and the bare word becomes 'CHINA'.
			if(strs.indexOf("国内") != -1) {
				if(strs.indexOf("国内版") != -1) {
					strs = strs.replace("国内版", "CHINA EDITION");
				}else {
					strs = strs.replace("国内", "CHINA");	
				}
			}
			// For each digit, the spaced form is tested before the unspaced one, and each output
			// keeps the input's spacing ('X 5' becomes 'PLAY 5', 'X5' becomes 'PLAY5'). There is
			// no else, so an unlisted suffix leaves the series word untouched. Only the first
			// matching form in the text is converted per call.
			if(strs.indexOf("畅玩") != -1) {
				if(strs.indexOf("荣耀畅玩4") != -1) {
					strs = strs.replace("荣耀畅玩4", "HONOR PLAY4");
   				}else if(strs.indexOf("畅玩 3") != -1) {
    				strs = strs.replace("畅玩 3","PLAY 3");
    			}else if(strs.indexOf("畅玩3") != -1) {
    				strs = strs.replace("畅玩3","PLAY3");
   				}else if(strs.indexOf("畅玩 4") != -1) {
    				strs = strs.replace("畅玩 4","PLAY 4");
    			}else if(strs.indexOf("畅玩4") != -1) {
    				strs = strs.replace("畅玩4","PLAY4");
   				}else if(strs.indexOf("畅玩 5") != -1) {
    				strs = strs.replace("畅玩 5","PLAY 5");
    			}else if(strs.indexOf("畅玩5") != -1) {
    				strs = strs.replace("畅玩5","PLAY5");
    			}else if(strs.indexOf("畅玩 6") != -1) {
    				strs = strs.replace("畅玩 6","PLAY 6");
    			}else if(strs.indexOf("畅玩6") != -1) {
    				strs = strs.replace("畅玩6","PLAY6");
    			}else if(strs.indexOf("畅玩 7") != -1) {
      				strs = strs.replace("畅玩 7","PLAY 7");
      			}else if(strs.indexOf("畅玩7") != -1) {
        			strs = strs.replace("畅玩7","PLAY7");
        		}else if(strs.indexOf("畅玩 8") != -1) {
        			strs = strs.replace("畅玩 8","PLAY 8");
        		}else if(strs.indexOf("畅玩8") != -1) {
        			strs = strs.replace("畅玩8","PLAY8");
        		}else if(strs.indexOf("畅玩 9") != -1) {
        			strs = strs.replace("畅玩 9","PLAY 9");
        		}else if(strs.indexOf("畅玩9") != -1) {
        			strs = strs.replace("畅玩9","PLAY9");
        		}else if(strs.indexOf("畅玩 X") != -1) {
        			strs = strs.replace("畅玩 X","PLAY X");
        		}else if(strs.indexOf("畅玩X") != -1) {
        			strs = strs.replace("畅玩X","PLAYX");
        		}else if(strs.indexOf("畅玩 20") != -1) {
        			strs = strs.replace("畅玩 20","PLAY 20");
        		}else if(strs.indexOf("畅玩平板") != -1) {
        			strs = strs.replace("畅玩平板","PLAY TABLET");
        		}else if(strs.indexOf("9 畅玩") != -1) {
        			strs = strs.replace("9 畅玩","9 PLAY");
				}
			}
		}else {
			// English-to-Chinese branch. Its order is not the forward order mirrored. What matters
			// is that an English phrase containing another is restored first: the branded
			// generation phrases before bare 'FIRST' to 'FOURTH', and the named limited edition
			// before 'LIMITED EDITION'.
			if(strs.indexOf("GREAT MASTER") != -1) {
				// Needs the exact forward output, including its trailing space. 'GREAT MASTER
				// EDITION' without the space falls to the else; since it contains 'GREAT MASTER ',
				// it becomes '大师EDITION'.
				if(strs.indexOf("GREAT MASTER EDITION ") != -1) {
					strs = strs.replace("GREAT MASTER EDITION ", "大师版");
				}else {
					strs = strs.replace("GREAT MASTER ", "大师");
				}
			}
			if(strs.indexOf("AUDI A4 CAR NAVIGATION FILM") != -1) {
				strs = strs.replace("AUDI A4 CAR NAVIGATION FILM", "奥迪A4 汽车导航膜");
			}
            if(strs.indexOf("-SCREEN-") != -1) {
            	strs = strs.replace("-SCREEN-", "-屏-");
            }
            if(strs.indexOf("-DOWN SCREEN-") != -1) {
            	strs = strs.replace("-DOWN SCREEN-", "-下屏-");
            }
            if(strs.indexOf("PASSAT") != -1) {
            	strs = strs.replace("PASSAT", "帕萨特");
            }
            if(strs.indexOf("ORIGINAL") != -1) {
            	strs = strs.replace("ORIGINAL", "原厂");
            }
            if(strs.indexOf("INDIA") != -1) {
            	strs = strs.replace("INDIA", "印度");
            }
            // The reverse dash-wrapped keys mirror the forward ones, and they need the dashes on
            // both sides just as the forward keys do.
            if(strs.indexOf("-SCLAUSURA-") != -1) {
            	strs = strs.replace("-SCLAUSURA-", "-无孔-");
            }
            // The key includes the trailing space that the forward step writes. The space is
            // consumed, so the Chinese word rejoins whatever follows.
            if(strs.indexOf("LE XIN ") != -1) {
            	strs = strs.replace("LE XIN ", "乐心");
            }
            // Edition phrases are matched as complete two-word keys, so 'EDITION' alone is never
            // rewritten by these steps.
            if(strs.indexOf("BLUETOOTH EDITION") != -1) {
            	strs = strs.replace("BLUETOOTH EDITION", "蓝牙版");
            }
            if(strs.indexOf("CURVED EDITION") != -1) {
            	strs = strs.replace("CURVED EDITION", "曲面版");
            }
            if(strs.indexOf("COMMERCIAL EDITION") != -1) {
            	strs = strs.replace("COMMERCIAL EDITION", "商用版");
            }
            if(strs.indexOf("PEAKEDNESS EDITION") != -1) {
            	strs = strs.replace("PEAKEDNESS EDITION", "巅峰版");
            }
            if(strs.indexOf("-MEXICO-") != -1) {
            	strs = strs.replace("-MEXICO-", "-墨西哥-");
            }
            if(strs.indexOf("-E-BOOKS-") != -1) {
            	strs = strs.replace("-E-BOOKS-", "-电子书-");
            }
            if(strs.indexOf("TAXIMETER") != -1) {
            	strs = strs.replace("TAXIMETER", "计价器");
            }
            if(strs.indexOf("-KEYBOARD-") != -1) {
            	strs = strs.replace("-KEYBOARD-", "-键盘-");
            }
            if(strs.indexOf("SOORTS EDITION") != -1) {
            	strs = strs.replace("SOORTS EDITION", "运动版");
            }
            if(strs.indexOf("-SCREEN-") != -1) {
            	strs = strs.replace("-SCREEN-", "-屏幕-");
            }
            if(strs.indexOf("-BOTTOM-") != -1) {
            	strs = strs.replace("-BOTTOM-", "-底-");
            }
            // Leading-dash tail keys mirror the forward tails. Each also matches the start of a
            // longer segment after a dash, since matching is by raw substring.
            if(strs.indexOf("-BANK CARD") != -1) {
            	strs = strs.replace("-BANK CARD", "-银行卡");
            }
            if(strs.indexOf("-MOBILE REPAIR") != -1) {
            	strs = strs.replace("-MOBILE REPAIR", "-手机维修");
            }
            if(strs.indexOf("-SCANNER") != -1) {
            	strs = strs.replace("-SCANNER", "-扫描仪");
            }
            if(strs.indexOf("-INTERPHONE") != -1) {
            	strs = strs.replace("-INTERPHONE", "-对讲机");
            }
            if(strs.indexOf("-RADIOPHONE") != -1) {
            	strs = strs.replace("-RADIOPHONE", "-无绳电话");
            }
            if(strs.indexOf("-HOUSEHOLD APPLIANCES") != -1) {
            	strs = strs.replace("-HOUSEHOLD APPLIANCES", "-家用电器");
            }
            if(strs.indexOf("-OTHER") != -1) {
            	strs = strs.replace("-OTHER", "-其它");
            }
            if(strs.indexOf("-PLAYER") != -1) {
            	strs = strs.replace("-PLAYER", "-播放器");
            }
            if(strs.indexOf("-E-CIGARETTE") != -1) {
            	strs = strs.replace("-E-CIGARETTE", "-电子烟");
            }
            if(strs.indexOf("-AUTO-") != -1) {
            	strs = strs.replace("-AUTO-", "-汽车-");
            }
            if(strs.indexOf("-EARPHONE-") != -1) {
            	strs = strs.replace("-EARPHONE-", "-耳机-");
            }
            if(strs.indexOf("-GAME MACHINE") != -1) {
            	strs = strs.replace("-GAME MACHINE", "-游戏机");
            }
            if(strs.indexOf("-FILM CUT MACHINE") != -1) {
            	strs = strs.replace("-FILM CUT MACHINE", "-膜切机");
            }
            if(strs.indexOf("-SOUND") != -1) {
            	strs = strs.replace("-SOUND", "-音响");
            }
            if(strs.indexOf("-COMPUTER") != -1) {
            	strs = strs.replace("-COMPUTER", "-电脑");
            }
			if(strs.indexOf("TSINGHUA MADE EASY") != -1) {
				strs = strs.replace("TSINGHUA MADE EASY", "清华一点通");
			}
            if(strs.indexOf("GAME EDITION") != -1) {
            	strs = strs.replace("GAME EDITION", "游戏版");
            }
            if(strs.indexOf("DYNAMIC EDITION") != -1) {
            	strs = strs.replace("DYNAMIC EDITION", "活力版");
            }
            // 'CURVED SCREEN EDITION' does not contain 'CURVED EDITION', so the earlier
            // curved-edition step leaves it for this one.
            if(strs.indexOf("CURVED SCREEN EDITION") != -1) {
            	strs = strs.replace("CURVED SCREEN EDITION", "曲屏版");
            }
            if(strs.indexOf("-CIRCLE-") != -1) {
            	strs = strs.replace("-CIRCLE-", "-圆-");
            }
            if(strs.indexOf("CAR TOUCH SCREEN FILM") != -1) {
            	strs = strs.replace("CAR TOUCH SCREEN FILM", "汽车触屏膜");
            }
            if(strs.indexOf("BMW") != -1) {
            	strs = strs.replace("BMW", "宝马");
            }
            if(strs.indexOf("VW MAGOTAN") != -1) {
            	strs = strs.replace("VW MAGOTAN", "大众 迈腾");
            }
            // The key carries the trailing space from the forward output. Without that space the
            // text is not matched.
            if(strs.indexOf("VW TIGUAN ") != -1) {
            	strs = strs.replace("VW TIGUAN ", "大众 途观");
            }
            if(strs.indexOf("FASHION SERIES") != -1) {
            	strs = strs.replace("FASHION SERIES", "时尚系列");
            }
            if(strs.indexOf("ENTRY LUX SERIES") != -1) {
            	strs = strs.replace("ENTRY LUX SERIES", "轻奢系列");
            }
            if(strs.indexOf("TMALL GENIE") != -1) {
            	strs = strs.replace("TMALL GENIE", "天猫精灵");
            }
            if(strs.indexOf("TIAN YI NO.1") != -1) {
            	strs = strs.replace("TIAN YI NO.1", "天翼1号");
            }
            if(strs.indexOf("XIAO DU") != -1) {
            	strs = strs.replace("XIAO DU", "小度");
            }
			if(strs.indexOf("DELIVERER") != -1) {
				strs = strs.replace("DELIVERER", "拯救者");
			}
            if(strs.indexOf("GREENHAND") != -1) {
            	strs = strs.replace("GREENHAND", "新手上路");
            }
            if(strs.indexOf("BOULDER AMBER") != -1) {
            	strs = strs.replace("BOULDER AMBER", "铂德 琥珀");
            }
            if(strs.indexOf("MOTI S LITE") != -1) {
            	strs = strs.replace("MOTI S LITE", "魔笛 S LITE");
            }
            if(strs.indexOf("INFINITE") != -1) {
            	strs = strs.replace("INFINITE", "无限");
            }
            if(strs.indexOf("YUE KE 1") != -1) {
            	strs = strs.replace("YUE KE 1", "悦刻1");
            }
            if(strs.indexOf("YUE KE 2") != -1) {
            	strs = strs.replace("YUE KE 2", "悦刻2");
            }
            if(strs.indexOf("YUE KE 3") != -1) {
            	strs = strs.replace("YUE KE 3", "悦刻3");
            }
            if(strs.indexOf("YUE KE 4") != -1) {
            	strs = strs.replace("YUE KE 4", "悦刻4");
            }
            if(strs.indexOf("YUE KE 5") != -1) {
            	strs = strs.replace("YUE KE 5", "悦刻5");
            }
            // The branded generation phrases have to be restored here, before the bare 'FIRST' to
            // 'FOURTH' step below. Otherwise that step would turn their suffix into '一代' and the
            // like and leave the English prefix behind. The order among these five does not
            // matter, because none contains another.
            if(strs.indexOf("YUE KE FIRST") != -1) {
            	strs = strs.replace("YUE KE FIRST", "悦刻一代");
            }
            if(strs.indexOf("YUE KE THIRD") != -1) {
            	strs = strs.replace("YUE KE THIRD", "悦刻三代");
            }
            if(strs.indexOf("YUE KE SECOND") != -1) {
            	strs = strs.replace("YUE KE SECOND", "悦刻二代");
            }
            if(strs.indexOf("YUE KE FOURTH") != -1) {
            	strs = strs.replace("YUE KE FOURTH", "悦刻四代");
            }
            if(strs.indexOf("YUE KE FIVE") != -1) {
            	strs = strs.replace("YUE KE FIVE", "悦刻五代");
            }
            if(strs.indexOf("SPIRIT POINT") != -1) {
            	strs = strs.replace("SPIRIT POINT", "灵点");
            }
            if(strs.indexOf("ALPHA") != -1) {
            	strs = strs.replace("ALPHA", "阿尔法");
            }
            if(strs.indexOf("THAI EDITION") != -1) {
            	strs = strs.replace("THAI EDITION", "泰国版");
            }
            if(strs.indexOf("PHANTOM") != -1) {
            	strs = strs.replace("PHANTOM", "幻影");
            }
            // Accepts a spelled-out English form without a leading dash, which the forward branch
            // does not write, and maps it to the bare Chinese term.
            if(strs.indexOf("ELECTRONIC CIGARETTE") != -1) {
            	strs = strs.replace("ELECTRONIC CIGARETTE", "电子烟");
            }
            if(strs.indexOf("BATTERY BUNKE") != -1) {
            	strs = strs.replace("BATTERY BUNKE", "电池仓");
            }
            if(strs.indexOf("CHARGING COMPARTMENT") != -1) {
            	strs = strs.replace("CHARGING COMPARTMENT", "充电仓");
            }
			if(strs.indexOf("XIAOMI TABLET") != -1) {
				strs = strs.replace("XIAOMI TABLET", "小米平板");
			}
            if(strs.indexOf("AVIGRAPH") != -1) {
            	strs = strs.replace("AVIGRAPH", "导航仪");
            }
            if(strs.indexOf("INSTRUMENT PANEL") != -1) {
            	strs = strs.replace("INSTRUMENT PANEL", "仪表屏");
            }
            if(strs.indexOf("CONTROL PANEL") != -1) {
            	strs = strs.replace("CONTROL PANEL", "中控屏");
            }
            if(strs.indexOf("[THICK]") != -1) {
            	strs = strs.replace("[THICK]", "[加厚型]");
            }
			if(strs.indexOf("SPARTA") != -1) {
				strs = strs.replace("SPARTA", "斯巴达");
			}
            if(strs.indexOf("GREEN POMELO") != -1) {
            	strs = strs.replace("GREEN POMELO", "青柚");
            }
            if(strs.indexOf("OWN HOME") != -1) {
            	strs = strs.replace("OWN HOME", "带HOME");
            }
            // The key starts with a space, matching the forward output. The space is removed in
            // the process, so the Chinese term joins the preceding word directly.
            if(strs.indexOf(" E-SPORTS PHONE") != -1) {
            	strs = strs.replace(" E-SPORTS PHONE", "电竞手机");
            }
            // Matched as a raw substring, so the forward example reverses: '1NO.2' becomes '12号'.
            if(strs.indexOf("NO.2") != -1) {
            	strs = strs.replace("NO.2", "2号");
            }
            if(strs.indexOf("-CARBON FIBER-") != -1) {
            	strs = strs.replace("-CARBON FIBER-", "-碳纤维-");
            }
            // Only the dash-wrapped form is restored here. The longer series phrase ending in
            // 'NOTE' without dashes is handled by its own step further down.
            if(strs.indexOf("-NOTE-") != -1) {
            	strs = strs.replace("-NOTE-", "-全网通-");
            }
            if(strs.indexOf("-FRONT-") != -1) {
            	strs = strs.replace("-FRONT-", "-前-");
            }
            if(strs.indexOf("-REAR-") != -1) {
            	strs = strs.replace("-REAR-", "-后-");
            }
            if(strs.indexOf("-M SIZE-") != -1) {
            	strs = strs.replace("-M SIZE-", "-M 码-");
            }
            if(strs.indexOf("-BAND EDGE-") != -1) {
            	strs = strs.replace("-BAND EDGE-", "-带边-");
            }
            if(strs.indexOf("-DISJUNCTION-") != -1) {
            	strs = strs.replace("-DISJUNCTION-", "-分断-");
            }
            if(strs.indexOf("-HONG KONG EDITION-") != -1) {
            	strs = strs.replace("-HONG KONG EDITION-", "-港版-");
            }
            if(strs.indexOf("XIAO AI TEACHER") != -1) {
            	strs = strs.replace("XIAO AI TEACHER", "小爱老师");
            }
            if(strs.indexOf("PRIME CAMERA") != -1) {
            	strs = strs.replace("PRIME CAMERA", "PRIME 相机");
            }
            // The full charging phrases written by the forward branch are turned back into the
            // bare '有线' and '无线'.
            if(strs.indexOf("CABLE CHARGING") != -1) {
            	strs = strs.replace("CABLE CHARGING", "有线");
            }
            if(strs.indexOf("WIRELESS CHARGING") != -1) {
            	strs = strs.replace("WIRELESS CHARGING", "无线");
            }
            if(strs.indexOf("-UP-") != -1) {
            	strs = strs.replace("-UP-", "-上-");
            }
            if(strs.indexOf("-BELOW-") != -1) {
            	strs = strs.replace("-BELOW-", "-下-");
            }
            if(strs.indexOf("ON SCREEN") != -1) {
            	strs = strs.replace("ON SCREEN", "上屏");
            }
            // These bare words run after the branded generation phrases above, so they only affect
            // generation words left over. Any upper-case text containing these letters is
            // rewritten as well, since this is substring matching.
            if(strs.indexOf("FIRST") != -1) {
            	strs = strs.replace("FIRST", "一代");
            }
            if(strs.indexOf("SECOND") != -1) {
            	strs = strs.replace("SECOND", "二代");
            }
            if(strs.indexOf("THIRD") != -1) {
            	strs = strs.replace("THIRD", "三代");
            }
            if(strs.indexOf("FOURTH") != -1) {
            	strs = strs.replace("FOURTH", "四代");
            }
            if(strs.indexOf("NOBULE") != -1) {
            	strs = strs.replace("NOBULE", "魅蓝");
            }
            if(strs.indexOf("ELEGANT STYLE") != -1) {
            	strs = strs.replace("ELEGANT STYLE", "雅致款");
            }
            if(strs.indexOf("CEPHACORIA") != -1) {
            	strs = strs.replace("CEPHACORIA", "前膜");
            }
            if(strs.indexOf("IRIDESCEMCE EDITION") != -1) {
            	strs = strs.replace("IRIDESCEMCE EDITION", "幻彩版");
            }
            if(strs.indexOf("HIGH ENERGY EDITION") != -1) {
            	strs = strs.replace("HIGH ENERGY EDITION", "高能版");
            }
            if(strs.indexOf("DREAMLAND") != -1) {
            	strs = strs.replace("DREAMLAND", "梦境款");
            }
            if(strs.indexOf("TEN TIMES ZOOM EDITION") != -1) {
            	strs = strs.replace("TEN TIMES ZOOM EDITION", "10倍变焦版");
            }
            if(strs.indexOf("SCREEN FINGERPRINT EDITION") != -1) {
            	strs = strs.replace("SCREEN FINGERPRINT EDITION", "屏幕指纹版");
            }
            if(strs.indexOf("NOT CAMBER") != -1) {
            	strs = strs.replace("NOT CAMBER", "无弧面");
            }
            if(strs.indexOf("ISRAEL") != -1) {
            	strs = strs.replace("ISRAEL", "以色列");
            }
            if(strs.indexOf("CAMERA HEAD") != -1) {
            	strs = strs.replace("CAMERA HEAD", "摄像头");
            }
            if(strs.indexOf("PORSCHE") != -1) {
            	strs = strs.replace("PORSCHE", "保时捷");
            }
            if(strs.indexOf("DOUBLE SCREEN EDITION") != -1) {
            	strs = strs.replace("DOUBLE SCREEN EDITION", "双屏版");
            }
            if(strs.indexOf("FILM OF WATER") != -1) {
            	strs = strs.replace("FILM OF WATER", "水凝膜");
            }
            // 'FULL SCREEN' is independent of the other SCREEN phrases: none of them contains it,
            // and it contains none of them.
            if(strs.indexOf("FULL SCREEN") != -1) {
            	strs = strs.replace("FULL SCREEN", "全屏");
            }
            if(strs.indexOf("TEN FOLD") != -1) {
            	strs = strs.replace("TEN FOLD", "十倍");
            }
            if(strs.indexOf("ALL COVER") != -1) {
            	strs = strs.replace("ALL COVER", "全包");
            }
            if(strs.indexOf("HALF COVER") != -1) {
            	strs = strs.replace("HALF COVER", "半包");
            }
			if(strs.indexOf("HARRY") != -1) {
				strs = strs.replace("HARRY", "哈利");
			}
			if(strs.indexOf("KING KONG") != -1) {
				strs = strs.replace("KING KONG", "金刚");
			}
            if(strs.indexOf("VICE SCREEN") != -1) {
            	strs = strs.replace("VICE SCREEN", "副屏");
            }
			// Restored before the 'FLAGSHIP' group near the end, which would otherwise take its
			// last word and leave the first two words in English.
			if(strs.indexOf("LING SHI FLAGSHIP") != -1) {
				strs = strs.replace("LING SHI FLAGSHIP", "领世旗舰");
			}
			if(strs.indexOf("DA QI") != -1) {
				strs = strs.replace("DA QI", "大器");
			}
			if(strs.indexOf("ACTUAL SELF") != -1) {
				strs = strs.replace("ACTUAL SELF", "真我");
			}
			if(strs.indexOf("EMERY") != -1) {
				strs = strs.replace("EMERY", "金钢");
			}
			if(strs.indexOf("FENG SHANG") != -1) {
				strs = strs.replace("FENG SHANG", "锋尚");
			}
            if(strs.indexOf("PIMIENTO") != -1) {
            	strs = strs.replace("PIMIENTO", "红辣椒");
            }
			if(strs.indexOf("MCKAREN EDITION") != -1) {
				strs = strs.replace("MCKAREN EDITION", "迈凯伦版本");
			}
            if(strs.indexOf("HAND SHANK") != -1) {
            	strs = strs.replace("HAND SHANK", "手柄");
            }
			if(strs.indexOf("Microsoft WIN8") != -1) {
				strs = strs.replace("Microsoft WIN8", "微软 WIN8");
			}
            // Leading-dash tails for tablet, camera and watch. 'ACTION CAMERA' and 'CAMERA HEAD'
            // have a space rather than a dash before CAMERA, so these steps do not touch them.
            if(strs.indexOf("-IPAD") != -1) {
            	strs = strs.replace("-IPAD", "-平板");
            }
            if(strs.indexOf("-CAMERA") != -1) {
            	strs = strs.replace("-CAMERA", "-相机");
            }
            if(strs.indexOf("-WATCH") != -1) {
            	strs = strs.replace("-WATCH", "-手表");
            }
            if(strs.indexOf("TIAN JI") != -1) {
            	strs = strs.replace("TIAN JI", "天机");
            }
            if(strs.indexOf("XIAO XIAN") != -1) {
            	strs = strs.replace("XIAO XIAN", "小鲜");
            }
            if(strs.indexOf("XING XING") != -1) {
            	strs = strs.replace("XING XING", "星星");
            }
            if(strs.indexOf("YUAN HANG") != -1) {
            	strs = strs.replace("YUAN HANG", "远航");
            }
            if(strs.indexOf("KU WAN") != -1) {
            	strs = strs.replace("KU WAN", "酷玩");
            }
            if(strs.indexOf("UNSLOT") != -1) {
            	strs = strs.replace("UNSLOT", "无卡槽");
            }
            // The operator tokens need dashes on both sides. '-MOBILE REPAIR' was consumed earlier
            // and has no dash after MOBILE, so it does not collide with '-MOBILE-'.
            if(strs.indexOf("-MOBILE-") != -1) {
            	strs = strs.replace("-MOBILE-", "-移-");
            }
            if(strs.indexOf("-UNICOM-") != -1) {
            	strs = strs.replace("-UNICOM-", "-联-");
            }
            if(strs.indexOf("-TELECOM-") != -1) {
            	strs = strs.replace("-TELECOM-", "-电-");
            }
            if(strs.indexOf("WATERDROP SCREEN") != -1) {
            	strs = strs.replace("WATERDROP SCREEN", "水滴屏");
            }
            if(strs.indexOf("ABJOINT") != -1) {
            	strs = strs.replace("ABJOINT", "分节");
            }
            if(strs.indexOf("SUBSECTION") != -1) {
            	strs = strs.replace("SUBSECTION", "分段");
            }
            // 'CHINESE' does not contain 'CHINA', so this step and the CHINA group near the end do
            // not interfere.
            if(strs.indexOf("CHINESE") != -1) {
            	strs = strs.replace("CHINESE", "国行");
            }
            if(strs.indexOf("WITH COVER") != -1) {
            	strs = strs.replace("WITH COVER", "带壳");
            }
            if(strs.indexOf("WITH STANDARD") != -1) {
            	strs = strs.replace("WITH STANDARD", "带标");
            }
			if(strs.indexOf("FROSTED") != -1) {
				strs = strs.replace("FROSTED", "磨砂");
			}
            if(strs.indexOf("ENTRY LUX EDITION") != -1) {
            	strs = strs.replace("ENTRY LUX EDITION", "轻奢版");
            }
            if(strs.indexOf("NO LOGO") != -1) {
            	strs = strs.replace("NO LOGO", "无LOGO");
            }
			if(strs.indexOf("PURE BACK") != -1) {
				strs = strs.replace("PURE BACK", "纯背贴");
			}
            // Short upper-case keys such as this one, 'TEST', 'NUT' and 'ALPHA' match as raw
            // letters. Any upper-case word that contains them is rewritten as well.
            if(strs.indexOf("SHOT") != -1) {
            	strs = strs.replace("SHOT", "镜头");
            }
            if(strs.indexOf("BRACELET") != -1) {
            	strs = strs.replace("BRACELET", "手环");
            }
            if(strs.indexOf("IMAGINE") != -1) {
            	strs = strs.replace("IMAGINE", "畅想");
            }
            if(strs.indexOf("MAN MAO") != -1) {
            	strs = strs.replace("MAN MAO", "麦芒");
            }
            if(strs.indexOf("DREAM EDITION") != -1) {
            	strs = strs.replace("DREAM EDITION", "梦境版");
            }
            if(strs.indexOf("PROBE EDITION") != -1) {
            	strs = strs.replace("PROBE EDITION", "探索版");
            }
            if(strs.indexOf("NUT") != -1) {
            	strs = strs.replace("NUT", "坚果");
            }
			if(strs.indexOf("CHILD WATCH") != -1) {
				strs = strs.replace("CHILD WATCH", "儿童手表");
			}
			if(strs.indexOf("XIAOXING IPAD") != -1) {
				strs = strs.replace("XIAOXING IPAD", "小新平板");
			}
			if(strs.indexOf("MIDONG WATCH") != -1) {
				strs = strs.replace("MIDONG WATCH", "米动手表");
			}
			// The youth-edition watch phrase is restored before the standalone 'YOUTH EDITION'
			// step near the end, so it comes back as one Chinese phrase. The shorter watch key
			// just above is not contained in it.
			if(strs.indexOf("MIDONG YOUTH EDITION WATCH") != -1) {
                strs = strs.replace("MIDONG YOUTH EDITION WATCH", "米动青春版手表");
			}
			if(strs.indexOf("SUPREMACY COMMEMORATIVE EDITION") != -1) {
				strs = strs.replace("SUPREMACY COMMEMORATIVE EDITION", "至尊纪念版");
			}
			if(strs.indexOf("ACTION CAMERA") != -1) {
				strs = strs.replace("ACTION CAMERA", "ACTION 相机");
			}
			if(strs.indexOf("TRANSPARENT EDITION") != -1) {
				strs = strs.replace("TRANSPARENT EDITION", "透明尊享版");
			}
			if(strs.indexOf("LARGE PLASTIC BATTERY COVER") != -1) {
				strs = strs.replace("LARGE PLASTIC BATTERY COVER", "塑料大电池盖");
			}
			if(strs.indexOf("MITU CHILD PHONE WATCH") != -1) {
				strs = strs.replace("MITU CHILD PHONE WATCH", "米兔儿童电话手表");
			}
            if(strs.indexOf("ECTYPE") != -1) {
            	strs = strs.replace("ECTYPE", "副本");
            }
            if(strs.indexOf("TEST") != -1) {
            	strs = strs.replace("TEST", "测试");
            }
            if(strs.indexOf("THREE SECTION") != -1) {
            	strs = strs.replace("THREE SECTION", "三段");
            }
            if(strs.indexOf("BACK LIGHT") != -1) {
            	strs = strs.replace("BACK LIGHT", "背光");
            }
            if(strs.indexOf("CERAMIC EDITION") != -1) {
            	strs = strs.replace("CERAMIC EDITION", "陶瓷版");
            }
            if(strs.indexOf("EXTENDED EDITION") != -1) {
            	strs = strs.replace("EXTENDED EDITION", "加长版");
            }
            // Chained replace: the long form goes first so that its 'EDITION' is consumed, then
            // any remaining short form. Example: 'NO FINGERPRINTS EDITION A, NO FINGERPRINTS B'
            // becomes '无指纹 A, 无指纹 B'.
            if(strs.indexOf("NO FINGERPRINTS") != -1) {
            	strs = strs.replace("NO FINGERPRINTS EDITION", "无指纹").replace("NO FINGERPRINTS", "无指纹");
            }
            if(strs.indexOf("HIGH END EDITION") != -1) {
            	strs = strs.replace("HIGH END EDITION", "高配版");
            }
            if(strs.indexOf("ORANGE") != -1) {
            	strs = strs.replace("ORANGE", "橙");
            }
            if(strs.indexOf("ENHANCED EDITION") != -1) {
            	strs = strs.replace("ENHANCED EDITION", "增强版");
            }
            if(strs.indexOf("RED MAGIC") != -1) {
            	strs = strs.replace("RED MAGIC", "红魔");
            }
            if(strs.indexOf("WHITE PHONE") != -1) {
            	strs = strs.replace("WHITE PHONE", "白色机");
            }
            // The named limited edition comes before the generic 'LIMITED EDITION' step, which
            // would otherwise consume its tail and leave the name in English.
            if(strs.indexOf("COBRA LIMITED EDITION") != -1) {
            	strs = strs.replace("COBRA LIMITED EDITION", "眼镜蛇限量款");
            }
            if(strs.indexOf("LIMITED EDITION") != -1) {
            	strs = strs.replace("LIMITED EDITION", "限量版");
            }
            if(strs.indexOf("RIGHT SCREEN") != -1) {
            	strs = strs.replace("RIGHT SCREEN", "右屏");
            }
            if(strs.indexOf("LEFT SCREEN") != -1) {
            	strs = strs.replace("LEFT SCREEN", "左屏");
            }
            if(strs.indexOf("GOTH SERIES NOTE") != -1) {
            	strs = strs.replace("GOTH SERIES NOTE", "哥特系列全网通");
            }
            if(strs.indexOf("KNIGHT EDITION") != -1) {
            	strs = strs.replace("KNIGHT EDITION", "骑士版");
            }
			// Longest first: 'DOUBLE CARD EDITION' becomes '双卡版'. The bare phrase is converted
			// only when no edition form is present.
			if(strs.indexOf("DOUBLE CARD") != -1) {
				if (strs.indexOf("DOUBLE CARD EDITION") != -1) {
					strs = strs.replace("DOUBLE CARD EDITION", "双卡版");
				} else {
					strs = strs.replace("DOUBLE CARD", "双卡");
				}
			}
            // Replacing a token with itself changes nothing. These two branches exist in the chain
            // so that, when either longer word starting with the same letters is present, the else
            // that would rewrite the prefix is skipped and the word stays whole. A separate
            // standalone occurrence in that same text then also stays English.
            if(strs.indexOf("REDMI") != -1) {
            	if(strs.indexOf("REDMINBOOK") != -1) {
            		strs = strs.replace("REDMINBOOK", "REDMINBOOK");
        		}else if(strs.indexOf("REDMIBOOK") != -1) {
            		strs = strs.replace("REDMIBOOK", "REDMIBOOK");
        		}else {
            		strs = strs.replace("REDMI", "红米");
        		}
            }
			// Mirrors the forward side variants with their full-width parentheses, tested before
			// the bare word.
			if(strs.indexOf("REARVIEW") != -1) {
				if(strs.indexOf("REARVIEW（LEFT）") != -1) {
					strs = strs.replace("REARVIEW（LEFT）", "后视镜（左）");
				}else if(strs.indexOf("REARVIEW（RIGHT）") != -1) {
					strs = strs.replace("REARVIEW（RIGHT）", "后视镜（右）");
				}else {
					strs = strs.replace("REARVIEW", "后视镜");	
				}
			}
			// Custom and edition phrases are restored before the bare country name. The CUSTOM
			// group that follows therefore sees only the CUSTOM text left over.
			if(strs.indexOf("MALAYSIA") != -1) {
				if(strs.indexOf("MALAYSIA CUSTOM") != -1) {
					strs = strs.replace("MALAYSIA CUSTOM", "马来西亚定制");
				} else if (strs.indexOf("MALAYSIA EDITION") != -1) {
					strs = strs.replace("MALAYSIA EDITION", "马来西亚版本");
				} else {
					strs = strs.replace("MALAYSIA", "马来西亚");
				}
			}
			if(strs.indexOf("CUSTOM") != -1) {
				if (strs.indexOf("MEI TU CUSTOM EDITION") != -1) {
					strs = strs.replace("MEI TU CUSTOM EDITION", "美图定制版");
				} else {
					strs = strs.replace("CUSTOM", "定制");
				}
			}
			if(strs.indexOf("UNIVERSAL") != -1) {
				if(strs.indexOf("UNIVERSAL RAINPROOF FILM") != -1) {
					strs = strs.replace("UNIVERSAL RAINPROOF FILM", "通用版防雨膜");
				}else {
					strs = strs.replace("UNIVERSAL", "通用");
				}
			}
			if(strs.indexOf("LAN YUE") != -1) {
				if(strs.indexOf("LAN YUE IPAD") != -1) {
					strs = strs.replace("LAN YUE IPAD", "揽阅平板");
				}else {
					strs = strs.replace("LAN YUE", "揽阅");
				}
			}
			// Specific phrases first, then the bare word. 'BLACK SHARK GAME PHONE' is restored
			// whole here, before the GAME PHONE group, so it is not split. A digit from 5 to 9
			// followed by ' BLACK' becomes the two-character colour, while the fallback writes the
			// single character '黑'.
			if(strs.indexOf("BLACK") != -1) {
				if(strs.indexOf("BLACK SHARK GAME PHONE") != -1) {
					strs = strs.replace("BLACK SHARK GAME PHONE", "黑鲨游戏手机");
   				}else if(strs.indexOf("BLACK PHONE") != -1) {
    				strs = strs.replace("BLACK PHONE", "黑色机");
    			}else if(strs.indexOf("BLACK SHARK") != -1) {
    				strs = strs.replace("BLACK SHARK", "黑鲨");
   				}else if(strs.indexOf("HUANG YE BLACK") != -1){
    				strs = strs.replace("HUANG YE BLACK", "幻夜黑");	
    			}else if(strs.indexOf("5 BLACK") != -1){
        			strs = strs.replace("5 BLACK", "5 黑色");
        		}else if(strs.indexOf("6 BLACK") != -1){
        			strs = strs.replace("6 BLACK", "6 黑色");
        		}else if(strs.indexOf("7 BLACK") != -1){
        			strs = strs.replace("7 BLACK", "7 黑色");
        		}else if(strs.indexOf("8 BLACK") != -1){
        			strs = strs.replace("8 BLACK", "8 黑色");
        		}else if(strs.indexOf("9 BLACK") != -1){
        			strs = strs.replace("9 BLACK", "9 黑色");
				}else {
					strs = strs.replace("BLACK", "黑");
				}
			}	
			if(strs.indexOf("LOW PROFILE") != -1) {
				if(strs.indexOf("LOW PROFILE EDITION") != -1) {
					strs = strs.replace("LOW PROFILE EDITION", "低配版");
				}else {
					strs = strs.replace("LOW PROFILE", "低配");
				}
			}
			// 'HEIGHT PROFILE EDITION' is exactly what the forward flat step wrote for '高配版', so
			// it is tested before the bare phrase.
			if(strs.indexOf("HEIGHT PROFILE") != -1) {
				if(strs.indexOf("HEIGHT PROFILE EDITION") != -1) {
					strs = strs.replace("HEIGHT PROFILE EDITION", "高配版");
				}else {
					strs = strs.replace("HEIGHT PROFILE", "高配");
				}
			}
			// The sizes without a space are tried first, then the spaced screen phrases, then a
			// bare 'INCH'. Only one branch runs: '10INCH 8INCH' becomes '10寸 8INCH'.
			if(strs.indexOf("INCH") != -1) {
				if(strs.indexOf("10INCH") !=-1) {
					strs = strs.replace("10INCH", "10寸");
				}else if(strs.indexOf("8INCH") !=-1) {
					strs = strs.replace("8INCH", "8寸");
				}else if(strs.indexOf("9.6INCH") !=-1) {
					strs = strs.replace("9.6INCH", "9.6寸");
				}else if(strs.indexOf("4.3 INCH SCREEN") !=-1){
					strs = strs.replace("4.3 INCH SCREEN", "4.3英寸屏");
				}else if(strs.indexOf("5 INCH SCREEN") !=-1){
					strs = strs.replace("5 INCH SCREEN","5英寸屏");
				}else if(strs.indexOf("7 INCH SCREEN") !=-1){
					strs = strs.replace("7 INCH SCREEN","7英寸屏");
				}else {
					strs = strs.replace("INCH","英寸");
				}
			}
			// By now the branded game-phone phrase has normally been restored by the BLACK group,
			// so this group mostly converts the generic phrase.
			if(strs.indexOf("GAME PHONE") != -1) {
				if(strs.indexOf("BLACK SHARK GAME PHONE") != -1) {
					strs = strs.replace("BLACK SHARK GAME PHONE", "黑鲨游戏手机");
				}else {
					strs = strs.replace("GAME PHONE", "游戏手机");
				}
			}
			if(strs.indexOf("ENJOYS") != -1) {
				if(strs.indexOf("ENJOYS IPAD") != -1) {
					strs = strs.replace("ENJOYS IPAD", "畅享平板");
				}else if(strs.indexOf("ENJOYS EDITION") != -1) {
					strs = strs.replace("ENJOYS EDITION", "畅享版");
				}else {
					strs = strs.replace("ENJOYS", "畅享");
				}
			}
			// The broad 'IN' key is true for any text containing those two letters, so the branch
			// list decides what happens: screen-film phrases longest first, then '-IN-'. The
			// '-SKIN-' branch replaces the token with itself, which changes nothing but ends the
			// chain before the 'IN-' branch, which would otherwise turn '-SKIN-' into '-SK内-'.
			if(strs.indexOf("IN") != -1) {
				if(strs.indexOf("IN SCREEN FILM FROSTED") != -1) {
					strs = strs.replace("IN SCREEN FILM FROSTED", "内屏膜磨砂");
				}else if(strs.indexOf("IN SCREEN FILM") != -1) {
					strs = strs.replace("IN SCREEN FILM", "内屏膜");
				}else if(strs.indexOf("IN THE SCREEN") != -1) {
					strs = strs.replace("IN THE SCREEN", "内屏幕");
				}else if(strs.indexOf("IN SCREEN") != -1) {
					strs = strs.replace("IN SCREEN", "内屏");
				}else if(strs.indexOf("-IN-") != -1) {
					strs = strs.replace("-IN-", "-内-");
				}else if(strs.indexOf("-SKIN-") != -1) {
					strs = strs.replace("-SKIN-", "-SKIN-");
				}else if(strs.indexOf("IN-") != -1) {
					strs = strs.replace("IN-", "内-");
				}
			}
			// A second pass over the screen phrases. The chain above converts only its first
			// matching variant, so a separate 'IN SCREEN' can remain. Example: 'IN THE SCREEN, IN
			// SCREEN' becomes '内屏幕, IN SCREEN' in the chain above, and '内屏幕, 内屏' here.
			if(strs.indexOf("IN SCREEN") != -1) {
				if(strs.indexOf("IN SCREEN FILM FROSTED") != -1) {
					strs = strs.replace("IN SCREEN FILM FROSTED", "内屏膜磨砂");
				}else if(strs.indexOf("IN SCREEN FILM") != -1) {
					strs = strs.replace("IN SCREEN FILM", "内屏膜");
				}else {
					strs = strs.replace("IN SCREEN", "内屏");
				}
			}
			// 'OUT SCREEN FILM' is tested before 'OUT SCREEN'. As in the forward chain there is no
			// else, so a bare 'OUT' elsewhere stays English.
			if(strs.indexOf("OUT") != -1) {
				if(strs.indexOf("OUT SCREEN FILM") != -1) {
					strs = strs.replace("OUT SCREEN FILM", "外屏膜");
				}else if(strs.indexOf("OUT SCREEN") != -1){
					strs = strs.replace("OUT SCREEN", "外屏");
				}else if(strs.indexOf("-OUT-") != -1) {
					strs = strs.replace("-OUT-", "-外-");
				}else if(strs.indexOf("OUT-") != -1) {
					strs = strs.replace("OUT-", "外-");
				}
			}
			if(strs.indexOf("YOUTH EDITION") != -1) {
				strs = strs.replace("YOUTH EDITION", "青春版");
			}
			// The edition form is tested first. The named flagship compound was restored earlier,
			// so it is not affected here.
			if(strs.indexOf("FLAGSHIP") != -1) {
				if(strs.indexOf("FLAGSHIP EDITION") != -1) {
					strs = strs.replace("FLAGSHIP EDITION", "旗舰版");
				}else {
					strs = strs.replace("FLAGSHIP", "旗舰");
				}
			}
			if(strs.indexOf("STANDARD") != -1) {
				if(strs.indexOf("STANDARD EDITION") != -1) {
					strs = strs.replace("STANDARD EDITION", "标准版");
				}else {
					strs = strs.replace("STANDARD", "标准");
				}
			}
			if(strs.indexOf("OVERSEAS") != -1) {
				if(strs.indexOf("OVERSEAS EDITION") != -1) {
					strs = strs.replace("OVERSEAS EDITION", "海外版");
				}else {
					strs = strs.replace("OVERSEAS", "海外");
				}
			}
			// The edition phrase is tested before the bare word. It runs after the '国行' restore,
			// whose English key does not contain CHINA.
			if(strs.indexOf("CHINA") != -1) {
				if(strs.indexOf("CHINA EDITION") != -1) {
					strs = strs.replace("CHINA EDITION", "国内版");
				}else {
					strs = strs.replace("CHINA", "国内");
				}
			}
			if(strs.indexOf("INTEGRATED") != -1) {
				if(strs.indexOf("INTEGRATED NO FRAMELESS") != -1) {
					strs = strs.replace("INTEGRATED NO FRAMELESS", "一体无框");
				}else if(strs.indexOf("INTEGRATED OSTIOLE") != -1) {
					strs = strs.replace("INTEGRATED OSTIOLE","一体小孔");
				}else {
					strs = strs.replace("INTEGRATED", "一体");
				}
			}
			// The branded PLAY4 phrase is tried first, then 'PLAY 20', then the letter-suffixed
			// forms, unspaced before spaced for each digit. 'V9 PLAY' is replaced by itself: when
			// present it ends the chain, so the later '9 PLAY' branch cannot rewrite its tail.
			// Only one form per call is converted.
			if(strs.indexOf("PLAY") != -1) {
				if(strs.indexOf("HONOR PLAY4") != -1) {
					strs = strs.replace("HONOR PLAY4", "荣耀畅玩4");
   				}else if(strs.indexOf("PLAY 20") != -1) {
    				strs = strs.replace("PLAY 20", "畅玩 20");
    			}else if(strs.indexOf("PLAY3A") != -1) {
        			strs = strs.replace("PLAY3A","畅玩3A");
        		}else if(strs.indexOf("PLAY 3A") != -1) {
        			strs = strs.replace("PLAY 3A", "畅玩 3A");
        		}else if(strs.indexOf("PLAY3C") != -1) {
        			strs = strs.replace("PLAY3C","畅玩3C");
        		}else if(strs.indexOf("PLAY 3C") != -1) {
        			strs = strs.replace("PLAY 3C", "畅玩 3C");
        		}else if(strs.indexOf("PLAY3E") != -1) {
        			strs = strs.replace("PLAY3E","畅玩3E");
        		}else if(strs.indexOf("PLAY 3E") != -1) {
        			strs = strs.replace("PLAY 3E", "畅玩 3E");
        		}else if(strs.indexOf("PLAY3X") != -1) {
        			strs = strs.replace("PLAY3X","畅玩3X");
        		}else if(strs.indexOf("PLAY 3X") != -1) {
        			strs = strs.replace("PLAY 3X", "畅玩 3X");
        		}else if(strs.indexOf("PLAY4A") != -1) {
        			strs = strs.replace("PLAY4A","畅玩4A");
        		}else if(strs.indexOf("PLAY 4A") != -1) {
        			strs = strs.replace("PLAY 4A", "畅玩 4A");
        		}else if(strs.indexOf("PLAY4C") != -1) {
        			strs = strs.replace("PLAY4C","畅玩4C");
        		}else if(strs.indexOf("PLAY 4C") != -1) {
        			strs = strs.replace("PLAY 4C", "畅玩 4C");
        		}else if(strs.indexOf("PLAY4E") != -1) {
        			strs = strs.replace("PLAY4E","畅玩4E");
        		}else if(strs.indexOf("PLAY 4E") != -1) {
        			strs = strs.replace("PLAY 4E", "畅玩 4E");
        		}else if(strs.indexOf("PLAY4X") != -1) {
        			strs = strs.replace("PLAY4X","畅玩4X");
        		}else if(strs.indexOf("PLAY 4X") != -1) {
        			strs = strs.replace("PLAY 4X", "畅玩 4X");
        		}else if(strs.indexOf("PLAY5") != -1) {
        			strs = strs.replace("PLAY5","畅玩5");
        		}else if(strs.indexOf("PLAY5A") != -1) {
        			strs = strs.replace("PLAY5A","畅玩5A");
        		}else if(strs.indexOf("PLAY 5A") != -1) {
        			strs = strs.replace("PLAY 5A", "畅玩 5A");
        		}else if(strs.indexOf("PLAY5C") != -1) {
        			strs = strs.replace("PLAY5C","畅玩5C");
        		}else if(strs.indexOf("PLAY 5C") != -1) {
        			strs = strs.replace("PLAY 5C", "畅玩 5C");
        		}else if(strs.indexOf("PLAY5E") != -1) {
        			strs = strs.replace("PLAY5E","畅玩5E");
        		}else if(strs.indexOf("PLAY 5E") != -1) {
        			strs = strs.replace("PLAY 5E", "畅玩 5E");
        		}else if(strs.indexOf("PLAY5X") != -1) {
        			strs = strs.replace("PLAY5X","畅玩5X");
        		}else if(strs.indexOf("PLAY 5X") != -1) {
        			strs = strs.replace("PLAY 5X", "畅玩 5X");
        		}else if(strs.indexOf("PLAY6") != -1) {
        			strs = strs.replace("PLAY6","畅玩6");
        		}else if(strs.indexOf("PLAY6A") != -1) {
        			strs = strs.replace("PLAY6A","畅玩6A");
        		}else if(strs.indexOf("PLAY 6A") != -1) {
        			strs = strs.replace("PLAY 6A", "畅玩 6A");
        		}else if(strs.indexOf("PLAY6C") != -1) {
        			strs = strs.replace("PLAY6C","畅玩6C");
        		}else if(strs.indexOf("PLAY 6C") != -1) {
        			strs = strs.replace("PLAY 6C", "畅玩 6C");
        		}else if(strs.indexOf("PLAY6E") != -1) {
        			strs = strs.replace("PLAY6E","畅玩6E");
        		}else if(strs.indexOf("PLAY 6E") != -1) {
        			strs = strs.replace("PLAY 6E", "畅玩 6E");
        		}else if(strs.indexOf("PLAY6X") != -1) {
        			strs = strs.replace("PLAY6X","畅玩6X");
        		}else if(strs.indexOf("PLAY 6X") != -1) {
        			strs = strs.replace("PLAY 6X", "畅玩 6X");
        		}else if(strs.indexOf("PLAY7") != -1) {
        			strs = strs.replace("PLAY7","畅玩7");
        		}else if(strs.indexOf("PLAY7A") != -1) {
        			strs = strs.replace("PLAY7A","畅玩7A");
        		}else if(strs.indexOf("PLAY 7A") != -1) {
        			strs = strs.replace("PLAY 7A", "畅玩 7A");
        		}else if(strs.indexOf("PLAY7C") != -1) {
        			strs = strs.replace("PLAY7C","畅玩7C");
        		}else if(strs.indexOf("PLAY 7C") != -1) {
        			strs = strs.replace("PLAY 7C", "畅玩 7C");
        		}else if(strs.indexOf("PLAY7E") != -1) {
        			strs = strs.replace("PLAY7E","畅玩7E");
        		}else if(strs.indexOf("PLAY 7E") != -1) {
        			strs = strs.replace("PLAY 7E", "畅玩 7E");
        		}else if(strs.indexOf("PLAY7X") != -1) {
        			strs = strs.replace("PLAY7X","畅玩7X");
        		}else if(strs.indexOf("PLAY 7X") != -1) {
        			strs = strs.replace("PLAY 7X", "畅玩 7X");
        		}else if(strs.indexOf("PLAY8A") != -1) {
        			strs = strs.replace("PLAY8A","畅玩8A");
        		}else if(strs.indexOf("PLAY 8A") != -1) {
        			strs = strs.replace("PLAY 8A", "畅玩 8A");
        		}else if(strs.indexOf("PLAY8C") != -1) {
        			strs = strs.replace("PLAY8C","畅玩8C");
        		}else if(strs.indexOf("PLAY 8C") != -1) {
        			strs = strs.replace("PLAY 8C", "畅玩 8C");
        		}else if(strs.indexOf("PLAY8E") != -1) {
        			strs = strs.replace("PLAY8E","畅玩8E");
        		}else if(strs.indexOf("PLAY 8E") != -1) {
        			strs = strs.replace("PLAY 8E", "畅玩 8E");
        		}else if(strs.indexOf("PLAY8X") != -1) {
        			strs = strs.replace("PLAY8X","畅玩8X");
        		}else if(strs.indexOf("PLAY 8X") != -1) {
        			strs = strs.replace("PLAY 8X", "畅玩 8X");
        		}else if(strs.indexOf("V9 PLAY") != -1) {
        			strs = strs.replace("V9 PLAY","V9 PLAY");
        		}else if(strs.indexOf("PLAY9A") != -1) {
        			strs = strs.replace("PLAY9A","畅玩9A");
        		}else if(strs.indexOf("PLAY 9A") != -1) {
        			strs = strs.replace("PLAY 9A", "畅玩 9A");
        		}else if(strs.indexOf("PLAY9C") != -1) {
        			strs = strs.replace("PLAY9C","畅玩9C");
        		}else if(strs.indexOf("PLAY 9C") != -1) {
        			strs = strs.replace("PLAY 9C", "畅玩 9C");
        		}else if(strs.indexOf("PLAY9E") != -1) {
        			strs = strs.replace("PLAY9E","畅玩9E");
        		}else if(strs.indexOf("PLAY 9E") != -1) {
        			strs = strs.replace("PLAY 9E", "畅玩 9E");
        		}else if(strs.indexOf("PLAY9X") != -1) {
        			strs = strs.replace("PLAY9X","畅玩9X");
        		}else if(strs.indexOf("PLAY 9X") != -1) {
        			strs = strs.replace("PLAY 9X", "畅玩 9X");
        		}else if(strs.indexOf("PLAY TABLET") != -1) {
        			strs = strs.replace("PLAY TABLET","畅玩平板");
        		}else if(strs.indexOf("9 PLAY") != -1) {
        			strs = strs.replace("9 PLAY","9 畅玩");
				}
			}
		}

		// Each branch hands back its working copy. When no guard matched, this is the same object
		// that was passed in.
		return strs;
	}

	/**
	 * Turns Latin-letter brand spellings into Chinese names, with one literal, case-sensitive step
	 * per listed spelling, so each capitalization needs its own step and unlisted casings pass
	 * through. Keys are raw substrings, not whole words, so a lowercase key inside a longer word
	 * is rewritten too. A null str throws NullPointerException at the first indexOf. Nothing here
	 * maps back.
	 */
	public static String TextConversion(String str) {

		String strs = str;
		// The two model codes at the top map to the same Chinese words that the other overload's
		// reverse branch produces from their romanized forms, so both routes give the same Chinese
		// text.
		if(strs.indexOf("Axon") !=-1) {
			strs = strs.replace("Axon", "天机");
		}
		if(strs.indexOf("A880") !=-1) {
			strs = strs.replace("A880", "小鲜");
		}
		// Three casings of one name are separate steps. Matching is case-sensitive, so each step
		// affects only its own spelling, and a fourth mixed casing stays as written.
		if(strs.indexOf("huawei") !=-1) {
			strs = strs.replace("huawei", "华为");
		}
		if(strs.indexOf("Huawei") !=-1) {
			strs = strs.replace("Huawei", "华为");
		}
		if(strs.indexOf("HUAWEI") !=-1) {
			strs = strs.replace("HUAWEI", "华为");
		}
		if(strs.indexOf("samsung") !=-1) {
			strs = strs.replace("samsung", "三星");
		}
		if(strs.indexOf("Samsung") !=-1) {
			strs = strs.replace("Samsung", "三星");
		}
		if(strs.indexOf("Letv") !=-1) {
			strs = strs.replace("Letv", "乐视");
		}
		if(strs.indexOf("letv") !=-1) {
			strs = strs.replace("letv", "乐视");
		}
		// Multi-word keys need exactly one ASCII space between the words. A spelling with no
		// space, or with a hyphen, is not matched.
		if(strs.indexOf("One Plus") !=-1) {
			strs = strs.replace("One Plus", "一加");
		}
		if(strs.indexOf("one plus") !=-1) {
			strs = strs.replace("one plus", "一加");
		}
		if(strs.indexOf("MiUi") !=-1) {
			strs = strs.replace("MiUi", "小米");
		}
		if(strs.indexOf("MIUI") !=-1) {
			strs = strs.replace("MIUI", "小米");
		}
		if(strs.indexOf("miui") !=-1) {
			strs = strs.replace("miui", "小米");
		}
		if(strs.indexOf("Gionee") !=-1) {
			strs = strs.replace("Gionee", "金立");
		}
		if(strs.indexOf("gionee") !=-1) {
			strs = strs.replace("gionee", "金立");
		}
		if(strs.indexOf("GIONEE") !=-1) {
			strs = strs.replace("GIONEE", "金立");
		}
		if(strs.indexOf("MEIZU") !=-1) {
			strs = strs.replace("MEIZU", "魅族");
		}
		if(strs.indexOf("Meizu") !=-1) {
			strs = strs.replace("Meizu", "魅族");
		}
		if(strs.indexOf("meizu") !=-1) {
			strs = strs.replace("meizu", "魅族");
		}
		// Produces the same Chinese word as the reverse branch's 'NUT' step, so two different
		// English inputs lead to one Chinese term.
		if(strs.indexOf("Smartisan") !=-1) {
			strs = strs.replace("Smartisan", "坚果");
		}
		if(strs.indexOf("smartisan") !=-1) {
			strs = strs.replace("smartisan", "坚果");
		}
		if(strs.indexOf("Lenovo") !=-1) {
			strs = strs.replace("Lenovo", "联想");
		}
		if(strs.indexOf("lenovo") !=-1) {
			strs = strs.replace("lenovo", "联想");
		}
		if(strs.indexOf("Nokia") !=-1) {
			strs = strs.replace("Nokia", "诺基亚");
		}
		if(strs.indexOf("nokia") !=-1) {
			strs = strs.replace("nokia", "诺基亚");
		}
		if(strs.indexOf("Eton") !=-1) {
			strs = strs.replace("Eton", "亿通");
		}
		if(strs.indexOf("eton") !=-1) {
			strs = strs.replace("eton", "亿通");
		}
		if(strs.indexOf("Nubia") !=-1) {
			strs = strs.replace("Nubia", "努比亚");
		}
		if(strs.indexOf("nubia") !=-1) {
			strs = strs.replace("nubia", "努比亚");
		}
		if(strs.indexOf("Telsda") !=-1) {
			strs = strs.replace("Telsda", "天时达");
		}
		if(strs.indexOf("telsda") !=-1) {
			strs = strs.replace("telsda", "天时达");
		}
		// The hyphen is a literal character of the key. A spelling without it, or with a different
		// dash, is not matched.
		if(strs.indexOf("K-touch") !=-1) {
			strs = strs.replace("K-touch", "天语");
		}
		if(strs.indexOf("k-touch") !=-1) {
			strs = strs.replace("k-touch", "天语");
		}
		if(strs.indexOf("Konka") !=-1) {
			strs = strs.replace("Konka", "康佳");
		}
		if(strs.indexOf("konka") !=-1) {
			strs = strs.replace("konka", "康佳");
		}
		// A two-word phrase tested after the single-word keys. None of those keys occurs inside
		// it, so the earlier steps do not change it first.
		if(strs.indexOf("China Mobile") !=-1) {
			strs = strs.replace("China Mobile", "中国移动");
		}
		if(strs.indexOf("china mobile") !=-1) {
			strs = strs.replace("china mobile", "中国移动");
		}
		if(strs.indexOf("Doov") !=-1) {
			strs = strs.replace("Doov", "朵唯");
		}
		if(strs.indexOf("doov") !=-1) {
			strs = strs.replace("doov", "朵唯");
		}
		if(strs.indexOf("Hosin") !=-1) {
			strs = strs.replace("Hosin", "欧新");
		}
		if(strs.indexOf("hosin") !=-1) {
			strs = strs.replace("hosin", "欧新");
		}
		// Short lowercase keys such as this one match as raw letters, so any longer word that
		// contains them is rewritten in the middle as well.
		if(strs.indexOf("Bird") !=-1) {
			strs = strs.replace("Bird", "波导");
		}
		if(strs.indexOf("bird") !=-1) {
			strs = strs.replace("bird", "波导");
		}
		if(strs.indexOf("Motorola") !=-1) {
			strs = strs.replace("Motorola", "摩托罗拉");
		}
		if(strs.indexOf("motorola") !=-1) {
			strs = strs.replace("motorola", "摩托罗拉");
		}
		if(strs.indexOf("Hisense") !=-1) {
			strs = strs.replace("Hisense", "海信");
		}
		if(strs.indexOf("hisense") !=-1) {
			strs = strs.replace("hisense", "海信");
		}
		if(strs.indexOf("Haier") !=-1) {
			strs = strs.replace("Haier", "海尔");
		}
		if(strs.indexOf("haier") !=-1) {
			strs = strs.replace("haier", "海尔");
		}
		if(strs.indexOf("Sugar") !=-1) {
			strs = strs.replace("Sugar", "糖果");
		}
		if(strs.indexOf("sugar") !=-1) {
			strs = strs.replace("sugar", "糖果");
		}
		if(strs.indexOf("Meitu") !=-1) {
			strs = strs.replace("Meitu", "美图");
		}
		if(strs.indexOf("MEITU") !=-1) {
			strs = strs.replace("MEITU", "美图");
		}
		if(strs.indexOf("meitu") !=-1) {
			strs = strs.replace("meitu", "美图");
		}
		if(strs.indexOf("Cube") !=-1) {
			strs = strs.replace("Cube", "酷比");
		}
		if(strs.indexOf("cube") !=-1) {
			strs = strs.replace("cube", "酷比");
		}
		if(strs.indexOf("Coolpad") !=-1) {
			strs = strs.replace("Coolpad", "酷派");
		}
		if(strs.indexOf("coolpad") !=-1) {
			strs = strs.replace("coolpad", "酷派");
		}
		if(strs.indexOf("Sony") !=-1) {
			strs = strs.replace("Sony", "索尼");
		}
		if(strs.indexOf("sony") !=-1) {
			strs = strs.replace("sony", "索尼");
		}
		// Three capitalizations of the same three letters. The all-caps form also matches inside
		// any longer upper-case word that contains those letters.
		if(strs.indexOf("ZTE") !=-1) {
			strs = strs.replace("ZTE", "中兴");
		}
		if(strs.indexOf("Zte") !=-1) {
			strs = strs.replace("Zte", "中兴");
		}
		if(strs.indexOf("zte") !=-1) {
			strs = strs.replace("zte", "中兴");
		}
		if(strs.indexOf("Honor") !=-1) {
			strs = strs.replace("Honor", "荣耀");
		}
		if(strs.indexOf("honor") !=-1) {
			strs = strs.replace("honor", "荣耀");
		}
		// Returns the working copy. When no listed spelling occurred, this is the same object that
		// was passed in.
		return strs;
	}
}
