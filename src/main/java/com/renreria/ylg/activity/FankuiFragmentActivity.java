/*
 * Lets the user take a photo for feedback and shows a smaller, upright copy of it in the feedback
 * image. A tap on that image starts the camera with an output file named by the current time under
 * the SD card root path. Below Android N the camera gets a file URI, and from N on it gets a
 * FileProvider content URI. onActivityResult reads the same file through the originPic field,
 * decodes it at a reduced sample size, rotates it by its stored angle, compresses it through
 * BitmapUtils and loads the result with Glide. The camera must be launched first; until then
 * originPic is null and results are ignored.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.util.BitmapUtils;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.SDCardUtil;

import java.io.File;

public class FankuiFragmentActivity extends FragmentActivity {
    @InjectView(R.id.feedback_massage)
    ImageView feedback;
    private Context mContext;

    /**
     * Resolved once, when the activity object is created. Both the photo file and the mkdirs calls
     * use it.
     */
    private String path = SDCardUtil.getInstance().getRootPath();         //获取根路径
    private String fileName;
    /**
     * Set on each camera launch and read in onActivityResult. It stays null if the camera was
     * never started, which skips result handling.
     */
    private File originPic;                 //原始图片
    private long length;
    private boolean need_turn;
    private File imageFile;                 //压缩且旋转后的图片
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);
        ButterKnife.inject(this);
        mContext = this;

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageFromCamera();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    }

    // 调用相机拍照，照片保存到根路径下
    private void getImageFromCamera() {

        try {
            Log.i("pathpath", SDCardUtil.getInstance().getRootPath());
            // The millisecond timestamp gives each capture its own file name.
            fileName = System.currentTimeMillis() + ".jpg";     //照片的名字
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            originPic = new File(path, fileName);
            // 指定原始图片的保存路径
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(originPic));
                // The camera app writes into this directory, so it is created before the intent is
                // started.
                if (!new File(path).getAbsoluteFile().exists()) {
                    new File(path).mkdirs();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.renreria.ylg.fileprovider", originPic));
                if (!new File(path).getAbsoluteFile().exists()) {
                    new File(path).mkdirs();
                }
                // setFlags replaces every flag, so it must come before addFlags or the read grant
                // would be lost.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 1);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获取Intent结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent newIntent) {

        super.onActivityResult(requestCode, resultCode, newIntent);
        // Reads the field once into a local that all later steps use.
        final File originPic1 = originPic;

        // resultCode is not examined. A cancelled capture leaves the file missing or empty,
        // length() then returns 0, and the check below skips it.
        if (requestCode == 1 && originPic1 != null) {

            Log.e("照片字节大小", originPic1.length() / 1024 + "");
            try {
                length = originPic1.length();
                if (length != 0 && originPic1 != null && originPic1.exists()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // This first decode fills only outWidth and outHeight, without allocating
                    // pixels.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(originPic1.getAbsolutePath(), opts);
                    opts.inSampleSize = 1;
                    // Doubles the sample size while another halving would still leave a width of
                    // at least 1024. A 4000-pixel width stops at 2, because 4000/4 = 1000 < 1024,
                    // so the bitmap decodes about 2000 wide.
                    while (opts.outWidth / (opts.inSampleSize * 2) >= 1024) {
                        opts.inSampleSize *= 2;
                    }
                    opts.inJustDecodeBounds = false;
                    Bitmap mBitmap = BitmapFactory.decodeFile(originPic1.getAbsolutePath(), opts);
                    int angle = ImageUtils.readPictureDegree(originPic1.getAbsolutePath());
                    // A quarter turn (90 or 270) counts as turned, which swaps the size arguments below.
                    if (angle % 180 != 0) {
                        need_turn = true;
                    } else {
                        need_turn = false;
                    }

                    Log.i("图片角度", angle + "");
                    Bitmap newbmp = ImageUtils.rotaingImageView(angle, mBitmap);
                    int originWidth = mBitmap.getWidth();
                    int originHeight = mBitmap.getHeight();
                    if (!need_turn) {
                        // Scales the height to a 1024 width using the unrotated bitmap. A
                        // 2000x1500 decode gives 1500*1024/2000 = 768, passed as (1024, 768).
                        int imageHeight = originHeight * 1024 / originWidth;
                        imageFile = BitmapUtils.compressAndCache(mContext, newbmp, 1024, imageHeight, 50);
                    } else {
                        Log.i("签到详情-图片压缩", "压缩翻转");
                        int imageHeight = originHeight * 1024 / originWidth;
                        // A turned photo passes the same two numbers swapped, for example (768,
                        // 1024), so 1024 goes with the side that was the decoded width.
                        imageFile = BitmapUtils.compressAndCache(mContext, newbmp, imageHeight, 1024, 50);
                    }

                    // The compressed file replaces the tapped image, so the same view both starts
                    // a capture and shows the photo.
                    Glide.with(mContext).load(imageFile).into(feedback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
