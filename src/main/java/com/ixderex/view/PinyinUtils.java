package com.ixderex.view;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, by pinyin4j.
 */
public class PinyinUtils {

	/**
	 * Each Chinese character becomes its (first) pinyin in lower case without tone; every other
	 * character is kept as it is. "华为 P30" gives "huawei P30".
	 */
	public static String getPingYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder output = new StringBuilder();
		for (char c : inputString.toCharArray()) {
			String[] pinyin = null;
			if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
				try {
					pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
			if (pinyin != null && pinyin.length > 0) {
				output.append(pinyin[0]);
			} else {
				output.append(c);
			}
		}
		return output.toString();
	}
}
