/*
 * Fills the reward screen from one UserReward: a nick name, a sentence with the reward count, and
 * a portrait image. setUserReward stores the bean, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings runs all three view updates whenever either bit is
 * set, reading every field from the bean afresh. Eight view slots come from mapBindings: four are
 * located by id and the rest by binding tag.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;

public class ActivityRewardBindingImpl extends ActivityRewardBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar, price list and both buttons are found by id into slots 4 to 7, so unlike
        // slots 0 to 3 they carry no tag to clear.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.reward_price_layout, 5);
        sViewsWithIds.put(R.id.reward_money_btn, 6);
        sViewsWithIds.put(R.id.reward_diamon_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Begins with every bit set, so a pass is pending even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the base class in its parameter order, not slot order: slot 7 is the
        // diamond button and slot 6 the money button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.pribetor.ouhe.views.TitleBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.userImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which alone is enough to pass the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6, the one setUserReward notifies, is accepted; any other id leaves state
        // untouched and returns false.
        if (6 == variableId) {
            setUserReward((com.pribetor.ouhe.bean.UserReward) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserReward(@Nullable com.pribetor.ouhe.bean.UserReward UserReward) {
        this.mUserReward = UserReward;
        synchronized(this) {
            // Sets bit 0x1 under the lock so it cannot interleave with executeBindings swapping
            // the flags to zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them in one locked step, so a setter running during this
            // pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when the bean is null: with no UserReward, the name and portrait
        // inputs stay null and the count is 0, so the sentence shows 0.
        java.lang.String userRewardNewPortrait = null;
        com.pribetor.ouhe.bean.UserReward userReward = mUserReward;
        java.lang.Integer userRewardNewPortraitType = null;
        java.lang.String userRewardNickName = null;
        int userRewardRewardNumber1 = 0;
        java.lang.String userRewardRewardNumberText = null;

        boolean dirtyFlags0 = (dirtyFlags & 0x3L) != 0;
        if (dirtyFlags0) {
                if (userReward != null) {
                    // read userReward.newPortrait
                    userRewardNewPortrait = userReward.getNewPortrait();
                    // read userReward.newPortraitType
                    userRewardNewPortraitType = userReward.getNewPortraitType();
                    // read userReward.rewardNumber
                    userRewardRewardNumber1 = userReward.getRewardNumber();
                    // read userReward.nickName
                    userRewardNickName = userReward.getNickName();
                }

                // "— 已有N次打赏 —"
                userRewardRewardNumberText = ("— 已有" + userRewardRewardNumber1) + "次打赏 —";
        }
        // Both flag bits share one mask, so every change rewrites all three views together; the 28
        // is passed unchanged to bindPortrait along with the portrait type and string.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userRewardNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userRewardRewardNumberText);
            com.pribetor.ouhe.adapter.BindingAdapters.bindPortrait(this.userImage, userRewardNewPortraitType, userRewardNewPortrait, 28);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the same UserReward object only
        // appear after another setUserReward or invalidateAll.
        return false;
    }
}
