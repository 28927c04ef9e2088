/**
 * Stand-in for the unserved BGAQRCode ZBar library (cn.bingoogolapple.qrcode.zbar).
 * Stand-in, the camera is not on this machine; a picture is handed to it instead: see
 * QRCodeView.decodeQRCode(Bitmap), which decodes with the served ZXing core in place of ZBar.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context) {
        super(context);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
