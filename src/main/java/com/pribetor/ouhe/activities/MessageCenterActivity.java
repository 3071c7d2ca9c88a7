/*
 * Hosts a two-tab message centre, notifications first and "@" mentions second, with a shared bar
 * for bulk deletion. The delete control switches between normal mode and delete mode, using the
 * visibility of the delete icon as its state. Each switch forwards handleDelete to the page that
 * isMenuVisible reports as shown. The select-all control passes updateSelect to the same page.
 * Changing tabs always puts the bar back in normal mode and clears the new page's selection and
 * delete mode. handlerAllSelect lets the check icon be set from outside the activity.
 */
package com.pribetor.ouhe.activities;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.fragments.MessageAtFragment;
import com.pribetor.ouhe.fragments.MessageCenterFragment;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.utils.DensityUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class MessageCenterActivity extends BaseActivity {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private TextView deleteButton;
    private ImageView deleteImage;
    private FrameLayout delete;
    private LinearLayout allSelect;
    private ImageView allSelectBtn;
    private View unAtRead;

    private MessageCenterFragment message;
    private MessageAtFragment messageAt;

    /**
     * These two drawables are loaded once and reused, because select-all state is later read by
     * comparing the displayed drawable against checkDraw by reference.
     */
    private Drawable checkDraw;
    private Drawable unCheckDraw;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_new);
        baseTitleImmersive();

        Bundle extras = getIntent().getExtras();
        // A positive "atUnreadSize" extra shows the unread dot on the "@" tab. Zero or a missing
        // value leaves the dot as the layout defines it.
        int atUnreadSize = extras.getInt("atUnreadSize", 0);

        slidingTabLayout = findViewById(R.id.message_center_table);
        viewPager = findViewById(R.id.message_center_pager);

        Adapter adapter = new Adapter(getSupportFragmentManager());
        message = new MessageCenterFragment();
        adapter.addFragment(message, "通知");
        messageAt = new MessageAtFragment();
        adapter.addFragment(messageAt, "@我的");
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager);
        deleteButton = findViewById(R.id.delete_button);
        deleteImage = findViewById(R.id.delete_img);
        delete = findViewById(R.id.delete);
        allSelect = findViewById(R.id.all_select);
        allSelectBtn = findViewById(R.id.all_select_button);
        unAtRead = findViewById(R.id.un_at_Read);
        checkDraw = getResources().getDrawable(R.drawable.message_center_checked);
        unCheckDraw = getResources().getDrawable(R.drawable.message_center_unchecked);
        if (atUnreadSize > 0) {
            int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) unAtRead.getLayoutParams();
            // With two equal tabs across (screenWidth minus 20dp), the centre of the second tab
            // sits a quarter of that width from the right. Subtracting 28dp moves the dot 28dp to
            // the right of that centre. Example: a 1080px screen where 20dp is 60px and 28dp is
            // 84px gives 1020/4 - 84 = 171px.
            layoutParams.rightMargin = (screenWidth - DensityUtil.dip2px(this, 20)) / 4 - DensityUtil.dip2px(this, 28);
            unAtRead.setLayoutParams(layoutParams);
            unAtRead.setVisibility(View.VISIBLE);
        }

        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any tab change drops back to normal mode, with the delete icon shown and the
                // delete button and select-all hidden. The reset is applied to the newly selected
                // page, and choosing the "@" tab also hides its unread dot.
                deleteImage.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                allSelect.setVisibility(View.GONE);
                if (position == 1) {
                    unAtRead.setVisibility(View.GONE);
                    messageAt.updateSelect(false);
                    messageAt.handleDelete(false);
                } else {
                    message.updateSelect(false);
                    message.handleDelete(false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // A visible delete icon means normal mode, so a click enters delete mode. Otherwise the
        // click leaves delete mode and also resets the select-all icon to unchecked.
        delete.setOnClickListener(v -> {
            if (deleteImage.getVisibility() == View.VISIBLE) {
                deleteImage.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                allSelect.setVisibility(View.VISIBLE);
                // message.isMenuVisible() decides which page receives the call: true sends it to
                // the notification page, otherwise it goes to the "@" page.
                if (message.isMenuVisible()) {
                    message.handleDelete(true);
                } else {
                    messageAt.handleDelete(true);
                }
            } else {
                deleteImage.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                allSelect.setVisibility(View.GONE);
                allSelectBtn.setImageDrawable(unCheckDraw);
                if (message.isMenuVisible()) {
                    message.handleDelete(false);
                } else {
                    messageAt.handleDelete(false);
                }
            }
        });

        allSelectBtn.setImageDrawable(unCheckDraw);
        allSelect.setOnClickListener(v -> {
            // The current state is read from which cached drawable is displayed. This comparison
            // only holds while the icon is set solely to checkDraw or unCheckDraw.
            if (allSelectBtn.getDrawable() == checkDraw) {
                // 取消全选
                allSelectBtn.setImageDrawable(unCheckDraw);
                if (message.isMenuVisible()) {
                    message.updateSelect(false);
                } else {
                    messageAt.updateSelect(false);
                }
            } else {
                // 点击全选
                allSelectBtn.setImageDrawable(checkDraw);
                if (message.isMenuVisible()) {
                    message.updateSelect(true);
                } else {
                    messageAt.updateSelect(true);
                }
            }
        });
    }

    /**
     * Only changes the icon and does not forward updateSelect to either page, so it reflects a
     * state rather than changing the selection.
     */
    public void handlerAllSelect(boolean allChecked) {
        if (allChecked) {
            allSelectBtn.setImageDrawable(checkDraw);
        } else {
            allSelectBtn.setImageDrawable(unCheckDraw);
        }
    }
}
