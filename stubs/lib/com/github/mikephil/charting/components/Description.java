// Replacement for MPAndroidChart (com.github.mikephil.charting): a chart's description; no caller gives it a text, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
