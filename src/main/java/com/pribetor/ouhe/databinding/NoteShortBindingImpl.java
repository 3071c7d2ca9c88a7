/*
 * Binds one NoteShortModel to a card of views. The constructors map the layout's views into
 * fields. setItem or invalidateAll marks mDirtyFlags and asks for a rebind. executeBindings later
 * reads the model once, derives texts, drawables and visibility flags, and pushes them to the
 * views. Bit 0x1 means the item changed and bit 0x2 means a full invalidate; either one refreshes
 * the views, but only 0x2 attaches the portrait click listener. Higher bits are set locally inside
 * executeBindings to record which branch of each conditional value applies, so only the texts that
 * will be shown are built.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.generated.callback.OnClickListener;
import com.pribetor.ouhe.models.NoteMatch;
import com.pribetor.ouhe.models.NoteShortModel;
import com.pribetor.ouhe.models.NoteTeam;
import com.pribetor.ouhe.models.NoteUser;
import com.pribetor.ouhe.models.NoteUserAchievement;
import com.pribetor.ouhe.models.NoteUserHits;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.transfer.GlobalTransfer;
import com.pribetor.ouhe.transfer.NoteTransfer;

import java.util.List;

public class NoteShortBindingImpl extends NoteShortBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This map sends the collect_button id to slot 20 of the bindings array, so mapBindings
        // places that view there and the base class receives it as a LinearLayout. The other views
        // are placed by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collect_button, 20);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;

    public NoteShortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 21 slots, 0 to 20, one per view this layout exposes. The private
        // constructor casts each slot to a fixed view type, so the slot numbers here and in the
        // layout must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private NoteShortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to super become the base class's view fields, while slots 0, 1, 4, 7 and 8
        // are kept only here as mboundView fields. The local field count of 0 means no observable
        // fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[19]
            , (ImageView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it. The root
        // gets its own tag from setRootTag afterwards.
        this.certifiedExpert.setTag(null);
        this.collectImg.setTag(null);
        this.collectNumber.setTag(null);
        this.freeLabel.setTag(null);
        this.homeVsAway.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.noteHitContainer.setTag(null);
        this.noteHitContinuance.setTag(null);
        this.noteHitOdd.setTag(null);
        this.noteHitStatistics.setTag(null);
        this.notePayback.setTag(null);
        this.notePaybackContainer.setTag(null);
        this.notePrice.setTag(null);
        this.noteUserImage.setTag(null);
        this.returnLabel.setTag(null);
        this.showTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x2, so the first
        // executeBindings updates every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending 0x1. That is harmless,
                // because 0x2 alone makes executeBindings refresh all views from the current
                // mItem.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now, so several changes
        // before the next pass are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 from setItem, counts as pending until executeBindings
            // resets mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is handled, and the cast throws ClassCastException if an object of
        // another type is passed for it. Any other id returns false so the caller knows nothing
        // was set.
        if (22 == variableId) {
            setItem((NoteShortModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NoteShortModel Item) {
        // The field is written outside the lock, but the dirty bit is set under it. Because
        // executeBindings copies and clears the flags under the same lock, the change cannot be
        // lost.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying id 22 tells observers of this binding that the bindable item has a new value.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset atomically. A setItem arriving during this pass therefore
        // sets 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteShortModel item = mItem;
        boolean itemCollectNumberZero = false;
        Integer itemUserAchievementMaxContinuance = null;
        Double itemUserAchievementPaybackRate = null;
        Double itemUserAchievementMaxHits = null;
        boolean maxContinuanceNull = false;
        boolean paybackRateNull = false;
        boolean maxHitsNull = false;
        NoteUserHits firstContinuance = null;
        boolean firstContinuanceNull = false;
        String showTimeText = null;
        String notePriceText = null;
        boolean notPayback = false;
        boolean showFree = false;
        boolean notShowFree = false;
        String itemUserNickname = null;
        String itemTitle = null;
        int collectDrawColor = 0;
        int itemCollectNumber = 0;
        String itemContent = null;
        Drawable collectDraw = null;
        String itemUserNewPortrait = null;
        Integer itemUserNewPortraitType = null;
        boolean notExpert = false;
        String itemNoteState = null;
        String homeVsAwayText = null;
        Drawable typeLabelDrawable = null;

        // Everything derived from the item is computed only when bit 0x1 or 0x2 is set. With a
        // null item every read below keeps its default: type 0, payback 0, collect number 0 and
        // null strings.
        if ((dirtyFlags & 0x3L) != 0) {
                int itemPayback = 0;
                NoteMatch itemMatch = null;
                int itemType = 0;
                NoteUser itemUser = null;
                Integer itemPrice = null;
                int itemIsCollect = 0;
                Long itemPublishTime = null;

                if (item != null) {
                    // read item.payback
                    itemPayback = item.getPayback();
                    // read item.match
                    itemMatch = item.getMatch();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                    // read item.user
                    itemUser = item.getUser();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.isCollect
                    itemIsCollect = item.getIsCollect();
                    // read item.collectNumber
                    itemCollectNumber = item.getCollectNumber();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.publishTime
                    itemPublishTime = item.getPublishTime();
                }

                // read com.pribetor.ouhe.transfer.NoteTransfer.isShowFree(item)
                showFree = NoteTransfer.isShowFree(item);
                // read com.pribetor.ouhe.transfer.NoteTransfer.getNoteState(item)
                itemNoteState = NoteTransfer.getNoteState(item);
                // read item.payback != 1
                notPayback = itemPayback != 1;
                // read item.type == 0
                boolean itemTypeZero = itemType == 0;
                // read safeUnbox(item.price)
                int itemPriceInt = ViewDataBinding.safeUnbox(itemPrice);
                // read com.pribetor.ouhe.transfer.CommunityTransfer.getCollectDraw(item.isCollect)
                collectDraw = CommunityTransfer.getCollectDraw(itemIsCollect);
                // read com.pribetor.ouhe.transfer.CommunityTransfer.getCollectDrawColor(item.isCollect)
                collectDrawColor = CommunityTransfer.getCollectDrawColor(itemIsCollect);
                // read item.collectNumber == 0
                itemCollectNumberZero = itemCollectNumber == 0;
                // read safeUnbox(item.publishTime)
                long itemPublishTimeLong = ViewDataBinding.safeUnbox(itemPublishTime);
                // read !showFree
                notShowFree = !showFree;
                // Type 0 sets bit 0x80 and any other type sets 0x40. The label drawable below uses
                // the same test: note_ou_label for type 0, and note_ya_label for any other type,
                // such as 2.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemTypeZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A non-zero count sets bit 0x1000, which later enables building the count text
                // from the number. A zero count sets 0x2000 and leads to the community_collect
                // string instead.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemCollectNumberZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // Both teams stay null when the note has no match, and a null team yields a null
                // name.
                NoteTeam itemMatchHomeTeam = null;
                NoteTeam itemMatchAwayTeam = null;
                if (itemMatch != null) {
                    // read item.match.homeTeam
                    itemMatchHomeTeam = itemMatch.getHomeTeam();
                    // read item.match.awayTeam
                    itemMatchAwayTeam = itemMatch.getAwayTeam();
                }
                // User fields stay null when there is no user. safeUnbox then turns a null
                // isExpert into false, which makes notExpert true.
                Boolean itemUserIsExpert = null;
                NoteUserAchievement itemUserAchievement = null;
                if (itemUser != null) {
                    // read item.user.nickname
                    itemUserNickname = itemUser.getNickname();
                    // read item.user.isExpert
                    itemUserIsExpert = itemUser.getIsExpert();
                    // read item.user.newPortrait
                    itemUserNewPortrait = itemUser.getNewPortrait();
                    // read item.user.newPortraitType
                    itemUserNewPortraitType = itemUser.getNewPortraitType();
                    // read item.user.achievement
                    itemUserAchievement = itemUser.getAchievement();
                }

                    // read item.type == 0 ? @drawable/note_ou_label : @drawable/note_ya_label
                    typeLabelDrawable = itemTypeZero ? getDrawableFromResource(mboundView1, R.drawable.note_ou_label) : getDrawableFromResource(mboundView1, R.drawable.note_ya_label);
                    GlobalTransfer.publishTimeFormat(itemPublishTimeLong, itemPublishTimeLong, "yyyy-MM-dd HH:mm");
                    // read com.pribetor.ouhe.transfer.GlobalTransfer.publishTimeFormat(safeUnbox(item.publishTime), safeUnbox(item.publishTime), "yyyy-MM-dd HH:mm")
                    showTimeText = GlobalTransfer.publishTimeFormat(itemPublishTimeLong, itemPublishTimeLong, "yyyy-MM-dd HH:mm");
                    // read item.match.homeTeam.name
                    String itemMatchHomeTeamName = itemMatchHomeTeam != null ? itemMatchHomeTeam.getName() : null;
                    // read item.match.awayTeam.name
                    String itemMatchAwayTeamName = itemMatchAwayTeam != null ? itemMatchAwayTeam.getName() : null;

                // Further below, the price is divided by 100 with integer division before the
                // fixed suffix is appended. For example, 1250 gives 12 and 1299 also gives 12,
                // while a null price unboxes to 0.
                List<NoteUserHits> itemUserAchievementContinuances = null;
                // All four achievement values stay null when either the user or the achievement is
                // missing. That sets all three null flags below, and the first-continuance flag
                // too.
                if (itemUserAchievement != null) {
                    // read item.user.achievement.continuances
                    itemUserAchievementContinuances = itemUserAchievement.getContinuances();
                    // read item.user.achievement.maxContinuance
                    itemUserAchievementMaxContinuance = itemUserAchievement.getMaxContinuance();
                    // read item.user.achievement.paybackRate
                    itemUserAchievementPaybackRate = itemUserAchievement.getPaybackRate();
                    // read item.user.achievement.maxHits
                    itemUserAchievementMaxHits = itemUserAchievement.getMaxHits();
                }

                    // read item.price / 100 + red diamonds
                    notePriceText = (itemPriceInt / 100) + "\u7ea2\u94bb";
                    // read !safeUnbox(item.user.isExpert)
                    notExpert = !ViewDataBinding.safeUnbox(itemUserIsExpert);
                    // read item.user.achievement.maxContinuance == null
                    maxContinuanceNull = itemUserAchievementMaxContinuance == null;
                    // read item.user.achievement.paybackRate == null
                    paybackRateNull = itemUserAchievementPaybackRate == null;
                    // read item.user.achievement.maxHits == null
                    maxHitsNull = itemUserAchievementMaxHits == null;
                // A null maxContinuance sets bit 0x800. A present value sets 0x400, the only case
                // that builds continuanceText later.
                if((dirtyFlags & 0x3L) != 0) {
                    if(maxContinuanceNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A null paybackRate sets bit 0x200. A present value sets 0x100, which later
                // enables the percentage text.
                if((dirtyFlags & 0x3L) != 0) {
                    if(paybackRateNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // A null maxHits sets bit 0x8. A present value sets 0x4, which later enables its
                // percentage text.
                if((dirtyFlags & 0x3L) != 0) {
                    if(maxHitsNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // getFromList returns null for an out-of-range index instead of throwing. An empty
                // continuance list therefore behaves exactly like a missing one.
                if (itemUserAchievementContinuances != null) {
                    // read item.user.achievement.continuances[0]
                    firstContinuance = getFromList(itemUserAchievementContinuances, 0);
                }
                    // read item.user.achievement.continuances[0] == null
                    firstContinuanceNull = firstContinuance == null;
                // Bit 0x10 means a first continuance entry exists and its statistics text should
                // be built. Bit 0x20 means there is none.
                if((dirtyFlags & 0x3L) != 0) {
                    if(firstContinuanceNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read "#" + item.match.homeTeam.name + "vs" + item.match.awayTeam.name
                    homeVsAwayText = "#" + itemMatchHomeTeamName + "vs" + itemMatchAwayTeamName;
        }

        String hitStatisticsText = null;
        // This runs only when bit 0x10 was set above, so firstContinuance is non-null here. Its
        // near and hitCount values may still be null Integers.
        if ((dirtyFlags & 0x10L) != 0) {
                Integer firstContinuanceHitCount = null;
                Integer firstContinuanceNear = null;
                    if (firstContinuance != null) {
                        // read item.user.achievement.continuances[0].near
                        firstContinuanceNear = firstContinuance.getNear();
                        // read item.user.achievement.continuances[0].hitCount
                        firstContinuanceHitCount = firstContinuance.getHitCount();
                    }

                // read "last " + near + " hit " + hitCount
                hitStatisticsText = "\u8fd1" + firstContinuanceNear + "\u4e2d" + firstContinuanceHitCount;
        }
        String collectNumberText = null;
        // The count text is built only for a non-zero count, so 15 gives "15". A zero count gets
        // its text from a string resource further below.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read String.valueOf(item.collectNumber)
                collectNumberText = String.valueOf(itemCollectNumber);
        }
        String continuanceText = null;
        // Runs only with a present maxContinuance; for example, 5 gives "5" followed by the fixed
        // suffix.
        if ((dirtyFlags & 0x400L) != 0) {
                // read item.user.achievement.maxContinuance + consecutive wins
                continuanceText = itemUserAchievementMaxContinuance + "\u8fde\u7ea2";
        }
        String paybackText = null;
        // The rate is scaled by 100 and the cast truncates toward zero. For example, 0.875 becomes
        // 87.5, then 87, giving "87%".
        if ((dirtyFlags & 0x100L) != 0) {
                // read (int)(safeUnbox(item.user.achievement.paybackRate) * 100) + "%"
                paybackText = (int) (ViewDataBinding.safeUnbox(itemUserAchievementPaybackRate) * 100.0) + "%";
        }
        String maxHitsText = null;
        // Uses the same scaling as the payback rate: 0.5 becomes "50%" and 0.999 becomes "99%".
        if ((dirtyFlags & 0x4L) != 0) {
                // read (int)(safeUnbox(item.user.achievement.maxHits) * 100) + "%"
                maxHitsText = (int) (ViewDataBinding.safeUnbox(itemUserAchievementMaxHits) * 100.0) + "%";
        }
        // These two are assigned in both branches below, so each has a value before the views are
        // updated.
        String hitStatisticsDisplay;
        String paybackDisplay;
        // When the item was touched, each null test overrides its text. A missing value becomes an
        // empty string rather than leaving a stale or absent text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (maxHitsNull) {
                    maxHitsText = "";
                }
                hitStatisticsDisplay = firstContinuanceNull ? "" : hitStatisticsText;
                paybackDisplay = paybackRateNull ? "" : paybackText;
                if (maxContinuanceNull) {
                    continuanceText = "";
                }
                if (itemCollectNumberZero) {
                    // A zero count shows the community_collect string, read through
                    // collectNumber's resources, in place of "0".
                    collectNumberText = this.collectNumber.getResources().getString(R.string.community_collect);
                }
        }
        else {
                // Without bit 0x1 or 0x2 the view block below is skipped, so these nulls never
                // reach a view.
                hitStatisticsDisplay = null;
                paybackDisplay = null;
                collectNumberText = null;
                continuanceText = null;
                maxHitsText = null;
        }
        // Views are updated only when the item changed or everything was invalidated. Each null
        // test drives both a view's text and its bindIsGone flag; for example, maxContinuanceNull
        // drives both for noteHitContinuance.
        if ((dirtyFlags & 0x3L) != 0) {
            // certifiedExpert receives notExpert, which is true when isExpert is false or null.
            BindingAdapters.bindIsGone(this.certifiedExpert, notExpert);
            ImageViewBindingAdapter.setImageDrawable(this.collectImg, collectDraw);
            this.collectNumber.setTextColor(collectDrawColor);
            TextViewBindingAdapter.setText(this.collectNumber, collectNumberText);
            TextViewBindingAdapter.setText(this.freeLabel, itemNoteState);
            // freeLabel receives !showFree, and notePrice receives showFree further down, so the
            // two views always get opposite flags.
            BindingAdapters.bindIsGone(this.freeLabel, notShowFree);
            TextViewBindingAdapter.setText(this.homeVsAway, homeVsAwayText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, typeLabelDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, itemUserNickname);
            TextViewBindingAdapter.setText(this.mboundView7, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView8, itemContent);
            BindingAdapters.bindIsGone(this.noteHitContainer, maxHitsNull);
            BindingAdapters.bindIsGone(this.noteHitContinuance, maxContinuanceNull);
            TextViewBindingAdapter.setText(this.noteHitContinuance, continuanceText);
            TextViewBindingAdapter.setText(this.noteHitOdd, maxHitsText);
            BindingAdapters.bindIsGone(this.noteHitStatistics, firstContinuanceNull);
            TextViewBindingAdapter.setText(this.noteHitStatistics, hitStatisticsDisplay);
            TextViewBindingAdapter.setText(this.notePayback, paybackDisplay);
            BindingAdapters.bindIsGone(this.notePaybackContainer, paybackRateNull);
            TextViewBindingAdapter.setText(this.notePrice, notePriceText);
            BindingAdapters.bindIsGone(this.notePrice, showFree);
            BindingAdapters.bindPortrait(this.noteUserImage, itemUserNewPortraitType, itemUserNewPortrait, 18);
            // returnLabel receives notPayback, which is true for any payback other than 1, such as
            // 0 or 2.
            BindingAdapters.bindIsGone(this.returnLabel, notPayback);
            TextViewBindingAdapter.setText(this.showTime, showTimeText);
        }
        // The listener is attached only on a full invalidate. setItem sets just 0x1, so the
        // listener attached in the first pass stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.noteUserImage.setOnClickListener(mCallback13);
        }
    }

    /**
     * mItem is read at click time, so a click acts on whichever item is current. sourceId is not
     * checked because this binding creates only one callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        NoteShortModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.user
        NoteUser itemUser = null;
        // item.user != null
        boolean itemUserJavaLangObjectNull = false;

        // A null item or a null user makes the click do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            itemUser = item.getUser();

            itemUserJavaLangObjectNull = (itemUser) != (null);
            if (itemUserJavaLangObjectNull) {

                // Passes the tapped view and the note user's id to
                // GlobalTransfer.gotoCommunityUser.
                GlobalTransfer.gotoCommunityUser(callbackArg_0, itemUser.getId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
