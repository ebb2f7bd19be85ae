// Stand-in for the bannerlayout library (com.bannerlayout), written for this project from its callers:
// where the row of page dots stands.
package com.bannerlayout.bannerenum;

public enum BANNER_ROUND_POSITION {
    LEFT, CENTERED, RIGHT
}
