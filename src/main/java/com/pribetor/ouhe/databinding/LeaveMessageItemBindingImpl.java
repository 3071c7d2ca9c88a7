/*
 * Binds one leave-message row. setItem and setPosition store their values, set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears that mask, then rewrites the
 * time, content and reply views when the item changed, and the root layout's top padding when the
 * position changed. Every access to the mask is synchronized on the binding instance.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.UserMessageListItem;
import com.pribetor.ouhe.transfer.GlobalTransfer;

public class LeaveMessageItemBindingImpl extends LeaveMessageItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is listed by id only; every one of the five views is bound through an
        // expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView timeView;
    @NonNull
    private final android.widget.TextView contentView;
    @NonNull
    private final android.widget.TextView replyLabel;
    @NonNull
    private final android.widget.TextView replyView;

    public LeaveMessageItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A bindings array of length 5 holds the root layout in slot 0 and the four text views in
        // slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LeaveMessageItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView = (android.widget.TextView) bindings[1];
        this.timeView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        this.replyLabel = (android.widget.TextView) bindings[3];
        this.replyLabel.setTag(null);
        this.replyView = (android.widget.TextView) bindings[4];
        this.replyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both group masks, 0x5 for the item and 0x6 for the position,
                // so it alone forces a full recompute.
                mDirtyFlags = 0x4L;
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
        // Both variables accept null; an object of the wrong class throws ClassCastException, and
        // unknown ids return false.
        if (22 == variableId) {
            setItem((UserMessageListItem) variable);
        }
        else if (34 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable UserMessageListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribetor.ouhe.bean.UserMessageListItem item = mItem;
        java.lang.Integer position = mPosition;
        float dimenRootLayoutResourcesItemPositionEquals0Padding10ZeroDp = 0f;
        java.lang.String itemReply = null;
        boolean itemReplyNull = false;
        long itemCreateTime = 0L;
        java.lang.String itemContent = null;
        java.lang.String timeString = null;
        boolean positionEquals0 = false;

        // Group 0x5 covers a change of item or a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.reply
                    itemReply = item.getReply();
                }
            // With a null item the time 0L is still formatted, and the content and reply stay
            // null.
            timeString = GlobalTransfer.formatTime(itemCreateTime, "yyyy-MM-dd HH:mm");
                // read item.reply == null
                itemReplyNull = (itemReply) == (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // read position == 0
                positionEquals0 = safeUnbox(position) == 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(positionEquals0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read (position) == (0) ? @dimen/padding_10 : @dimen/zero_dp
                dimenRootLayoutResourcesItemPositionEquals0Padding10ZeroDp = ((positionEquals0) ? (rootLayout.getResources().getDimension(R.dimen.padding_10)) : (rootLayout.getResources().getDimension(R.dimen.zero_dp)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the top padding changes, and only when the position changed or on a full
            // invalidate.
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, dimenRootLayoutResourcesItemPositionEquals0Padding10ZeroDp);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, itemContent);
            // The reply label and reply view receive the same flag; the reply text is set even
            // when it is null.
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.replyLabel, itemReplyNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyView, itemReply);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.replyView, itemReplyNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
        flag 3 (0x8L): position != 0
        flag 4 (0x10L): position == 0
    flag mapping end*/
}
