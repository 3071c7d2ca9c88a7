/*
 * Maps the app's layout resource ids and root-view tags to the data binding classes for those
 * layouts, and maps numeric binding property ids to their names. A layout id is first turned into
 * a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder uses that
 * number to pick the binding class, and it builds the binding only when the view's tag string
 * matches that layout's own "layout/<name>_0" literal. getLayoutId works the other way, from a tag
 * string to the R.layout id, through InnerLayoutIdLookup, while convertBrIdToString reads
 * InnerBrLookup. The tables are private, filled only in static initializers, and only read by the
 * methods.
 */
package com.pribetor.ouhe;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pribetor.ouhe.databinding.ActivityNoteDetailBindingImpl;
import com.pribetor.ouhe.databinding.ActivityPoissonDistributionScoreBindingImpl;
import com.pribetor.ouhe.databinding.ActivityRewardBindingImpl;
import com.pribetor.ouhe.databinding.ActivityWithdrawDetailBindingImpl;
import com.pribetor.ouhe.databinding.BroadStrengthItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityArticleFullNewBindingImpl;
import com.pribetor.ouhe.databinding.CommunityArticleReplyItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityArticleShortFocusItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityArticleShortNewBindingImpl;
import com.pribetor.ouhe.databinding.CommunityReplyFullBindingImpl;
import com.pribetor.ouhe.databinding.CommunityReplyGuanzhuItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityReplyItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityTopItemLayoutBindingImpl;
import com.pribetor.ouhe.databinding.CommunityUserArticlesBindingImpl;
import com.pribetor.ouhe.databinding.CommunityUserCenterContentItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityUserCenterNoteItemBindingImpl;
import com.pribetor.ouhe.databinding.CommunityUserCenterReplyItemBindingImpl;
import com.pribetor.ouhe.databinding.ConcedeKellyItemBindingImpl;
import com.pribetor.ouhe.databinding.ConcedeOddsItemBindingImpl;
import com.pribetor.ouhe.databinding.DarebaojingItemBindingImpl;
import com.pribetor.ouhe.databinding.FocusOrFansItemBindingImpl;
import com.pribetor.ouhe.databinding.FragmentCommunityBindingImpl;
import com.pribetor.ouhe.databinding.FragmentMatchLiveBindingImpl;
import com.pribetor.ouhe.databinding.FragmentPersonalCenterBindingImpl;
import com.pribetor.ouhe.databinding.HomeFocusItemBindingImpl;
import com.pribetor.ouhe.databinding.HuangjinzhizhenItemBindingImpl;
import com.pribetor.ouhe.databinding.IncomeRecordItemBindingImpl;
import com.pribetor.ouhe.databinding.LeaveMessageItemBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisPoissonDistributionBfItemBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisPoissonDistributionTop3ItemBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisTabDistributionTabPopularityDistributionBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisTabNotePagerBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisTabNotePagerItemBindingImpl;
import com.pribetor.ouhe.databinding.MatchAnalysisTabPredictionTabTriangleBindingImpl;
import com.pribetor.ouhe.databinding.MatchLiveFilterDialogBindingImpl;
import com.pribetor.ouhe.databinding.MatchLiveItemBindingImpl;
import com.pribetor.ouhe.databinding.MessageCenterAtItemBindingImpl;
import com.pribetor.ouhe.databinding.MessageCenterItemNewBindingImpl;
import com.pribetor.ouhe.databinding.NoteBuyRecordItemBindingImpl;
import com.pribetor.ouhe.databinding.NoteShortBindingImpl;
import com.pribetor.ouhe.databinding.NotificationConfigItemBindingImpl;
import com.pribetor.ouhe.databinding.PoissonDistributionScoreItemBindingImpl;
import com.pribetor.ouhe.databinding.ScoreRankItemBindingImpl;
import com.pribetor.ouhe.databinding.SelectMatchItemBindingImpl;
import com.pribetor.ouhe.databinding.ServiceItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method works from the static tables below, so any instance
 * answers the same way as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 46 with no zero, because zero is what
   * SparseIntArray.get returns for a missing key and getDataBinder treats anything not above zero
   * as an unknown layout. Adding a layout needs a new number here, a put in the static block, a
   * switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYNOTEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYPOISSONDISTRIBUTIONSCORE = 2;

  private static final int LAYOUT_ACTIVITYREWARD = 3;

  private static final int LAYOUT_ACTIVITYWITHDRAWDETAIL = 4;

  private static final int LAYOUT_BROADSTRENGTHITEM = 5;

  private static final int LAYOUT_COMMUNITYARTICLEFULLNEW = 6;

  private static final int LAYOUT_COMMUNITYARTICLEREPLYITEM = 7;

  private static final int LAYOUT_COMMUNITYARTICLESHORTFOCUSITEM = 8;

  private static final int LAYOUT_COMMUNITYARTICLESHORTNEW = 9;

  private static final int LAYOUT_COMMUNITYREPLYFULL = 10;

  private static final int LAYOUT_COMMUNITYREPLYGUANZHUITEM = 11;

  private static final int LAYOUT_COMMUNITYREPLYITEM = 12;

  private static final int LAYOUT_COMMUNITYTOPITEMLAYOUT = 13;

  private static final int LAYOUT_COMMUNITYUSERARTICLES = 14;

  private static final int LAYOUT_COMMUNITYUSERCENTERCONTENTITEM = 15;

  private static final int LAYOUT_COMMUNITYUSERCENTERNOTEITEM = 16;

  private static final int LAYOUT_COMMUNITYUSERCENTERREPLYITEM = 17;

  private static final int LAYOUT_CONCEDEKELLYITEM = 18;

  private static final int LAYOUT_CONCEDEODDSITEM = 19;

  private static final int LAYOUT_DAREBAOJINGITEM = 20;

  private static final int LAYOUT_FOCUSORFANSITEM = 21;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 22;

  private static final int LAYOUT_FRAGMENTMATCHLIVE = 23;

  private static final int LAYOUT_FRAGMENTPERSONALCENTER = 24;

  private static final int LAYOUT_HOMEFOCUSITEM = 25;

  private static final int LAYOUT_HUANGJINZHIZHENITEM = 26;

  private static final int LAYOUT_INCOMERECORDITEM = 27;

  private static final int LAYOUT_LEAVEMESSAGEITEM = 28;

  private static final int LAYOUT_MATCHANALYSIS = 29;

  private static final int LAYOUT_MATCHANALYSISPOISSONDISTRIBUTIONBFITEM = 30;

  private static final int LAYOUT_MATCHANALYSISPOISSONDISTRIBUTIONTOP3ITEM = 31;

  private static final int LAYOUT_MATCHANALYSISTABDISTRIBUTIONTABPOPULARITYDISTRIBUTION = 32;

  private static final int LAYOUT_MATCHANALYSISTABNOTEPAGER = 33;

  private static final int LAYOUT_MATCHANALYSISTABNOTEPAGERITEM = 34;

  private static final int LAYOUT_MATCHANALYSISTABPREDICTIONTABTRIANGLE = 35;

  private static final int LAYOUT_MATCHLIVEFILTERDIALOG = 36;

  private static final int LAYOUT_MATCHLIVEITEM = 37;

  private static final int LAYOUT_MESSAGECENTERATITEM = 38;

  private static final int LAYOUT_MESSAGECENTERITEMNEW = 39;

  private static final int LAYOUT_NOTEBUYRECORDITEM = 40;

  private static final int LAYOUT_NOTESHORT = 41;

  private static final int LAYOUT_NOTIFICATIONCONFIGITEM = 42;

  private static final int LAYOUT_POISSONDISTRIBUTIONSCOREITEM = 43;

  private static final int LAYOUT_SCORERANKITEM = 44;

  private static final int LAYOUT_SELECTMATCHITEM = 45;

  /**
   * Highest local number; it equals the number of layouts and the capacity passed to both layout
   * tables.
   */
  private static final int LAYOUT_SERVICEITEMLAYOUT = 46;

  /**
   * Maps each R.layout id to its local number, so the switch in getDataBinder can use the compact
   * constants above as case labels; the capacity of 46 matches the number of puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once during class initialization, before any method can read the table; a repeated key
    // would overwrite the earlier number, and each put here uses a different layout, so the table
    // ends with one entry per layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_detail, LAYOUT_ACTIVITYNOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poisson_distribution_score, LAYOUT_ACTIVITYPOISSONDISTRIBUTIONSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward, LAYOUT_ACTIVITYREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_detail, LAYOUT_ACTIVITYWITHDRAWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broad_strength_item, LAYOUT_BROADSTRENGTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_article_full_new, LAYOUT_COMMUNITYARTICLEFULLNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_article_reply_item, LAYOUT_COMMUNITYARTICLEREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_article_short_focus_item, LAYOUT_COMMUNITYARTICLESHORTFOCUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_article_short_new, LAYOUT_COMMUNITYARTICLESHORTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_reply_full, LAYOUT_COMMUNITYREPLYFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_reply_guanzhu_item, LAYOUT_COMMUNITYREPLYGUANZHUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_reply_item, LAYOUT_COMMUNITYREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_top_item_layout, LAYOUT_COMMUNITYTOPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_user_articles, LAYOUT_COMMUNITYUSERARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_user_center_content_item, LAYOUT_COMMUNITYUSERCENTERCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_user_center_note_item, LAYOUT_COMMUNITYUSERCENTERNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_user_center_reply_item, LAYOUT_COMMUNITYUSERCENTERREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concede_kelly_item, LAYOUT_CONCEDEKELLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.concede_odds_item, LAYOUT_CONCEDEODDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.darebaojing_item, LAYOUT_DAREBAOJINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.focus_or_fans_item, LAYOUT_FOCUSORFANSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_live, LAYOUT_FRAGMENTMATCHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_center, LAYOUT_FRAGMENTPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_focus_item, LAYOUT_HOMEFOCUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.huangjinzhizhen_item, LAYOUT_HUANGJINZHIZHENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.income_record_item, LAYOUT_INCOMERECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_message_item, LAYOUT_LEAVEMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis, LAYOUT_MATCHANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis_poisson_distribution_bf_item, LAYOUT_MATCHANALYSISPOISSONDISTRIBUTIONBFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis_poisson_distribution_top3_item, LAYOUT_MATCHANALYSISPOISSONDISTRIBUTIONTOP3ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis_tab_distribution_tab_popularity_distribution, LAYOUT_MATCHANALYSISTABDISTRIBUTIONTABPOPULARITYDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis_tab_note_pager, LAYOUT_MATCHANALYSISTABNOTEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis_tab_note_pager_item, LAYOUT_MATCHANALYSISTABNOTEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_analysis_tab_prediction_tab_triangle, LAYOUT_MATCHANALYSISTABPREDICTIONTABTRIANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_live_filter_dialog, LAYOUT_MATCHLIVEFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_live_item, LAYOUT_MATCHLIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_center_at_item, LAYOUT_MESSAGECENTERATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_center_item_new, LAYOUT_MESSAGECENTERITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_buy_record_item, LAYOUT_NOTEBUYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_short, LAYOUT_NOTESHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_config_item, LAYOUT_NOTIFICATIONCONFIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poisson_distribution_score_item, LAYOUT_POISSONDISTRIBUTIONSCOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_rank_item, LAYOUT_SCORERANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_match_item, LAYOUT_SELECTMATCHITEM);
    // Last entry: looking up R.layout.service_item_layout yields 46, which selects the final
    // switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_item_layout, LAYOUT_SERVICEITEMLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id is translated to its
   * local number, the root view's tag is required and compared with the one tag that layout
   * expects, and the matching BindingImpl is constructed from the given component and view. It
   * returns null for layout ids outside the table, and it throws for a known layout whose view is
   * untagged or carries a different tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so any unknown layout id becomes
    // 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not in this table: control skips to the final return null without
    // reading the tag, so views from other layouts are never inspected.
    if(localizedLayoutId > 0) {
      // Every case compares the tag by calling equals on the string literal, so a tag that is not
      // a String simply fails the match instead of throwing ClassCastException.
      final Object tag = view.getTag();
      // A missing tag is rejected for every known layout before the switch, with a plain
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: compare the tag with the layout's own literal and
      // build the binding, or else throw with the received tag. No case falls through, since each
      // block returns or throws, and every local number from 1 to 46 has a case.
      switch(localizedLayoutId) {
        // Example: the id R.layout.activity_note_detail gives local number 1; a root tagged
        // "layout/activity_note_detail_0" yields an ActivityNoteDetailBindingImpl, while a root
        // tagged "layout/activity_reward_0" reaches the throw below, and that tag appears in the
        // message.
        case  LAYOUT_ACTIVITYNOTEDETAIL: {
          if ("layout/activity_note_detail_0".equals(tag)) {
            return new ActivityNoteDetailBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the actual tag, which shows which
          // layout's tag the view carries when the two disagree.
          throw new IllegalArgumentException("The tag for activity_note_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOISSONDISTRIBUTIONSCORE: {
          if ("layout/activity_poisson_distribution_score_0".equals(tag)) {
            return new ActivityPoissonDistributionScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poisson_distribution_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARD: {
          if ("layout/activity_reward_0".equals(tag)) {
            return new ActivityRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWDETAIL: {
          if ("layout/activity_withdraw_detail_0".equals(tag)) {
            return new ActivityWithdrawDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BROADSTRENGTHITEM: {
          if ("layout/broad_strength_item_0".equals(tag)) {
            return new BroadStrengthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for broad_strength_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYARTICLEFULLNEW: {
          if ("layout/community_article_full_new_0".equals(tag)) {
            return new CommunityArticleFullNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_article_full_new is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYARTICLEREPLYITEM: {
          if ("layout/community_article_reply_item_0".equals(tag)) {
            return new CommunityArticleReplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_article_reply_item is invalid. Received: " + tag);
        }
        // community_article_short_focus_item (8) and community_article_short_new (9) are
        // neighbouring cases with different tags; a view carrying one tag that is passed with the
        // other's layout id is rejected, not bound to the other class.
        case  LAYOUT_COMMUNITYARTICLESHORTFOCUSITEM: {
          if ("layout/community_article_short_focus_item_0".equals(tag)) {
            return new CommunityArticleShortFocusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_article_short_focus_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYARTICLESHORTNEW: {
          if ("layout/community_article_short_new_0".equals(tag)) {
            return new CommunityArticleShortNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_article_short_new is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYREPLYFULL: {
          if ("layout/community_reply_full_0".equals(tag)) {
            return new CommunityReplyFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_reply_full is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYREPLYGUANZHUITEM: {
          if ("layout/community_reply_guanzhu_item_0".equals(tag)) {
            return new CommunityReplyGuanzhuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_reply_guanzhu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYREPLYITEM: {
          if ("layout/community_reply_item_0".equals(tag)) {
            return new CommunityReplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYTOPITEMLAYOUT: {
          if ("layout/community_top_item_layout_0".equals(tag)) {
            return new CommunityTopItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_top_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYUSERARTICLES: {
          if ("layout/community_user_articles_0".equals(tag)) {
            return new CommunityUserArticlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_user_articles is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYUSERCENTERCONTENTITEM: {
          if ("layout/community_user_center_content_item_0".equals(tag)) {
            return new CommunityUserCenterContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_user_center_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYUSERCENTERNOTEITEM: {
          if ("layout/community_user_center_note_item_0".equals(tag)) {
            return new CommunityUserCenterNoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_user_center_note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMUNITYUSERCENTERREPLYITEM: {
          if ("layout/community_user_center_reply_item_0".equals(tag)) {
            return new CommunityUserCenterReplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for community_user_center_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONCEDEKELLYITEM: {
          if ("layout/concede_kelly_item_0".equals(tag)) {
            return new ConcedeKellyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for concede_kelly_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONCEDEODDSITEM: {
          if ("layout/concede_odds_item_0".equals(tag)) {
            return new ConcedeOddsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for concede_odds_item is invalid. Received: " + tag);
        }
        // The tag literal for darebaojing_item must stay equal to its key in InnerLayoutIdLookup,
        // or getLayoutId and this method would disagree about the same view.
        case  LAYOUT_DAREBAOJINGITEM: {
          if ("layout/darebaojing_item_0".equals(tag)) {
            return new DarebaojingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for darebaojing_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOCUSORFANSITEM: {
          if ("layout/focus_or_fans_item_0".equals(tag)) {
            return new FocusOrFansItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for focus_or_fans_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHLIVE: {
          if ("layout/fragment_match_live_0".equals(tag)) {
            return new FragmentMatchLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALCENTER: {
          if ("layout/fragment_personal_center_0".equals(tag)) {
            return new FragmentPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFOCUSITEM: {
          if ("layout/home_focus_item_0".equals(tag)) {
            return new HomeFocusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_focus_item is invalid. Received: " + tag);
        }
        // huangjinzhizhen_item has local number 26, and its tag literal matches the key at the
        // same position in InnerLayoutIdLookup.
        case  LAYOUT_HUANGJINZHIZHENITEM: {
          if ("layout/huangjinzhizhen_item_0".equals(tag)) {
            return new HuangjinzhizhenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for huangjinzhizhen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCOMERECORDITEM: {
          if ("layout/income_record_item_0".equals(tag)) {
            return new IncomeRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for income_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAVEMESSAGEITEM: {
          if ("layout/leave_message_item_0".equals(tag)) {
            return new LeaveMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_message_item is invalid. Received: " + tag);
        }
        // match_analysis (29) is a prefix of several later layout names, but the comparison is on
        // the whole string, so "layout/match_analysis_tab_note_pager_0" does not match here.
        case  LAYOUT_MATCHANALYSIS: {
          if ("layout/match_analysis_0".equals(tag)) {
            return new MatchAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHANALYSISPOISSONDISTRIBUTIONBFITEM: {
          if ("layout/match_analysis_poisson_distribution_bf_item_0".equals(tag)) {
            return new MatchAnalysisPoissonDistributionBfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis_poisson_distribution_bf_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHANALYSISPOISSONDISTRIBUTIONTOP3ITEM: {
          if ("layout/match_analysis_poisson_distribution_top3_item_0".equals(tag)) {
            return new MatchAnalysisPoissonDistributionTop3ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis_poisson_distribution_top3_item is invalid. Received: " + tag);
        }
        // The longest name in the table; the literal and the message use the same underscore name
        // as the R.layout field, and only the tag carries the _0 suffix.
        case  LAYOUT_MATCHANALYSISTABDISTRIBUTIONTABPOPULARITYDISTRIBUTION: {
          if ("layout/match_analysis_tab_distribution_tab_popularity_distribution_0".equals(tag)) {
            return new MatchAnalysisTabDistributionTabPopularityDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis_tab_distribution_tab_popularity_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHANALYSISTABNOTEPAGER: {
          if ("layout/match_analysis_tab_note_pager_0".equals(tag)) {
            return new MatchAnalysisTabNotePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis_tab_note_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHANALYSISTABNOTEPAGERITEM: {
          if ("layout/match_analysis_tab_note_pager_item_0".equals(tag)) {
            return new MatchAnalysisTabNotePagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis_tab_note_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHANALYSISTABPREDICTIONTABTRIANGLE: {
          if ("layout/match_analysis_tab_prediction_tab_triangle_0".equals(tag)) {
            return new MatchAnalysisTabPredictionTabTriangleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_analysis_tab_prediction_tab_triangle is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCHLIVEFILTERDIALOG: {
          if ("layout/match_live_filter_dialog_0".equals(tag)) {
            return new MatchLiveFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_live_filter_dialog is invalid. Received: " + tag);
        }
        // match_live_item (37) and match_live_filter_dialog (36) share a prefix, but whole-string
        // comparison keeps a tag from one from ever matching the other.
        case  LAYOUT_MATCHLIVEITEM: {
          if ("layout/match_live_item_0".equals(tag)) {
            return new MatchLiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_live_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECENTERATITEM: {
          if ("layout/message_center_at_item_0".equals(tag)) {
            return new MessageCenterAtItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_center_at_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGECENTERITEMNEW: {
          if ("layout/message_center_item_new_0".equals(tag)) {
            return new MessageCenterItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_center_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEBUYRECORDITEM: {
          if ("layout/note_buy_record_item_0".equals(tag)) {
            return new NoteBuyRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_buy_record_item is invalid. Received: " + tag);
        }
        // Trace: R.layout.note_short maps to 41, this case then requires the tag
        // "layout/note_short_0", and only then builds a NoteShortBindingImpl from the component
        // and view.
        case  LAYOUT_NOTESHORT: {
          if ("layout/note_short_0".equals(tag)) {
            return new NoteShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_short is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONCONFIGITEM: {
          if ("layout/notification_config_item_0".equals(tag)) {
            return new NotificationConfigItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_config_item is invalid. Received: " + tag);
        }
        // poisson_distribution_score_item is separate from activity_poisson_distribution_score and
        // the two match_analysis_poisson_distribution items; each has its own local number (43, 2,
        // 30, 31) and its own tag.
        case  LAYOUT_POISSONDISTRIBUTIONSCOREITEM: {
          if ("layout/poisson_distribution_score_item_0".equals(tag)) {
            return new PoissonDistributionScoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poisson_distribution_score_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCORERANKITEM: {
          if ("layout/score_rank_item_0".equals(tag)) {
            return new ScoreRankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for score_rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMATCHITEM: {
          if ("layout/select_match_item_0".equals(tag)) {
            return new SelectMatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_match_item is invalid. Received: " + tag);
        }
        // Final case, local number 46; after it the switch has covered every value that
        // INTERNAL_LAYOUT_ID_LOOKUP can return.
        case  LAYOUT_SERVICEITEMLAYOUT: {
          if ("layout/service_item_layout_0".equals(tag)) {
            return new ServiceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // layout either returned or threw inside the switch.
    return null;
  }

  /**
   * Entry point for layouts whose binding spans several root views. It checks the array, requires
   * a tag on the first view of a known layout, and then returns null; this method builds no
   * binding for any layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; 0 again means the layout id is not in the
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never examined.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws here, following the same rule as the
      // single-view method; an unknown layout skips this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, through InnerLayoutIdLookup, with 0
   * meaning no match. Example: "layout/note_short_0" gives R.layout.note_short, while
   * "layout/note_short_1" or any unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching the lookup class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here initializes that class and fills its map, so
    // the map is built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a missing entry's null Integer into the int return
    // value would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a numeric id, or null when the id has no entry; no
   * default or validation is applied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an absent key; ids 0 to 36 are present, so 37 or a negative
    // id returns null. This line is also the first use of InnerBrLookup and triggers its
    // initialization.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: always exactly one, a new instance of the data binding
   * library's baseAdapters mapper, created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the dependency's simple name,
    // DataBinderMapperImpl, is the same as this class's name.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding properties; as a static nested class it is initialized
   * on its first use, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keeps int keys without boxing them; the constructor argument is only an initial
     * capacity, and the static block puts 37 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 maps to "_all", the data binding library's name for all properties at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "allNumber");
      sKeys.put(2, "summary2");
      sKeys.put(3, "isLike");
      sKeys.put(4, "popularityDistribution");
      sKeys.put(5, "noteDetail");
      sKeys.put(6, "userReward");
      sKeys.put(7, "matchType");
      sKeys.put(8, "matchInfo");
      sKeys.put(9, "sortDesc");
      sKeys.put(10, "bdNumber");
      sKeys.put(11, "contentDetail");
      sKeys.put(12, "type");
      sKeys.put(13, "title");
      // Both "bd_number" (14) and "bdNumber" (10) are present, as are the underscore and
      // camel-case pairs for all, sfc and jc numbers; each spelling has its own id, so a lookup
      // returns exactly the spelling stored under that id.
      sKeys.put(14, "bd_number");
      sKeys.put(15, "model");
      sKeys.put(16, "replyModel");
      sKeys.put(17, "collectNumber");
      sKeys.put(18, "all_number");
      sKeys.put(19, "bean");
      sKeys.put(20, "summary");
      sKeys.put(21, "jcNumber");
      sKeys.put(22, "item");
      sKeys.put(23, "presenter");
      sKeys.put(24, "viewmodel");
      sKeys.put(25, "sfcNumber");
      sKeys.put(26, "handicap");
      sKeys.put(27, "sfc_number");
      sKeys.put(28, "isCollect");
      sKeys.put(29, "size");
      sKeys.put(30, "text3");
      sKeys.put(31, "text1");
      sKeys.put(32, "text2");
      // "viewModel" at 33 and "viewmodel" at 24 differ only in letter case and are separate
      // entries with separate ids.
      sKeys.put(33, "viewModel");
      sKeys.put(34, "position");
      sKeys.put(35, "jc_number");
      sKeys.put(36, "likeNumber");
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId; like InnerBrLookup, it is filled on its
   * first use and not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag literals that getDataBinder compares against, each made of "layout/",
     * the layout name and "_0"; values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Example: this entry makes getLayoutId("layout/activity_note_detail_0") return
      // R.layout.activity_note_detail, the same id that INTERNAL_LAYOUT_ID_LOOKUP maps to local
      // number 1.
      sKeys.put("layout/activity_note_detail_0", R.layout.activity_note_detail);
      sKeys.put("layout/activity_poisson_distribution_score_0", R.layout.activity_poisson_distribution_score);
      sKeys.put("layout/activity_reward_0", R.layout.activity_reward);
      sKeys.put("layout/activity_withdraw_detail_0", R.layout.activity_withdraw_detail);
      sKeys.put("layout/broad_strength_item_0", R.layout.broad_strength_item);
      sKeys.put("layout/community_article_full_new_0", R.layout.community_article_full_new);
      sKeys.put("layout/community_article_reply_item_0", R.layout.community_article_reply_item);
      sKeys.put("layout/community_article_short_focus_item_0", R.layout.community_article_short_focus_item);
      sKeys.put("layout/community_article_short_new_0", R.layout.community_article_short_new);
      sKeys.put("layout/community_reply_full_0", R.layout.community_reply_full);
      sKeys.put("layout/community_reply_guanzhu_item_0", R.layout.community_reply_guanzhu_item);
      sKeys.put("layout/community_reply_item_0", R.layout.community_reply_item);
      sKeys.put("layout/community_top_item_layout_0", R.layout.community_top_item_layout);
      sKeys.put("layout/community_user_articles_0", R.layout.community_user_articles);
      sKeys.put("layout/community_user_center_content_item_0", R.layout.community_user_center_content_item);
      sKeys.put("layout/community_user_center_note_item_0", R.layout.community_user_center_note_item);
      sKeys.put("layout/community_user_center_reply_item_0", R.layout.community_user_center_reply_item);
      sKeys.put("layout/concede_kelly_item_0", R.layout.concede_kelly_item);
      sKeys.put("layout/concede_odds_item_0", R.layout.concede_odds_item);
      sKeys.put("layout/darebaojing_item_0", R.layout.darebaojing_item);
      sKeys.put("layout/focus_or_fans_item_0", R.layout.focus_or_fans_item);
      sKeys.put("layout/fragment_community_0", R.layout.fragment_community);
      sKeys.put("layout/fragment_match_live_0", R.layout.fragment_match_live);
      sKeys.put("layout/fragment_personal_center_0", R.layout.fragment_personal_center);
      sKeys.put("layout/home_focus_item_0", R.layout.home_focus_item);
      sKeys.put("layout/huangjinzhizhen_item_0", R.layout.huangjinzhizhen_item);
      sKeys.put("layout/income_record_item_0", R.layout.income_record_item);
      sKeys.put("layout/leave_message_item_0", R.layout.leave_message_item);
      sKeys.put("layout/match_analysis_0", R.layout.match_analysis);
      sKeys.put("layout/match_analysis_poisson_distribution_bf_item_0", R.layout.match_analysis_poisson_distribution_bf_item);
      sKeys.put("layout/match_analysis_poisson_distribution_top3_item_0", R.layout.match_analysis_poisson_distribution_top3_item);
      sKeys.put("layout/match_analysis_tab_distribution_tab_popularity_distribution_0", R.layout.match_analysis_tab_distribution_tab_popularity_distribution);
      sKeys.put("layout/match_analysis_tab_note_pager_0", R.layout.match_analysis_tab_note_pager);
      sKeys.put("layout/match_analysis_tab_note_pager_item_0", R.layout.match_analysis_tab_note_pager_item);
      sKeys.put("layout/match_analysis_tab_prediction_tab_triangle_0", R.layout.match_analysis_tab_prediction_tab_triangle);
      sKeys.put("layout/match_live_filter_dialog_0", R.layout.match_live_filter_dialog);
      sKeys.put("layout/match_live_item_0", R.layout.match_live_item);
      sKeys.put("layout/message_center_at_item_0", R.layout.message_center_at_item);
      sKeys.put("layout/message_center_item_new_0", R.layout.message_center_item_new);
      sKeys.put("layout/note_buy_record_item_0", R.layout.note_buy_record_item);
      sKeys.put("layout/note_short_0", R.layout.note_short);
      sKeys.put("layout/notification_config_item_0", R.layout.notification_config_item);
      sKeys.put("layout/poisson_distribution_score_item_0", R.layout.poisson_distribution_score_item);
      sKeys.put("layout/score_rank_item_0", R.layout.score_rank_item);
      sKeys.put("layout/select_match_item_0", R.layout.select_match_item);
      // Final entry; the 46 keys here, the 46 puts into INTERNAL_LAYOUT_ID_LOOKUP and the 46
      // switch cases cover the same layouts in the same order, so a change to one list needs the
      // matching change in the other two.
      sKeys.put("layout/service_item_layout_0", R.layout.service_item_layout);
    }
  }
}
