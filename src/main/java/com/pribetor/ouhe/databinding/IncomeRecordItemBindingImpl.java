/*
 * Binds one income-record row from four inputs: the record item, a type, the list size and the
 * row's position. Each setter stores its value, ORs a bit into the shared mDirtyFlags mask and
 * requests a rebind. executeBindings later takes and clears that mask, then recomputes and writes
 * only the view groups whose inputs changed. The title, time and status icon depend on the item
 * alone, the amount text on the item and type, and the two dividers on size and position. Every
 * read and write of the mask is synchronized on the binding instance.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.bean.IncomeRecordItem;
import com.pribetor.ouhe.transfer.GlobalTransfer;

public class IncomeRecordItemBindingImpl extends IncomeRecordItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The circle and container views carry no expressions; this map gives them slots 7 and 8
        // in the bindings array so the superclass still receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circle, 7);
        sViewsWithIds.put(R.id.container, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View dividerTop;
    @NonNull
    private final android.view.View dividerBottom;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.ImageView statusIcon;

    public IncomeRecordItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array that mapBindings fills; the private constructor
        // reads slots 0 through 8 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncomeRecordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which fits
        // onFieldChange always returning false; slots 7, 8 and 5 go to the superclass fields, slot
        // 5 being the money text view.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.rootLayout.setTag(null);
        this.dividerTop = (android.view.View) bindings[1];
        this.dividerTop.setTag(null);
        this.dividerBottom = (android.view.View) bindings[2];
        this.dividerBottom.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[6];
        this.statusIcon.setTag(null);
        this.money.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies inside every group mask tested in executeBindings (0x11, 0x13,
                // 0x18, 0x1c), so this single bit forces a full recompute; plain assignment is
                // enough because it already covers all four input bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether an input bit or the 0x10 invalidate bit, means a pass is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps the numeric variable ids to the typed setters and returns false for any other id.
        // Type, size and position are unboxed into int parameters, so a null value for them throws
        // NullPointerException, and a value of the wrong class throws ClassCastException.
        if (22 == variableId) {
            setItem((IncomeRecordItem) variable);
        }
        else if (12 == variableId) {
            setType((Integer) variable);
        }
        else if (29 == variableId) {
            setSize((Integer) variable);
        }
        else if (34 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable IncomeRecordItem Item) {
        // The field is stored before the bit is set, so a pass triggered by this bit always sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the amount-text group (mask 0x13).
     */
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds only the bottom-divider group (mask 0x1c).
     */
    public void setSize(int Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x8 feeds both divider groups (masks 0x18 and 0x1c).
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock; a setter that runs after this point
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribetor.ouhe.bean.IncomeRecordItem item = mItem;
        int type = mType;
        int size = mSize;
        int position = mPosition;
        java.lang.Integer collecteStatus = null;
        boolean collecteStatusJavaLangObjectNull = false;
        long itemCreateTime = 0L;
        java.lang.String itemMemo = null;
        boolean itemMemoJavaLangObjectNull = false;
        java.lang.String timeString = null;
        long money = 0L;
        boolean typeEquals1 = false;
        java.lang.String moneyText = null;
        boolean sizeEquals1 = false;
        boolean positionEquals0 = false;
        boolean collecteStatusNot2 = false;
        java.lang.String memoIncomeText = null;
        boolean positionEqualsSizeMinus1 = false;
        boolean statusIconGone = false;
        java.lang.String titleString = null;
        boolean dividerBottomGone = false;

        // Group 0x13 covers a change of item, type or a full invalidate; the nested 0x11 block
        // covers a change of item or a full invalidate.
        if ((dirtyFlags & 0x13L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.status
                    collecteStatus = item.getStatus();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                    // read item.memo
                    itemMemo = item.getMemo();
                }

                // read item.status == null
                collecteStatusJavaLangObjectNull = (collecteStatus) == (null);
                // With a null item the timestamp stays 0L and is still formatted, so the time view
                // shows that formatted zero instead of being left blank.
                timeString = GlobalTransfer.formatTime(itemCreateTime, "MM/dd HH:mm");
                // read item.memo == null
                itemMemoJavaLangObjectNull = (itemMemo) == (null);
                if((dirtyFlags & 0x11L) != 0) {
                        if(collecteStatusJavaLangObjectNull) {
                                // The null or non-null outcome for status and memo is added only
                                // to the local mask, as bits 0x400/0x200 and 0x40/0x20, and picks
                                // which later branches compute the status comparison and the memo
                                // text.
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
                if((dirtyFlags & 0x11L) != 0) {
                        if(itemMemoJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
            }
            // read item != null ? item.money : 0
            money = item != null ? item.getMoney() : 0L;
            // read type == 1
            typeEquals1 = (type) == (1);
            if((dirtyFlags & 0x13L) != 0) {
                if(typeEquals1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read (type == 1 ? "+" : "-") + GlobalTransfer.transCash(money) + "元"
            moneyText = ((typeEquals1) ? ("+") : ("-")) + GlobalTransfer.transCash(money);
            moneyText = moneyText + "元";
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read size == 1
            sizeEquals1 = (size) == (1);
            if((dirtyFlags & 0x1cL) != 0) {
                    if(sizeEquals1) {
                            // Size 1 sets 0x1000; any other size sets 0x800, which alone enables
                            // the last-row check below.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
        }
        // Group 0x18 covers a change of position or a full invalidate; position 0 drives the top
        // divider.
        if ((dirtyFlags & 0x18L) != 0) {
            // read position == 0
            positionEquals0 = (position) == (0);
        }
        // safeUnbox runs only when the status is non-null (bit 0x200), so a null status never
        // reaches this comparison.
        if ((dirtyFlags & 0x200L) != 0) {
            // read item.status != 2
            collecteStatusNot2 = safeUnbox(collecteStatus) != 2;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read item.memo + "收入"
            memoIncomeText = itemMemo + "收入";
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // read (position) == ((size)-(1))
            positionEqualsSizeMinus1 = (size) == (position + 1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // read item.status == null ? true : item.status != 2
            statusIconGone = ((collecteStatusJavaLangObjectNull) ? (true) : (collecteStatusNot2));
            // read item.memo == null ? "提现" : item.memo + "收入"
            titleString = ((itemMemoJavaLangObjectNull) ? ("提现") : (memoIncomeText));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read size == 1 ? true : (position) == ((size)-(1))
            dividerBottomGone = ((sizeEquals1) ? (true) : (positionEqualsSizeMinus1));
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Only position and invalidate changes reach this call; a change of item or type
            // leaves the top divider alone.
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.dividerTop, positionEquals0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.dividerBottom, dividerBottomGone);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Title, time and status icon are written only when the item changed or on a full
            // invalidate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeString);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.statusIcon, statusIconGone);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The amount is rewritten when either the item or the type changed, matching mask
            // 0x13.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.money, moneyText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a field change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): type
        flag 2 (0x4L): size
        flag 3 (0x8L): position
        flag 4 (0x10L): null
        flag 5 (0x20L): item.memo != null
        flag 6 (0x40L): item.memo == null
        flag 7 (0x80L): type != 1
        flag 8 (0x100L): type == 1
        flag 9 (0x200L): item.status != null
        flag 10 (0x400L): item.status == null
        flag 11 (0x800L): size != 1
        flag 12 (0x1000L): size == 1
    flag mapping end*/
}
