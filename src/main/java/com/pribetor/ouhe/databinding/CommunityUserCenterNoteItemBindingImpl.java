/*
 * Binds one note summary (a NoteShortModel) onto a card layout. It shows the title, a type label
 * image, a hit-state image, a match-info line built from league, teams and match time, a formatted
 * publish time, and a price or visibility text. Setting the item or calling invalidateAll marks
 * dirty bits and schedules a rebind. executeBindings later takes those bits, reads the model along
 * null-guarded paths, derives strings and drawables through GlobalTransfer helpers, and writes all
 * six bound views in one pass. mDirtyFlags is the only state shared between the setters and the
 * binding pass, and it is read or changed under the instance lock.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

import com.pribetor.ouhe.R;

public class CommunityUserCenterNoteItemBindingImpl extends CommunityUserCenterNoteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cardView4 and view8 are found by id and go to slots 7 and 8 of the bindings array.
        // mapBindings fills slots 0 to 6 from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView4, 7);
        sViewsWithIds.put(R.id.view8, 8);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;

    /**
     * mapBindings walks the root and returns a 9-slot array (indices 0 to 8), which the private
     * constructor then hands out.
     */
    public CommunityUserCenterNoteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityUserCenterNoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 4, 1, 5 and 8 are passed to the base constructor in that order. Slots 0, 2, 3
        // and 6 are kept here as private views.
        super(bindingComponent, root, 0
            , (CardView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clearing the tags after mapping removes the binding markers that mapBindings used to
        // locate these views.
        this.imageView9.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view even if setItem is never
        // called.
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-invalidation bit 0x2 instead of ORing it in. The 0x3 tests
     * in executeBindings treat this bit the same as a changed item.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit, from a new item or a full invalidation, is still waiting for
        // executeBindings to consume it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 22 is accepted, which is the same id setItem reports through
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
            if (22 == variableId) {
                setItem((com.pribetor.ouhe.models.NoteShortModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pribetor.ouhe.models.NoteShortModel Item) {
        // The model is stored before bit 0x1 is set under the lock. A concurrent executeBindings
        // therefore either sees the new item or leaves the bit for the next pass. A null item is
        // allowed and binds empty values.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags together under the lock. A bit set by a setter after this
        // point survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        int itemType = 0;
        long itemPublishTimeSafeUnbox = 0L;
        android.graphics.drawable.Drawable itemMatchHitStateRedDiamondMResourceDrawable = null;
        java.lang.String itemPublishTimeTextView3AndroidStringPublishTime = null;
        java.lang.String itemTextView21AndroidStringPrivateAndItemTextView21AndroidStringFreeItemTextView21AndroidStringMRedGemAndroidStringPrivate = null;
        java.lang.String itemMatchLeagueName = null;
        java.lang.Boolean itemIsOpen = null;
        java.lang.String itemTextView21AndroidStringPrivate = null;
        java.lang.String itemMatchAwayTeamName = null;
        long itemMatchTimeSafeUnbox = 0L;
        com.pribetor.ouhe.models.NoteShortModel item = mItem;
        int itemPrice = 0;
        boolean itemIsOpenSafeUnbox = false;
        java.lang.String itemTextView21String5mRedGem = null;
        java.lang.Long itemMatchTime = null;
        java.lang.Long itemPublishTime1 = null;
        com.pribetor.ouhe.models.NoteMatch itemMatch = null;
        android.graphics.drawable.Drawable itemTypeOuYaLabelImageWithTypeAsInt = null;
        int itemMatchHitState = 0;
        com.pribetor.ouhe.models.NoteLeague itemMatchLeague = null;
        java.lang.String itemMatchHomeTeamName = null;
        java.lang.String itemMatchInfoTextView9AndroidStringMatchInfo = null;
        com.pribetor.ouhe.models.NoteTeam itemMatchAwayTeam = null;
        java.lang.Integer itemPrice1 = null;
        com.pribetor.ouhe.models.NoteTeam itemMatchHomeTeam = null;
        boolean itemPriceEqualsZero = false;

        // Bit 0x1 (new item) and bit 0x2 (full invalidation) both force every model read. With a
        // null item, every read stays at null, 0 or false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.match
                    itemMatch = item.getMatch();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                    // read item.isOpen
                    itemIsOpen = item.getIsOpen();
                    // read item.publishTime
                    itemPublishTime1 = item.getPublishTime();
                }


                // Without a match, teams, league, time and hit state keep their defaults.
                // getNoteMatchInfo then receives null names and a time of 0.
                if (itemMatch != null) {
                    // read item.match.awayTeam
                    itemMatchAwayTeam = itemMatch.getAwayTeam();
                    // read item.match.homeTeam
                    itemMatchHomeTeam = itemMatch.getHomeTeam();
                    // read item.match.time
                    itemMatchTime = itemMatch.getTime();
                    // read item.match.hitState
                    itemMatchHitState = itemMatch.getHitState();
                    // read item.match.league
                    itemMatchLeague = itemMatch.getLeague();
                }


                // read com.pribetor.ouhe.transfer.GlobalTransfer.getOuYaLabel(item.type)
                itemTypeOuYaLabelImageWithTypeAsInt = com.pribetor.ouhe.transfer.GlobalTransfer.getOuYaLabel(itemType);
                // read ViewDataBinding.safeUnbox(item.isOpen)
                itemIsOpenSafeUnbox = ViewDataBinding.safeUnbox(itemIsOpen);
                // read ViewDataBinding.safeUnbox(item.publishTime)
                itemPublishTimeSafeUnbox = ViewDataBinding.safeUnbox(itemPublishTime1);

            // safeUnbox has already turned a null isOpen into false. This step picks the price
            // path: 0x20 for an open note, 0x10 otherwise. Only 0x20 is tested later, so a private
            // note's price is never read.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsOpenSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Team names are read only when the team objects exist. Otherwise null names are
                // passed on to getNoteMatchInfo.
                if (itemMatchAwayTeam != null) {
                    // read item.match.awayTeam.name
                    itemMatchAwayTeamName = itemMatchAwayTeam.getName();
                }
                if (itemMatchHomeTeam != null) {
                    // read item.match.homeTeam.name
                    itemMatchHomeTeamName = itemMatchHomeTeam.getName();
                }
                // read ViewDataBinding.safeUnbox(item.match.time)
                itemMatchTimeSafeUnbox = ViewDataBinding.safeUnbox(itemMatchTime);
                // read com.pribetor.ouhe.transfer.GlobalTransfer.getHitLabel(item.match.hitState)
                itemMatchHitStateRedDiamondMResourceDrawable = com.pribetor.ouhe.transfer.GlobalTransfer.getHitLabel(itemMatchHitState);
                com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(itemPublishTimeSafeUnbox, itemPublishTimeSafeUnbox, "yyyy-MM-dd HH:mm");
                // read com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(itemPublishTime, itemPublishTime, "yyyy-MM-dd HH:mm")
                itemPublishTimeTextView3AndroidStringPublishTime = com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(itemPublishTimeSafeUnbox, itemPublishTimeSafeUnbox, "yyyy-MM-dd HH:mm");
                if (itemMatchLeague != null) {
                    // read item.match.league.name
                    itemMatchLeagueName = itemMatchLeague.getName();
                }


                // read com.pribetor.ouhe.transfer.GlobalTransfer.getNoteMatchInfo(itemMatchTime, itemMatchLeagueName, itemMatchHomeTeamName, itemMatchAwayTeamName)
                itemMatchInfoTextView9AndroidStringMatchInfo = com.pribetor.ouhe.transfer.GlobalTransfer.getNoteMatchInfo(itemMatchTimeSafeUnbox, itemMatchLeagueName, itemMatchHomeTeamName, itemMatchAwayTeamName);
        }

        // Reached only for open notes. The price is read and unboxed (null becomes 0), then 0x8 is
        // chosen for zero and 0x4 for nonzero.
        if((dirtyFlags & 0x20L) != 0) {



                if (item != null) {
                    // read item.price
                    itemPrice1 = item.getPrice();
                }


                // read ViewDataBinding.safeUnbox(item.price)
                itemPrice = ViewDataBinding.safeUnbox(itemPrice1);


                // read (item.price == 0)
                itemPriceEqualsZero = ((itemPrice) == (0));
            if((dirtyFlags & 0x20L) != 0) {
                if(itemPriceEqualsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Integer division drops the remainder, so a price of 550 gives 5 and 99 gives 0, followed
        // by the fixed unit label.
        if((dirtyFlags & 0x4L) != 0) {

                // read (item.price) / (100)
                itemTextView21String5mRedGem = (itemPrice) / (100) + "红钻";
        }

        // For an open note, a zero price selects the fixed zero-price label; any other price
        // selects the text built just above.
        if((dirtyFlags & 0x20L) != 0) {

                // read (item.price == 0) ? "免费" : itemTextView21String5mRedGem
                itemTextView21AndroidStringPrivateAndItemTextView21AndroidStringFreeItemTextView21AndroidStringMRedGemAndroidStringPrivate = (itemPriceEqualsZero) ? ("免费") : (itemTextView21String5mRedGem);
        }
        // Private notes skip the price path and show the fixed private label. Trace: null item, so
        // isOpen is false, so 0x10 is set, so the text becomes that label.
        if((dirtyFlags & 0x3L) != 0) {

                // read (itemIsOpenSafeUnbox) ? (itemTextView21AndroidStringPrivateAndItemTextView21AndroidStringFreeItemTextView21AndroidStringMRedGemAndroidStringPrivate) : ("私密")
                itemTextView21AndroidStringPrivate = (itemIsOpenSafeUnbox) ? (itemTextView21AndroidStringPrivateAndItemTextView21AndroidStringFreeItemTextView21AndroidStringMRedGemAndroidStringPrivate) : ("私密");
        }
        // All six views are written together when the item changed or everything was invalidated.
        // A pass with no bit from 0x3 set writes none of them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView9.setImageDrawable(itemTypeOuYaLabelImageWithTypeAsInt);
            TextViewBindingAdapter.setText(this.mboundView2, itemMatchInfoTextView9AndroidStringMatchInfo);
            TextViewBindingAdapter.setText(this.mboundView3, itemPublishTimeTextView3AndroidStringPublishTime);
            this.mboundView6.setImageDrawable(itemMatchHitStateRedDiamondMResourceDrawable);
            TextViewBindingAdapter.setText(this.textView20, itemTitle);
            TextViewBindingAdapter.setText(this.textView21, itemTextView21AndroidStringPrivate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
