package com.sysatec.vtsp.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a barcode (a QR code by default) of a text as a Bitmap. The text and format come as the
 * extras of a "com.google.zxing.client.android.ENCODE" Intent: ENCODE_DATA, ENCODE_FORMAT (a
 * BarcodeFormat name) and ENCODE_TYPE (only "TEXT_TYPE", plain text, is drawn).
 */
public final class QRCodeEncoder {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private final int dimension;
    private String contents;
    private BarcodeFormat format = BarcodeFormat.QR_CODE;

    /**
     * @param context   the screen that shows the code
     * @param dimension side of the square bitmap in px
     * @param useVCard  contacts as vCard rather than MECARD; only text is drawn here, so unused
     */
    public QRCodeEncoder(Context context, Intent intent, int dimension, boolean useVCard) {
        this.dimension = dimension;
        String formatName = intent.getStringExtra("ENCODE_FORMAT");
        if (formatName != null) {
            try {
                format = BarcodeFormat.valueOf(formatName);
            } catch (IllegalArgumentException e) {
                format = BarcodeFormat.QR_CODE;
            }
        }
        String type = intent.getStringExtra("ENCODE_TYPE");
        if (type == null || "TEXT_TYPE".equals(type)) {
            contents = intent.getStringExtra("ENCODE_DATA");
        }
    }

    /**
     * @return the barcode, or null when there is no text to draw
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
