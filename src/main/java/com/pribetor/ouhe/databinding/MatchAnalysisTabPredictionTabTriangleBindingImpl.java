/*
 * Binds a TriangleModel to the triangle prediction card: it reads the model's result, hit value
 * and distribution list, then writes three coloured distribution lines, a hit badge and a result
 * label. setModel and invalidateAll only record dirty bits and request a rebind. The data-binding
 * runtime later calls executeBindings, which snapshots and clears those bits. When bit 0x1 or 0x2
 * is set, it recomputes every value from the current model. Views reach the class as a slot array
 * that mapBindings fills in the constructor.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.models.TriangleModel;
import com.pribetor.ouhe.transfer.GlobalTransfer;
import com.pribetor.ouhe.views.NetworkStateLayout;
import com.pribetor.ouhe.views.TriangleChart;

import java.util.List;
import java.util.Map;

public class MatchAnalysisTabPredictionTabTriangleBindingImpl extends MatchAnalysisTabPredictionTabTriangleBinding {

    /**
     * There are no included layouts. sViewsWithIds maps the four views that carry plain ids to
     * slots 7 to 10 of the mapBindings array. Slots 0 to 6 are the views whose binding tags are
     * cleared in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart, 7);
        sViewsWithIds.put(R.id.desc_label, 8);
        sViewsWithIds.put(R.id.triangle_desc_text, 9);
        sViewsWithIds.put(R.id.result_label, 10);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView1;
    /**
     * mboundView1, this view and mboundView3 show distribution entries 0, 1 and 2 in that order;
     * they have no id and are reachable only through this class.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * mapBindings walks root and fills an 11-slot array, and the private constructor then casts
     * each slot to its view type.
     */
    public MatchAnalysisTabPredictionTabTriangleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MatchAnalysisTabPredictionTabTriangleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type expected at that argument position, so the slot numbers
        // and the argument order must stay in step or a field gets the wrong view or a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TriangleChart) bindings[7]
            , (TextView) bindings[8]
            , (NetworkStateLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (CardView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView1 = (TextView) bindings[1];
        // Clearing the tag once mapBindings has used it leaves each view's tag free.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.networkStateLayout.setTag(null);
        this.triangleHit.setTag(null);
        this.triangleLayoutResult.setTag(null);
        this.triangleResult.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass fill every view even with no model set. That pass hides the
        // result card and the hit badge and writes "null - null" into the three distribution
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, because 0x2 alone already makes
                // executeBindings recompute everything; every update there is keyed on mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; executeBindings clears all of them at
            // the start of its pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15, the same id setModel announces, is handled, and false tells the caller this
        // binding has no such variable. A non-null value of another type throws ClassCastException
        // at the cast.
        if (15 == variableId) {
            setModel((TriangleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TriangleModel Model) {
        // The field is stored before the dirty bit is set and the rebind requested, so the pass
        // this schedules reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is registered and there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock so a setter running during this
        // pass leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TriangleModel model = mModel;
        boolean resultIsHomeWin;
        int hitValue;
        boolean hitEqualOne;
        int distributionZeroColor;
        int distributionOneColor;
        int distributionTwoColor;
        String distributionZeroText;
        String distributionOneText;
        String distributionTwoText;
        int hitTextColor;
        String hitText;
        boolean resultNull;
        Drawable hitBackground;
        String modelResult;

        // Bits 0x1 (model set) and 0x2 (invalidateAll) both lead here. The bits ORed in below, 0x4
        // to 0x2000, exist only in this local copy and record which branch was taken for the steps
        // after this block.
        if ((dirtyFlags & 0x3L) != 0) {
            Integer modelHit;
            List<Map<String, String>> modelDistribution;
            if (model != null) {
                modelResult = model.getResult();
                modelHit = model.getHit();
                modelDistribution = model.getDistribution();
            }
            else {
                modelResult = null;
                modelHit = null;
                modelDistribution = null;
            }
            resultNull = modelResult == null;
            resultIsHomeWin = "胜".equals(modelResult);
            // safeUnbox turns a null hit into 0, which matches neither 1 nor 2, so the badge ends
            // up hidden.
            hitValue = ViewDataBinding.safeUnbox(modelHit);
                if(resultIsHomeWin) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            Map<String, String> distributionZero;
            Map<String, String> distributionOne;
            Map<String, String> distributionTwo;
            // getFromList returns null for an index past the list's end. A list of two maps
            // therefore leaves entry 2 null, and its line reads "null - null".
            if (modelDistribution != null) {
                distributionOne = getFromList(modelDistribution, 1);
                distributionTwo = getFromList(modelDistribution, 2);
                distributionZero = getFromList(modelDistribution, 0);
            }
            else {
                distributionZero = null;
                distributionOne = null;
                distributionTwo = null;
            }
            hitEqualOne = hitValue == 1;
                if(hitEqualOne) {
                        dirtyFlags |= 0x8L | 0x20L | 0x200L | 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x100L | 0x400L;
                }
            String distributionOneNumber = null;
            String distributionOneOption = null;
            if (distributionOne != null) {
                distributionOneNumber = distributionOne.get("number");
                distributionOneOption = distributionOne.get("option");
            }
            String distributionTwoOption = null;
            String distributionTwoNumber = null;
            if (distributionTwo != null) {
                distributionTwoOption = distributionTwo.get("option");
                distributionTwoNumber = distributionTwo.get("number");
            }
            String distributionZeroOption = null;
            String distributionZeroNumber = null;
            if (distributionZero != null) {
                distributionZeroOption = distributionZero.get("option");
                distributionZeroNumber = distributionZero.get("number");
            }
            // Hit value 1 selects note_return_background, colorWhite and "荐中". Every other value
            // gets pointer_unhit, colorTextLight and "未中".
            if (hitEqualOne) {
                hitBackground = getDrawableFromResource(triangleHit, R.drawable.note_return_background);
            }
            else {
                hitBackground = getDrawableFromResource(triangleHit, R.drawable.pointer_unhit);
            }
            hitText = hitEqualOne ? "荐中" : "未中";
            if (hitEqualOne) {
                hitTextColor = getColorFromResource(triangleHit, R.color.colorWhite);
            }
            else {
                hitTextColor = getColorFromResource(triangleHit, R.color.colorTextLight);
            }
            distributionOneColor = GlobalTransfer.getDistributionColor(distributionOneOption);
            distributionTwoColor = GlobalTransfer.getDistributionColor(distributionTwoOption);
            distributionZeroColor = GlobalTransfer.getDistributionColor(distributionZeroOption);
            // String concatenation prints null for a missing part; for example, number "3" with no
            // option gives "null - 3".
            distributionOneText = distributionOneOption + " - " + distributionOneNumber;
            distributionTwoText = distributionTwoOption + " - " + distributionTwoNumber;
            distributionZeroText = distributionZeroOption + " - " + distributionZeroNumber;
        }
        else {
            // These defaults cover a pass with neither 0x1 nor 0x2 set, in which no view is
            // written.
            hitBackground = null;
            hitText = null;
            distributionOneText = null;
            distributionZeroText = null;
            distributionOneColor = 0;
            distributionTwoColor = 0;
            hitValue = 0;
            resultIsHomeWin = false;
            hitTextColor = 0;
            distributionTwoText = null;
            hitEqualOne = false;
            distributionZeroColor = 0;
            modelResult = null;
            resultNull = false;
        }

        boolean resultIsAwayWin;
        // Bit 0x1000 was set above only when the result is not "胜", so the "负" check runs just for
        // those results.
        if((dirtyFlags & 0x1000L) != 0) {
            modelResult = model != null ? model.getResult() : modelResult;
            resultIsAwayWin = "负".equals(modelResult);
                if(resultIsAwayWin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        else {
            resultIsAwayWin = false;
        }

        // Bit 0x400 marks hit != 1 in this pass, so the comparison with 2 is made only after the
        // comparison with 1 has failed.
        boolean hitEqualTwo = (dirtyFlags & 0x400L) != 0 && hitValue == 2;
        // the hit badge is only shown when the prediction was hit (1) or missed (2)
        boolean hitGone = (dirtyFlags & 0x3L) != 0 ? !(hitEqualOne || hitEqualTwo) : false;
        // The result is mapped as follows: "胜" becomes "主胜", "负" becomes "客胜", and any other
        // string is shown unchanged. A null result stays null, and resultNull hides the card.
        String resultText = (dirtyFlags & 0x1000L) != 0 ? (resultIsAwayWin ? "客胜" : modelResult) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (resultIsHomeWin) {
                resultText = "主胜";
            }
        }
        else {
            resultText = null;
        }

        // Every view update shares mask 0x3, so any model change rewrites all of these views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, distributionZeroText);
            this.mboundView1.setTextColor(distributionZeroColor);
            TextViewBindingAdapter.setText(this.mboundView2, distributionOneText);
            this.mboundView2.setTextColor(distributionOneColor);
            TextViewBindingAdapter.setText(this.mboundView3, distributionTwoText);
            this.mboundView3.setTextColor(distributionTwoColor);
            TextViewBindingAdapter.setText(this.triangleHit, hitText);
            this.triangleHit.setTextColor(hitTextColor);
            BindingAdapters.bindIsGone(this.triangleHit, hitGone);
            ViewBindingAdapter.setBackground(this.triangleHit, hitBackground);
            BindingAdapters.bindIsGone(this.triangleLayoutResult, resultNull);
            TextViewBindingAdapter.setText(this.triangleResult, resultText);
        }
    }
}
