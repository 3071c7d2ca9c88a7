package com.garvavio.mobile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.app.App;
import com.garvavio.mobile.bean.LoginOut;
import com.garvavio.mobile.bean.UserInfo;
import com.garvavio.mobile.http.api.ApiRequest;
import com.garvavio.mobile.ui.activity.CollectActivity;
import com.garvavio.mobile.ui.activity.FansActivity;
import com.garvavio.mobile.ui.activity.FollowActivity;
import com.garvavio.mobile.ui.activity.LoginActivity;
import com.garvavio.mobile.ui.activity.NickNameActivity;
import com.garvavio.mobile.ui.activity.NoticeActivity;
import com.garvavio.mobile.ui.activity.PasswordActivity;
import com.garvavio.mobile.ui.activity.ReplyActivity;
import com.garvavio.mobile.ui.activity.SettingsActivity;
import com.hbr.utils.ImageLoader;
import com.hbr.utils.RxBus;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yb.xm.dianqiutiyu.R;

import lib.app.main.event.UserEventBus;
import lib.core.base.fragment.BaseFragment;
import rx.Subscription;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    View viewRedDot;
    ImageView ivHead;
    ImageView ivNotice;
    TextView tvName;
    TextView tvSign;
    TextView tvPost;
    TextView tvReply;
    TextView tvFollow;
    TextView tvFans;
    TextView btnOut;

    // 同包类调用私有方法 showUserInfo 的入口
    static void access$1200(MineFragment fragment, UserInfo info) {
        fragment.showUserInfo(info);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both subscriptions are stored in fields so T() can cancel them, and both deliver on the
        // Android main thread.
        userInfoSubscription = UserEventBus.getInstance().userInfoChanges()
                .a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(new UserInfoAction(this));

        noticeSubscription = UserEventBus.getInstance().noticeChanges()
                .a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(new NoticeAction(this));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    Subscription userInfoSubscription;
    Subscription noticeSubscription;


    @Override
    public void Y() {
        super.Y();
        //已登录时显示用户信息，否则显示未登录状态
        UserInfo userInfo = App.getUserInfo();
        if (userInfo != null) {
            showUserInfo(userInfo);
        } else {
            showLoggedOutState();
        }
    }

    @Override
    public void T() {
        // The null checks cover T() running when initView never set the subscriptions. Cancelling
        // happens before super.T().
        if (userInfoSubscription != null) {
            userInfoSubscription.unsubscribe();
        }
        if (noticeSubscription != null) {
            noticeSubscription.unsubscribe();
        }

        super.T();


    }

    /**
     * Resets every field to its logged-out value. The avatar gets an empty URL with none_avatar
     * for both image resources, every counter shows "0", and the notice icon, red dot and logout
     * button are hidden.
     */
    final void showLoggedOutState() {
        ImageLoader.loadImage(r(), "", ivHead, R.mipmap.none_avatar, R.mipmap.none_avatar);
        tvName.setText("登录");
        tvSign.setText("");
        tvPost.setText("0");
        tvReply.setText("0");
        tvFollow.setText("0");
        tvFans.setText("0");
        ivNotice.setVisibility(View.GONE);
        viewRedDot.setVisibility(View.GONE);
        btnOut.setVisibility(View.GONE);
    }

    private void logout() {
        // The result is delivered only until the fragment emits DESTROY_VIEW.
        ApiRequest.post("user/logout")
                .toObservable(String.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new LogoutSubscriber(this, this));
    }

    public void onViewClicked(View view) {
        // Settings opens without login. Every other click goes to the login screen first while
        // App.needLogin() is true.
        if (view.getId() == R.id.tv_settings) {
            startActivity(new Intent(k(), SettingsActivity.class));
            return;
        }

        if (App.needLogin()) {
            startActivity(new Intent(k(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
            // The avatar and the account row both open the nickname screen.
            case R.id.tv_account:
                startActivity(new Intent(k(), NickNameActivity.class));
                break;
            case R.id.iv_notice:
                startActivity(new Intent(k(), NoticeActivity.class));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(k(), FansActivity.class));
                break;
            case R.id.ll_follow:
                startActivity(new Intent(k(), FollowActivity.class));
                break;
            case R.id.ll_reply:
                startActivity(new Intent(k(), ReplyActivity.class));
                break;
            case R.id.tv_collect:
                startActivity(new Intent(k(), CollectActivity.class));
                break;
            case R.id.tv_password:
                startActivity(new Intent(k(), PasswordActivity.class));
                break;
            // Ids with no case here, such as tv_name, do nothing once logged in.
            case R.id.btn:
                logout();
                break;
        }
    }

    private void showUserInfo(UserInfo user) {
        // A null user is ignored, and the current display stays as it was.
        if (user == null) {
            return;
        }
        ImageLoader.loadImage(r(), user.avatarUrl, ivHead, R.mipmap.none_avatar, R.mipmap.none_avatar);
        tvName.setText(user.nickname);
        // An empty signature or the literal "{}" shows the fallback text instead.
        tvSign.setText(TextUtils.isEmpty(user.signature) || "{}".equals(user.signature) ? "用户惜字如金，没有留下信息" : user.signature);

        tvPost.setText(user.articleCount);
        tvReply.setText(user.commentCount);
        tvFollow.setText(user.followCount);
        tvFans.setText(user.fansCount);

        // These three views are the ones showLoggedOutState hides. Keep the two lists matching.
        ivNotice.setVisibility(View.VISIBLE);
        viewRedDot.setVisibility(View.VISIBLE);
        btnOut.setVisibility(View.VISIBLE);

    }

    @Override
    public void registerEvents() {
        // This stream uses RxJava 2 and ends through the DESTROY_VIEW binding. The UserEventBus
        // streams above use RxJava 1 and are cancelled by hand in T().
        RxBus.getDefault().toObservable(LoginOut.class)
                .a(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a((io.reactivex.functions.Consumer<LoginOut>) loginOut -> showLoggedOutState());
    }

    @Override
    public void loadData() {
    }
}
