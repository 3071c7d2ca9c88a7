package com.garvavio.mobile.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yb.xm.dianqiutiyu.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Every clickable view is held here so unbind can remove its listener. Seven of them have no
   * field in the fragment.
   */
  private View ivHeadView;
  private View ivNoticeView;
  private View tvNameView;
  private View btnOutView;
  private View tvCollectView;
  private View tvAccountView;
  private View tvPasswordView;
  private View llReplyView;
  private View llFansView;
  private View llFollowView;
  private View tvSettingsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // viewRedDot is bound as a plain View, because the fragment only changes its visibility.
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new HeadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new NoticeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new NameClickListener(this, target));
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // The logout button has id btn and must be a TextView. The fragment's switch matches R.id.btn
    // to log out.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btnOut' and method 'onViewClicked'");
    target.btnOut = Utils.castView(view, R.id.btn, "field 'btnOut'", TextView.class);
    btnOutView = view;
    view.setOnClickListener(new LogoutClickListener(this, target));
    // From here on the views only get click listeners. The fragment never stores them, so only
    // this binding can clear them.
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
    view.setOnClickListener(new CollectClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
    tvAccountView = view;
    view.setOnClickListener(new AccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onViewClicked'");
    tvPasswordView = view;
    view.setOnClickListener(new PasswordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_reply, "method 'onViewClicked'");
    llReplyView = view;
    view.setOnClickListener(new ReplyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new FansClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    llFollowView = view;
    view.setOnClickListener(new FollowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'");
    tvSettingsView = view;
    view.setOnClickListener(new SettingsClickListener(this, target));
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw.
    this.target = null;

    target.viewRedDot = null;
    target.ivHead = null;
    target.ivNotice = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvPost = null;
    target.tvReply = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.btnOut = null;

    // These references live only in the binding, so their listeners must be removed here or the
    // views keep pointing at the fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    llReplyView.setOnClickListener(null);
    llReplyView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
  }
}
