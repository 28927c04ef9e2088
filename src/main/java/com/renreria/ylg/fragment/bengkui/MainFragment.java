/*
 * Shows the user's current head image and lets them pick and upload a new one. newInstance stores
 * the image URL in the fragment arguments, and onCreateView reads it into tag. onViewCreated
 * starts DownloadTaskImg to load that URL off the main thread, then wires the listeners. Tapping
 * the image opens the picker inherited from PictureSelectorFragment; a chosen picture is shown,
 * its path is kept in headFile, and the host activity is told there is something to save. The host
 * must be an EditSignatureActivity, which later calls saveHeads(true) to POST the file and react
 * to the server's status code.
 */
package com.renreria.ylg.fragment.bengkui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.personal.activity.EditSignatureActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MainFragment extends PictureSelectorFragment implements EditSignatureActivity.fragmentTransfer {
    public interface activityTransfor {
        void isSave(boolean flag);
    }

    Toolbar toolbar;
    String tag;
    ImageView mPictureIv;

    /**
     * Null until a picture is selected; only the picture-selected listener assigns it, and
     * upDateUserIcon sends it as the head_img part.
     */
    private File headFile;

    /**
     * The URL goes into the arguments bundle under "head_url", so onCreateView can read it back
     * after the framework recreates the fragment.
     */
    public static MainFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("head_url", url);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tag = getArguments().getString("head_url");
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPictureIv = view.findViewById(R.id.main_frag_picture_iv);
        // The task's onPostExecute sets the bitmap or the default photo, so the image is replaced
        // once the download finishes.
        new DownloadTaskImg(mPictureIv).execute(tag);
        initEvents();
    }


    public void initEvents() {
        mPictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicture();
            }
        });
        // The superclass calls this listener after a selection; the cast below needs the host
        // activity to be an EditSignatureActivity.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                mPictureIv.setImageBitmap(bitmap);
                // The encoded path is percent-decoded to a filesystem path, e.g. "/a%20b.jpg"
                // becomes "/a b.jpg", so the File names the real file.
                String f = Uri.decode(fileUri.getEncodedPath());
                headFile = new File(f);
                ((EditSignatureActivity) (getActivity())).setSave(true);
            }
        });
    }

    /**
     * With false the picker opens again; with true the file held in headFile is uploaded.
     */
    public void saveHeads(boolean upload) {
        if (!upload) {
            selectPicture();
        } else {
            upDateUserIcon(headFile);
        }
    }

    private void upDateUserIcon(File headFile) {
        try {
            Request<JSONObject> resuest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/account/updateHeadImg",
                    RequestMethod.POST);

            // The user id and API token come from the stored login data in SPUtil, the same values
            // the server checks for its 1013 code.
            resuest.add("user_id", SPUtil.getBase(getActivity()).getUser_id());
            resuest.add("api_token", SPUtil.getBase(getActivity()).getApi_token());
            resuest.add("head_img", new FileBinary(headFile));
            // The request is queued with what = 0, and the listener below handles the JSON reply.
            CallServer.getRequestInstance().add(getActivity(), 0, resuest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("上传头像", response.get().toString());

                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {//信息上传成功，回到我的信息页面
                            Toast.makeText(getActivity(), BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                            // Finishing the host activity returns the user to the screen that
                            // opened it.
                            getActivity().finish();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            //token校验失败 跳转到登录页面
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            // The login screen is started first, then the stored login is cleared
                            // and the app's activities are closed before the toast is shown.
                            startActivity(intent);
                            BaseUtil.LogOut(getContext());
                            App.exitApp();
                            getActivity().finish();
                            Toast.makeText(getContext(), "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by EditSignatureActivity.fragmentTransfer; its body is empty, so calls to it do
     * nothing.
     */
    @Override
    public void isChoose(boolean choose) {

    }


    /**
     * Keeps its own reference to the target ImageView, so the result goes to the view passed in,
     * not to the fragment's field.
     */
    class DownloadTaskImg extends AsyncTask<String, Integer, Bitmap> {
        ImageView mPictureIv;

        public DownloadTaskImg(ImageView mPictureIv) {
            this.mPictureIv = mPictureIv;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // Only the first argument is used; any exception here (bad URL, network or I/O) is
                // printed and leaves bitmap null.
                URL url = new URL(strings[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream is = conn.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image, which also
                // leads to the default photo.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                mPictureIv.setImageBitmap(bitmap);
            } else {
                mPictureIv.setImageResource(R.drawable.defaultphoto);
            }
        }
    }
}
