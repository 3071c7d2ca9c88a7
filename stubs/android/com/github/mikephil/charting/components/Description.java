// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.0.x, not
// served): the chart's description; the app only switches it off, so it carries no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
