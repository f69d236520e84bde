package com.welbera.androidiptv.views;

import app.player.AspectRatio;

// Maps AspectRatio ordinals to the case indexes used by switch statements.
public final class AspectRatioSwitchMap {
    /**
     * Sized by the number of values; constants left unmapped keep zero, which matches no case.
     */
    public static final int[] CASE_BY_ORDINAL = new int[AspectRatio.values().length];

    static {
        CASE_BY_ORDINAL[AspectRatio.AR_MATCH_PARENT.ordinal()] = 1;
        CASE_BY_ORDINAL[AspectRatio.AR_16_9_FIT_PARENT.ordinal()] = 2;
        CASE_BY_ORDINAL[AspectRatio.AR_4_3_FIT_PARENT.ordinal()] = 3;
    }
}
