/*
 * Shows one picture, loaded with Glide from the string passed to newInstance, in a zoomable
 * PhotoView. A progress bar is shown until loading succeeds or fails. Tapping the picture finishes
 * the host activity with an exit animation.
 */
package com.renreria.ylg.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renreria.ylg.R;

/**
 * 只负责显示原图
 */
public class ShowOriginPictureFragment extends Fragment {
    @InjectView(R.id.pv_origin)
    PhotoView pvOrigin;
    /**
     * The image source that Glide loads, read from the fragment arguments.
     */
    String tag;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    Context mContext;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_origin_pictures, container, false);
        ButterKnife.inject(this, view);
        // Requires the fragment to be created through newInstance, which supplies the arguments
        // Bundle; without it, getArguments() returns null.
        tag = getArguments().getString("tag");
        mContext = getContext();
        // With a null tag nothing is loaded, the progress bar keeps its layout state and zoom
        // stays off.
        if (tag != null){
            try {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(mContext).load(tag)
                    .error(R.mipmap.default_blank)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Checked because the Glide callback can arrive after onDestroyView
                            // has reset the bound views to null.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide go on to show the default_blank error
                            // image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (progressBar != null) {
                                progressBar.setProgress(1);
                                progressBar.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide set the loaded drawable on pvOrigin
                            // itself.
                            return false;
                        }
                    })
                    .into(pvOrigin);
            // Runs as soon as the load is queued, not when it finishes.
            pvOrigin.enable();
        }
        return view;
    }


    /**
     * The only place that sets the tag argument that onCreateView reads.
     */
    public static ShowOriginPictureFragment newInstance(String tag){
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        ShowOriginPictureFragment originPictureFragment = new ShowOriginPictureFragment();
        originPictureFragment.setArguments(bundle);
        return originPictureFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.pv_origin)
    public void onViewClicked() {
        // The cast assumes the fragment sits in an Activity. overridePendingTransition runs after
        // finish, so the closing uses activity_out and no enter animation.
        getActivity().finish();
        ((Activity)mContext).overridePendingTransition(0, R.anim.activity_out);
    }
}
