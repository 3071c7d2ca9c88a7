/*
 * Fills the note detail screen from one NoteDetailModel. The constructor finds every view through
 * the id table and the 94-slot binding array, hands them to the superclass, then marks everything
 * dirty. setNoteDetail and invalidateAll set bits in mDirtyFlags under the object lock and request
 * a rebind. executeBindings later takes and clears those bits and reads the model and its nested
 * match, user, team, league and follow data with null checks. It turns them into strings,
 * drawables, colors and booleans through the transfer helpers and writes them to the views only
 * when bit 0x1 or 0x2 was set.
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
import com.pribetor.ouhe.models.NoteLeague;
import com.pribetor.ouhe.models.NoteMatch;
import com.pribetor.ouhe.models.NoteTeam;
import com.pribetor.ouhe.models.NoteUser;
import com.pribetor.ouhe.models.Status;
import com.pribetor.ouhe.models.UserFollow;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.transfer.GlobalTransfer;
import com.pribetor.ouhe.transfer.NoteTransfer;
import com.pribetor.ouhe.utils.DateTimeUtil;

/**
 * Only the single noteDetail variable is bound and nothing is observed, so updates reach the views
 * only through setNoteDetail or invalidateAll.
 */
public class ActivityNoteDetailBindingImpl extends ActivityNoteDetailBinding  {

