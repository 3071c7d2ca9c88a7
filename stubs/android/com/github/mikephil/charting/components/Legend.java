// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.0.x, not served):
// the key under a chart, one coloured mark and label per data set; form NONE draws no mark.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
