package com.welbera.androidiptv.views;

import app.player.AspectRatio;

// Maps AspectRatio ordinals to the case indexes used by switch statements.
public final class AspectRatioSwitchMap {
    /**
     * Sized by the number of values; constants left unmapped keep zero, which matches no case.
     */
    public static final int[] $SwitchMap$app$core$player$AspectRatio = new int[AspectRatio.values().length];

    static {
        $SwitchMap$app$core$player$AspectRatio[AspectRatio.AR_MATCH_PARENT.ordinal()] = 1;
        $SwitchMap$app$core$player$AspectRatio[AspectRatio.AR_16_9_FIT_PARENT.ordinal()] = 2;
        $SwitchMap$app$core$player$AspectRatio[AspectRatio.AR_4_3_FIT_PARENT.ordinal()] = 3;
    }
}
