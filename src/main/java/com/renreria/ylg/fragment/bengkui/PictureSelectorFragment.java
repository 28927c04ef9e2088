package com.renreria.ylg.fragment.bengkui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A page that lets the user pick a picture from the gallery. The picked picture is copied to a
 * file in the app's cache and handed to the listener as that file's Uri with its bitmap.
 */
public class PictureSelectorFragment extends Fragment {

    private static final int REQUEST_PICK_PICTURE = 3001;

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    private OnPictureSelectedListener onPictureSelectedListener;

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        onPictureSelectedListener = listener;
    }

    /** Opens the gallery; the answer comes back through onActivityResult. */
    public void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            File file = new File(getActivity().getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (onPictureSelectedListener != null) {
                onPictureSelectedListener.onPictureSelected(Uri.fromFile(file), bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
