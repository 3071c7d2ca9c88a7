/*
 * Binds a WithdrawDetailBean onto a withdrawal detail screen. setBean stores the bean and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind that later runs
 * executeBindings. That method copies and clears the flags under the instance lock, reads the bean
 * once, and derives texts, colour, drawable and visibility from its status: 0 gives the pending
 * look, 1 the success look, and any other value the failure look. Inside executeBindings, extra
 * dirty bits only record which branch-dependent values must be computed, so each pass evaluates
 * just what its status needs.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.bean.WithdrawDetailBean;
import com.pribetor.ouhe.transfer.GlobalTransfer;

public class ActivityWithdrawDetailBindingImpl extends ActivityWithdrawDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;
        // These views carry an id but no binding tag. Each R.id is mapped to a slot from 14 to 19
        // in the bindings array, after the tagged views in slots 0 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 14);
        sViewsWithIds.put(R.id.networkStateLayout, 15);
        sViewsWithIds.put(R.id.line_3, 16);
        sViewsWithIds.put(R.id.logo_1, 17);
        sViewsWithIds.put(R.id.text_1, 18);
        sViewsWithIds.put(R.id.return_button, 19);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These tagged views have no public field. The number in each name is the slot in the bindings
     * array the view is read from.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityWithdrawDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 20 slots, enough for tags 0 to 13 and the id-mapped slots 14 to
        // 19; mapBindings fills it from the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass fields are filled by position from the bindings array, so each index must
        // match the order of the parameters. localFieldCount 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.pribetor.ouhe.views.NetworkStateLayout) bindings[15]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.pribetor.ouhe.views.TitleBar) bindings[14]
            );
        // The mapping tags are not needed once each view is held in a field, so every bound view
        // has its tag cleared.
        this.line2.setTag(null);
        this.logo2.setTag(null);
        this.logo3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        // setRootTag links this binding to root, and invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits with 0x2 alone. executeBindings masks with
                // 0x3, so 0x2 forces a full bind even while mBean is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any flag bit is set, that is, between a setBean or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the same id setBean passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false, and a variable that is not a WithdrawDetailBean makes the
        // cast throw ClassCastException.
        if (19 == variableId) {
            setBean((com.pribetor.ouhe.bean.WithdrawDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.pribetor.ouhe.bean.WithdrawDetailBean Bean) {
        // Bit 0x1 marks the bean as changed. executeBindings reads mBean when it runs, so several
        // setBean calls before that pass bind only the last bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bean show only after setBean
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setBean that arrives during this pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works on one bean even if setBean runs
        // meanwhile.
        WithdrawDetailBean bean = mBean;
        java.lang.String beanMoneyText = null;
        java.lang.String beanBankChargesText = null;
        java.lang.String beanActualMoneyText = null;
        java.lang.String beanBankCard = null;
        java.lang.String createTimeText = null;
        // These defaults cover a null bean: status 0 then selects the pending look, and every
        // amount and time is formatted from 0.
        int beanStatus = 0;
        boolean beanStatus0 = false;
        long beanActualMoney = 0L;
        long beanMoney = 0L;
        long beanCreateTime = 0L;
        long beanBankCharges = 0L;

        // The mask 0x3 holds after setBean (0x1) or invalidateAll (0x2). Every value read straight
        // from the bean is computed here.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.actualMoney
                    beanActualMoney = bean.getActualMoney();
                    // read bean.money
                    beanMoney = bean.getMoney();
                    // read bean.bankCard
                    beanBankCard = bean.getBankCard();
                    // read bean.status
                    beanStatus = bean.getStatus();
                    // read bean.createTime
                    beanCreateTime = bean.getCreateTime();
                    // read bean.bankCharges
                    beanBankCharges = bean.getBankCharges();
                }

                java.lang.String actualMoneyCash = GlobalTransfer.transCash(beanActualMoney);
                java.lang.String moneyCash = GlobalTransfer.transCash(beanMoney);
                // read bean.status == 0
                beanStatus0 = beanStatus == 0;
                java.lang.String createTime = GlobalTransfer.formatTime(beanCreateTime, "yyyy-MM-dd HH:mm:ss");
                java.lang.String bankChargesCash = GlobalTransfer.transCash(beanBankCharges);
                // Status 0 sets 0x20, 0x200, 0x800, 0x2000 and 0x20000. Any other status sets
                // 0x10, 0x100, 0x400, 0x1000 and 0x10000, which together make the mask 0x11510
                // tested next, so the success and failure values are computed only for a non-zero
                // status.
                if((dirtyFlags & 0x3L) != 0) {
                    // choose which dependent expressions must be evaluated below
                    if(beanStatus0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // Each amount becomes "¥" + transCash(value) + "元". The creation time, formatted
                // as yyyy-MM-dd HH:mm:ss, is followed by the withdrawal-request suffix.
                createTimeText = createTime + "  - 提现申请";
                beanActualMoneyText = "¥" + actualMoneyCash + "元";
                beanMoneyText = "¥" + moneyCash + "元";
                beanBankChargesText = "¥" + bankChargesCash + "元";
        }

        boolean statusOne = false;
        java.lang.String applyResultText = null;
        int resultColor = 0;
        Drawable resultDrawable = null;
        // This block runs only for a non-zero status. statusOne splits it into success (1) and
        // failure (any other value, such as 2). Each needed value records its branch: 0x8 or 0x4
        // picks the success or failure deal-time text, and 0x8000 or 0x4000 decides whether the
        // fail reason must be read.
        if ((dirtyFlags & 0x11510L) != 0) {

                    // read bean.status == 1
                    statusOne = beanStatus == 1;
                if((dirtyFlags & 0x100L) != 0) {
                    if(statusOne) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(statusOne) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    if(statusOne) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x10L) != 0) {
                    if(statusOne) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x10000L) != 0) {
                    if(statusOne) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                if((dirtyFlags & 0x400L) != 0) {
                        // The heading, colour and drawable for a non-zero status are chosen here
                        // from statusOne, and the pending case overrides them further down.
                        applyResultText = statusOne ? "提现申请成功" : "提现申请失败";
                }
                if((dirtyFlags & 0x10L) != 0) {
                        resultColor = statusOne ? getColorFromResource(text3, R.color.colorWithdrawDetailSuccess) : getColorFromResource(text3, R.color.colorWithdrawDetailFail);
                }
                if((dirtyFlags & 0x10000L) != 0) {
                        resultDrawable = statusOne ? getDrawableFromResource(logo3, R.drawable.withdraw_detail_success) : getDrawableFromResource(logo3, R.drawable.withdraw_detail_fail);
                }
        }

        int text3Color = 0;
        java.lang.String mboundView1Text = null;
        Drawable logo3Drawable = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // Status 0 replaces these with the pending colour, heading and drawable; any other
                // status passes the success or failure values through. Example: status 2 gives the
                // failure heading, colorWithdrawDetailFail and withdraw_detail_fail.
                text3Color = beanStatus0 ? getColorFromResource(text3, R.color.colorWithdrawDetailWait) : resultColor;
                mboundView1Text = beanStatus0 ? "提现申请处理中" : applyResultText;
                logo3Drawable = beanStatus0 ? getDrawableFromResource(logo3, R.drawable.withdraw_detail_wait) : resultDrawable;
        }

        java.lang.String beanFailReason = null;
        java.lang.String dealFailText = null;
        java.lang.String dealSuccessText = null;
        // The mask 0x400c covers the fail reason (0x4000) and either deal-time text (0x4, 0x8).
        // With status 0 none of these bits is set, so the deal time is never formatted.
        if ((dirtyFlags & 0x400cL) != 0) {

                // The fail reason is read only on the failure branch, because for status 1 the
                // status text is a fixed success label.
                if ((dirtyFlags & 0x4000L) != 0 && bean != null) {
                    // read bean.failReason
                    beanFailReason = bean.getFailReason();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    // read bean.dealTime
                    java.lang.String dealTimeText = GlobalTransfer.formatTime(bean != null ? bean.getDealTime() : null, "yyyy-MM-dd HH:mm:ss");
                    if((dirtyFlags & 0x4L) != 0) {
                            dealFailText = dealTimeText + "  - 提现失败";
                    }
                    if((dirtyFlags & 0x8L) != 0) {
                            dealSuccessText = dealTimeText + "  - 提现到账";
                    }
                }
        }

        java.lang.String resultTimeText = null;
        if ((dirtyFlags & 0x100L) != 0) {
                // Status 1 picks the deal time followed by the arrival suffix; other non-zero
                // statuses pick the deal time followed by the failure suffix.
                resultTimeText = statusOne ? dealSuccessText : dealFailText;
        }

        java.lang.String statusText = null;
        if ((dirtyFlags & 0x1000L) != 0) {
                statusText = statusOne ? "交易成功" : beanFailReason;
        }

        java.lang.String text3Text = null;
        java.lang.String mboundView6Text = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With status 0, text3 shows the processing label and mboundView6 the creation
                // time. Otherwise text3 shows the success label or the fail reason, and
                // mboundView6 the deal-time text.
                text3Text = beanStatus0 ? "处理中" : statusText;
                mboundView6Text = beanStatus0 ? createTimeText : resultTimeText;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written together, and only after a bean change or invalidateAll.
            // beanStatus0 drives line2, logo2, mboundView8 and text2 through
            // BindingAdapters.bindIsGone.
            BindingAdapters.bindIsGone(this.line2, beanStatus0);
            BindingAdapters.bindIsGone(this.logo2, beanStatus0);
            ImageViewBindingAdapter.setImageDrawable(this.logo3, logo3Drawable);
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            TextViewBindingAdapter.setText(this.mboundView10, beanMoneyText);
            TextViewBindingAdapter.setText(this.mboundView11, beanBankChargesText);
            TextViewBindingAdapter.setText(this.mboundView12, beanActualMoneyText);
            TextViewBindingAdapter.setText(this.mboundView13, beanBankCard);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
            // mboundView8 and mboundView9 both show the creation-time text.
            TextViewBindingAdapter.setText(this.mboundView8, createTimeText);
            BindingAdapters.bindIsGone(this.mboundView8, beanStatus0);
            TextViewBindingAdapter.setText(this.mboundView9, createTimeText);
            BindingAdapters.bindIsGone(this.text2, beanStatus0);
            TextViewBindingAdapter.setText(this.text3, text3Text);
            this.text3.setTextColor(text3Color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
