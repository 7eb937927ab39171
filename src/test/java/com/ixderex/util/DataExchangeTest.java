package com.ixderex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataExchangeTest {

	@Test
	public void modelNameTurnsToEnglishAndBack() {
		String english = DataExchange.TextConversion(true, "P30大师版");
		assertEquals("P30GREAT MASTER EDITION ", english);
		assertEquals("P30大师版", DataExchange.TextConversion(false, english));
	}

	@Test
	public void generationsAndEditionsTurnToEnglishAndBackUnchanged() {
		assertEquals("YUE KE SECOND", DataExchange.TextConversion(true, "悦刻二代"));
		assertEquals("YUE KE THIRD", DataExchange.TextConversion(true, "悦刻三代"));
		for (String title : new String[] { "悦刻二代", "悦刻三代", "眼镜蛇限量款", "无指纹", "高配" }) {
			assertEquals(title, DataExchange.TextConversion(false, DataExchange.TextConversion(true, title)));
		}
	}

	@Test
	public void brandNamesInAnyCaseTurnToChinese() {
		assertEquals("华为 Mate 20", DataExchange.TextConversion("HUAWEI Mate 20"));
		assertEquals("三星 S9", DataExchange.TextConversion("Samsung S9"));
	}

	@Test
	public void base64TextWithChineseComesBackAsItWas() {
		assertEquals("华为 P30大师版", Base64Utils.decodeToString(Base64Utils.encodeToString("华为 P30大师版")));
	}
}
