package com.ixderex.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PLTFileHandleTest {

	@Test
	public void turnsPltTextIntoTheCuttersDszData() {
		PLTFileHandle plt = new PLTFileHandle();
		// the steps ModelImageActivity and ScaleSetActivity take before a cut
		plt.ReadFiletoPoint("IN;PU100,200;PD400,200;PD400,700;PU100,200;");
		assertEquals(Arrays.asList("U", "D", "D", "D", "U"), PLTFileHandle.PType);
		plt.GetPointMinMax();
		plt.OffsetOrigin(PLTFileHandle.iMinX, PLTFileHandle.iMinY);
		assertEquals(Arrays.asList("0", "0", "300", "300", "0"), PLTFileHandle.XCoordinat);
		assertEquals(500, PLTFileHandle.MaxYLenght);
		plt.DataMirror(0, 1);
		assertEquals(Arrays.asList("500", "500", "500", "0", "500"), PLTFileHandle.YCoordinat);
		plt.ExChangeXY();
		plt.ReadFiletoPoint(plt.OutputMiddlePLTData());
		String dsz = plt.OutputNowPLTData();
		String body = dsz.substring(dsz.indexOf(';') + 1);
		assertEquals("DSZ:" + body.length() + ";", dsz.substring(0, dsz.indexOf(';') + 1));
		// Y first, each number's leading digit swapped: 500 -> 700 (Y), 500 -> 400 (X)
		assertEquals("XSR;IN;U0,0;U0,700;D0,700;D700,700;D700,0;U0,700;U400,0;U400,0;@", body);
	}

	@Test
	public void aPenDownWithSeveralPairsIsReadAndTransfromShiftsNegativeCoordinatesToZero() {
		PLTFileHandle plt = new PLTFileHandle();
		plt.ReadFiletoPoint("IN;PU-100,-50;PD100,50,300,-50,-100,-50;");
		assertEquals(Arrays.asList("U", "D", "D", "D", "D"), PLTFileHandle.PType);
		plt.GetPointMinMax();
		plt.Transfrom(0, 0);
		// shifted so the minimum is 0, then X and Y swapped
		assertEquals(Arrays.asList("0", "0", "100", "0", "0"), PLTFileHandle.XCoordinat);
		assertEquals(Arrays.asList("0", "0", "200", "400", "0"), PLTFileHandle.YCoordinat);
	}

	@Test
	public void dataEncodeSwapsLeadingDigitsAndIsItsOwnInverse() {
		assertEquals("U55,76;", PLTFileHandle.DoDataEncode("U45,56;"));
		assertEquals("D73,-45;", PLTFileHandle.DoDataEncode("D33,-45;"));
		assertEquals("D33,-45;", PLTFileHandle.DoDataEncode(PLTFileHandle.DoDataEncode("D33,-45;")));
	}

	@Test
	public void spaceModeNeedsTheTrailingSpaceToReadTheLastCommand() {
		PLTFileHandle plt = new PLTFileHandle();
		plt.ReadFiletoPoint("IN PU0,0 PD10,0 PD10,10");
		assertEquals(Arrays.asList("U", "D", "D"), PLTFileHandle.PType);
		plt.ReadFiletoPoint("IN PU0,0 PD10,0 PD10,10 ");
		assertEquals(Arrays.asList("U", "D", "D", "D"), PLTFileHandle.PType);
	}
}
