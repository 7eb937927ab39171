/*
 * Turns a string into a square black and white QR code bitmap: QRCodeWriter builds the module
 * matrix scaled to sizePx, and encodeAsBitmap copies it pixel by pixel into an ARGB_8888 bitmap.
 */
package com.ixderex.zxing.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据字符串生成二维码图片（zxing core）
 */
public class QRCodeEncoder {

	private final int sizePx;// 图片边长（像素）
	private final String contents;

	public QRCodeEncoder(Context context, int sizePx, String text) {
		this.sizePx = sizePx;
		this.contents = text;
	}

	/**
	 * 生成sizePx*sizePx的黑白二维码
	 */
	public Bitmap encodeAsBitmap() throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// A quiet zone one module wide around the code.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);
		// The bitmap takes the matrix's size, not sizePx, since QRCodeWriter returns a larger
		// matrix when sizePx is smaller than the code needs.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Pixels are row major: pixel (x, y) is at y * width + x.
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