    /**
     * Stays null because the layout declares no included sub-layouts to map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to a fixed slot in the bindings array,
        // from 19 to 93; slots 0 to 18 hold the root and the views that carry binding expressions.
        // Changing a number here without changing the matching index in the constructor hands the
        // wrong view to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 19);
        sViewsWithIds.put(R.id.note_user_info_layout, 20);
        sViewsWithIds.put(R.id.note_continuances, 21);
        sViewsWithIds.put(R.id.note_hit_number, 22);
        sViewsWithIds.put(R.id.note_user_line, 23);
        sViewsWithIds.put(R.id.collect_layout, 24);
        sViewsWithIds.put(R.id.note_browse_number_icon, 25);
        sViewsWithIds.put(R.id.note_match_info_layout, 26);
        sViewsWithIds.put(R.id.note_home_team_name, 27);
        sViewsWithIds.put(R.id.note_match_league_layout, 28);
        sViewsWithIds.put(R.id.note_vs, 29);
        sViewsWithIds.put(R.id.note_away_team_name, 30);
        sViewsWithIds.put(R.id.note_match_theory_section, 31);
        sViewsWithIds.put(R.id.note_match_theory_handicap, 32);
        sViewsWithIds.put(R.id.note_match_theory_level, 33);
        sViewsWithIds.put(R.id.note_point_layout, 34);
        sViewsWithIds.put(R.id.note_viewpoint_asia_layout, 35);
        sViewsWithIds.put(R.id.note_viewpoint_asia_home_layout, 36);
        sViewsWithIds.put(R.id.note_asia_home, 37);
        sViewsWithIds.put(R.id.note_asia_home_img, 38);
        sViewsWithIds.put(R.id.note_asia_home_line, 39);
        sViewsWithIds.put(R.id.note_asia_bet, 40);
        sViewsWithIds.put(R.id.note_asia_away_line, 41);
        sViewsWithIds.put(R.id.note_viewpoint_asia_away_layout, 42);
        sViewsWithIds.put(R.id.note_asia_away, 43);
        sViewsWithIds.put(R.id.note_asia_away_img, 44);
        sViewsWithIds.put(R.id.note_viewpoint_layout, 45);
        sViewsWithIds.put(R.id.note_viewpoint_rq_holder, 46);
        sViewsWithIds.put(R.id.note_viewpoint_win_container, 47);
        sViewsWithIds.put(R.id.note_viewpoint_win, 48);
        sViewsWithIds.put(R.id.note_viewpoint_win_hit, 49);
        sViewsWithIds.put(R.id.note_viewpoint_draw_container, 50);
        sViewsWithIds.put(R.id.note_viewpoint_draw, 51);
        sViewsWithIds.put(R.id.note_viewpoint_draw_hit, 52);
        sViewsWithIds.put(R.id.note_viewpoint_lose_container, 53);
        sViewsWithIds.put(R.id.note_viewpoint_lose, 54);
        sViewsWithIds.put(R.id.note_viewpoint_lose_hit, 55);
        sViewsWithIds.put(R.id.note_viewpoint_rq_layout, 56);
        sViewsWithIds.put(R.id.note_viewpoint_rq, 57);
        sViewsWithIds.put(R.id.note_viewpoint_rq_win_container, 58);
        sViewsWithIds.put(R.id.note_viewpoint_rq_win, 59);
        sViewsWithIds.put(R.id.note_viewpoint_rq_win_hit, 60);
        sViewsWithIds.put(R.id.note_viewpoint_rq_draw_container, 61);
        sViewsWithIds.put(R.id.note_viewpoint_rq_draw, 62);
        sViewsWithIds.put(R.id.note_viewpoint_rq_draw_hit, 63);
        sViewsWithIds.put(R.id.note_viewpoint_rq_lose_container, 64);
        sViewsWithIds.put(R.id.note_viewpoint_rq_lose, 65);
        sViewsWithIds.put(R.id.note_viewpoint_rq_lose_hit, 66);
        sViewsWithIds.put(R.id.note_hit_container, 67);
        sViewsWithIds.put(R.id.note_content_team, 68);
        sViewsWithIds.put(R.id.note_content, 69);
        sViewsWithIds.put(R.id.note_detail_image_container, 70);
        sViewsWithIds.put(R.id.note_review_title, 71);
        sViewsWithIds.put(R.id.note_review_content, 72);
        sViewsWithIds.put(R.id.note_detail_review_image_container, 73);
        sViewsWithIds.put(R.id.note_detail_bought_list, 74);
        sViewsWithIds.put(R.id.note_detail_bought_text, 75);
        sViewsWithIds.put(R.id.note_detail_bought_btn, 76);
        sViewsWithIds.put(R.id.note_count_down_layout, 77);
        sViewsWithIds.put(R.id.note_count_down_text, 78);
        sViewsWithIds.put(R.id.note_count_down_time, 79);
        sViewsWithIds.put(R.id.note_count_down_hour, 80);
        sViewsWithIds.put(R.id.note_count_down_minute, 81);
        sViewsWithIds.put(R.id.note_count_down_second, 82);
        sViewsWithIds.put(R.id.euro_asia_label, 83);
        sViewsWithIds.put(R.id.note_reward_layout, 84);
        sViewsWithIds.put(R.id.note_reward_btn, 85);
        sViewsWithIds.put(R.id.note_more_notes_title_layout, 86);
        sViewsWithIds.put(R.id.note_more_notes_title, 87);
        sViewsWithIds.put(R.id.note_more_notes_layout, 88);
        sViewsWithIds.put(R.id.note_notice1, 89);
        sViewsWithIds.put(R.id.note_notice2_layout, 90);
        sViewsWithIds.put(R.id.note_pay_layout, 91);
        sViewsWithIds.put(R.id.note_pay_money, 92);
        sViewsWithIds.put(R.id.note_pay_button, 93);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNoteDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 94 is the slot count, one more than the highest index 93 in sViewsWithIds;
        // mapBindings walks the view tree under root and returns the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with the slot numbers in sViewsWithIds and with the parameter
     * order of the superclass constructor; a view of the wrong type makes construction fail with
     * ClassCastException.
     */
    private ActivityNoteDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[80]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[78]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.TextView) bindings[76]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.TextView) bindings[87]
            , (android.widget.LinearLayout) bindings[86]
            , (android.support.v7.widget.CardView) bindings[89]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.TextView) bindings[93]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.support.constraint.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[85]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[42]
            , (android.support.constraint.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[51]
            , (android.support.constraint.ConstraintLayout) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[54]
            , (android.support.constraint.ConstraintLayout) bindings[53]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[62]
            , (android.support.constraint.ConstraintLayout) bindings[61]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[65]
            , (android.support.constraint.ConstraintLayout) bindings[64]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.TextView) bindings[59]
            , (android.support.constraint.ConstraintLayout) bindings[58]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[48]
            , (android.support.constraint.ConstraintLayout) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[29]
            , (com.pribetor.ouhe.views.TitleBar) bindings[19]
            );
        // Clearing the tags removes the markers that mapBindings used to find these
        // expression-bound views.
        this.collectImg.setTag(null);
        this.collectNumber.setTag(null);
        // The root LinearLayout sits in slot 0 and is kept only in this class, not in the
        // superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteAwayTeamLogo.setTag(null);
        this.noteBrowseNumber.setTag(null);
        this.noteCertifiedExpert.setTag(null);
        this.noteFollowView.setTag(null);
        this.noteHomeTeamLogo.setTag(null);
        this.noteMatchBj.setTag(null);
        this.noteMatchDate.setTag(null);
        this.noteMatchJc.setTag(null);
        this.noteMatchLeague.setTag(null);
        this.notePulishTime.setTag(null);
        this.notePurchaseStatus.setTag(null);
        this.noteRebate.setTag(null);
        this.noteRewardText.setTag(null);
        this.noteTitle.setTag(null);
        this.noteUserImage.setTag(null);
        this.noteUserName.setTag(null);
        // Attaches this binding to the root view so a later lookup on that root can return it.
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings pass writes every view even before any
        // NoteDetailModel is supplied, in which case all values fall back to null, 0 or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a pending 0x1 bit is replaced, which loses nothing
                // because 0x1 and 0x2 lead executeBindings into the same work under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller setting variables by id can tell this layout
        // does not declare it; a value of the wrong type for id 5 fails with ClassCastException.
        boolean variableSet = true;
        // 5 is the id of the noteDetail variable
        if (5 == variableId) {
            setNoteDetail((com.pribetor.ouhe.models.NoteDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoteDetail(@Nullable com.pribetor.ouhe.models.NoteDetailModel NoteDetail) {
        // The field is written before the dirty bit is set, so the rebind that the bit triggers
        // reads the new model.
        this.mNoteDetail = NoteDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the noteDetail property, the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setNoteDetail arriving mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model even if setNoteDetail
        // replaces the field meanwhile.
        com.pribetor.ouhe.models.NoteDetailModel noteDetail = mNoteDetail;
        java.lang.Integer noteDetailBrowseCount = null;
        boolean noteDetailBrowseCountJavaLangObjectNull = false;
        boolean noteDetailIsOwner = false;
        java.lang.String matchTime = null;
        java.lang.String matchHomeTeamLogoUrl = null;
        boolean cBjViewGONEViewVISIBLE = false;
        boolean cCertifiedViewGONEViewVISIBLE = false;
        java.lang.String followText = null;
        int collectDrawTintColor = 0;
        Drawable collectDraw = null;
        boolean cJcViewGONEViewVISIBLE = false;
        java.lang.String collectNumber = null;
        java.lang.String userNickname = null;
        java.lang.String userNewPortrait = null;
        java.lang.String noteDetailTitle = null;
        java.lang.String rewardBtnNumberText = null;
        java.lang.Integer userNewPortraitType = null;
        boolean cRebateViewGONEViewVISIBLE = false;
        java.lang.String noteDetailStateName = null;
        java.lang.String publishTimeFormatValueOfNoteDetailPublishTimeValueOfNoteDetailPublishTimeYyyyMmDdHhMM = null;
        java.lang.String matchLeagueName = null;
        java.lang.String matchAwayTeamLogoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer noteDetailExpectPayback = null;
            java.lang.Long noteDetailPublishTime = null;
            java.lang.Integer noteDetailIsCollect = null;
            NoteUser user = null;
            java.lang.String noteDetailRawTitle = null;
            java.lang.Integer noteDetailCollectNumber = null;
            java.lang.Boolean noteDetailIsOwnerBoxed = null;
            java.lang.Integer noteDetailRewardNumber = null;
            NoteMatch noteDetailMatch = null;
            Status noteDetailState = null;

                if (noteDetail != null) {
                    // read noteDetail.payback
                    noteDetailExpectPayback = noteDetail.getPayback();
                    // read noteDetail.state
                    noteDetailState = noteDetail.getState();
                    // read noteDetail.publishTime
                    noteDetailPublishTime = noteDetail.getPublishTime();
                    // read noteDetail.match
                    noteDetailMatch = noteDetail.getMatch();
                    // read noteDetail.browseCount
                    noteDetailBrowseCount = noteDetail.getBrowseCount();
                    // read noteDetail.rewardNumber
                    noteDetailRewardNumber = noteDetail.getRewardNumber();
                    // read noteDetail.title
                    noteDetailRawTitle = noteDetail.getTitle();
                    // read noteDetail.isCollect
                    noteDetailIsCollect = noteDetail.getIsCollect();
                    // read noteDetail.collectNumber
                    noteDetailCollectNumber = noteDetail.getCollectNumber();
                    // read noteDetail.user
                    user = noteDetail.getUser();
                    // read noteDetail.isOwner
                    noteDetailIsOwnerBoxed = noteDetail.getIsOwner();
                }
            // safeUnbox turns null into 0, so a missing payback counts as 0 and the rebate check
            // below treats it like any value other than 1.
            int noteDetailExpectPaybackUnboxed = ViewDataBinding.safeUnbox(noteDetailExpectPayback);
            // A null publish time becomes 0 before it reaches the formatter.
            long valueOfNoteDetailPublishTime = ViewDataBinding.safeUnbox(noteDetailPublishTime);
            // Decides the browse count branch: null picks bit 0x8 and an empty string, a value
            // picks bit 0x4 and its decimal text.
            noteDetailBrowseCountJavaLangObjectNull = noteDetailBrowseCount == null;
            // Puts the reward count between a fixed prefix here and a fixed suffix added further
            // down; for a count of 3 the text is the prefix, then 3, then the suffix.
            java.lang.String rewardBtnNumber = ("— 已有") + (noteDetailRewardNumber);
            // The shown title is built by NoteTransfer from the boxed payback together with the
            // raw title, so it can differ from what getTitle returns.
            noteDetailTitle = NoteTransfer.getNoteTitle(noteDetailExpectPayback, noteDetailRawTitle);
            // Color and drawable both come from the same boxed isCollect value, keeping the
            // collect icon and the collect count text in step.
            collectDrawTintColor = CommunityTransfer.getCollectDrawColor(noteDetailIsCollect);
            collectDraw = CommunityTransfer.getCollectDraw(noteDetailIsCollect);
            collectNumber = CommunityTransfer.getNumberStr(noteDetailCollectNumber, "收藏");
            // A null isOwner becomes false.
            noteDetailIsOwner = ViewDataBinding.safeUnbox(noteDetailIsOwnerBoxed);
            // Bit 0x4 or 0x8 is added only to the local copy for the later browse-count steps;
            // these bits never go back into mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (noteDetailBrowseCountJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            noteDetailStateName = noteDetailState != null ? noteDetailState.getName() : null;

            java.lang.Boolean matchIsBj = null;
            java.lang.Boolean matchIsJc = null;
            NoteLeague matchLeague = null;
            NoteTeam matchHomeTeam = null;
            java.lang.Long matchTimeValue = null;
            NoteTeam matchAwayTeam = null;
            // Without a match every match-derived value stays null or false, so league, date and
            // logos get null and both the BJ and JC flags end up true.
            if (noteDetailMatch != null) {
                // read noteDetail.match fields
                matchIsBj = noteDetailMatch.getIsBj();
                matchHomeTeam = noteDetailMatch.getHomeTeam();
                matchAwayTeam = noteDetailMatch.getAwayTeam();
                matchTimeValue = noteDetailMatch.getTime();
                matchIsJc = noteDetailMatch.getIsJc();
                matchLeague = noteDetailMatch.getLeague();
            }

            java.lang.Boolean userIsExpert = null;
            UserFollow userFollow = null;
            // Without a user the nickname, portrait and portrait type stay null, the expert flag
            // ends up true and the follow text is built from a null attention state.
            if (user != null) {
                // read noteDetail.user fields
                userNewPortraitType = user.getNewPortraitType();
                userIsExpert = user.getIsExpert();
                userNickname = user.getNickname();
                userFollow = user.getFollow();
                userNewPortrait = user.getNewPortrait();
            }

            // the rebate mark is hidden unless payback is 1
            cRebateViewGONEViewVISIBLE = noteDetailExpectPaybackUnboxed != 1;
            GlobalTransfer.publishTimeFormat(valueOfNoteDetailPublishTime, valueOfNoteDetailPublishTime, "yyyy-MM-dd HH:mm");
            // Both time arguments receive the same unboxed publish time, which is 0 when the model
            // has none.
            publishTimeFormatValueOfNoteDetailPublishTimeValueOfNoteDetailPublishTimeYyyyMmDdHhMM = GlobalTransfer.publishTimeFormat(valueOfNoteDetailPublishTime, valueOfNoteDetailPublishTime, "yyyy-MM-dd HH:mm");
            rewardBtnNumberText = (rewardBtnNumber)
               + ("次打赏 —");
            // Each null flag unboxes to false and is then negated, so the values passed to
            // bindIsGone are true when the match is not BJ, not JC, or the user is not an expert,
            // and also when that data is missing.
            boolean matchIsBjUnboxed = ViewDataBinding.safeUnbox(matchIsBj);
            // Match time uses the shorter MM-dd HH:mm pattern and receives the boxed value, which
            // is null when there is no match or no time.
            matchTime = DateTimeUtil.parseLongDateToString(matchTimeValue, "MM-dd HH:mm");
            boolean matchIsJcUnboxed = ViewDataBinding.safeUnbox(matchIsJc);
            boolean userIsExpertUnboxed = ViewDataBinding.safeUnbox(userIsExpert);
            matchHomeTeamLogoUrl = matchHomeTeam != null ? matchHomeTeam.getLogo() : null;
            matchAwayTeamLogoUrl = matchAwayTeam != null ? matchAwayTeam.getLogo() : null;
            matchLeagueName = matchLeague != null ? matchLeague.getName() : null;
            // The attention state stays null when the user or follow data is missing and is turned
            // into the follow label by GlobalTransfer.getFollowText.
            java.lang.Integer userFollowAttentionState = userFollow != null ? userFollow.getAttentionState() : null;
            boolean notBj = !matchIsBjUnboxed;
            boolean notJc = !matchIsJcUnboxed;
            boolean notExpert = !userIsExpertUnboxed;
            followText = GlobalTransfer.getFollowText(userFollowAttentionState);
            cBjViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(notBj);
            cJcViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(notJc);
            cCertifiedViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(notExpert);
        }

        java.lang.String viewBrowseNumberJavaLangStringEmptyNoteDetailBrowseCount = null;
        // Runs only when a browse count exists; for a count of 12 the text becomes "12".
        if ((dirtyFlags & 0x4L) != 0) {
                // read ("") + (noteDetail.browseCount)
                viewBrowseNumberJavaLangStringEmptyNoteDetailBrowseCount = ("") + (noteDetailBrowseCount);
        }

        // A null count replaces the text with an empty string. The else branch clears it when
        // neither a new model nor a full refresh was requested, in which case the view writes
        // below are skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
            if (noteDetailBrowseCountJavaLangObjectNull) {
                viewBrowseNumberJavaLangStringEmptyNoteDetailBrowseCount = "";
            }
        } else {
            viewBrowseNumberJavaLangStringEmptyNoteDetailBrowseCount = null;
        }

        // All bound views are written together under one mask, so each pass refreshes every one of
        // them even when only one model field changed.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.collectImg, collectDraw);
            TextViewBindingAdapter.setText(this.collectNumber, collectNumber);
            this.collectNumber.setTextColor(collectDrawTintColor);
            // Both team logos go through bindFootballUrlImg with size argument 30; the last
            // argument is false for the away logo and true for the home logo.
            BindingAdapters.bindFootballUrlImg(this.noteAwayTeamLogo, matchAwayTeamLogoUrl, 30, false);
            TextViewBindingAdapter.setText(this.noteBrowseNumber, viewBrowseNumberJavaLangStringEmptyNoteDetailBrowseCount);
            BindingAdapters.bindIsGone(this.noteCertifiedExpert, cCertifiedViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noteFollowView, followText);
            // The isOwner value goes to bindIsGone as it is, with no negation, unlike the BJ, JC,
            // expert and rebate flags.
            BindingAdapters.bindIsGone(this.noteFollowView, noteDetailIsOwner);
            BindingAdapters.bindFootballUrlImg(this.noteHomeTeamLogo, matchHomeTeamLogoUrl, 30, true);
            BindingAdapters.bindIsGone(this.noteMatchBj, cBjViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noteMatchDate, matchTime);
            BindingAdapters.bindIsGone(this.noteMatchJc, cJcViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noteMatchLeague, matchLeagueName);
            TextViewBindingAdapter.setText(this.notePulishTime, publishTimeFormatValueOfNoteDetailPublishTimeValueOfNoteDetailPublishTimeYyyyMmDdHhMM);
            TextViewBindingAdapter.setText(this.notePurchaseStatus, noteDetailStateName);
            BindingAdapters.bindIsGone(this.noteRebate, cRebateViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noteRewardText, rewardBtnNumberText);
            TextViewBindingAdapter.setText(this.noteTitle, noteDetailTitle);
            // The portrait needs both the type and the URL, either of which is null when the user
            // is missing.
            BindingAdapters.bindPortrait(this.noteUserImage, userNewPortraitType, userNewPortrait, 18);
            TextViewBindingAdapter.setText(this.noteUserName, userNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noteDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): noteDetail.browseCount == null ? "" : ("" + noteDetail.browseCount), browseCount set
        flag 3 (0x8L): noteDetail.browseCount == null ? "" : ("" + noteDetail.browseCount), browseCount null
    flag mapping end*/
}
