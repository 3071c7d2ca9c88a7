/*
 * Renders the note pager from two MatchNoteSummary inputs and a handicap string. It shows
 * percentage texts, attitude labels and draw-part visibility for each summary. Each setter stores
 * its value, ORs one dirty bit and requests a rebind. executeBindings then snapshots and clears
 * the bits under the lock, derives extra bits naming which text variant each branch needs, builds
 * only those strings and writes only the view groups whose inputs changed. Bit 0x1 is summary2,
 * 0x2 is handicap, 0x4 is summary and 0x8 means everything, so the constructor's invalidateAll
 * makes the first pass fill every view.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BindingAdapters;
import com.pribetor.ouhe.bean.MatchNoteSummary;

import org.apache.commons.lang3.StringUtils;

public class MatchAnalysisTabNotePagerBindingImpl extends MatchAnalysisTabNotePagerBinding  {

    /**
     * Null because this layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns bindings-array slots 16 through 33 to views located by id. Slots 0 to 15 hold the
     * other captured views, and mapBindings is sized at 34 so slot 33 fits.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.win_circle, 18);
        sViewsWithIds.put(R.id.win_line, 19);
        sViewsWithIds.put(R.id.lose_circle, 20);
        sViewsWithIds.put(R.id.lose_line, 21);
        sViewsWithIds.put(R.id.taidu, 22);
        sViewsWithIds.put(R.id.win, 23);
        sViewsWithIds.put(R.id.lose, 24);
        sViewsWithIds.put(R.id.summary2_left, 25);
        sViewsWithIds.put(R.id.summary2_line, 26);
        sViewsWithIds.put(R.id.summary2_win_circle, 27);
        sViewsWithIds.put(R.id.summary2_win_line, 28);
        sViewsWithIds.put(R.id.summary2_lose_circle, 29);
        sViewsWithIds.put(R.id.summary2_lose_line, 30);
        sViewsWithIds.put(R.id.summary2_taidu, 31);
        sViewsWithIds.put(R.id.summary2_win, 32);
        sViewsWithIds.put(R.id.summary2_lose, 33);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any pass runs. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Views kept only by this class are named by their bindings slot, so mboundView10 is slot 10
     * and mboundView15 is slot 15.
     */
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final CardView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final CardView mboundView15;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public MatchAnalysisTabNotePagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 34 view slots that the private constructor
        // distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private MatchAnalysisTabNotePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order comes from the layout and sViewsWithIds. For example, drawCircle is slot
        // 2 and the win card is slot 23. The local field count is 0 because no observable objects
        // are watched.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (CardView) bindings[6]
            , (View) bindings[3]
            , (CardView) bindings[7]
            , (TextView) bindings[16]
            , (View) bindings[17]
            , (CardView) bindings[24]
            , (View) bindings[20]
            , (View) bindings[21]
            , (TextView) bindings[25]
            , (View) bindings[26]
            , (CardView) bindings[33]
            , (View) bindings[29]
            , (View) bindings[30]
            , (CardView) bindings[31]
            , (CardView) bindings[32]
            , (View) bindings[27]
            , (View) bindings[28]
            , (CardView) bindings[22]
            , (CardView) bindings[23]
            , (View) bindings[18]
            , (View) bindings[19]
            );
        // Clears the tag on each captured view once it is held in a field.
        this.drawCircle.setTag(null);
        this.drawLeft.setTag(null);
        this.drawLine.setTag(null);
        this.drawRight.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (CardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (CardView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links root to this binding, then marks everything dirty so the first executeBindings
        // computes every section.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 appears in every section mask (0x9, 0xe and
                // 0xc), so one full pass recomputes all sections, and the derived bits from any
                // earlier pass are discarded.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 26 and 20 are the ids each setter also passes to notifyPropertyChanged. Any other
        // id returns false, so the caller learns the variable is not part of this layout. A value
        // of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setSummary2((MatchNoteSummary) variable);
        }
        else if (26 == variableId) {
            setHandicap((String) variable);
        }
        else if (20 == variableId) {
            setSummary((MatchNoteSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary2(@Nullable MatchNoteSummary Summary2) {
        // The value is stored first, then the bit is set under the same lock executeBindings uses
        // to read and clear. A set that races a pass is therefore either picked up by that pass or
        // left pending for the next one.
        this.mSummary2 = Summary2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandicap(@Nullable String Handicap) {
        // Bit 0x2 falls only inside the 0xe mask, so a handicap change recomputes draw-part
        // visibility and nothing else.
        this.mHandicap = Handicap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable MatchNoteSummary Summary) {
        // Bit 0x4 falls inside both the 0xc and 0xe masks, so a summary change refreshes the
        // summary texts and the draw-card visibility.
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits together, so setters that run after this point start fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1..0x8 mark changed variables; the higher bits record which text variants to build.
        MatchNoteSummary summary2 = mSummary2;
        String handicap = mHandicap;
        MatchNoteSummary summary = mSummary;
        double summaryLose = 0.0;

        double summary2Total;
        boolean summary2TotalGt0;
        boolean summary2HandicapNotBlank;
        String summary2Handicap;
        boolean summary2IsNull;
        // Runs for summary2 or a full refresh. A null summary2 is treated as total 0 with a null
        // handicap, so it takes the non-positive branch and summary2IsNull becomes true.
        if ((dirtyFlags & 0x9L) != 0) {
            if (summary2 != null) {
                summary2Total = summary2.getTotal();
                summary2Handicap = summary2.getHandicap();
            } else {
                summary2Total = 0.0;
                summary2Handicap = null;
            }
            summary2IsNull = summary2 == null;
            summary2TotalGt0 = summary2Total > 0.0;
            summary2HandicapNotBlank = StringUtils.isNotBlank(summary2Handicap);
            // A positive total requests percentage texts through 0x2000 (left) and 0x200000
            // (right). Otherwise 0x1000 and 0x100000 are set, and the left and right cells end as
            // empty strings.
            if (summary2TotalGt0) {
                dirtyFlags |= 0x2000L | 0x200000L;
            } else {
                dirtyFlags |= 0x1000L | 0x100000L;
            }
            // Under a positive total, a non-blank handicap requests the away text (0x800) and the
            // home text (0x800000), while a blank one requests the lose text (0x400) and the win
            // text (0x400000). Only one variant of each pair is built.
            if ((dirtyFlags & 0x200000L) != 0) {
                if (summary2HandicapNotBlank) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (summary2HandicapNotBlank) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // A non-blank handicap requests the attitude label with the handicap appended, and a
            // blank one leaves the label to be set bare further down.
            if (summary2HandicapNotBlank) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
        } else {
            summary2Total = 0.0;
            summary2Handicap = null;
            summary2IsNull = false;
            summary2TotalGt0 = false;
            summary2HandicapNotBlank = false;
        }

        boolean handicapHasNoStar;
        boolean handicapHasStar;
        // Runs for handicap, summary or a full refresh, and only whether handicap contains '*'
        // matters. A null handicap yields index 0 and counts as having a star. For example,
        // "0.5*1" finds index 3 and sets 0x10 and 0x80, while "0.5" finds -1 and sets 0x20 and
        // 0x40.
        if ((dirtyFlags & 0xeL) != 0) {
            int starIndex;
            if (handicap != null) {
                starIndex = handicap.indexOf("*");
            } else {
                starIndex = 0;
            }
            handicapHasNoStar = starIndex == -1;
            handicapHasStar = starIndex != -1;
            if (handicapHasNoStar) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if (handicapHasStar) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        } else {
            handicapHasStar = false;
            handicapHasNoStar = false;
        }

        double summaryTotal;
        String summaryHandicap;
        boolean summaryTotalGt0;
        boolean summaryIsNull;
        boolean summaryHandicapNotBlank;
        // Runs for summary or a full refresh. A positive total sets 0x200 (right text), 0x2000000
        // (left text) and 0x8000000 (draw percent). Otherwise 0x100, 0x1000000 and 0x4000000 are
        // set, and those cells end empty.
        if ((dirtyFlags & 0xcL) != 0) {
            if (summary != null) {
                summaryTotal = summary.getTotal();
                summaryHandicap = summary.getHandicap();
            } else {
                summaryTotal = 0.0;
                summaryHandicap = null;
            }
            summaryIsNull = summary == null;
            summaryTotalGt0 = summaryTotal > 0.0;
            summaryHandicapNotBlank = StringUtils.isNotBlank(summaryHandicap);
            if (summaryTotalGt0) {
                dirtyFlags |= 0x200L | 0x2000000L | 0x8000000L;
            } else {
                dirtyFlags |= 0x100L | 0x1000000L | 0x4000000L;
            }
            // With a non-blank handicap the left cell uses the home text (0x8000) and the right
            // cell the away text (0x20000). With a blank handicap they use the win text (0x4000)
            // and the lose text (0x10000).
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (summaryHandicapNotBlank) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (summaryHandicapNotBlank) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // 0x80000 builds the summary attitude label with the handicap appended.
            if (summaryHandicapNotBlank) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            summaryTotal = 0.0;
            summaryHandicap = null;
            summaryTotalGt0 = false;
            summaryHandicapNotBlank = false;
            summaryIsNull = false;
        }

        String summary2HomeText;
        String summary2LoseText;
        String summary2AwayText;
        String summary2WinText;
        // All four summary2 variant bits are set only under a positive total, so summary2Total is
        // nonzero in the divisions below.
        if ((dirtyFlags & 0xc00c00L) != 0) {
            if (summary2 != null) {
                summary2Total = summary2.getTotal();
            }
            if ((dirtyFlags & 0xc00000L) != 0) {
                // Win share of the total, rounded by %.0f. For example, win 2 of total 3 gives
                // 66.67, which formats as "67". The same number feeds whichever of the two
                // prefixed strings was requested.
                double winPercent = (summary2 != null ? summary2.getWin() : 0.0) / summary2Total * 100.0;
                String winPercentText = String.format("%.0f", Double.valueOf(winPercent));
                if ((dirtyFlags & 0x800000L) != 0) {
                    summary2HomeText = "\u4e3b" + winPercentText + "%";
                } else {
                    summary2HomeText = null;
                }
                if ((dirtyFlags & 0x400000L) != 0) {
                    summary2WinText = "\u80dc" + winPercentText + "%";
                } else {
                    summary2WinText = null;
                }
            } else {
                summary2WinText = null;
                summary2HomeText = null;
            }
            if ((dirtyFlags & 0xc00L) != 0) {
                // Lose share of the total, computed the same way. For example, lose 1 of total 4
                // gives "25".
                double losePercent = (summary2 != null ? summary2.getLose() : 0.0) / summary2Total * 100.0;
                String losePercentText = String.format("%.0f", Double.valueOf(losePercent));
                if ((dirtyFlags & 0x800L) != 0) {
                    summary2AwayText = "\u5ba2" + losePercentText + "%";
                } else {
                    summary2AwayText = null;
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    summary2LoseText = "\u8d1f" + losePercentText + "%";
                } else {
                    summary2LoseText = null;
                }
            } else {
                summary2LoseText = null;
                summary2AwayText = null;
            }
        } else {
            summary2LoseText = null;
            summary2AwayText = null;
            summary2WinText = null;
            summary2HomeText = null;
        }

        // Builds the attitude label with summary2Handicap appended when 0x20000000 was set. The
        // bare-label case is handled further down.
        String summary2AttitudeText = (dirtyFlags & 0x20000000L) != 0 ? "\u6001\u5ea6\uff1a" + summary2Handicap : null;
        String summaryDrawText;
        // The mask covers draw percent (0x8000000), left texts (0x2000000), right texts (0x200)
        // and either star bit (0x10 or 0x40). The handicap section always sets one star bit, so a
        // handicap-only change still enters this block.
        if ((dirtyFlags & 0xa000250L) != 0) {
            if ((dirtyFlags & 0x8000000L) != 0) {
                double summaryDraw;
                if (summary != null) {
                    summaryDraw = summary.getDraw();
                    summaryTotal = summary.getTotal();
                } else {
                    summaryDraw = 0.0;
                }
                // Reached only under a positive total. For example, draw 1 of total 4 gives 25.0,
                // which formats as "25".
                double drawPercent = summaryDraw / summaryTotal * 100.0;
                summaryDrawText = "\u5e73" + String.format("%.0f", Double.valueOf(drawPercent)) + "%";
            } else {
                summaryDrawText = null;
            }
            if ((dirtyFlags & 0x2000250L) != 0) {
                // Re-reads summary's handicap so summaryHandicapNotBlank is current even on a
                // handicap-only pass, where the summary section was skipped. With summary null,
                // the handicap stays null and counts as blank.
                if (summary != null) {
                    summaryHandicap = summary.getHandicap();
                }
                summaryHandicapNotBlank = StringUtils.isNotBlank(summaryHandicap);
                // The variant bits are re-derived only when the summary section already requested
                // them, so a handicap-only pass leaves them unset and builds no summary texts.
                if ((dirtyFlags & 0x2000000L) != 0) {
                    if (summaryHandicapNotBlank) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    if (summaryHandicapNotBlank) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (summaryHandicapNotBlank) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
        } else {
            summaryDrawText = null;
        }

        long handicapDirty = dirtyFlags & 0xeL;
        boolean drawRightGone;
        boolean drawLeftGone;
        // With no star, drawRight's flag is true; with a star, it follows whether summary has a
        // non-blank handicap. drawLeft mirrors this. For example, handicap "1*2" with a blank
        // summary handicap gives drawLeftGone true and drawRightGone false.
        if (handicapDirty != 0) {
            if (handicapHasNoStar) {
                drawRightGone = true;
            } else {
                drawRightGone = summaryHandicapNotBlank;
            }
            if (handicapHasStar) {
                drawLeftGone = true;
            } else {
                drawLeftGone = summaryHandicapNotBlank;
            }
        } else {
            drawLeftGone = false;
            drawRightGone = false;
        }

        // Under a positive total, a non-blank handicap replaces the lose text with the away text.
        // Without a positive total the right text is cleared here and set to empty below.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (summary2HandicapNotBlank) {
                summary2LoseText = summary2AwayText;
            }
        } else {
            summary2LoseText = null;
        }
        // Same choice for the left cell: the home text replaces the win text when summary2's
        // handicap is non-blank.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (summary2HandicapNotBlank) {
                summary2WinText = summary2HomeText;
            }
        } else {
            summary2WinText = null;
        }
        long summaryDirty = dirtyFlags & 0xcL;
        if (summaryDirty != 0) {
            // A non-positive total shows empty draw cells instead of a percentage.
            if (!summaryTotalGt0) {
                summaryDrawText = "";
            }
        } else {
            summaryDrawText = null;
        }
        long summary2Dirty = dirtyFlags & 0x9L;
        if (summary2Dirty != 0) {
            // A blank or missing summary2 handicap shows the bare label without a value.
            if (!summary2HandicapNotBlank) {
                summary2AttitudeText = "\u6001\u5ea6";
            }
        } else {
            summary2AttitudeText = null;
        }
        String summary2RightText;
        if (summary2Dirty != 0) {
            // At a non-positive total, including a null summary2, both summary2 cells become empty
            // strings.
            if (!summary2TotalGt0) {
                summary2WinText = "";
            }
            summary2RightText = !summary2TotalGt0 ? "" : summary2LoseText;
        } else {
            summary2WinText = null;
            summary2RightText = null;
        }
        String summaryAttitudeWithHandicap;
        if ((dirtyFlags & 0x80000L) != 0) {
            summaryAttitudeWithHandicap = "\u6001\u5ea6\uff1a" + summaryHandicap;
        } else {
            summaryAttitudeWithHandicap = null;
        }
        // 0xc000 means a left variant was requested and 0x30000 a right one. Win and lose counts
        // are read only then and otherwise stay 0.0.
        long summaryWinFlags = dirtyFlags & 0xc000L;
        double summaryWin = summaryWinFlags != 0 && summary != null ? summary.getWin() : 0.0;
        long summaryLoseFlags = dirtyFlags & 0x30000L;
        if (summaryLoseFlags != 0 && summary != null) {
            summaryLose = summary.getLose();
        }
        String summaryAwayText;
        String summaryLoseText;
        String summaryWinText;
        String summaryHomeText;
        // These variant bits exist only under a positive total, so summaryTotal is nonzero in both
        // divisions.
        if ((dirtyFlags & 0x3c000L) != 0) {
            if (summary != null) {
                summaryTotal = summary.getTotal();
            }
            if (summaryLoseFlags != 0) {
                String losePercentText = String.format("%.0f", Double.valueOf(summaryLose / summaryTotal * 100.0));
                if ((dirtyFlags & 0x20000L) != 0) {
                    summaryAwayText = "\u5ba2" + losePercentText + "%";
                } else {
                    summaryAwayText = null;
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    summaryLoseText = "\u8d1f" + losePercentText + "%";
                } else {
                    summaryLoseText = null;
                }
            } else {
                summaryLoseText = null;
                summaryAwayText = null;
            }
            if (summaryWinFlags != 0) {
                String winPercentText = String.format("%.0f", Double.valueOf(summaryWin / summaryTotal * 100.0));
                if ((dirtyFlags & 0x4000L) != 0) {
                    summaryWinText = "\u80dc" + winPercentText + "%";
                } else {
                    summaryWinText = null;
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    summaryHomeText = "\u4e3b" + winPercentText + "%";
                } else {
                    summaryHomeText = null;
                }
            } else {
                summaryWinText = null;
                summaryHomeText = null;
            }
        } else {
            summaryLoseText = null;
            summaryWinText = null;
            summaryHomeText = null;
            summaryAwayText = null;
        }
        // Same choice as for summary2: a non-blank handicap puts the home text on the left and the
        // away text on the right.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (summaryHandicapNotBlank) {
                summaryWinText = summaryHomeText;
            }
        } else {
            summaryWinText = null;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (summaryHandicapNotBlank) {
                summaryLoseText = summaryAwayText;
            }
        } else {
            summaryLoseText = null;
        }
        // Shows the label with the handicap when it is non-blank, and the bare label otherwise.
        String summaryAttitudeText = summaryDirty != 0 ? summaryHandicapNotBlank ? summaryAttitudeWithHandicap : "\u6001\u5ea6" : null;
        String summaryLeftText;
        String summaryRightText;
        if (summaryDirty != 0) {
            // A null or zero-total summary blanks both cells, while a positive total shows the
            // chosen percentages.
            summaryLeftText = summaryTotalGt0 ? summaryWinText : "";
            summaryRightText = summaryTotalGt0 ? summaryLoseText : "";
        } else {
            summaryRightText = null;
            summaryLeftText = null;
        }

        // Each view group is written only when its inputs changed. The summary group covers the
        // draw circle and line, the mboundView1 card and the five text cells, and mboundView8 and
        // mboundView9 both receive the same draw text.
        if (summaryDirty != 0) {
            BindingAdapters.bindIsGone(this.drawCircle, summaryHandicapNotBlank);
            BindingAdapters.bindIsGone(this.drawLine, summaryHandicapNotBlank);
            BindingAdapters.bindIsGone(this.mboundView1, summaryIsNull);
            TextViewBindingAdapter.setText(this.mboundView10, summaryRightText);
            TextViewBindingAdapter.setText(this.mboundView4, summaryAttitudeText);
            TextViewBindingAdapter.setText(this.mboundView5, summaryLeftText);
            TextViewBindingAdapter.setText(this.mboundView8, summaryDrawText);
            TextViewBindingAdapter.setText(this.mboundView9, summaryDrawText);
        }
        if (handicapDirty != 0) {
            // These flags are re-applied on any handicap or summary change. mboundView8 shares
            // drawLeft's flag and mboundView9 shares drawRight's flag.
            BindingAdapters.bindIsGone(this.drawLeft, drawLeftGone);
            BindingAdapters.bindIsGone(this.drawRight, drawRightGone);
            BindingAdapters.bindIsGone(this.mboundView8, drawLeftGone);
            BindingAdapters.bindIsGone(this.mboundView9, drawRightGone);
        }
        if (summary2Dirty != 0) {
            // The summary2 group gets its card flag from summary2IsNull, followed by the attitude,
            // left and right texts.
            BindingAdapters.bindIsGone(this.mboundView11, summary2IsNull);
            TextViewBindingAdapter.setText(this.mboundView12, summary2AttitudeText);
            TextViewBindingAdapter.setText(this.mboundView13, summary2WinText);
            TextViewBindingAdapter.setText(this.mboundView14, summary2RightText);
        }
    }
}
