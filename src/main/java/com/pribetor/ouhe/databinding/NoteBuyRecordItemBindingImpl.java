/*
 * Binds one NoteShortModel into a card row. setItem stores the model and marks it dirty, and the
 * library later calls executeBindings. That method reads the model's user, match, achievement,
 * price and publish time, derives texts, drawables and boolean flags, and pushes them into the
 * views. A long bitmask guarded by the instance lock records what must be rebound: 0x1 for a new
 * item, 0x2 for a full invalidation, and 0x4 to 0x20 set during one pass to choose a branch of two
 * null checks. A click on the portrait goes through the OnClickListener callback, which passes the
 * current item's user id to GlobalTransfer.gotoCommunityUser.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.generated.callback.OnClickListener;
import com.pribetor.ouhe.models.NoteLeague;
import com.pribetor.ouhe.models.NoteMatch;
import com.pribetor.ouhe.models.NoteShortModel;
import com.pribetor.ouhe.models.NoteTeam;
import com.pribetor.ouhe.models.NoteUser;
import com.pribetor.ouhe.models.NoteUserAchievement;
import com.pribetor.ouhe.models.NoteUserHits;
import com.pribetor.ouhe.transfer.GlobalTransfer;

import java.util.List;

public class NoteBuyRecordItemBindingImpl extends NoteBuyRecordItemBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views carry only an id and no expression; each id maps to its slot in the 17-element
     * array from mapBindings, so slots 13 to 16 are filled by id lookup and handed to the
     * superclass unchanged.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_container, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.cardView4, 15);
        sViewsWithIds.put(R.id.view8, 16);
    }
    // views
    @NonNull
    private final CardView rootCardView;
    @NonNull
    private final TextView publishTimeText;
    @NonNull
    private final ImageView hitLabelImage;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    private final TextView matchInfoText;
    // variables
    @Nullable
    private final View.OnClickListener mUserImageClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view tree and collects 17 views into an array, finding bound
     * views by tag and the rest by id through sViewsWithIds.
     */
    public NoteBuyRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots the superclass exposes, in its parameter order, and keeps slots 0, 3, 9, 10
     * and 12 as private fields here; a local field count of 0 means no observable fields are
     * watched.
     */
    private NoteBuyRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[15]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[16]
            );
        // Each view captured through its binding tag has that tag cleared; the id-only views in
        // slots 13 to 16 are left untouched.
        this.certifiedExpert.setTag(null);
        this.imageView9.setTag(null);
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.publishTimeText = (TextView) bindings[10];
        this.publishTimeText.setTag(null);
        this.hitLabelImage = (ImageView) bindings[12];
        this.hitLabelImage.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.matchInfoText = (TextView) bindings[9];
        this.matchInfoText.setTag(null);
        this.noteHitContinuance.setTag(null);
        this.noteHitStatistics.setTag(null);
        this.notePrice.setTag(null);
        this.noteUserImage.setTag(null);
        this.returnLabel.setTag(null);
        this.textView20.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for the same view
        // can return this instance.
        setRootTag(root);
        // listeners
        mUserImageClickListener = new OnClickListener(this, 1);
        // The listener must already exist here, because the first executeBindings attaches it to
        // the portrait when it sees the 0x2 bit.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2 alone; executeBindings treats 0x2 like a new item (both
     * fall under mask 0x3), so the whole row is recomputed, and 0x2 is also the only bit that
     * re-attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still set, including a derived one; executeBindings clears them all at
     * its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 22 is the item variable; any other id returns false so the caller knows it does not apply
     * to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((NoteShortModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken; the 0x1 bit then schedules a rebind, and
     * notifyPropertyChanged(22) informs observers of the bindable item. A null item is accepted
     * and binds the row with default values.
     */
    @Override
    public void setItem(@Nullable NoteShortModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Always false because no observable fields are registered, so field changes never schedule a
     * rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a setItem arriving mid-pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once so the whole pass binds one consistent model even if setItem replaces
        // it meanwhile.
        NoteShortModel item = mItem;
        String itemPublishTimeFormatted = null;
        boolean itemUserAchievementMaxContinuanceNull = false;
        NoteUserHits firstContinuance = null;
        boolean itemPaybackNotOne = false;
        String itemMatchInfo = null;
        String itemPriceRedDiamond = null;
        Integer itemUserAchievementMaxContinuance = null;
        String itemTitle = null;
        Drawable itemMatchHitStateHitLabel = null;
        String itemUserNickname = null;
        Integer itemUserNewPortraitType = null;
        String itemUserNewPortrait = null;
        boolean firstContinuanceNull = false;
        boolean itemUserNotExpert = false;
        Drawable itemTypeOuYaLabel = null;

        // Everything is recomputed on a new item or a full invalidation; if neither bit is set,
        // nothing is read from the model.
        if ((dirtyFlags & 0x3L) != 0) {
            NoteUser itemUser = null;
            NoteMatch itemMatch = null;
            int itemType = 0;
            Integer itemPrice = null;
            Long itemPublishTime = null;
            int itemPayback = 0;

                // A null item leaves every value at its default: type 0, payback 0, price and time
                // null, which later gives a price text of 0 plus the suffix and a payback flag of
                // true.
                if (item != null) {
                    // read item.user
                    itemUser = item.getUser();
                    // read item.payback
                    itemPayback = item.getPayback();
                    // read item.match
                    itemMatch = item.getMatch();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.publishTime
                    itemPublishTime = item.getPublishTime();
                }

            Boolean itemUserIsExpert = null;
            NoteUserAchievement itemUserAchievement = null;
                if (itemUser != null) {
                    // read item.user.nickname
                    itemUserNickname = itemUser.getNickname();
                    // read item.user.newPortraitType
                    itemUserNewPortraitType = itemUser.getNewPortraitType();
                    // read item.user.isExpert
                    itemUserIsExpert = itemUser.getIsExpert();
                    // read item.user.newPortrait
                    itemUserNewPortrait = itemUser.getNewPortrait();
                    // read item.user.achievement
                    itemUserAchievement = itemUser.getAchievement();
                }

            // read item.payback != 1
            itemPaybackNotOne = (itemPayback) != (1);

            // read GlobalTransfer.getOuYaLabel(item.type)
            itemTypeOuYaLabel = GlobalTransfer.getOuYaLabel(itemType);

            // safeUnbox turns a null price or time into 0. The price is then divided by 100 with
            // integer division, so 250 becomes 2 and 99 becomes 0.
            int itemPriceValue = ViewDataBinding.safeUnbox(itemPrice);
            long itemPublishTimeValue = ViewDataBinding.safeUnbox(itemPublishTime);

            NoteTeam itemMatchAwayTeam = null;
            NoteTeam itemMatchHomeTeam = null;
            Long itemMatchTime = null;
            int itemMatchHitState = 0;
            NoteLeague itemMatchLeague = null;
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

            // A null isExpert unboxes to false, so a user without the flag counts as not expert.
            boolean itemUserIsExpertBoolean = ViewDataBinding.safeUnbox(itemUserIsExpert);
            // read item.price / 100
            int itemPriceDiv100 = (itemPriceValue) / (100);

            GlobalTransfer.publishTimeFormat(itemPublishTimeValue, itemPublishTimeValue, "yyyy-MM-dd HH:mm");
            // The publish time goes to publishTimeFormat with the pattern shown; a missing time
            // arrives as 0.
            itemPublishTimeFormatted = GlobalTransfer.publishTimeFormat(itemPublishTimeValue, itemPublishTimeValue, "yyyy-MM-dd HH:mm");
            // A missing match time becomes 0 before it is handed to getNoteMatchInfo.
            long itemMatchTimeValue = ViewDataBinding.safeUnbox(itemMatchTime);
            // read GlobalTransfer.getHitLabel(item.match.hitState)
            itemMatchHitStateHitLabel = GlobalTransfer.getHitLabel(itemMatchHitState);

            List<NoteUserHits> itemUserAchievementContinuances = null;
            if (itemUserAchievement != null) {
                // read item.user.achievement.continuances
                itemUserAchievementContinuances = itemUserAchievement.getContinuances();
                // read item.user.achievement.maxContinuance
                itemUserAchievementMaxContinuance = itemUserAchievement.getMaxContinuance();
            }

            // A null team or league yields a null name instead of an exception, and
            // getNoteMatchInfo receives those nulls.
            String itemMatchAwayTeamName = itemMatchAwayTeam != null ? itemMatchAwayTeam.getName() : null;
            String itemMatchHomeTeamName = itemMatchHomeTeam != null ? itemMatchHomeTeam.getName() : null;
            String itemMatchLeagueName = itemMatchLeague != null ? itemMatchLeague.getName() : null;

            // read ((item.price / 100) + "红钻")
            itemPriceRedDiamond = ((itemPriceDiv100) + ("红钻"));
            // This one boolean both selects the continuance text and is the flag handed to
            // bindIsGone for that view.
            itemUserAchievementMaxContinuanceNull = (itemUserAchievementMaxContinuance) == (null);

            // read GlobalTransfer.getNoteMatchInfo(item.match.time, item.match.league.name, item.match.homeTeam.name, item.match.awayTeam.name)
            itemMatchInfo = GlobalTransfer.getNoteMatchInfo(itemMatchTimeValue, itemMatchLeagueName, itemMatchHomeTeamName, itemMatchAwayTeamName);
            // Always true inside this block; it sets exactly one of 0x4 and 0x8, so the
            // continuance string further down is built only when maxContinuance exists.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemUserAchievementMaxContinuanceNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // getFromList returns null for an empty list or an index past its end, so an empty
            // continuance list counts as having no first entry.
            if (itemUserAchievementContinuances != null) {
                // read item.user.achievement.continuances[0]
                firstContinuance = getFromList(itemUserAchievementContinuances, 0);
            }

            // read !item.user.isExpert
            itemUserNotExpert = !(itemUserIsExpertBoolean);
            firstContinuanceNull = (firstContinuance) == (null);
            // Same pattern for the first continuance: 0x10 when it is present and 0x20 when it is
            // absent, so the statistics text is built only in the first case.
            if ((dirtyFlags & 0x3L) != 0) {
                if (firstContinuanceNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        String itemHitStatistics = null;
        // Built only when a first continuance exists. A null near or hitCount would print as
        // "null" through string concatenation. For near 10 and hitCount 7, the result is the first
        // character, 10, the middle character, then 7.
        if ((dirtyFlags & 0x10L) != 0) {
            Integer firstContinuanceNear = null;
            Integer firstContinuanceHitCount = null;
                if (firstContinuance != null) {
                    // read item.user.achievement.continuances[0].near
                    firstContinuanceNear = firstContinuance.getNear();
                    // read item.user.achievement.continuances[0].hitCount
                    firstContinuanceHitCount = firstContinuance.getHitCount();
                }
            itemHitStatistics = "近" + firstContinuanceNear + "中" + firstContinuanceHitCount;
        }

        // read item.user.achievement.maxContinuance + "连红"
        String itemHitContinuance = (dirtyFlags & 0x4L) != 0 ? itemUserAchievementMaxContinuance + "连红" : null;
        // An absent value gives empty text rather than null; a maxContinuance of 5 gives "5" plus
        // the suffix. Outside a rebind both texts become null, but they are never applied, because
        // the view updates below use the same guard.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemUserAchievementMaxContinuanceNull) {
                itemHitContinuance = "";
            }
            if (firstContinuanceNull) {
                itemHitStatistics = "";
            }
        }
        else {
            itemHitContinuance = null;
            itemHitStatistics = null;
        }

        // View updates run only on a new item or a full invalidation; each boolean is passed to
        // bindIsGone for its view, so a payback other than 1 passes true for returnLabel.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.bindIsGone(this.certifiedExpert, itemUserNotExpert);
                ImageViewBindingAdapter.setImageDrawable(this.imageView9, itemTypeOuYaLabel);
                TextViewBindingAdapter.setText(this.publishTimeText, itemPublishTimeFormatted);
                ImageViewBindingAdapter.setImageDrawable(this.hitLabelImage, itemMatchHitStateHitLabel);
                TextViewBindingAdapter.setText(this.nicknameText, itemUserNickname);
                TextViewBindingAdapter.setText(this.matchInfoText, itemMatchInfo);
                BindingAdapters.bindIsGone(this.noteHitContinuance, itemUserAchievementMaxContinuanceNull);
                TextViewBindingAdapter.setText(this.noteHitContinuance, itemHitContinuance);
                BindingAdapters.bindIsGone(this.noteHitStatistics, firstContinuanceNull);
                TextViewBindingAdapter.setText(this.noteHitStatistics, itemHitStatistics);
                TextViewBindingAdapter.setText(this.notePrice, itemPriceRedDiamond);
                // The trailing 18 is passed through to bindPortrait unchanged.
                BindingAdapters.bindPortrait(this.noteUserImage, itemUserNewPortraitType, itemUserNewPortrait, 18);
                BindingAdapters.bindIsGone(this.returnLabel, itemPaybackNotOne);
                TextViewBindingAdapter.setText(this.textView20, itemTitle);
        }
        // The listener object never changes, so it is attached only on a full invalidation, which
        // the constructor triggers once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.noteUserImage.setOnClickListener(mUserImageClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        NoteShortModel item = mItem;
        // The item is read at click time, not bind time, so the click targets the user of the item
        // currently set; sourceId is not checked because only listener 1 exists. A null item or
        // user makes the click do nothing.
        if (item != null) {
            NoteUser itemUser = item.getUser();
            if (itemUser != null) {
                GlobalTransfer.gotoCommunityUser(callbackArg_0, itemUser.getId());
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.user.achievement.maxContinuance == null ? false : true
        flag 3 (0x8L): item.user.achievement.maxContinuance == null ? true : false
        flag 4 (0x10L): item.user.achievement.continuances[0] == null ? false : true
        flag 5 (0x20L): item.user.achievement.continuances[0] == null ? true : false
    flag mapping end*/
}
