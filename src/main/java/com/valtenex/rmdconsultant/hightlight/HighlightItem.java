package com.valtenex.rmdconsultant.hightlight;

/**
 * One screen area to highlight, in screen pixels, and the kind of tip shown with it (type).
 */
public class HighlightItem {
    public int screenLeft;
    public int screenTop;
    public int screenRight;
    public int screenBottom;
    private int type;

    public HighlightItem(int type, int screenLeft, int screenTop, int screenRight, int screenBottom) {
        this.type = type;
        this.screenLeft = screenLeft;
        this.screenTop = screenTop;
        this.screenRight = screenRight;
        this.screenBottom = screenBottom;
    }

    public int getType() {
        return type;
    }
}
