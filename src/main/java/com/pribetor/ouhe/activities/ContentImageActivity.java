/*
 * Shows a full-screen, swipeable gallery of zoomable images whose URLs come from the launching
 * intent. It builds one ZoomImageView per URL up front, and a pager adapter that adds and removes
 * those same views. A page-change listener keeps currentPosition and the "n/total" counter in
 * sync. The save button, and a granted request with code 101, both download the image at
 * currentPosition.
 */
package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.DonwloadSaveImg;
import com.pribetor.ouhe.utils.ZoomImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ContentImageActivity extends BaseActivity {
    private ViewPager viewpager;
    private TextView imageCount;
    private TextView saveImage;
    /**
     * Zero-based index of the shown page, updated on every swipe and read by both save paths.
     */
    private int currentPosition;
    /**
     * One prebuilt view per URL, in URL order; the pager adapter only adds and removes these views
     * and never creates new ones.
     */
    private ArrayList<ImageView> viewList;
    private List<String> Urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_img);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        initData();
    }

    private void initView() {
        viewpager =  findViewById(R.id.view_pager);
        imageCount =  findViewById(R.id.image_count);
        saveImage =  findViewById(R.id.save_image);
    }

    private void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition",0);
        // An extra value of 1 hides the counter; any other value, including a missing extra, shows
        // it.
        int hideCount=intent.getIntExtra("hideCount",0);
        if (hideCount==1){
            imageCount.setVisibility(View.GONE);
        }else {
            imageCount.setVisibility(View.VISIBLE);
        }
        Urls=intent.getStringArrayListExtra("imgUrls");
        viewList = new ArrayList<>();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        for (String url : Urls) {
            ZoomImageView zoomImageView = new ZoomImageView(this);
            zoomImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            zoomImageView.setAdjustViewBounds(true);
            zoomImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Asks for a copy resized to the screen width with the x-oss-process resize parameter;
            // if that load fails, the plain URL is tried.
            Glide.with(this)
                    .load(url + "?x-oss-process=image/resize,w_" + metrics.widthPixels)
                    .error(Glide.with(this).load(url))
                    .into(zoomImageView);
            // Tapping any image closes the gallery.
            zoomImageView.setOnClickListener(v->{finish();});
            viewList.add(zoomImageView);
        }
        viewpager.setAdapter(pagerAdapter);
        // The listener is added after the jump, so the first counter text is set by hand. For
        // example, currentPosition 2 of 5 URLs shows "3/5".
        viewpager.setCurrentItem(currentPosition);
        imageCount.setText((currentPosition + 1) + "/" + Urls.size());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                imageCount.setText((currentPosition + 1) + "/" + Urls.size());
            }
        });
        // Downloads the image at the current page, resized to the same screen width used for
        // display.
        saveImage.setOnClickListener(v -> DonwloadSaveImg.donwloadImg(this, Urls.get(currentPosition) + "?x-oss-process=image/resize,w_" + metrics.widthPixels) );
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewList.size();
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view without discarding it, so instantiateItem can add the same
            // instance back later.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, since instantiateItem returns the very view it added.
            return view == object;
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Only request code 101 is handled; results for other codes are ignored.
        switch (requestCode) {
            case 101:
                if (grantResult.length == 0) {
                    Toast.makeText(this, "权限不足安装失败", Toast.LENGTH_SHORT).show();
                } else {
                    boolean hasPermissionDismiss = false;//有权限没有通过
                    for (int mGrantResult : grantResult) {
                        // -1 is PackageManager.PERMISSION_DENIED, so one refused permission is
                        // enough to show the failure toast.
                        if (mGrantResult == -1) {
                            hasPermissionDismiss = true;
                            break;
                        }
                    }
                    if (hasPermissionDismiss) {
                        //如果有没有被允许的权限
                        Toast.makeText(this, "权限不足安装失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // With every permission granted, the current image is downloaded on a new
                        // background thread; errors are only printed.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    WindowManager wm = (WindowManager) ContentImageActivity.this.getSystemService(Context.WINDOW_SERVICE);
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    wm.getDefaultDisplay().getMetrics(metrics);
                                    DonwloadSaveImg.donwloadImg(ContentImageActivity.this, Urls.get(currentPosition) + "?x-oss-process=image/resize,w_" + metrics.widthPixels);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }
        }
    }
}
