// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// the text a chart shows in its lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
