// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart 3.0.x, not served): the
// line data sets of a line chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
