// Stand-in for AwesomeQRCode: zxing encodes the text; the renderer draws the modules, the margin and a centred logo into a Bitmap.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class AwesomeQRCode {
    // The most of the code's side that the logo and its margin cover: a centred box of 0.3 of the side stays within
    // what error correction level H restores, so the code reads back whatever logo scale the caller asks.
    private static final float LOGO_BOX = 0.3f;

    public static class Renderer {
        private String contents;
        private int size = 800;
        private int margin = 20;
        private float dotScale = 1f;
        private boolean whiteMargin = true;
        private Bitmap logo;
        private int logoMargin = 10;
        private float logoScale = 0.2f;

        public Renderer contents(String contents) {
            this.contents = contents;
            return this;
        }

        public Renderer size(int size) {
            this.size = size;
            return this;
        }

        public Renderer margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Renderer dotScale(float dotScale) {
            this.dotScale = dotScale;
            return this;
        }

        public Renderer whiteMargin(boolean whiteMargin) {
            this.whiteMargin = whiteMargin;
            return this;
        }

        public Renderer logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Renderer logoMargin(int logoMargin) {
            this.logoMargin = logoMargin;
            return this;
        }

        public Renderer logoScale(float logoScale) {
            this.logoScale = logoScale;
            return this;
        }

        public Bitmap render() {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix;
            try {
                matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 0, 0, hints);
            } catch (WriterException e) {
                throw new IllegalArgumentException(e);
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float inner = size - 2f * margin;
            paint.setColor(Color.WHITE);
            if (whiteMargin) {
                canvas.drawRect(0, 0, size, size, paint);
            } else {
                canvas.drawRect(margin, margin, margin + inner, margin + inner, paint);
            }
            float module = inner / matrix.getWidth();
            float gap = module * (1 - dotScale) / 2;
            paint.setColor(Color.BLACK);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (!matrix.get(x, y)) continue;
                    // whole-pixel edges: modules a fraction of a pixel wide would blur into grey seams
                    float left = margin + Math.round(x * module), top = margin + Math.round(y * module);
                    float right = margin + Math.round((x + 1) * module), bottom = margin + Math.round((y + 1) * module);
                    canvas.drawRect(left + gap, top + gap, right - gap, bottom - gap, paint);
                }
            }
            if (logo != null) {
                float side = Math.min(inner * logoScale, inner * LOGO_BOX - 2 * logoMargin), start = (size - side) / 2;
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(new RectF(start - logoMargin, start - logoMargin, start + side + logoMargin, start + side + logoMargin), logoMargin, logoMargin, paint);
                canvas.drawBitmap(logo, null, new RectF(start, start, start + side, start + side), null);
            }
            return bitmap;
        }
    }
}
