// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart 3.0.x, not served): the one
// data set of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSets().get(0);
    }
}
