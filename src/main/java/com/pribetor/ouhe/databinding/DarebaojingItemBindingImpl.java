/*
 * Connects a MatchHotModel to the views of the darebaojing_item card. Construction collects the
 * layout's views into an 18-slot array, hands them to the parent fields, clears their binding tags
 * and calls invalidateAll. setItem then sets a dirty bit and requests a rebind. executeBindings
 * later copies and clears the dirty bits, reads the item's fields once and pushes text, image URLs
 * and visibility flags to the views through binding adapters. Setters and the binding pass touch
 * mDirtyFlags only inside synchronized(this), so calls on different threads do not lose bits.
 */
package com.pribetor.ouhe.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchHotModel;

public class DarebaojingItemBindingImpl extends DarebaojingItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 8 to 17; slots 0 to 7
        // hold the root card and the seven views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 8);
        sViewsWithIds.put(R.id.home_team_name, 9);
        sViewsWithIds.put(R.id.home_team_score, 10);
        sViewsWithIds.put(R.id.league_layout, 11);
        sViewsWithIds.put(R.id.match_vs, 12);
        sViewsWithIds.put(R.id.recommend_img, 13);
        sViewsWithIds.put(R.id.away_team_score, 14);
        sViewsWithIds.put(R.id.match_hot_layout, 15);
        sViewsWithIds.put(R.id.match_hot_numbber_text, 16);
        sViewsWithIds.put(R.id.match_hot_text, 17);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public DarebaojingItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: mapBindings walks the view tree once and fills each slot with its
        // view, so the private constructor can cast by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DarebaojingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to locate these bound views.
        this.awayTeamLogo.setTag(null);
        this.awayTeamName.setTag(null);
        this.homeBjMatch.setTag(null);
        this.homeJcMatch.setTag(null);
        this.homeTeamLogo.setTag(null);
        this.league.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        // setRootTag stores this binding on the root view so the library can find it from that
        // view; invalidateAll then schedules the first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Assigning it drops any pending item bit without
                // changing the result, because the 0x5 test in executeBindings passes for either
                // bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22 and 34 route to setItem and setPosition; any other id returns false to report
        // that this layout does not declare it. A null value for id 34 throws NullPointerException
        // when the Integer is unboxed.
        if (22 == variableId) {
            setItem((MatchHotModel) variable);
        }
        else if (34 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MatchHotModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear the change under the same id that setVariable uses for
        // the item.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mPosition, so a new position changes no view.
        this.mPosition = position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no tracked field changed, so observable changes never
        // trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long timeItemMatchTime = null;
        java.lang.String itemAwayTeam = null;
        com.pribetor.ouhe.models.MatchHotModel item = mItem;
        java.lang.String timeItemLeague = null;
        java.lang.String timeItemJcMatchNo = null;
        java.lang.String timeItemHomeLogo = null;
        boolean timeItemJcMatchNoJavaLangStringIsBlankItemJcMatchNo = false;
        java.lang.String time = null;
        boolean timeItemBjMatchNoJavaLangStringIsBlankItemBjMatchNo = false;
        java.lang.String timeItemBjMatchNo = null;
        java.lang.String timeItemAwayLogo = null;

        // 0x5 combines the item bit 0x1 and the invalidate-all bit 0x4. For example, after
        // construction the flags are 0x4, and 0x4 & 0x5 = 0x4, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every local stays null: the formatter receives a null time, and
                // isBlank(null) is true, so both match flags come out true.
                if (item != null) {
                    // read item.matchTime
                    timeItemMatchTime = item.getMatchTime();
                    // read item.awayTeam
                    itemAwayTeam = item.getAwayTeam();
                    // read item.league
                    timeItemLeague = item.getLeague();
                    // read item.jcMatchNo
                    timeItemJcMatchNo = item.getJcMatchNo();
                    // read item.homeLogo
                    timeItemHomeLogo = item.getHomeLogo();
                    // read item.bjMatchNo
                    timeItemBjMatchNo = item.getBjMatchNo();
                    // read item.awayLogo
                    timeItemAwayLogo = item.getAwayLogo();
                }


                // read com.pribetor.ouhe.transfer.GlobalTransfer.formatTime(item.matchTime, "MM-dd HH:mm")
                time = com.pribetor.ouhe.transfer.GlobalTransfer.formatTime(timeItemMatchTime, "MM-dd HH:mm");
                // read org.apache.commons.lang3.StringUtils.isBlank(item.jcMatchNo)
                timeItemJcMatchNoJavaLangStringIsBlankItemJcMatchNo = org.apache.commons.lang3.StringUtils.isBlank(timeItemJcMatchNo);
            // read org.apache.commons.lang3.StringUtils.isBlank(item.bjMatchNo)
            timeItemBjMatchNoJavaLangStringIsBlankItemBjMatchNo = org.apache.commons.lang3.StringUtils.isBlank(timeItemBjMatchNo);
        }

        // All seven bound views are updated in one pass from the locals above; bindIsGone receives
        // true whenever a match number is null, empty or whitespace only.
        if ((dirtyFlags & 0x5L) != 0) {

                com.pribetor.ouhe.adapter.BindingAdapters.bindFootballUrlImg(this.awayTeamLogo, timeItemAwayLogo, 30, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeamName, itemAwayTeam);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.homeBjMatch, timeItemBjMatchNoJavaLangStringIsBlankItemBjMatchNo);
            com.pribetor.ouhe.adapter.BindingAdapters.bindIsGone(this.homeJcMatch, timeItemJcMatchNoJavaLangStringIsBlankItemJcMatchNo);
            com.pribetor.ouhe.adapter.BindingAdapters.bindFootballUrlImg(this.homeTeamLogo, timeItemHomeLogo, 30, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.league, timeItemLeague);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
