// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.0.x, not served):
// an axis' line, grid lines, labels (through a formatter) and optional fixed minimum.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private IAxisValueFormatter mFormatter;
    private Float mAxisMinimum;

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /**
     * With no formatter set, this stub prints at most one decimal. The library's default formatter
     * takes its decimal count from the axis' computed label spacing.
     */
    public IAxisValueFormatter getValueFormatter() {
        if (mFormatter == null) {
            DecimalFormat format = new DecimalFormat("0.#");
            mFormatter = (value, axis) -> format.format(value);
        }
        return mFormatter;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** The set minimum, or null when the data decides. */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }
}
