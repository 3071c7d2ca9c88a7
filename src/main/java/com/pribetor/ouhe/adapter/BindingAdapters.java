/*
 * Static binding adapters that data-binding layouts use through custom attributes. They cover
 * visibility, optionally with a fade, and image loading with Glide for plain URLs, team logos with
 * a default and avatars. They also cover relative post times and level badges. fetchLvInteger
 * feeds bindUserTitle. bindIsGoneAnim shares state across calls through fadeOutAnimators, so a
 * fade-in can cancel a pending fade-out on the same view.
 */
package com.pribetor.ouhe.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.PortraitUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 定义一些常用的adapterView
 */
public class BindingAdapters {
    /**
     * Rounded transformations cached by radius in dp. The map is created lazily by
     * getTransformation.
     */
    private static Map<Integer, Transformation> transformationMap;

    /**
     * Fade-out animations that are pending, keyed by the view they hide.
     */
    private static final Map<View, ObjectAnimator> fadeOutAnimators = new WeakHashMap<>();

    /**
     * isGone 属性adapter
     *
     * @param view view
     * @param isGone isGone
     */
    @BindingAdapter("isGone")
    public static void bindIsGone(View view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("isGoneAnim")
    public static void bindIsGoneAnim(final View view, boolean isGone) {
        if (isGone) {
            // This branch runs only while the view is not yet GONE. Calling it again during a fade
            // starts a new animator that replaces the map entry.
            if (view.getVisibility() != View.GONE) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                objectAnimator.setDuration(200);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is hidden only if this animator is still the pending one.
                        // cancel() also triggers onAnimationEnd, but by then the entry has been
                        // removed, so a fade-out cancelled by a fade-in does not hide the view.
                        if (fadeOutAnimators.get(view) == animation) {
                            fadeOutAnimators.remove(view);
                            view.setVisibility(View.GONE);
                        }
                    }
                });
                fadeOutAnimators.put(view, objectAnimator);
                objectAnimator.start();
            }

        } else {
            ObjectAnimator fadeOut = fadeOutAnimators.remove(view);
            boolean fadingOut = fadeOut != null && fadeOut.isRunning();
            if (fadingOut) {
                fadeOut.cancel();
            }
            // A view that is still VISIBLE but partly faded gets a fresh fade-in that starts from
            // alpha 0.
            if (view.getVisibility() != View.VISIBLE || fadingOut) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                objectAnimator.setDuration(200);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                });
                objectAnimator.start();
            }

        }
    }

    /**
     * 加载网络图片
     *
     * @param imageView
     * @param url
     */
    @BindingAdapter("url")
    public static void bindNetworkImg(ImageView imageView, String url) {
        if (StringUtils.isNotBlank(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    /**
     * 加载竞彩对阵球队图标
     *
     * @param imageView imageView
     * @param url       url
     * @param radius    圆角半径(dp)
     * @param isHome    是否主队
     */
    @BindingAdapter({"footballUrl", "radius", "isHome"})
    public static void bindFootballUrlImg(ImageView imageView, String url, int radius, boolean isHome) {
        Drawable drawable;
        // The default logo depends on isHome. It is shown when the URL is blank, and it is the
        // error fallback when loading fails.
        if (isHome) {
            drawable = imageView.getResources().getDrawable(R.mipmap.home_logo);
        } else {
            drawable = imageView.getResources().getDrawable(R.mipmap.away_logo);

        }
        if (StringUtils.isNotBlank(url)) {
            // The radius is given in dp and converted to pixels for RoundedCorners.
            Glide.with(imageView.getContext()).load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), radius))))
                    .error(Glide.with(imageView.getContext()).load(drawable))
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(drawable)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), radius))))
                    .into(imageView);
        }

    }

    /**
     * 加载头像
     *
     * @param imageView imageView
     * @param portrait  portrait
     */
    @BindingAdapter({"portraitType", "portrait", "radius"})
    public static void bindPortrait(ImageView imageView, Integer portraitType, String portrait, int radius) {
        // A null type or a blank portrait shows the default avatar.
        if (portraitType == null || StringUtils.isBlank(portrait)) {
            imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.personal_center_default));
        } else {
            // When the type is 0, the portrait string is mapped by PortraitUtil to a local
            // drawable. Any other type treats it as a URL.
            if (portraitType == 0) {
                //本地生成的头像
                imageView.setImageDrawable(imageView.getResources().getDrawable(PortraitUtil.getPortraitResourceId(portrait)));
            } else {
                //网络图片，加载失败时显示默认头像
                Glide.with(imageView.getContext())
                        .load(portrait + "?x-oss-process=image/resize,w_" + DensityUtil.dip2px(imageView.getContext(), 50))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(imageView.getContext(), 50))))
                        .error(Glide.with(imageView.getContext()).load(R.drawable.potrait_0))
                        .into(imageView);
            }
        }
    }

    /**
     * The timeDiff is in milliseconds. For example, 150000 gives "2分之前" and 7500000 gives "2小时之前".
     * Exactly 86400000 goes to the hour branch and shows 24 hours, while anything longer formats
     * createTime with the format argument.
     */
    @BindingAdapter({"timeDiff", "createTime", "format"})
    public static void bindCreatTime(TextView textView, long timeDiff, long createTime, String format) {

        String time;
        // Any difference under one minute, including negative ones, shows "刚刚" and writes an error
        // log entry.
        if (timeDiff < 1000 * 60) {
            time = "刚刚";
            Log.e("ArticleShortUtil", "数据异常：贴子发布时间异常， 比当前时间晚 " + timeDiff / (1000 * 60) + "分");
        } else {
            if (timeDiff > (1000 * 60 * 60 * 24)) {//大于一天，直接转化为日期
                time = DateTimeUtil.parseDateToString(new Date(createTime), format);
            } else if (timeDiff > (1000 * 60 * 60)) {//大于一个小时，显示XX小时之前
                time = (timeDiff / (1000 * 60 * 60)) + "小时之前";
            } else {
                time = (timeDiff / (1000 * 60)) + "分之前";
            }
        }
        textView.setText(time);
    }

    @BindingAdapter("userTitle")
    public static void bindUserTitle(ImageView lvInfoIv, String userTitle) {
        // A blank title, a title without digits, or a level with no resource hides the badge.
        if (StringUtils.isBlank(userTitle)) {
            lvInfoIv.setVisibility(View.GONE);
            return;
        }
        Integer lv = fetchLvInteger(userTitle);
        if (lv == null) {
            lvInfoIv.setVisibility(View.GONE);
            return;
        }
        Integer resId = PortraitUtil.getLevelResourceId(lv);
        if (resId == null) {
            lvInfoIv.setVisibility(View.GONE);
        } else {
            lvInfoIv.setImageDrawable(lvInfoIv.getResources().getDrawable(resId));
            lvInfoIv.setVisibility(View.VISIBLE);
        }
    }

    private static Integer fetchLvInteger(String userTitle) {
        // Every non-digit is removed and the remaining digits are joined. "Lv12" becomes 12 and is
        // clamped to 10, and "a1b2" also becomes 12.
        Pattern compile = Pattern.compile("[^0-9]");
        Matcher matcher = compile.matcher(userTitle);
        String regex = matcher.replaceAll("").trim();
        if (StringUtils.isNotBlank(regex)) {
            Integer vipLv = Integer.valueOf(regex);
            if (vipLv > 10) {
                return 10;
            } else if (vipLv < 1) {
                return 1;
            } else {
                return vipLv;
            }
        }
        // Returns null when the title has no digits at all.
        return null;
    }

    /**
     * transform缓存
     */
    private static Transformation getTransformation(int raius) {
        if (transformationMap == null) {
            transformationMap = new HashMap<>();
        }
        // The first request for a radius builds and stores a transformation, and later requests
        // with the same radius reuse it.
        if (transformationMap.containsKey(raius)) {
            return transformationMap.get(raius);
        } else {
            Transformation transformation = new RoundedTransformationBuilder()
                    .borderColor(Color.BLACK)
                    .cornerRadiusDp(raius)
                    .oval(false)
                    .build();
            transformationMap.put(raius, transformation);
            return transformation;
        }
    }

}
