/**
 * Stand-in for the unserved BGAQRCode library (cn.bingoogolapple.qrcode.core): the scanner view.
 * Stand-in, the camera is not on this machine; a picture is handed to it instead:
 * decodeQRCode(Bitmap) shows the picture where the camera preview would be, decodes it with the
 * served ZXing core and, while spotting is started, hands the text to the delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeView extends FrameLayout {

    /** What the scanner reports to its screen. */
    public interface Delegate {

        /** A picture was decoded while spotting; result is null when it held no code. */
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final ImageView preview;
    private final Paint scanRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean previewing;
    private boolean spotting;
    private boolean scanRectShown;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFF000000);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        preview.setVisibility(GONE);
        addView(preview, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanRectPaint.setStyle(Paint.Style.STROKE);
        scanRectPaint.setColor(0xFF22CFD1);
        scanRectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Starts the preview (here: shows the last picture handed in); does not decode yet. */
    public void startCamera() {
        previewing = true;
        preview.setVisibility(VISIBLE);
    }

    /** Stops the preview and spotting, and hides the scan frame. */
    public void stopCamera() {
        stopSpot();
        previewing = false;
        preview.setVisibility(GONE);
        hiddenScanRect();
    }

    /** From now on a picture handed in is decoded and reported to the delegate. */
    public void startSpot() {
        spotting = true;
    }

    /** Pictures handed in are no longer reported. */
    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    private void hiddenScanRect() {
        scanRectShown = false;
        invalidate();
    }

    /** Releases the scanner when its screen goes away. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hands the scanner a picture in place of a camera frame. The picture is decoded (QR codes and
     * the bar codes ZXing reads); while spotting is started, spotting stops, as after a real
     * scan, and the delegate gets the text, or null when the picture holds no code. The delegate
     * is called on the main thread. Returns the decoded text, or null.
     */
    public String decodeQRCode(Bitmap bitmap) {
        if (previewing) {
            preview.setImageBitmap(bitmap);
        }
        final String text = decode(bitmap);
        if (spotting) {
            spotting = false;
            final Delegate target = delegate;
            if (target != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    target.onScanQRCodeSuccess(text);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onScanQRCodeSuccess(text);
                        }
                    });
                }
            }
        }
        return text;
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scanRectShown && previewing) {
            float side = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, scanRectPaint);
        }
    }
}
