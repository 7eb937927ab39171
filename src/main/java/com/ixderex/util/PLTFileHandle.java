/*
 * Parses plotter pen commands into shared point lists, reshapes the points and writes them back
 * out as command text. ReadFiletoPoint fills three static parallel lists (pen type "U" or "D", X
 * and Y as decimal strings). GetPointMinMax records bounds that DataMirror, Transfrom and the
 * writers read, and the offset, rotate, swap and Sort methods rewrite the lists in place.
 * ProcAngleClosed and OutputNowPLTData emit a Y-first stream passed through DoDataEncode behind a
 * length header, and ProcAngleClosed also adds corner arcs and stroke-end extensions. Because the
 * lists and bounds are static, every instance shares one drawing.
 */
package com.ixderex.util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PLTFileHandle {

	/**
	 * Set by each pen command parse: 1 for single-letter U or D, 2 for PU or PD, which is how many
	 * leading letters the coordinate loop skips.
	 */
	public static int HandleFalg = 0;
	/**
	 * Filled by Sort with the largest D-point X of each section; this is the sort key, kept
	 * index-aligned with PUy and uSection while swapping.
	 */
	public static List<String> PUx = new ArrayList<String>();
	public static List<String> PUy = new ArrayList<String>();
	/**
	 * Pen type per point, "U" or "D"; index i here matches index i in XCoordinat and YCoordinat,
	 * and every method walks the three lists by PType.size().
	 */
	public static List<String> PType = new ArrayList<String>();
	/**
	 * Coordinates stay decimal strings and each transform reparses them with Integer.parseInt, so
	 * every entry must remain a plain integer.
	 */
	public static List<String> XCoordinat = new ArrayList<String>();
	public static List<String> YCoordinat = new ArrayList<String>();
	/**
	 * Command text of each pen-up-delimited section in "Tx,y;" form, built and reordered by Sort.
	 */
	public static List<String> uSection = new ArrayList<String>();

	/**
	 * Bounds are set only by GetPointMinMax, so DataMirror and Transfrom see the points as they
	 * were at the last such call.
	 */
	public static int iMaxX = 0;
	public static int iMaxY = 0;
	/**
	 * Height of the drawing, iMaxY - iMinY; all three writers end their output with a pen-up at
	 * this distance.
	 */
	public static int MaxYLenght = 0;
	public static int MaxXLenght = 0;
	public static int iMinY = 0;
	public static int iMinX = 0;
	/**
	 * True after an "IN;" prefix (commands end at ';'), false after "IN " (commands end at a
	 * space); being static, the mode carries into the next parse.
	 */
	public static boolean isOldData = false;
	// ************************************************************
	private final static double PI = 3.14159265;
	/**
	 * Step in degrees between the arc points AngleHandle inserts around a corner.
	 */
	private final static int iEachTheta = 10;
	/**
	 * Index into the cosine table: only corners whose angle ABC is at most this many degrees get
	 * arc points.
	 */
	private final static int ThetaMin = 160;
	/**
	 * A corner is skipped when either adjoining segment is this long or shorter, unless it is the
	 * closing corner of a closed stroke.
	 */
	private final static double dbLMin = 8;
	// 余弦、正弦表，按1度取值，数值为实际值乘以1000
	public int[] TabCosx1000 = new int[] { 1000, 999, 999, 998, 997, 996, 994,
			992, 990, 987, 984, 981, 978, 974, 970, 965, 961, 956, 951, 945, 939,
			933, 927, 920, 913, 906, 898, 891, 882, 874, 866, 857, 848, 838, 829,
			819, 809, 798, 788, 777, 766, 754, 743, 731, 719, 707, 694, 681, 669,
			656, 642, 629, 615, 601, 587, 573, 559, 544, 529, 515, 499, 484, 469,
			453, 438, 422, 406, 390, 374, 358, 342, 325, 309, 292, 275, 258, 241,
			224, 207, 190, 173, 156, 139, 121, 104, 87, 69, 52, 34, 17, 0, -17,
			-34,
			-52, -69, -87, -104, -121, -139, -156, -173, -190, -207, -224, -241,
			-258, -275, -292, -309, -325, -342, -358, -374, -390, -406, -422, -438,
			-453, -469, -484, -500, -515, -529, -544, -559, -573, -587, -601, -615,
			-629, -642, -656, -669, -681, -694, -707, -719, -731, -743, -754, -766,
			-777, -788, -798, -809, -819, -829, -838, -848, -857, -866, -874, -882,
			-891, -898, -906, -913, -920, -927, -933, -939, -945, -951, -956, -961,
			-965, -970, -974, -978, -981, -984, -987, -990, -992, -994, -996, -997,
			-998, -999, -999 };
	/**
	 * Uses the same degree indexing as the cosine table; AngleHandle reads both at one index to
	 * turn a direction by that many degrees.
	 */
	public int[] TabSinx1000 = new int[] { 0, 17, 34, 52, 69, 87, 104, 121,
			139, 156, 173, 190, 207, 224, 241, 258, 275, 292, 309, 325, 342, 358,
			374, 390, 406, 422, 438, 453, 469, 484, 500, 515, 529, 544, 559, 573,
			587, 601, 615, 629, 642, 656, 669, 681, 694, 707, 719, 731, 743, 754,
			766, 777, 788, 798, 809, 819, 829, 838, 848, 857, 866, 874, 882, 891,
			898, 906, 913, 920, 927, 933, 939, 945, 951, 956, 961, 965, 970, 974,
			978, 981, 984, 987, 990, 992, 994, 996, 997, 998, 999, 999, 1000, 999,
			999, 998, 997, 996, 994, 992, 990, 987, 984, 981, 978, 974, 970, 965,
			961, 956, 951, 945, 939, 933, 927, 920, 913, 906, 898, 891, 882, 874,
			866, 857, 848, 838, 829, 819, 809, 798, 788, 777, 766, 754, 743, 731,
			719, 707, 694, 681, 669, 656, 642, 629, 615, 601, 587, 573, 559, 544,
			529, 515, 499, 484, 469, 453, 438, 422, 406, 390, 374, 358, 342, 325,
			309, 292, 275, 258, 241, 224, 207, 190, 173, 156, 139, 121, 104, 87,
			69, 52, 34, 17 };

	/**
	 * ProcAngleClosed resets this and then lets AngleHandle and the ClosedHandle methods append to
	 * it.
	 */
	String resultDataStr;
	/**
	 * Supplies the X-mirror flag that decides whether Sort orders sections by ascending or
	 * descending X.
	 */
	private ParameterDataUtil getParam = new ParameterDataUtil();

	/**
	 * Characters collect in CmdBuf until a terminator, and each finished PU/PD/U/D command turns
	 * its x,y pairs into list entries. For example, "IN;PU0,0;PD100,0;PD100,100;" yields U(0,0),
	 * D(0,0), D(100,0), D(100,100).
	 */
	public void ReadFiletoPoint(String data) {
		String strXnow;
		String strYnow;
		byte[] CmdBuf = new byte[Math.max(20, data.length())]; // 保存当前命令
		int cnt = 0;
		// bReadX tells which coordinate receives digits, bPU holds the type of the current
		// command, and bLastPU is true when the last stored point was a pen-up.
		Boolean bReadX = true;
		Boolean bPU = true;
		Boolean bLastPU = false;
		strXnow = "";
		strYnow = "";
		// The last stored point survives from one command to the next, so duplicates and stroke
		// starts are caught across commands.
		String strXlast = "";
		String strYlast = "";
		PType.clear();
		XCoordinat.clear();
		YCoordinat.clear();
		char buffer;
		for (int i = 0; i < data.length(); i++) {
			buffer = data.charAt(i);
			if (buffer == '\n' || buffer == '\r') {

			} else if (buffer == '\\') {
				// Together with the loop's own increment, this skips the backslash and the two
				// characters after it.
				i = i + 2;

			} else {
				// CmdBuf holds a whole command, however many coordinate pairs it has.
				CmdBuf[cnt] = (byte) buffer;
				cnt++;
				// The prefix is tested on every buffered character, so "IN " or "IN;" at the start
				// of a command sets the terminator mode before the terminator check below.
				if ((CmdBuf[0] == 'I') && (CmdBuf[1] == 'N')
						&& (CmdBuf[2] == ' ')) {
					isOldData = false;
				} else if ((CmdBuf[0] == 'I') && (CmdBuf[1] == 'N')
						&& (CmdBuf[2] == ';')) {
					isOldData = true;
				}
				if (isOldData) {
					if (buffer != ';')
						continue;
				} else {
					if ((buffer != ' '))
						continue;
				}
				// Commands of three or fewer characters including the terminator, such as "IN;" or
				// "PU;", carry no point and are discarded.
				if (cnt < 4)
				{
					cnt = 0;
					continue;
				}
				// Only pen commands produce points; any other command is dropped when cnt resets.
				if ((CmdBuf[0] == 'P' && CmdBuf[1] == 'D')
						|| (CmdBuf[0] == 'P' && CmdBuf[1] == 'U')
						|| CmdBuf[0] == 'U' || CmdBuf[0] == 'D') {
					if ((CmdBuf[0] == 'P' && CmdBuf[1] == 'U')
							|| CmdBuf[0] == 'U') {
						bPU = true;
					} else {
						bPU = false;
					}
					bReadX = true;
					if (CmdBuf[0] == 'U' || CmdBuf[0] == 'D') {
						HandleFalg = 1;
					} else {
						HandleFalg = 2;
					}
					for (int j = (HandleFalg == 1) ? (1) : (2); j < cnt; j++) {
						if ((CmdBuf[j] == ',') || (CmdBuf[j] == ' ')
								|| (CmdBuf[j] == ';')) {
							// Each separator flips between X and Y, and a flip back to X completes
							// a pair: in "PD10,20;" the ';' after "20" stores (10,20).
							bReadX = !bReadX;
							if (bReadX) {
								if (bPU) {
									PType.add("U");
									XCoordinat.add(strXnow);
									YCoordinat.add(strYnow);
									strXlast = strXnow;
									strYlast = strYnow;
									bLastPU = true;
								} else {
									// On the first pen-down point after a pen-up, a D at the
									// pen-up position goes in first when the two differ, so the
									// stroke starts where the pen was lowered.
									if (bLastPU) {
										bLastPU = false;
										if (strXnow.equals(strXlast)
												&& strYnow.equals(strYlast)) {
											PType.add("D");
											XCoordinat.add(strXnow);
											YCoordinat.add(strYnow);
											strXlast = strXnow;
											strYlast = strYnow;
										} else {
											PType.add("D");
											XCoordinat.add(strXlast);
											YCoordinat.add(strYlast);
											PType.add("D");
											XCoordinat.add(strXnow);
											YCoordinat.add(strYnow);
											strXlast = strXnow;
											strYlast = strYnow;
										}
									} else {
										// Later pen-down points equal to the previous stored point
										// are dropped.
										if (strXnow.equals(strXlast)
												&& strYnow.equals(strYlast)) {
											strXlast = strXnow;
											strYlast = strYnow;
										} else {
											PType.add("D");
											XCoordinat.add(strXnow);
											YCoordinat.add(strYnow);
											strXlast = strXnow;
											strYlast = strYnow;
										}
									}
								}
								strXnow = "";
								strYnow = "";
							}
						}
						// Only digits and '-' build a coordinate; any other character, such as a
						// decimal point, is skipped.
						if (((CmdBuf[j] >= '0') && (CmdBuf[j] <= '9'))
								|| (CmdBuf[j] == '-')) {
							if (bReadX) {
								byte[] str = { CmdBuf[j] };
								strXnow += new String(str);
							} else {
								byte[] str = { CmdBuf[j] };
								strYnow += new String(str);
							}
						}
					}
				}
				cnt = 0;
			}
		}
	}

	// ************************************************************
	// a : |AB| b : |BC| c : |AC|
	// cosTheta = (a^2 + b^2 - c^2)/(2ab)
	// 为了取整尽可能保留精度，该值要乘以1000后与余弦表比较
	// ************************************************************
	public String ProcAngleClosed(int m_uiAngleParam, int m_uiClosedParam) {
		// A stroke is a run of D points ended by a U: its first point is written as a pen-up,
		// inner points become corners and the last point closes it. When both parameters are 0,
		// nothing is built and "" is returned. m_uiAngleParam is the arc radius at corners, and
		// m_uiClosedParam is how far stroke ends are extended.
		int fristNum = 0;
		int lastNum = 0;
		String resultDataAll = "";
		resultDataStr = "";
		int cnt = 0;
		if ((m_uiAngleParam == 0) && (m_uiClosedParam == 0)) {

		} else {
			try {
				String Content = "XSR;IN;";
				resultDataStr = Content;
				// cnt counts consecutive D entries. For U,D,D,D,U with angle 0 and closed 20, k=2
				// calls ClosedHandleFirst(1,2), k=3 writes D at 2 and k=4 calls
				// ClosedHandleLast(2,3).
				for (int k = 0; k < PType.size(); k++) {
					if (PType.get(k).equals("D")) {
						cnt++;
					} else if (PType.get(k).equals("U")) {
						if (cnt != 0) {
							lastNum = k - 1;
							// Coordinates are compared as strings, so a stroke counts as closed
							// only when its first and last points have identical text.
							if ((XCoordinat.get(fristNum).equals(XCoordinat
									.get(lastNum)))
									&& (YCoordinat.get(fristNum).equals(YCoordinat
											.get(lastNum)))) {
								// At the closing point of a closed stroke, arcs join the last
								// segment to the first one using the larger parameter, and no end
								// extension is made.
								if (m_uiAngleParam > 0) {
									// 闭合图形，首尾相接处做尖角处理
									AngleHandle(lastNum - 1, lastNum,
											fristNum + 1,
											Math.max(m_uiAngleParam,
													m_uiClosedParam), true);
								} else {
									Content = "D" + YCoordinat.get(lastNum)
											+ ","
											+ XCoordinat.get(lastNum)
											+ ";";
									resultDataStr += DoDataEncode(Content);
								}
							} else {
								// An open stroke's end is written only when it has more than one D
								// point.
								if (cnt > 1) {
									if (m_uiClosedParam > 0) {
										// 添加最后一个点

										ClosedHandleLast(lastNum - 1, lastNum,
												m_uiClosedParam);

									} else {
										Content = "D" + YCoordinat.get(lastNum)
												+ ","
												+ XCoordinat
														.get(lastNum) + ";";
										resultDataStr += DoDataEncode(Content);
									}

								}
							}
						}
						cnt = 0;
					}
					// At the second D of a stroke, fristNum is set to the first D, which is
					// written as a pen-up and pushed backwards when m_uiClosedParam is positive.
					if (cnt == 2) {
						fristNum = k - 1;
						if (m_uiClosedParam > 0) {
							// 添加前段的点
							ClosedHandleFirst(fristNum, k, m_uiClosedParam);

						} else {
							Content = "U" + YCoordinat.get(fristNum) + ","
									+ XCoordinat.get(fristNum) + ";";
							resultDataStr += DoDataEncode(Content);
						}

					} else if (cnt > 2) {
						// From the third D on, the point before k has neighbours on both sides and
						// is handled as corner B between k-2 and k.
						if (m_uiAngleParam > 0) {
							// 尖角处理
							// cb之间的补点
							AngleHandle(k - 2, k - 1, k, m_uiAngleParam, false);
						} else {
							Content = "D" + YCoordinat.get(k - 1) + ","
									+ XCoordinat.get(k - 1) + ";";
							resultDataStr += DoDataEncode(Content);
						}
					}
				}

				// The trailer is a pen-up at (0, MaxYLenght), written Y first, followed by "@".
				Content = "U" + String.valueOf(MaxYLenght) + ",0;";
				resultDataStr += DoDataEncode(Content);
				Content = "@";
				resultDataStr += Content;
				// The header counts every character after itself, including "XSR;IN;" and "@"; a
				// 40-character body gives "DSZ:40;".
				String headStr = "DSZ:" + resultDataStr.length() + ";";
				resultDataAll = headStr + resultDataStr;

			} catch (FileNotFoundException e1) {
				// This catch exists because ClosedHandleLast declares FileNotFoundException; on
				// that path the stack trace is printed and "" is returned.
				e1.printStackTrace();
			}

		}
		return resultDataAll;
	}

	/**
	 * Writes corner B and, for a sharp enough corner, an arc of radius iParam around B: point D on
	 * AB extended past B, points every iEachTheta degrees turning toward BC, then point E on BC. C
	 * follows E unless iLast. A closing corner too wide for arcs still gets B extended along AB.
	 * Returns true only when points beyond B were written.
	 */
	public Boolean AngleHandle(int A, int B, int C, int iParam, Boolean iLast) {
		int Xa, Ya, Xb, Yb, Xc, Yc;
		int xd, yd, xe, ye;
		int xf, yf;
		double Xf, Yf;
		double a, b, c, dbFE;
		double CosThetaJuge, SinThetaJuge;
		double CosTheta;
		double CosBeta, SinBeta;
		double Xe, Ye, Xd, Yd;
		double CosDBE, CosFBE;
		int JiaoABC = 0;
		Boolean bCosPlus = false;
		double delta_a_x;
		double delta_a_y;
		double delta_b_x;
		double delta_b_y;
		double CosTheta1;
		double SinTheta1;
		double delta_c_x;
		double delta_c_y;

		int iEachSum = 0;
		String Content;

		// B is written on every path, so the middle point survives even when the corner is
		// skipped.
		Content = "D" + YCoordinat.get(B) + "," + XCoordinat.get(B)
				+ ";";
		resultDataStr += DoDataEncode(Content);
		if (iParam <= 0) {
			return false;
		}

		Xa = Integer.parseInt(XCoordinat.get(A));
		Ya = Integer.parseInt(YCoordinat.get(A));
		Xb = Integer.parseInt(XCoordinat.get(B));
		Yb = Integer.parseInt(YCoordinat.get(B));
		Xc = Integer.parseInt(XCoordinat.get(C));
		Yc = Integer.parseInt(YCoordinat.get(C));
		int r = iParam;
		if ((Xa == Xb) && (Ya == Yb)) {
			return false;
		} else if ((Xa == Xc) && (Ya == Yc)) {
			return false;
		} else if ((Xb == Xc) && (Yb == Yc)) {
			return false;
		} else {
			// Deltas are scaled by 1/16 before squaring and multiplied back after the root, which
			// still gives the ordinary distance: (30,40) gives 50.
			delta_a_x = ((Xa - Xb) / (double) 16);
			delta_a_y = ((Ya - Yb) / (double) 16);
			delta_b_x = ((Xc - Xb) / (double) 16);
			delta_b_y = ((Yc - Yb) / (double) 16);
			a = 16 * Math.sqrt(delta_a_x * delta_a_x
					+ delta_a_y * delta_a_y);
			b = 16 * Math.sqrt(delta_b_x * delta_b_x
					+ delta_b_y * delta_b_y);
			if (((a <= dbLMin) || (b <= dbLMin)) && (iLast != true)) {
				return false;
			} else {
				delta_c_x = ((Xc - Xa) / (double) 16);
				delta_c_y = (Yc - Ya) / (double) 16;
				c = 16 * Math.sqrt(delta_c_x * delta_c_x
						+ delta_c_y * delta_c_y);

				// Law of cosines for the angle at B: a straight line gives -1 and a right angle
				// gives 0.
				CosTheta = (a * a + b * b - c * c) / (2 * a * b);
				// The entry at index 160 is cos 160 degrees times 1000, so this passes for corners
				// of 160 degrees or less.
				if (((int) (CosTheta * 1000)) >= TabCosx1000[ThetaMin]) {
					CosTheta1 = ((Xb - Xa) / a);
					SinTheta1 = ((Yb - Ya) / a);

					// // 得到平行四边形 确定D点
					Xd = (CosTheta1 * r + Xb);
					Yd = (SinTheta1 * r + Yb);
					// D = B + r along AB, beyond B: A=(0,0), B=(100,0) and r=30 give D=(130,0).
					// The cast truncates toward zero.
					xd = (int) Xd;
					yd = (int) Yd;
					Content = "D" + String.valueOf(yd) + "," + String.valueOf(xd)
							+ ";";
					resultDataStr += DoDataEncode(Content);

					// // 得到平行四边形 确定E点
					Xe = ((double) r * ((double) Xc - Xb) / b + (double) Xb);
					// E = B + r along BC; with C=(100,100) in the example above, E=(100,30).
					Ye = ((double) r * ((double) Yc - Yb) / b + (double) Yb);

					// // 通过查表确定夹角ABC
					JiaoABC = 0;
					// The first table entry below cos times 1000 gives the angle in degrees. A
					// right angle has cos 0, and the first entry below 0 is at 91, so JiaoABC=91
					// and iEachSum=(180-91)/10=8 arc points at 10 to 80 degrees, with E finishing
					// the turn.
					int CosTheta1000 = (int) (1000 * CosTheta);
					for (int i = 0; i < 180; i++) {
						if (CosTheta1000 > TabCosx1000[i]) {
							JiaoABC = i;
							break;
						}
					}
					iEachSum = (180 - JiaoABC) / iEachTheta;

					// // 求出D旋转半个步进角度之后的点F
					CosThetaJuge = (TabCosx1000[iEachTheta / 2]);
					// F is D turned a half step (5 degrees) in the positive direction; table
					// values are times 1000, hence the division.
					SinThetaJuge = (TabSinx1000[iEachTheta / 2]);
					Xf = (CosThetaJuge * CosTheta1 - SinThetaJuge * SinTheta1)
							* r / 1000 + Xb;
					Yf = (CosThetaJuge * SinTheta1 + SinThetaJuge * CosTheta1)
							* r / 1000 + Yb;

					// // FE距离的平方
					dbFE = (Xf - Xe) * (Xf - Xe)
							+ (Yf - Ye) * (Yf - Ye);

					// // cos(FBE)
					CosFBE = (r * 2 * r - dbFE) / (r * 2 * r);
					// |BF| and |BE| are both r, which gives cos FBE; DBE is 180 minus angle ABC,
					// the turn from AB extended to BC.
					CosDBE = TabCosx1000[180 - JiaoABC] / (double) 1000;

					// If the positive half step moved away from E (cos FBE below cos DBE),
					// rotation goes the other way; bCosPlus true turns counterclockwise in the
					// coordinate plane.
					bCosPlus = false;
					// // 比较大小确定旋转方向
					if (CosDBE > CosFBE) {
						bCosPlus = false;
					} else {
						bCosPlus = true;
					}

					// // 旋转 确定中间点
					for (int j = 1; j <= iEachSum; j++) {
						CosBeta = TabCosx1000[j * iEachTheta] / (double) 1000;
						SinBeta = TabSinx1000[j * iEachTheta] / (double) 1000;

						if (bCosPlus == true) {
							Xf = CosTheta1 * CosBeta - SinTheta1 * SinBeta;
							Xf *= r;
							Xf += Xb;

							Yf = SinTheta1 * CosBeta + CosTheta1 * SinBeta;
							Yf *= r;
							Yf += Yb;
						} else {
							Xf = CosTheta1 * CosBeta + SinTheta1 * SinBeta;
							Xf *= r;
							Xf += Xb;

							Yf = SinTheta1 * CosBeta - CosTheta1 * SinBeta;
							Yf *= r;
							Yf += Yb;
						}
						xf = (int) Xf;
						yf = (int) Yf;
						Content = "D" + String.valueOf(yf) + ","
								+ String.valueOf(xf) + ";";
						resultDataStr += DoDataEncode(Content);
					}
					//
					xe = (int) Xe;
					ye = (int) Ye;
					// At a closing corner, C is the stroke's second point, so only E is added
					// there.
					if (!iLast) {
						Content = "D" + String.valueOf(ye) + "," + String.valueOf(xe)
								+ ";";
						resultDataStr += DoDataEncode(Content);

						Content = "D" + String.valueOf(Yc) + "," + String.valueOf(Xc)
								+ ";";
						resultDataStr += DoDataEncode(Content);
					}
					else {
						Content = "D" + String.valueOf(ye) + "," + String.valueOf(xe)
								+ ";";
						resultDataStr += DoDataEncode(Content);
					}
					return true;
				} else {

					// For a corner wider than the threshold, nothing more is added unless it is a
					// closing corner.
					if (iLast != true) {
						return false;
					} else {
						CosTheta1 = (Xb - Xa) / a;
						SinTheta1 = (Yb - Ya) / a;
						// // 沿AB方向延长r得到新点
						xe = (int) (r * CosTheta1) + Xb;
						ye = (int) (r * SinTheta1) + Yb;
						Content = "D" + String.valueOf(ye) + "," + String.valueOf(xe)
								+ ";";
						resultDataStr += DoDataEncode(Content);

						return true;
					}

				}
			}

		}
	}

	// //闭合处理，开头
	public Boolean ClosedHandleFirst(int A, int B, int iParam) {
		// Writes the stroke's opening pen-up at A moved r away from B. A=(0,0), B=(100,0) and r=20
		// give (-20,0), written as "U0,-20;" before encoding. If A and B coincide, the pen-up is
		// at A itself.
		double CosTheta;
		double SinTheta;
		int Xa, Ya, Xb, Yb, Xc, Yc;
		double a;
		double delta_a_x;
		double delta_a_y;
		String Content;
		if (iParam <= 0) {
			return false;
		}

		Xa = Integer.parseInt(XCoordinat.get(A));
		Ya = Integer.parseInt(YCoordinat.get(A));
		Xb = Integer.parseInt(XCoordinat.get(B));
		Yb = Integer.parseInt(YCoordinat.get(B));
		int r = iParam;
		if ((Xa == Xb) && (Ya == Yb)) {
			// No direction to extend along: the stroke still starts with a pen-up at A.
			Content = "U" + String.valueOf(Ya) + "," + String.valueOf(Xa) + ";";
			resultDataStr += DoDataEncode(Content);
			return false;
		} else {
			delta_a_x = ((Xa - Xb) / (double) 16);
			delta_a_y = ((Ya - Yb) / (double) 16);
			a = 16 * Math.sqrt(delta_a_x * delta_a_x
					+ delta_a_y * delta_a_y);
			CosTheta = ((Xa - Xb) / a);
			SinTheta = ((Ya - Yb) / a);
			Xc = (int) (r * CosTheta) + Xa;
			Yc = (int) (r * SinTheta) + Ya;

			Content = "U" + String.valueOf(Yc) + "," + String.valueOf(Xc) + ";";
			resultDataStr += DoDataEncode(Content);
			return true;
		}
	}

	// //闭合处理，收尾，只填补一个点
	public Boolean ClosedHandleLast(int A, int B, int iParam)
			throws FileNotFoundException {
		// Writes the stroke's last point B, then B moved r further along AB: A=(0,0), B=(100,0)
		// and r=20 add a D at (120,0). Only B is written when iParam is 0 or less or when A and B
		// coincide.
		double CosTheta;
		double SinTheta;
		int Xa, Ya, Xb, Yb, Xc, Yc;
		double a;
		double delta_a_x;
		double delta_a_y;
		String Content;
		// 重画B点
		Content = "D" + YCoordinat.get(B) + "," + XCoordinat.get(B)
				+ ";";
		resultDataStr += DoDataEncode(Content);
		if (iParam <= 0) {
			return false;
		}

		Xa = Integer.parseInt(XCoordinat.get(A));
		Ya = Integer.parseInt(YCoordinat.get(A));
		Xb = Integer.parseInt(XCoordinat.get(B));
		Yb = Integer.parseInt(YCoordinat.get(B));
		int r = iParam;
		if ((Xa == Xb) && (Ya == Yb)) {
			return false;
		} else {
			delta_a_x = ((Xa - Xb) / (double) 16);
			delta_a_y = ((Ya - Yb) / (double) 16);
			a = 16 * Math.sqrt(delta_a_x * delta_a_x
					+ delta_a_y * delta_a_y);
			CosTheta = ((Xb - Xa) / a);
			SinTheta = ((Yb - Ya) / a);
			Xc = (int) (r * CosTheta) + Xb;
			Yc = (int) (r * SinTheta) + Yb;

			Content = "D" + String.valueOf(Yc) + "," + String.valueOf(Xc) + ";";
			resultDataStr += DoDataEncode(Content);
			return true;
		}
	}

	// ************************************************************
	// 找出图形边界
	// ************************************************************

	public void GetPointMinMax() {
		// Index 0 seeds the extremes. With empty lists the stored bounds stay as they were, and
		// only the lengths are recomputed from them.
		for (int i = 0; i < PType.size(); i++) {
			if (i == 0) {
				iMinX = iMaxX = Integer.parseInt(XCoordinat.get(i));
				iMinY = iMaxY = Integer.parseInt(YCoordinat.get(i));
			} else {
				iMaxX = Math.max(Integer.parseInt(XCoordinat.get(i)), iMaxX);
				iMaxY = Math.max(Integer.parseInt(YCoordinat.get(i)), iMaxY);
				iMinX = Math.min(Integer.parseInt(XCoordinat.get(i)), iMinX);
				iMinY = Math.min(Integer.parseInt(YCoordinat.get(i)), iMinY);
			}
		}

		MaxYLenght = iMaxY - iMinY;
		MaxXLenght = iMaxX - iMinX;
	}

	// ************************************************************
	// 交换XY
	// ************************************************************

	public void ExChangeXY() {
		String var;
		for (int i = 0; i < PType.size(); i++) {
			var = XCoordinat.get(i);
			XCoordinat.set(i, YCoordinat.get(i));
			YCoordinat.set(i, var);
		}
	}

	// ************************************************************
	// 排序功能
	// ************************************************************

	public void Sort() {
		// Splits the points at each pen-up into sections of command text, orders the sections by
		// the largest X of their D points, and reparses them into the point lists. The first point
		// and the final pen-up are held aside and put back at the two ends. The lists must not be
		// empty, since index 0 is read first.
		Boolean bPU = true;
		Boolean bReadX = true;
		Boolean bLastPU = false;
		Boolean firstInSection = true;
		String strXnow = "";
		String strYnow = "";
		String strXlast = "";
		String strYlast = "";
		String uStartX = "";
		String uStartY = "";
		String uEndX = "";
		String uEndY = "";
		String PltDataAll = "";
		int start = 0;
		int end;
		int pltLength = 0;
		int i1;
		int i2;
		int j;
		int k;
		int i;
		int xMax = 0;
		int yMax = 0;
		int xMin = 0;
		int yMin = 0;
		int tempx;
		int tempy;
		String temp;
		// 初始化
		PUx.clear();
		PUy.clear();
		uSection.clear();
		uStartX = XCoordinat.get(0);
		uStartY = YCoordinat.get(0);
		// 按抬笔点分段
		for (i = 1; i < PType.size(); i++) {

			// Entries from index 1 on are joined as "Tx,y;", and pltLength tracks the joined
			// length.
			PltDataAll += PType.get(i) + XCoordinat.get(i) + ","
					+ YCoordinat.get(i) + ";";
			pltLength += PType.get(i).length() + XCoordinat.get(i).length()
					+ YCoordinat.get(i).length() + 2;

			// A U after index 1 ends the section before it, and the U itself opens the next
			// section.
			if ((PType.get(i) == "U") && (i > 1)) {

				// A middle U records the extremes of the section it ends. A U in the last entry
				// adds no key, so its section lies outside the sorted range and stays last.
				if (i < PType.size() - 1) {
					PUx.add(String.valueOf(xMax));
					PUy.add(String.valueOf(yMax));

					xMax = 0;
					xMin = 0;
					yMax = 0;
					yMin = 0;

				} else {
					uEndX = XCoordinat.get(i);
					uEndY = YCoordinat.get(i);
				}
				firstInSection = true;
				// end is where this U's entry starts: after "D0,0;D5,0;" (10 characters), "U9,9;"
				// gives end=10, so the section is those 10 characters and the next one starts with
				// "U9,9;".
				end = pltLength - PType.get(i).length() - XCoordinat.get(i).length()
						- YCoordinat.get(i).length() - 2;
				uSection.add(PltDataAll.substring(start, end));
				start = end;
			}
			// ***********上下左右中
			if (PType.get(i) == "D") {
				tempx = Integer.parseInt(XCoordinat.get(i));
				tempy = Integer.parseInt(YCoordinat.get(i));
				// The first D of a section seeds the extremes, so the zeros set at a split do not
				// leak into a section that has D points.
				if (firstInSection) {
					xMax = tempx;
					xMin = tempx;
					yMax = tempy;
					yMin = tempy;
					firstInSection = false;
				}
				if (xMax < tempx) {
					xMax = tempx;
				}
				if (xMin > tempx) {
					xMin = tempx;
				}
				if (yMax < tempy) {
					yMax = tempy;
				}
				if (yMin > tempy) {
					yMin = tempy;
				}

			}

		}
		// ***********排序**********************
		if (!getParam.getXmirrorState()) {
			// Bubble sort ascending by xMax, with each swap moving PUx, PUy and uSection together;
			// with X mirroring on, the branch below sorts descending instead.
			for (i1 = 0; i1 < PUx.size() - 1; i1++) {
				for (i2 = 0; i2 < PUx.size() - 1 - i1; i2++) {
					if (Integer.parseInt(PUx.get(i2)) > Integer.parseInt(PUx
							.get(i2 + 1))) {
						tempx = Integer.parseInt(PUx.get(i2 + 1));
						PUx.set(i2 + 1, PUx.get(i2));
						PUx.set(i2, String.valueOf(tempx));
						tempy = Integer.parseInt(PUy.get(i2 + 1));
						PUy.set(i2 + 1, PUy.get(i2));
						PUy.set(i2, String.valueOf(tempy));
						temp = uSection.get(i2 + 1);
						uSection.set(i2 + 1, uSection.get(i2));
						uSection.set(i2, temp);
					}
				}
			}
		} else {
			for (i1 = 0; i1 < PUx.size() - 1; i1++) {
				for (i2 = 0; i2 < PUx.size() - 1 - i1; i2++) {
					if (Integer.parseInt(PUx.get(i2)) < Integer.parseInt(PUx
							.get(i2 + 1))) {
						tempx = Integer.parseInt(PUx.get(i2 + 1));
						PUx.set(i2 + 1, PUx.get(i2));
						PUx.set(i2, String.valueOf(tempx));
						tempy = Integer.parseInt(PUy.get(i2 + 1));
						PUy.set(i2 + 1, PUy.get(i2));
						PUy.set(i2, String.valueOf(tempy));
						temp = uSection.get(i2 + 1);
						uSection.set(i2 + 1, uSection.get(i2));
						uSection.set(i2, temp);
					}
				}
			}
		}

		char buffer;
		byte[] CmdBuf;
		int cnt = 0;
		PType.clear();
		XCoordinat.clear();
		YCoordinat.clear();
		PType.add("U");
		XCoordinat.add(uStartX);
		YCoordinat.add(uStartY);
		for (k = 0; k < uSection.size(); k++) {
			// Holds one "Tx,y;" entry at a time, and cnt resets at each ';' whatever isOldData
			// says.
			CmdBuf = new byte[25]; // 保存当前命令
			cnt = 0;
			bReadX = true;
			bPU = true;
			bLastPU = false;
			strXnow = "";
			strYnow = "";
			strXlast = "";
			strYlast = "";
			for (i = 0; i < uSection.get(k).length(); i++) {
				buffer = uSection.get(k).charAt(i);
				CmdBuf[cnt] = (byte) buffer;
				cnt++;

				if (buffer != ';')
				{
					continue;
				}
				if ((CmdBuf[0] == 'P' && CmdBuf[1] == 'D')
						|| (CmdBuf[0] == 'P' && CmdBuf[1] == 'U')
						|| CmdBuf[0] == 'U' || CmdBuf[0] == 'D') {
					if ((CmdBuf[0] == 'P' && CmdBuf[1] == 'U')
							|| CmdBuf[0] == 'U') {
						bPU = true;
					} else {
						bPU = false;
					}
					bReadX = true;
					if (CmdBuf[0] == 'U' || CmdBuf[0] == 'D') {
						HandleFalg = 1;
					} else {
						HandleFalg = 2;
					}
					for (j = (HandleFalg == 1) ? (1) : (2); j < cnt; j++) {
						if ((CmdBuf[j] == ',') || (CmdBuf[j] == ' ')
								|| (CmdBuf[j] == ';')) {
							bReadX = !bReadX;
							if (bReadX) {
								if (bPU) {
									PType.add("U");
									XCoordinat.add(strXnow);
									YCoordinat.add(strYnow);
									strXlast = strXnow;
									strYlast = strYnow;
									bLastPU = true;
								} else {
									if (bLastPU) {
										bLastPU = false;
										if (strXnow.equals(strXlast)
												&& strYnow.equals(strYlast)) {
											PType.add("D");
											XCoordinat.add(strXnow);
											YCoordinat.add(strYnow);
											strXlast = strXnow;
											strYlast = strYnow;
										} else {
											PType.add("D");
											XCoordinat.add(strXlast);
											YCoordinat.add(strYlast);
											PType.add("D");
											XCoordinat.add(strXnow);
											YCoordinat.add(strYnow);
											strXlast = strXnow;
											strYlast = strYnow;
										}
									} else {
										if (strXnow.equals(strXlast)
												&& strYnow.equals(strYlast)) {
											strXlast = strXnow;
											strYlast = strYnow;
										} else {
											PType.add("D");
											XCoordinat.add(strXnow);
											YCoordinat.add(strYnow);
											strXlast = strXnow;
											strYlast = strYnow;
										}
									}
								}
								strXnow = "";
								strYnow = "";
							}
						}
						if (((CmdBuf[j] >= '0') && (CmdBuf[j] <= '9'))
								|| (CmdBuf[j] == '-')) {
							if (bReadX) {
								byte[] str = new byte[1];
								str[0] = CmdBuf[j];
								strXnow += new String(str);
							} else {
								byte[] str = new byte[1];
								str[0] = CmdBuf[j];
								strYnow += new String(str);
							}
						}
					}
				}
				cnt = 0;
			}
		}
		PType.add("U");
		XCoordinat.add(uEndX);
		YCoordinat.add(uEndY);
	}

	// ************************************************************
	// 镜像功能
	// ************************************************************

	public void DataMirror(int x, int y) {
		// With x == 1, each X becomes (iMaxX - iMinX) - x; Y works the same way with y. Bounds
		// 0..100 turn x=30 into 70. Any other flag value leaves that axis alone.
		int xNum, yNum;
		for (int i = 0; i < PType.size(); i++) {
			if (x == 1) {
				xNum = iMaxX - iMinX - Integer.parseInt(XCoordinat.get(i));
				XCoordinat.set(i, String.valueOf(xNum));
			}
			if (y == 1) {
				yNum = iMaxY - iMinY - Integer.parseInt(YCoordinat.get(i));
				YCoordinat.set(i, String.valueOf(yNum));
			}
		}
	}

	// ************************************************************
	// 左下角坐标平移
	// ************************************************************

	public void OffsetTBXY(long offset_x, long offset_y) {
		// Mirrors X about offset_x and shifts Y down: offset_x=500 turns x=120 into 380.
		for (int i = 0; i < PType.size(); i++) {
			XCoordinat.set(i, String.valueOf(offset_x
					- Integer.parseInt(XCoordinat.get(i))));
			YCoordinat.set(i, String.valueOf(Integer
					.parseInt(YCoordinat.get(i)) - offset_y));
		}

	}

	// ************************************************************
	// 坐标平移
	// ************************************************************

	public void OffsetOrigin(long offset_x, long offset_y) {
		for (int i = 0; i < PType.size(); i++) {
			XCoordinat.set(i, String.valueOf(Integer
					.parseInt(XCoordinat.get(i)) - offset_x));
			YCoordinat.set(i, String.valueOf(Integer
					.parseInt(YCoordinat.get(i)) - offset_y));

		}
	}

	public void OffsetCenterCutPc(long offset_x, long offset_y,
			boolean isCutSmall) {
		// offset_y decides the X shift and offset_x the Y shift. With isCutSmall and
		// offset_y=6000, X grows by (7200-6000)/2-220 = 380; at or above the threshold X grows by
		// a flat 200, and Y stays unchanged.
		for (int i = 0; i < PType.size(); i++) {
			if (isCutSmall) {
				if (offset_y < 7200) {
					XCoordinat.set(i, String.valueOf(Integer
							.parseInt(XCoordinat.get(i))
							+ (7200L - offset_y) / 2L - 220L));
				} else {
					XCoordinat.set(i, String.valueOf(Integer
							.parseInt(XCoordinat.get(i)) + 200));
				}

				if (offset_x < 4000) {
					YCoordinat.set(i, String.valueOf(Integer
							.parseInt(YCoordinat.get(i))
							+ ((4000L - offset_x) / 2L - 220L)));
				}
			} else {
				if (offset_y < 8400) {
					XCoordinat.set(i, String.valueOf(Integer
							.parseInt(XCoordinat.get(i))
							+ (8400L - offset_y)
							/ 2L - 320L));
				} else {
					XCoordinat.set(i, String.valueOf(Integer
							.parseInt(XCoordinat.get(i)) + 200));
				}

				if (offset_x < 4400) {
					YCoordinat.set(i, String.valueOf(Integer
							.parseInt(YCoordinat.get(i))
							+ (4400L - offset_x) / 2L - 80L));
				}
			}

		}
	}

	public void OffsetCenter(long offset_x, long offset_y) {
		// offset_y=6000 adds (7200-6000)/2 = 600 to X. Y moves only when offset_x is below 3810,
		// by (4000-offset_x)/2-260, which is 240 for offset_x=3000.
		for (int i = 0; i < PType.size(); i++) {
			if (offset_y < 7200) {
				XCoordinat.set(i, String.valueOf(Integer.parseInt(XCoordinat
						.get(i)) + (7200L - offset_y) / 2L));
			} else {
				XCoordinat.set(i, String.valueOf(Integer.parseInt(XCoordinat
						.get(i)) + 200));
			}

			if (offset_x < 3810) {
				YCoordinat.set(i, String.valueOf(Integer.parseInt(YCoordinat
						.get(i)) + ((4000L - offset_x) / 2L - 260L)));
			}
		}
	}

	public void OffsetDA(long offset_x) {
		for (int i = 0; i < PType.size(); i++) {
			YCoordinat.set(i, String.valueOf(Integer.parseInt(YCoordinat.get(i))
					-80));
		}
	}

	public void Offset5mm(long offset_y) {
		for (int i = 0; i < PType.size(); i++) {
			XCoordinat.set(i, String.valueOf(Integer.parseInt(XCoordinat.get(i))
					+ 200));
		}
	}

	// ************************************************************
	// 旋转功能 逆时针
	// ************************************************************
	public void Rotate(double angle) {
		// Angles within 0.01 degrees of zero leave the points untouched.
		if (((angle > 0) ? (angle < 0.01) : (angle > -0.01)))
			return;
		double a_sin;
		double a_cos;
		double a = angle / 180 * PI;
		a_sin = Math.sin(a);
		a_cos = Math.cos(a);
		long xNum, yNum;
		for (int i = 0; i < PType.size(); i++) {
			int x = Integer.parseInt(XCoordinat.get(i));
			int y = Integer.parseInt(YCoordinat.get(i));
			// Counterclockwise rotation about the origin; the cast drops the fraction toward zero.
			xNum = (long) (x * a_cos - y * a_sin);
			yNum = (long) (x * a_sin + y * a_cos);

			XCoordinat.set(i, String.valueOf(xNum));
			YCoordinat.set(i, String.valueOf(yNum));
		}

	}

	// ************************************************************
	// 移动功能
	// ************************************************************

	public void DataTransMove(long offset_x, long offset_y) {
		for (int i = 0; i < PType.size(); i++) {
			XCoordinat.set(
					i,
					String.valueOf(Integer.parseInt(XCoordinat.get(i))
							+ offset_x));
			YCoordinat.set(
					i,
					String.valueOf(Integer.parseInt(YCoordinat.get(i))
							+ offset_y));
		}
	}

	// ************************************************************
	// 图形变换，x,y形状对应关系变换
	// ************************************************************

	public void Transfrom(int x, int y) { // 按最小坐标平移，镜像，同时 X Y 互换
		// Needs GetPointMinMax first. With X bounds 10..110, x=30 is shifted to 20, mirrored (x ==
		// 1) to 100-20=80, and 80 becomes the Y coordinate.
		int xcNum, ycNum, xNum, yNum;
		for (int i = 0; i < PType.size(); i++) {
			xcNum = Integer.parseInt(XCoordinat.get(i));
			ycNum = Integer.parseInt(YCoordinat.get(i));
			// Every branch subtracts iMinX except x ≤ 0 with iMinX ≥ 0, which with current bounds
			// means both are 0, so the shift is always x - iMinX in effect.
			if (xcNum > 0) {
				if (iMinX < 0) {
					XCoordinat.set(i, String.valueOf(xcNum - iMinX));
				} else {
					XCoordinat.set(i, String.valueOf(xcNum - iMinX));
				}

			} else {
				if (iMinX < 0) {
					XCoordinat.set(i, String.valueOf(xcNum - iMinX));
				}
			}

			if (ycNum > 0) {
				if (iMinY < 0) {
					YCoordinat.set(i, String.valueOf(ycNum - iMinY));
				} else {
					YCoordinat.set(i, String.valueOf(ycNum - iMinY));
				}

			} else {
				if (iMinY < 0) {
					YCoordinat.set(i, String.valueOf(ycNum - iMinY));
				}
			}

			xcNum = Integer.parseInt(XCoordinat.get(i));
			ycNum = Integer.parseInt(YCoordinat.get(i));
			if (x == 1) {
				xNum = iMaxX - iMinX - xcNum;
				XCoordinat.set(i, String.valueOf(xNum));
			}
			if (y == 1) {
				yNum = iMaxY - iMinY - ycNum;
				YCoordinat.set(i, String.valueOf(yNum));
			}
			String var = XCoordinat.get(i);
			XCoordinat.set(i, YCoordinat.get(i));
			YCoordinat.set(i, var);

		}

	}

	// ************************************************************
	// 输出处理之后的文档
	// ************************************************************

	public String OutputMiddlePLTData() {
		// Plain command text with X before Y, no encoding and no length header.
		String Content = "IN;PA;PU0,0;";
		for (int i = 0; i < PType.size(); i++) {
			if (PType.get(i) == "D") {
				Content += "PD" + XCoordinat.get(i) + ","
						+ YCoordinat.get(i) + ";";
			} else if (PType.get(i) == "U") {
				Content += "PU" + XCoordinat.get(i) + ","
						+ YCoordinat.get(i) + ";";
			}

		}
		// This is the same end point (0, MaxYLenght) that the encoded writers write Y first.
		Content += "PU0," + String.valueOf(MaxYLenght) + ";";
		Content += "@";

		return Content;
	}

	public String OutputNowPLTData() {
		// Each point becomes "D y,x;" or "U y,x;" passed through DoDataEncode, with the same
		// trailer and header as ProcAngleClosed but no corner or end processing.
		String Content = "XSR;IN;";
		String resultData = Content;
		for (int i = 0; i < PType.size(); i++) {
			if (PType.get(i) == "D") {
				Content = "D" + YCoordinat.get(i) + ","
						+ XCoordinat.get(i) + ";";
				resultData += DoDataEncode(Content);
			} else if (PType.get(i) == "U") {
				Content = "U" + YCoordinat.get(i) + ","
						+ XCoordinat.get(i) + ";";
				resultData += DoDataEncode(Content);
			}

		}

		Content = "U" + String.valueOf(MaxYLenght) + ",0;";
		resultData += DoDataEncode(Content);
		Content = "@";
		resultData += Content;
		String headStr = "DSZ:" + resultData.length() + ";";
		return headStr + resultData;
	}

	// 替换每条命令中两个坐标的首位数字
	public static String DoDataEncode(String context) {
		// In the first number, a leading 4 and 5 swap and a leading 3 and 7 swap; in the second
		// number, 4 and 6 swap and 5 and 7 swap, and other digits stay. Each rule is a swap, so
		// encoding twice restores the text: "D512,430;" becomes "D412,630;".
		boolean isU;
		String x2 = "";
		String y2 = "";
		String x1 = "";
		String y1 = "";
		// The first number starts right after the first "U" in the text, or after the first "D"
		// when there is no "U".
		if (context.indexOf("U") != -1) {
			x1 = context.substring(context.indexOf("U") + 1,
					context.indexOf("U") + 2);
			isU = true;
		} else {
			x1 = context.substring(context.indexOf("D") + 1,
					context.indexOf("D") + 2);
			isU = false;
		}
		// The second number starts right after the first comma.
		y1 = context.substring(context.indexOf(",") + 1,
				context.indexOf(",") + 2);
		StringBuilder sb = new StringBuilder(context);

		if (x1.equals("4")) {
			x2 = "5";
		} else if (x1.equals("5")) {
			x2 = "4";
		} else if (x1.equals("3")) {
			x2 = "7";
		} else if (x1.equals("7")) {
			x2 = "3";
		} else {
			x2 = String.valueOf(x1);
		}
		// A leading minus sign stays, and the digit after it is not changed: "U-12,45;" becomes
		// "U-12,65;".
		if (!x1.equals("-")) {
			if (isU) {
				sb.replace(context.indexOf("U") + 1, context.indexOf("U") + 2,
						x2);
			} else {
				sb.replace(context.indexOf("D") + 1, context.indexOf("D") + 2,
						x2);
			}

		}

		if (y1.equals("4")) {
			y2 = "6";
		} else if (y1.equals("6")) {
			y2 = "4";
		} else if (y1.equals("5")) {
			y2 = "7";
		} else if (y1.equals("7")) {
			y2 = "5";
		} else {
			y2 = String.valueOf(y1);
		}
		if (!y1.equals("-")) {
			sb.replace(context.indexOf(",") + 1, context.indexOf(",") + 2, y2);
		}
		return sb.toString();
	}
}
