/*
 * Binds one live-match list item (a MatchLiveModel plus an Integer match type) onto a card of
 * views: team names, league, kick-off time, score, red cards, minute, odds, recommendations and
 * permission locks. Setters store a value, OR a bit into mDirtyFlags under synchronized(this) and
 * request a rebind; executeBindings later takes and clears those bits, derives every text,
 * drawable and visibility flag, and pushes them through the data binding adapters. Bit 0x1 marks
 * the item, 0x4 the match type and 0x8 a full rebind, so the masks 0x9, 0xc and 0xd select what
 * item changes, match-type changes or both must refresh. The constructor must finish mapping views
 * before its invalidateAll call, because that call is what triggers the first full bind.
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
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.transfer.GlobalTransfer;
import com.pribetor.ouhe.transfer.MatchTransfer;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Views named in the base-class constructor call become fields of MatchLiveItemBinding; views
 * reached only here are kept in the mboundView fields below, each numbered by its slot in the
 * bindings array.
 */
public class MatchLiveItemBindingImpl extends MatchLiveItemBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views that have no bound expression to fixed slots of the bindings array;
     * slots 0 to 36 come from the layout's binding tags, and this table fills 37 to 42.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six entries, slots 37 through 42, which together with the 37 tagged slots give the array
        // size of 43 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_barrier, 37);
        sViewsWithIds.put(R.id.live_state_container, 38);
        sViewsWithIds.put(R.id.living, 39);
        sViewsWithIds.put(R.id.focus, 40);
        sViewsWithIds.put(R.id.ai_img, 41);
        sViewsWithIds.put(R.id.dxq_img, 42);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Red-card badge for the home side; hidden when the home red-card count unboxes to 0.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Red-card badge for the away side, hidden on a count of 0 like the home badge.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Receives dcNotOne as its gone flag, so any dc other than 1, including null, sets that flag.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Recommendation row; receives the negated hasPermission as its gone flag, the opposite of
     * aiLock.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.ImageView mboundView30;
    /**
     * Handicap and recommendation row for the big-small market; receives the negated
     * hasPermissionBigSmall, the opposite of bigSmallLock.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.ImageView mboundView36;
    /**
     * Shows matchStateShow; it is kept hidden while the match state is 0 or 1.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Receives notLive as its gone flag, so it is the only live-only container and it carries the
     * minute card.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.support.v7.widget.CardView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public MatchLiveItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once and returns an array of 43 views indexed by binding
        // tag or by the slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private MatchLiveItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks; none are, which is why
        // onFieldChange always returns false. Each cast picks a view out of the array by its slot.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[35]
            , (android.support.constraint.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.support.constraint.Barrier) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags that mapBindings used to locate views, so the views carry no binding
        // markers once the fields hold them.
        this.aiContainer.setTag(null);
        this.aiLock.setTag(null);
        this.awayName.setTag(null);
        this.bigSmallLock.setTag(null);
        this.bottomContainer.setTag(null);
        this.focusImg.setTag(null);
        this.homeName.setTag(null);
        this.leagueName.setTag(null);
        this.matchScore.setTag(null);
        this.matchTime.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.support.v7.widget.CardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.support.v7.widget.CardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.support.v7.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (android.widget.ImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.noteContainer.setTag(null);
        this.ouF.setTag(null);
        this.ouP.setTag(null);
        this.ouS.setTag(null);
        this.typeNumber.setTag(null);
        this.yaEnd.setTag(null);
        this.yaHandicap.setTag(null);
        this.yaStart.setTag(null);
        // Ties this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules reads all
        // of them.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x8; since 0x8 is part of every guard mask (0x9,
     * 0xc, 0xd), the next executeBindings refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; this binding has no child bindings whose pending state
     * would also need checking.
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
     * Routes a variable by its generated id: 22 to setItem, 12 to setType, 7 to setMatchType.
     * Returns false for any other id so the caller knows this layout lacks that variable; a value
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((com.pribetor.ouhe.models.MatchLiveModel) variable);
        }
        else if (12 == variableId) {
            setType((Integer) variable);
        }
        else if (7 == variableId) {
            setMatchType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and notifies id 22 so that item-derived views refresh on the next
     * executeBindings; the rebind only schedules work and does not bind immediately.
     */
    @Override
    public void setItem(@Nullable com.pribetor.ouhe.models.MatchLiveModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
    }
    /**
     * Marks bit 0x4, which drives the odds texts, the home name, the number label and the
     * typeNumber visibility.
     */
    @Override
    public void setMatchType(@Nullable Integer MatchType) {
        this.mMatchType = MatchType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind scheduled by a setter or invalidateAll. Bits above 0x8 are not stored
     * state but are set locally during this pass to record which side of each condition was taken,
     * so later steps know which values to read.
     */
    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter called during this pass leaves
        // its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so every derived value in this pass comes from the
        // same item and match type.
        com.pribetor.ouhe.models.MatchLiveModel item = mItem;
        Integer matchType = mMatchType;
        // Stays null; it is used only when bit 0x9 is clear, and then matchScore is not written at
        // all.
        String noScoreText = null;
        boolean asianOddsNull;
        boolean matchNotStarted;
        boolean recommendOptionsNull;
        int matchStateValue;
        boolean matchLive;
        String homeNameText;
        boolean typeNumberGone;
        boolean homeRedCardGone;
        String homeRedCardText;
        String ouFText;
        boolean dcNotOne;
        String minute;
        String awayRedCardText;
        boolean hasPermissionBigSmall;
        boolean awayRedCardGone;
        String league;
        boolean hasPermission;
        Drawable hitDraw;
        String awayTeam;
        Drawable hitBigSmallDraw;
        String recommendTeam;
        boolean aiContainerGone;
        boolean bottomContainerGone;
        boolean notLive;
        String matchStateShow;
        boolean recommendGone;
        Map<String, String> asianOdds;
        List<String> recommendOptions;
        boolean noteContainerGone;
        String recommendBigSmallText;
        String noteCountText;
        boolean halfTime;
        String handicapBigSmallText;
        Drawable collectDraw;
        String matchNumberLabel;
        boolean bigSmallGone;
        String ouSText;
        String ouPText;
        int leagueColorValue;
        String matchTimeText;

        // Skips all derivation when neither the item, the match type nor a full rebind is pending.
        if ((dirtyFlags & 0xdL) != 0) {
            // Item-derived values are computed only when the item changed or a full rebind is
            // pending; with only 0x4 set they fall to defaults and the 0x9 block of setters below
            // is skipped.
            if ((dirtyFlags & 0x9L) != 0) {
                Integer homeRedCard;
                Integer awayRedCard;
                Integer matchState;
                String leagueColor;
                Boolean itemHasPermission;
                Boolean itemFocus;
                Boolean itemHasPermissionBigSmall;
                Integer hit;
                Integer hitBigSmall;
                Integer dc;
                Boolean recommend;
                Boolean recommendBs;
                String handicapBigSmall;
                String recommendBigSmall;
                Long matchTimeValue;
                Integer matchNoteCount;
                // With a null item every getter result is null, so safeUnbox turns counts into 0
                // and flags into false, giving zero red cards, state 0 and no permissions.
                if (item != null) {
                    homeRedCard = item.getHomeRedCard();
                    league = item.getLeague();
                    awayRedCard = item.getAwayRedCard();
                    matchState = item.getMatchState();
                    awayTeam = item.getAwayTeam();
                    leagueColor = item.getLeagueColor();
                    itemHasPermission = item.getHasPermission();
                    recommendTeam = item.getRecommendTeam();
                    handicapBigSmall = item.getHandicapBigSmall();
                    itemFocus = item.getFocus();
                    itemHasPermissionBigSmall = item.getHasPermissionBigSmall();
                    matchStateShow = item.getMatchStateShow();
                    hit = item.getHit();
                    hitBigSmall = item.getHitBigSmall();
                    asianOdds = item.getAsianOdds();
                    recommendBigSmall = item.getRecommendBigSmall();
                    recommendOptions = item.getRecommendOptions();
                    matchTimeValue = item.getMatchTime();
                    matchNoteCount = item.getMatchNoteCount();
                    dc = item.getDc();
                    recommend = item.getRecommend();
                    recommendBs = item.getRecommendBs();
                    minute = item.getMinute();
                } else {
                    recommendBigSmall = null;
                    handicapBigSmall = null;
                    matchTimeValue = null;
                    matchNoteCount = null;
                    minute = null;
                    homeRedCard = null;
                    league = null;
                    awayRedCard = null;
                    matchState = null;
                    awayTeam = null;
                    leagueColor = null;
                    itemHasPermission = null;
                    recommendTeam = null;
                    itemFocus = null;
                    itemHasPermissionBigSmall = null;
                    matchStateShow = null;
                    hit = null;
                    hitBigSmall = null;
                    asianOdds = null;
                    recommendOptions = null;
                    dc = null;
                    recommend = null;
                    recommendBs = null;
                }
                // safeUnbox turns a null Integer into 0; for example a home red-card count of 2
                // yields text "2" and a visible badge, while null yields text "0" and a hidden
                // badge.
                int homeRedCardCount = ViewDataBinding.safeUnbox(homeRedCard);
                int awayRedCardCount = ViewDataBinding.safeUnbox(awayRedCard);
                matchStateValue = ViewDataBinding.safeUnbox(matchState);
                // The resulting int is applied as the league name's text color.
                leagueColorValue = GlobalTransfer.getColor(leagueColor);
                hasPermission = ViewDataBinding.safeUnbox(itemHasPermission);
                // read "盘口：" + item.handicapBigSmall
                String handicapLabel = "\u76d8\u53e3\uff1a" + handicapBigSmall;
                boolean focused = ViewDataBinding.safeUnbox(itemFocus);
                hasPermissionBigSmall = ViewDataBinding.safeUnbox(itemHasPermissionBigSmall);
                hitDraw = GlobalTransfer.getMatchLiveHitDraw(hit);
                hitBigSmallDraw = GlobalTransfer.getMatchLiveHitDraw(hitBigSmall);
                // A null map selects branch bits 0x80, 0x80000 and 0x200000; a non-null map
                // selects 0x40, 0x40000 and 0x100000, the bits that later allow reading each odds
                // entry.
                asianOddsNull = asianOdds == null;
                // read "推荐：" + item.recommendBigSmall
                recommendBigSmallText = "\u63a8\u8350\uff1a" + recommendBigSmall;
                recommendOptionsNull = recommendOptions == null;
                // The pattern "MM-dd HH:mm" is passed through to GlobalTransfer.formatTime with
                // the raw time value.
                matchTimeText = GlobalTransfer.formatTime(matchTimeValue, "MM-dd HH:mm");
                // String concatenation turns a null count into the text "null", but noteCount then
                // unboxes to 0, so noteContainer is given true as its gone flag.
                noteCountText = "" + matchNoteCount;
                int noteCount = ViewDataBinding.safeUnbox(matchNoteCount);
                int dcValue = ViewDataBinding.safeUnbox(dc);
                boolean recommendValue = ViewDataBinding.safeUnbox(recommend);
                boolean recommendBsValue = ViewDataBinding.safeUnbox(recommendBs);
                // read "中场".equals(item.minute)
                halfTime = "\u4e2d\u573a".equals(minute);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (focused) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (asianOddsNull) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x80000L | 0x200000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x40000L | 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    // Bit 0x1000 allows the "/" join of the options further down; 0x2000 leaves
                    // the text null.
                    if (recommendOptionsNull) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                homeRedCardGone = homeRedCardCount == 0;
                homeRedCardText = String.valueOf(homeRedCardCount);
                awayRedCardText = String.valueOf(awayRedCardCount);
                awayRedCardGone = awayRedCardCount == 0;
                // State 1 counts as live, 0 as not started, and any other value, such as 2, as
                // neither.
                notLive = matchStateValue != 1;
                matchLive = matchStateValue == 1;
                matchNotStarted = matchStateValue == 0;
                // Four trailing spaces are appended to the label; a null handicapBigSmall appears
                // as the text "null" because of Java string concatenation.
                handicapBigSmallText = handicapLabel + "    ";
                noteContainerGone = noteCount == 0;
                // Null dc unboxes to 0, so dcNotOne is true for null as well as for any value
                // other than 1.
                dcNotOne = dcValue != 1;
                if ((dirtyFlags & 0x400L) != 0) {
                    if (matchLive) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // 0x4000 records the not-live branch, which the score check below combines with
                // state 2.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (matchLive) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // 0x400 records that the match has started or finished, which lets liveStateGone
                // take matchLive.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (matchNotStarted) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The lock views are given the permission flag directly while the content rows get
                // its negation, so the two are passed opposite values.
                recommendGone = !hasPermission;
                // Focus maps to 1 or 0 before picking the collect icon drawable.
                collectDraw = CommunityTransfer.getCollectDraw(focused ? 1 : 0);
                bigSmallGone = !hasPermissionBigSmall;
                aiContainerGone = !recommendValue;
                bottomContainerGone = !recommendBsValue;
            } else {
                handicapBigSmallText = null;
                collectDraw = null;
                matchTimeText = null;
                homeRedCardText = null;
                minute = null;
                awayRedCardText = null;
                league = null;
                hitDraw = null;
                awayTeam = null;
                hitBigSmallDraw = null;
                recommendTeam = null;
                matchStateShow = null;
                asianOdds = null;
                recommendOptions = null;
                recommendBigSmallText = null;
                noteCountText = null;
                matchLive = false;
                bigSmallGone = false;
                matchStateValue = 0;
                homeRedCardGone = false;
                dcNotOne = false;
                hasPermissionBigSmall = false;
                leagueColorValue = 0;
                awayRedCardGone = false;
                hasPermission = false;
                asianOddsNull = false;
                aiContainerGone = false;
                bottomContainerGone = false;
                notLive = false;
                matchNotStarted = false;
                recommendGone = false;
                noteContainerGone = false;
                halfTime = false;
                recommendOptionsNull = false;
            }
            String matchNo;
            String homeTeam;
            // matchNo and homeTeam are read outside the 0x9 branch because the number label and
            // home name also change with the match type.
            if (item != null) {
                matchNo = item.getMatchNo();
                homeTeam = item.getHomeTeam();
            } else {
                homeTeam = null;
                matchNo = null;
            }
            // A null match type unboxes to 0, which is the value that hides typeNumber below.
            int matchTypeValue = ViewDataBinding.safeUnbox(matchType);
            // Passes the boxed matchType, not the unboxed value, together with the match number.
            matchNumberLabel = GlobalTransfer.getMatchNumberLabel(matchType, matchNo);
            // The same helper is called three times with the selectors "0", "3" and "1", feeding
            // ouF, ouS and ouP respectively.
            ouFText = MatchTransfer.getMatchLiveOddsByMatchType(matchTypeValue, item, "0");
            ouSText = MatchTransfer.getMatchLiveOddsByMatchType(matchTypeValue, item, "3");
            ouPText = MatchTransfer.getMatchLiveOddsByMatchType(matchTypeValue, item, "1");
            String matchLiveHandicap = MatchTransfer.getMatchLiveHandicap(matchTypeValue, item);
            // A null home team leaves the text null; String.concat needs a non-null handicap
            // string and would throw NullPointerException on null.
            if (homeTeam != null) {
                homeNameText = homeTeam.concat(matchLiveHandicap);
            } else {
                homeNameText = null;
            }
            // typeNumber visibility depends only on the match type, so it is computed when bit 0x4
            // or the full-rebind bit is set.
            if ((dirtyFlags & 0xcL) != 0) {
                typeNumberGone = matchTypeValue == 0;
            } else {
                typeNumberGone = false;
            }
        } else {
            asianOdds = null;
            recommendOptions = null;
            collectDraw = null;
            matchTimeText = null;
            league = null;
            awayTeam = null;
            matchNumberLabel = null;
            ouSText = null;
            ouPText = null;
            ouFText = null;
            homeNameText = null;
            minute = null;
            recommendBigSmallText = null;
            recommendTeam = null;
            noteCountText = null;
            matchStateShow = null;
            hitDraw = null;
            hitBigSmallDraw = null;
            handicapBigSmallText = null;
            awayRedCardText = null;
            homeRedCardText = null;
            leagueColorValue = 0;
            matchStateValue = 0;
            bottomContainerGone = false;
            hasPermission = false;
            hasPermissionBigSmall = false;
            aiContainerGone = false;
            asianOddsNull = false;
            matchNotStarted = false;
            recommendOptionsNull = false;
            matchLive = false;
            halfTime = false;
            notLive = false;
            bigSmallGone = false;
            typeNumberGone = false;
            dcNotOne = false;
            recommendGone = false;
            awayRedCardGone = false;
            noteContainerGone = false;
            homeRedCardGone = false;
        }
        // the score is shown while the match is live (1) or finished (2)
        boolean showScore = (dirtyFlags & 0x4000L) != 0 && matchStateValue == 2;
        // Holds matchLive only when the started branch was taken; for a not-started match it is
        // false.
        boolean liveStateGone = (dirtyFlags & 0x400L) != 0 ? matchLive : false;
        String handicapOdds;
        // Each odds entry is read from the map only when the non-null branch bit for it was
        // recorded, avoiding a lookup on a null map.
        if ((dirtyFlags & 0x100000L) != 0 && asianOdds != null) {
            handicapOdds = asianOdds.get("handicap");
        } else {
            handicapOdds = null;
        }
        String nowOddsDown;
        if ((dirtyFlags & 0x40L) != 0 && asianOdds != null) {
            nowOddsDown = asianOdds.get("nowOddsDown");
        } else {
            nowOddsDown = null;
        }
        String nowOddsUp;
        if ((dirtyFlags & 0x40000L) != 0 && asianOdds != null) {
            nowOddsUp = asianOdds.get("nowOddsUp");
        } else {
            nowOddsUp = null;
        }
        // Joins the options with "/", so ["a", "b"] becomes "a/b", and only when the non-null
        // branch bit 0x1000 is set.
        String recommendOptionsText = (dirtyFlags & 0x1000L) != 0 ? StringUtils.join(recommendOptions, "/") : null;
        boolean matchStateShowGone;
        // Repeats the null checks so stale entries are cleared when the map or list is null, then
        // fixes matchStateShowGone and the final showScore.
        if ((dirtyFlags & 0x9L) != 0) {
            if (asianOddsNull) {
                nowOddsDown = null;
            }
            // State text is hidden for state 0 (not started) and state 1 (live); for example state
            // 2 gives liveStateGone false and the text is shown.
            matchStateShowGone = matchNotStarted ? true : liveStateGone;
            if (recommendOptionsNull) {
                recommendOptionsText = null;
            }
            // Together with the state-2 check above, showScore ends true for states 1 and 2 and
            // false otherwise, such as for state 0.
            if (matchLive) {
                showScore = true;
            }
            if (asianOddsNull) {
                nowOddsUp = null;
            }
            if (asianOddsNull) {
                handicapOdds = null;
            }
            // Bit 0x200 means the score string is needed; 0x100 means the fixed "VS" will be used.
            if ((dirtyFlags & 0x9L) != 0) {
                if (showScore) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            recommendOptionsText = null;
            handicapOdds = null;
            nowOddsDown = null;
            nowOddsUp = null;
            matchStateShowGone = false;
            showScore = false;
        }
        String score;
        boolean scoreNull;
        // The model's score is read only when it will be shown, and a null score is replaced with
        // "VS".
        if ((dirtyFlags & 0x200L) != 0) {
            if (item != null) {
                score = item.getScore();
            } else {
                score = null;
            }
            scoreNull = score == null;
            if ((dirtyFlags & 0x200L) != 0) {
                if (scoreNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            score = null;
            scoreNull = false;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (scoreNull) {
                score = "VS";
            }
        } else {
            score = null;
        }
        // Picks "VS" when the score is not shown, for example state 0, otherwise the score string
        // or its "VS" replacement.
        String matchScoreText = (dirtyFlags & 0x9L) != 0 ? (!showScore ? "VS" : score) : noScoreText;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The AI container is given the negated recommend flag, while aiLock is given
            // hasPermission itself.
            BindingAdapters.bindIsGone(this.aiContainer, aiContainerGone);
            BindingAdapters.bindIsGone(this.aiLock, hasPermission);
            TextViewBindingAdapter.setText(this.awayName, awayTeam);
            BindingAdapters.bindIsGone(this.bigSmallLock, hasPermissionBigSmall);
            BindingAdapters.bindIsGone(this.bottomContainer, bottomContainerGone);
            ImageViewBindingAdapter.setImageDrawable(this.focusImg, collectDraw);
            this.leagueName.setTextColor(leagueColorValue);
            TextViewBindingAdapter.setText(this.leagueName, league);
            TextViewBindingAdapter.setText(this.matchScore, matchScoreText);
            TextViewBindingAdapter.setText(this.matchTime, matchTimeText);
            BindingAdapters.bindIsGone(this.mboundView11, homeRedCardGone);
            TextViewBindingAdapter.setText(this.mboundView12, homeRedCardText);
            BindingAdapters.bindIsGone(this.mboundView14, awayRedCardGone);
            TextViewBindingAdapter.setText(this.mboundView15, awayRedCardText);
            // dcNotOne is the gone flag for this card, derived from the dc value.
            BindingAdapters.bindIsGone(this.mboundView2, dcNotOne);
            TextViewBindingAdapter.setText(this.mboundView24, noteCountText);
            BindingAdapters.bindIsGone(this.mboundView26, recommendGone);
            TextViewBindingAdapter.setText(this.mboundView27, recommendTeam);
            TextViewBindingAdapter.setText(this.mboundView28, recommendOptionsText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView30, hitDraw);
            BindingAdapters.bindIsGone(this.mboundView32, bigSmallGone);
            TextViewBindingAdapter.setText(this.mboundView33, handicapBigSmallText);
            TextViewBindingAdapter.setText(this.mboundView34, recommendBigSmallText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView36, hitBigSmallDraw);
            // Text is set even when the view is also given a gone flag, so it is current whenever
            // the state changes to one that shows it.
            TextViewBindingAdapter.setText(this.mboundView6, matchStateShow);
            BindingAdapters.bindIsGone(this.mboundView6, matchStateShowGone);
            // The live container is given notLive, and inside it the half-time card is given
            // halfTime while the minute text is set regardless.
            BindingAdapters.bindIsGone(this.mboundView7, notLive);
            BindingAdapters.bindIsGone(this.mboundView8, halfTime);
            TextViewBindingAdapter.setText(this.mboundView9, minute);
            BindingAdapters.bindIsGone(this.noteContainer, noteContainerGone);
            // yaEnd shows nowOddsDown, yaHandicap the handicap entry and yaStart nowOddsUp from
            // the same asianOdds map.
            TextViewBindingAdapter.setText(this.yaEnd, nowOddsDown);
            TextViewBindingAdapter.setText(this.yaHandicap, handicapOdds);
            TextViewBindingAdapter.setText(this.yaStart, nowOddsUp);
        }
        // These texts depend on both the item and the match type, so they are rebound when either
        // bit or the full-rebind bit is set.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.homeName, homeNameText);
            TextViewBindingAdapter.setText(this.ouF, ouFText);
            TextViewBindingAdapter.setText(this.ouP, ouPText);
            TextViewBindingAdapter.setText(this.ouS, ouSText);
            TextViewBindingAdapter.setText(this.typeNumber, matchNumberLabel);
        }
        // Only match-type or full rebinds update this visibility; an item-only change leaves it as
        // it was.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindIsGone(this.typeNumber, typeNumberGone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): matchType
        flag 3 (0x8L): null
    flag mapping end*/
}
