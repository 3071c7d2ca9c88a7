/*
 * Gives typed access to the views of the activity_note_detail layout and holds the NoteDetailModel
 * that the layout is bound to. An instance comes from one of the static inflate overloads, which
 * inflate R.layout.activity_note_detail through DataBindingUtil, or from bind on a view already
 * inflated from that layout. Because the class is abstract, every instance is of a concrete
 * subclass, and its construction passes through the protected constructor with each view. After
 * that, the views are reached through the public final fields, and setNoteDetail supplies the
 * model that getNoteDetail returns. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.NoteDetailModel;
import com.pribetor.ouhe.views.TitleBar;

/**
 * Abstract, so only a concrete subclass can be created. This class fixes the set of views and the
 * model property, and the subclass supplies setNoteDetail.
 */
public abstract class ActivityNoteDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectImg;
    @NonNull
    public final LinearLayout collectLayout;
    @NonNull
    public final TextView collectNumber;
    @NonNull
    public final ImageView euroAsiaLabel;
    @NonNull
    public final TextView noteAsiaAway;
    @NonNull
    public final ImageView noteAsiaAwayImg;
    /**
     * noteAsiaAwayLine and noteAsiaHomeLine are typed only as View, so only the base View API is
     * available through them without a cast.
     */
    @NonNull
    public final View noteAsiaAwayLine;
    @NonNull
    public final TextView noteAsiaBet;
    @NonNull
    public final TextView noteAsiaHome;
    @NonNull
    public final ImageView noteAsiaHomeImg;
    @NonNull
    public final View noteAsiaHomeLine;
    @NonNull
    public final ImageView noteAwayTeamLogo;
    @NonNull
    public final TextView noteAwayTeamName;
    @NonNull
    public final TextView noteBrowseNumber;
    @NonNull
    public final ImageView noteBrowseNumberIcon;
    @NonNull
    public final ImageView noteCertifiedExpert;
    @NonNull
    public final TextView noteContent;
    @NonNull
    public final TextView noteContentTeam;
    @NonNull
    public final TextView noteContinuances;
    /**
     * The countdown views are three time text views and a label text view, with two LinearLayout
     * fields beside them. Fields are ordered by name, not by position in the layout, so neighbours
     * here need not be neighbours on screen.
     */
    @NonNull
    public final TextView noteCountDownHour;
    @NonNull
    public final LinearLayout noteCountDownLayout;
    @NonNull
    public final TextView noteCountDownMinute;
    @NonNull
    public final TextView noteCountDownSecond;
    @NonNull
    public final TextView noteCountDownText;
    @NonNull
    public final LinearLayout noteCountDownTime;
    @NonNull
    public final TextView noteDetailBoughtBtn;
    @NonNull
    public final LinearLayout noteDetailBoughtList;
    @NonNull
    public final TextView noteDetailBoughtText;
    @NonNull
    public final LinearLayout noteDetailImageContainer;
    @NonNull
    public final LinearLayout noteDetailReviewImageContainer;
    @NonNull
    public final TextView noteFollowView;
    /**
     * Typed as ImageView, unlike the ConstraintLayout fields named ...Container further down, so
     * it offers no child views.
     */
    @NonNull
    public final ImageView noteHitContainer;
    @NonNull
    public final TextView noteHitNumber;
    @NonNull
    public final ImageView noteHomeTeamLogo;
    @NonNull
    public final TextView noteHomeTeamName;
    @NonNull
    public final ImageView noteMatchBj;
    @NonNull
    public final TextView noteMatchDate;
    @NonNull
    public final LinearLayout noteMatchInfoLayout;
    @NonNull
    public final ImageView noteMatchJc;
    @NonNull
    public final TextView noteMatchLeague;
    @NonNull
    public final LinearLayout noteMatchLeagueLayout;
    @NonNull
    public final TextView noteMatchTheoryHandicap;
    @NonNull
    public final TextView noteMatchTheoryLevel;
    @NonNull
    public final TextView noteMatchTheorySection;
    @NonNull
    public final LinearLayout noteMoreNotesLayout;
    @NonNull
    public final TextView noteMoreNotesTitle;
    @NonNull
    public final LinearLayout noteMoreNotesTitleLayout;
    /**
     * The field type is the type the constructor receives. If this view's class changes in the
     * layout, the field type and the parameter type here must change to match.
     */
    @NonNull
    public final CardView noteNotice1;
    @NonNull
    public final LinearLayout noteNotice2Layout;
    @NonNull
    public final TextView notePayButton;
    @NonNull
    public final LinearLayout notePayLayout;
    @NonNull
    public final TextView notePayMoney;
    @NonNull
    public final ConstraintLayout notePointLayout;
    @NonNull
    public final TextView notePulishTime;
    @NonNull
    public final TextView notePurchaseStatus;
    @NonNull
    public final TextView noteRebate;
    @NonNull
    public final TextView noteReviewContent;
    @NonNull
    public final TextView noteReviewTitle;
    @NonNull
    public final TextView noteRewardBtn;
    @NonNull
    public final LinearLayout noteRewardLayout;
    @NonNull
    public final TextView noteRewardText;
    @NonNull
    public final TextView noteTitle;
    @NonNull
    public final ImageView noteUserImage;
    @NonNull
    public final ConstraintLayout noteUserInfoLayout;
    @NonNull
    public final LinearLayout noteUserLine;
    @NonNull
    public final TextView noteUserName;
    @NonNull
    public final ConstraintLayout noteViewpointAsiaAwayLayout;
    @NonNull
    public final ConstraintLayout noteViewpointAsiaHomeLayout;
    @NonNull
    public final LinearLayout noteViewpointAsiaLayout;
    /**
     * The viewpoint views come in sets for Draw, Lose, Win, RqDraw, RqLose and RqWin. Each set is
     * a TextView, a ConstraintLayout named ...Container and an ImageView named ...Hit. Keep a set
     * complete when adding or removing one.
     */
    @NonNull
    public final TextView noteViewpointDraw;
    @NonNull
    public final ConstraintLayout noteViewpointDrawContainer;
    @NonNull
    public final ImageView noteViewpointDrawHit;
    @NonNull
    public final LinearLayout noteViewpointLayout;
    @NonNull
    public final TextView noteViewpointLose;
    @NonNull
    public final ConstraintLayout noteViewpointLoseContainer;
    @NonNull
    public final ImageView noteViewpointLoseHit;
    @NonNull
    public final TextView noteViewpointRq;
    @NonNull
    public final TextView noteViewpointRqDraw;
    @NonNull
    public final ConstraintLayout noteViewpointRqDrawContainer;
    @NonNull
    public final ImageView noteViewpointRqDrawHit;
    @NonNull
    public final TextView noteViewpointRqHolder;
    @NonNull
    public final LinearLayout noteViewpointRqLayout;
    @NonNull
    public final TextView noteViewpointRqLose;
    @NonNull
    public final ConstraintLayout noteViewpointRqLoseContainer;
    @NonNull
    public final ImageView noteViewpointRqLoseHit;
    @NonNull
    public final TextView noteViewpointRqWin;
    @NonNull
    public final ConstraintLayout noteViewpointRqWinContainer;
    @NonNull
    public final ImageView noteViewpointRqWinHit;
    @NonNull
    public final TextView noteViewpointWin;
    @NonNull
    public final ConstraintLayout noteViewpointWinContainer;
    @NonNull
    public final ImageView noteViewpointWinHit;
    @NonNull
    public final TextView noteVs;
    /**
     * TitleBar comes from com.pribetor.ouhe.views. It is the only field here whose type is neither
     * a platform nor a support-library class.
     */
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected NoteDetailModel mNoteDetail;
    
    /**
     * Takes the DataBindingComponent, the root view and the local field count for ViewDataBinding,
     * then the views in the same alphabetical order as the fields. Many parameters share a type,
     * so passing two in the wrong order still compiles and wires the wrong view to a field.
     */
    protected ActivityNoteDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView collectImg, LinearLayout collectLayout, TextView collectNumber,
        ImageView euroAsiaLabel, TextView noteAsiaAway, ImageView noteAsiaAwayImg,
        View noteAsiaAwayLine, TextView noteAsiaBet, TextView noteAsiaHome,
        ImageView noteAsiaHomeImg, View noteAsiaHomeLine, ImageView noteAwayTeamLogo,
        TextView noteAwayTeamName, TextView noteBrowseNumber, ImageView noteBrowseNumberIcon,
        ImageView noteCertifiedExpert, TextView noteContent, TextView noteContentTeam,
        TextView noteContinuances, TextView noteCountDownHour, LinearLayout noteCountDownLayout,
        TextView noteCountDownMinute, TextView noteCountDownSecond, TextView noteCountDownText,
        LinearLayout noteCountDownTime, TextView noteDetailBoughtBtn,
        LinearLayout noteDetailBoughtList, TextView noteDetailBoughtText,
        LinearLayout noteDetailImageContainer, LinearLayout noteDetailReviewImageContainer,
        TextView noteFollowView, ImageView noteHitContainer, TextView noteHitNumber,
        ImageView noteHomeTeamLogo, TextView noteHomeTeamName, ImageView noteMatchBj,
        TextView noteMatchDate, LinearLayout noteMatchInfoLayout, ImageView noteMatchJc,
        TextView noteMatchLeague, LinearLayout noteMatchLeagueLayout,
        TextView noteMatchTheoryHandicap, TextView noteMatchTheoryLevel,
        TextView noteMatchTheorySection, LinearLayout noteMoreNotesLayout,
        TextView noteMoreNotesTitle, LinearLayout noteMoreNotesTitleLayout, CardView noteNotice1,
        LinearLayout noteNotice2Layout, TextView notePayButton, LinearLayout notePayLayout,
        TextView notePayMoney, ConstraintLayout notePointLayout, TextView notePulishTime,
        TextView notePurchaseStatus, TextView noteRebate, TextView noteReviewContent,
        TextView noteReviewTitle, TextView noteRewardBtn, LinearLayout noteRewardLayout,
        TextView noteRewardText, TextView noteTitle, ImageView noteUserImage,
        ConstraintLayout noteUserInfoLayout, LinearLayout noteUserLine, TextView noteUserName,
        ConstraintLayout noteViewpointAsiaAwayLayout,
        ConstraintLayout noteViewpointAsiaHomeLayout, LinearLayout noteViewpointAsiaLayout,
        TextView noteViewpointDraw, ConstraintLayout noteViewpointDrawContainer,
        ImageView noteViewpointDrawHit, LinearLayout noteViewpointLayout, TextView noteViewpointLose,
        ConstraintLayout noteViewpointLoseContainer, ImageView noteViewpointLoseHit,
        TextView noteViewpointRq, TextView noteViewpointRqDraw,
        ConstraintLayout noteViewpointRqDrawContainer, ImageView noteViewpointRqDrawHit,
        TextView noteViewpointRqHolder, LinearLayout noteViewpointRqLayout,
        TextView noteViewpointRqLose, ConstraintLayout noteViewpointRqLoseContainer,
        ImageView noteViewpointRqLoseHit, TextView noteViewpointRqWin,
        ConstraintLayout noteViewpointRqWinContainer, ImageView noteViewpointRqWinHit,
        TextView noteViewpointWin, ConstraintLayout noteViewpointWinContainer,
        ImageView noteViewpointWinHit, TextView noteVs, TitleBar titleBar) {
        // Java requires this call first. It hands the component, root view and local field count
        // to ViewDataBinding before any field of this class is set.
        super(_bindingComponent, _root, _localFieldCount);
        // One-to-one assignments in which each parameter's name equals its field's name. This is
        // the quickest check that the parameter order above lines up.
        this.collectImg = collectImg;
        this.collectLayout = collectLayout;
        this.collectNumber = collectNumber;
        this.euroAsiaLabel = euroAsiaLabel;
        this.noteAsiaAway = noteAsiaAway;
        this.noteAsiaAwayImg = noteAsiaAwayImg;
        this.noteAsiaAwayLine = noteAsiaAwayLine;
        this.noteAsiaBet = noteAsiaBet;
        this.noteAsiaHome = noteAsiaHome;
        this.noteAsiaHomeImg = noteAsiaHomeImg;
        this.noteAsiaHomeLine = noteAsiaHomeLine;
        this.noteAwayTeamLogo = noteAwayTeamLogo;
        this.noteAwayTeamName = noteAwayTeamName;
        this.noteBrowseNumber = noteBrowseNumber;
        this.noteBrowseNumberIcon = noteBrowseNumberIcon;
        this.noteCertifiedExpert = noteCertifiedExpert;
        this.noteContent = noteContent;
        this.noteContentTeam = noteContentTeam;
        this.noteContinuances = noteContinuances;
        this.noteCountDownHour = noteCountDownHour;
        this.noteCountDownLayout = noteCountDownLayout;
        this.noteCountDownMinute = noteCountDownMinute;
        this.noteCountDownSecond = noteCountDownSecond;
        this.noteCountDownText = noteCountDownText;
        this.noteCountDownTime = noteCountDownTime;
        this.noteDetailBoughtBtn = noteDetailBoughtBtn;
        this.noteDetailBoughtList = noteDetailBoughtList;
        this.noteDetailBoughtText = noteDetailBoughtText;
        this.noteDetailImageContainer = noteDetailImageContainer;
        this.noteDetailReviewImageContainer = noteDetailReviewImageContainer;
        this.noteFollowView = noteFollowView;
        this.noteHitContainer = noteHitContainer;
        this.noteHitNumber = noteHitNumber;
        this.noteHomeTeamLogo = noteHomeTeamLogo;
        this.noteHomeTeamName = noteHomeTeamName;
        this.noteMatchBj = noteMatchBj;
        this.noteMatchDate = noteMatchDate;
        this.noteMatchInfoLayout = noteMatchInfoLayout;
        this.noteMatchJc = noteMatchJc;
        this.noteMatchLeague = noteMatchLeague;
        this.noteMatchLeagueLayout = noteMatchLeagueLayout;
        this.noteMatchTheoryHandicap = noteMatchTheoryHandicap;
        this.noteMatchTheoryLevel = noteMatchTheoryLevel;
        this.noteMatchTheorySection = noteMatchTheorySection;
        this.noteMoreNotesLayout = noteMoreNotesLayout;
        this.noteMoreNotesTitle = noteMoreNotesTitle;
        this.noteMoreNotesTitleLayout = noteMoreNotesTitleLayout;
        this.noteNotice1 = noteNotice1;
        this.noteNotice2Layout = noteNotice2Layout;
        this.notePayButton = notePayButton;
        this.notePayLayout = notePayLayout;
        this.notePayMoney = notePayMoney;
        this.notePointLayout = notePointLayout;
        this.notePulishTime = notePulishTime;
        this.notePurchaseStatus = notePurchaseStatus;
        this.noteRebate = noteRebate;
        this.noteReviewContent = noteReviewContent;
        this.noteReviewTitle = noteReviewTitle;
        this.noteRewardBtn = noteRewardBtn;
        this.noteRewardLayout = noteRewardLayout;
        this.noteRewardText = noteRewardText;
        this.noteTitle = noteTitle;
        this.noteUserImage = noteUserImage;
        this.noteUserInfoLayout = noteUserInfoLayout;
        this.noteUserLine = noteUserLine;
        this.noteUserName = noteUserName;
        this.noteViewpointAsiaAwayLayout = noteViewpointAsiaAwayLayout;
        this.noteViewpointAsiaHomeLayout = noteViewpointAsiaHomeLayout;
        this.noteViewpointAsiaLayout = noteViewpointAsiaLayout;
        this.noteViewpointDraw = noteViewpointDraw;
        this.noteViewpointDrawContainer = noteViewpointDrawContainer;
        this.noteViewpointDrawHit = noteViewpointDrawHit;
        this.noteViewpointLayout = noteViewpointLayout;
        this.noteViewpointLose = noteViewpointLose;
        this.noteViewpointLoseContainer = noteViewpointLoseContainer;
        this.noteViewpointLoseHit = noteViewpointLoseHit;
        this.noteViewpointRq = noteViewpointRq;
        this.noteViewpointRqDraw = noteViewpointRqDraw;
        this.noteViewpointRqDrawContainer = noteViewpointRqDrawContainer;
        this.noteViewpointRqDrawHit = noteViewpointRqDrawHit;
        this.noteViewpointRqHolder = noteViewpointRqHolder;
        this.noteViewpointRqLayout = noteViewpointRqLayout;
        this.noteViewpointRqLose = noteViewpointRqLose;
        this.noteViewpointRqLoseContainer = noteViewpointRqLoseContainer;
        this.noteViewpointRqLoseHit = noteViewpointRqLoseHit;
        this.noteViewpointRqWin = noteViewpointRqWin;
        this.noteViewpointRqWinContainer = noteViewpointRqWinContainer;
        this.noteViewpointRqWinHit = noteViewpointRqWinHit;
        this.noteViewpointWin = noteViewpointWin;
        this.noteViewpointWinContainer = noteViewpointWinContainer;
        this.noteViewpointWinHit = noteViewpointWinHit;
        this.noteVs = noteVs;
        this.titleBar = titleBar;
    }
    /**
     * Implemented by the concrete subclass. Null is accepted, matching the state of mNoteDetail
     * before any model is stored.
     */
    public abstract void setNoteDetail(@Nullable NoteDetailModel noteDetail);
    @Nullable
    public NoteDetailModel getNoteDetail() {
        return mNoteDetail;
    }
    @NonNull
    public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoteDetailBinding)DataBindingUtil.<ActivityNoteDetailBinding>inflate(inflater, R.layout.activity_note_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as the root-taking form, with root fixed to null and attachToRoot fixed to false.
        return (ActivityNoteDetailBinding)DataBindingUtil.<ActivityNoteDetailBinding>inflate(inflater, R.layout.activity_note_detail, null, false, bindingComponent);
    }
    /**
     * Binds a view that already holds an inflated activity_note_detail hierarchy, using the
     * default component.
     */
    public static ActivityNoteDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNoteDetailBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout's id, so the lookup is tied
        // to activity_note_detail. The component is passed on even when it is null.
        return (ActivityNoteDetailBinding)bind(bindingComponent, view, R.layout.activity_note_detail);
    }
}
