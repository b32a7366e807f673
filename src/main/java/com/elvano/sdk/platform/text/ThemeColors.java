/*
 * Holds packed ARGB color ints, each named after its own hex value, in the 0xAARRGGBB layout that
 * Android color setters take. The top byte is alpha: FF is opaque and 00 is fully transparent.
 * Names ending in _ALT or _ALT2 hold exactly the same value as the plain name. Any value whose
 * alpha is 0x80 or above has bit 31 set, so the int is negative; 0xFF000000, for example, is
 * -16777216.
 */
package com.elvano.sdk.platform.text;

public final class ThemeColors {
    /**
     * Alpha 0x55 is 85 of 255, so this orange is drawn at about 33% opacity.
     */
    public static final int COLOR_55FFA72B = 0x55FFA72B;
    public static final int COLOR_FFFF680F = 0xFFFF680F;
    /**
     * Alpha 0xB3 is 179 of 255, which is black at about 70% opacity, for dimmed backdrops.
     */
    public static final int COLOR_B3000000 = 0xB3000000;
    public static final int COLOR_FFDEDCDC = 0xFFDEDCDC;
    public static final int COLOR_FFA7A6AB = 0xFFA7A6AB;
    public static final int COLOR_FFBCBCBC = 0xFFBCBCBC;
    public static final int COLOR_FFB5B3B4 = 0xFFB5B3B4;
    public static final int COLOR_FFEDEDED = 0xFFEDEDED;
    public static final int COLOR_FF6F6E6E = 0xFF6F6E6E;
    public static final int COLOR_FF747474 = 0xFF747474;
    public static final int COLOR_FFEBEBEB = 0xFFEBEBEB;
    public static final int COLOR_FFD7D7D7 = 0xFFD7D7D7;

    /**
     * From here the list repeats earlier values under suffixed names. COLOR_FFFF680F_ALT, for
     * instance, is equal to COLOR_FFFF680F, so changing one does not change the other.
     */
    public static final int COLOR_FF000000 = 0xFF000000;
    public static final int COLOR_FF888888 = 0xFF888888;
    public static final int COLOR_FF707070 = 0xFF707070;
    public static final int COLOR_FFCECECE = 0xFFCECECE;
    public static final int COLOR_FFFF680F_ALT = 0xFFFF680F;
    public static final int COLOR_FFED610F = 0xFFED610F;
    public static final int COLOR_FF333333 = 0xFF333333;
    public static final int COLOR_FFA9A9A9 = 0xFFA9A9A9;
    public static final int COLOR_FFED610F_ALT = 0xFFED610F;
    public static final int COLOR_FF000000_ALT = 0xFF000000;
    public static final int COLOR_FF444444 = 0xFF444444;
    public static final int COLOR_FF888888_ALT = 0xFF888888;
    public static final int COLOR_FFCCCCCC = 0xFFCCCCCC;
    public static final int COLOR_FFFFFFFF = 0xFFFFFFFF;
    public static final int COLOR_FFF5A623 = 0xFFF5A623;
    public static final int COLOR_FFF5A623_ALT = 0xFFF5A623;
    public static final int COLOR_FF4A4A4A = 0xFF4A4A4A;
    public static final int COLOR_FF666666 = 0xFF666666;
    public static final int COLOR_FFF4F6F8 = 0xFFF4F6F8;
    public static final int COLOR_FFE53A40 = 0xFFE53A40;
    /**
     * These six are the pure channel colors at full opacity: red, green, blue, yellow, cyan and
     * magenta.
     */
    public static final int COLOR_FFFF0000 = 0xFFFF0000;
    public static final int COLOR_FF00FF00 = 0xFF00FF00;
    public static final int COLOR_FF0000FF = 0xFF0000FF;
    public static final int COLOR_FFFFFF00 = 0xFFFFFF00;
    public static final int COLOR_FF00FFFF = 0xFF00FFFF;
    public static final int COLOR_FFFF00FF = 0xFFFF00FF;
    /**
     * 透明色
     */
    public static final int COLOR_00000000 = 0x00000000;
    /**
     * Alpha 0x60 is 96 of 255, which is black at about 38% opacity.
     */
    public static final int COLOR_60000000 = 0x60000000;
    /**
     * Alpha 0xB0 is 176 of 255, which is black at about 69% opacity.
     */
    public static final int COLOR_B0000000 = 0xB0000000;
    /**
     * Alpha 0xC0 is 192 of 255, which is yellow at about 75% opacity.
     */
    public static final int COLOR_C0FFFF00 = 0xC0FFFF00;
    public static final int COLOR_FFEC6C1B = 0xFFEC6C1B;
    public static final int COLOR_FF19CCF8 = 0xFF19CCF8;
    public static final int COLOR_FFFE8428 = 0xFFFE8428;
    public static final int COLOR_FF608BFB = 0xFF608BFB;
    public static final int COLOR_FFE81E56 = 0xFFE81E56;
    public static final int COLOR_FF979797 = 0xFF979797;
    public static final int COLOR_FF9B9B9B = 0xFF9B9B9B;
    /**
     * This is the same gray as COLOR_FF4A4A4A, and COLOR_FF4A4A4A_ALT2 below repeats it a third
     * time.
     */
    public static final int COLOR_FF4A4A4A_ALT = 0xFF4A4A4A;
    public static final int COLOR_FF333333_ALT = 0xFF333333;
    public static final int COLOR_FFE71D36 = 0xFFE71D36;
    public static final int COLOR_FF79BD9A = 0xFF79BD9A;
    public static final int COLOR_FF9B9B9B_ALT = 0xFF9B9B9B;
    public static final int COLOR_FFF57823 = 0xFFF57823;
    public static final int COLOR_FF4A4A4A_ALT2 = 0xFF4A4A4A;
    public static final int COLOR_FFF9A11B = 0xFFF9A11B;
    public static final int COLOR_FFF5F5F5 = 0xFFF5F5F5;

    /**
     * Each _ALT2 name is a third copy of a value already defined twice above.
     */
    public static final int COLOR_FFED610F_ALT2 = 0xFFED610F;
    public static final int COLOR_FFE0433A = 0xFFE0433A;
    public static final int COLOR_FFFFFFFF_ALT = 0xFFFFFFFF;
    public static final int COLOR_FFFF6815 = 0xFFFF6815;
    public static final int COLOR_FF595656 = 0xFF595656;
    public static final int COLOR_FFCDCCCE = 0xFFCDCCCE;
    public static final int COLOR_FF9B9B9B_ALT2 = 0xFF9B9B9B;
    public static final int COLOR_FFF53D3D = 0xFFF53D3D;
    public static final int COLOR_FFFFAE12 = 0xFFFFAE12;
    public static final int COLOR_FF24C58E = 0xFF24C58E;
    public static final int COLOR_FF1B1B1B = 0xFF1B1B1B;
    public static final int COLOR_FFFFFFFF_ALT2 = 0xFFFFFFFF;
    public static final int COLOR_FFD3D3D3 = 0xFFD3D3D3;
    public static final int COLOR_FFFF7D12 = 0xFFFF7D12;
    public static final int COLOR_FFFF680F_ALT2 = 0xFFFF680F;
    public static final int COLOR_FFFFBC31 = 0xFFFFBC31;
    public static final int COLOR_FFFFA72B = 0xFFFFA72B;
    public static final int COLOR_FFF66815 = 0xFFF66815;
    public static final int COLOR_FF808080 = 0xFF808080;
    public static final int COLOR_FF565656 = 0xFF565656;
    public static final int COLOR_FFFFD395 = 0xFFFFD395;
    public static final int COLOR_FF414141 = 0xFF414141;
    /**
     * Alpha 0xA0 is 160 of 255, which is black at about 63% opacity.
     */
    public static final int COLOR_A0000000 = 0xA0000000;
    public static final int COLOR_FF09A5FF = 0xFF09A5FF;
    /**
     * Holds the same value as COLOR_FFFFA72B, the fully opaque form of the 33% orange in
     * COLOR_55FFA72B.
     */
    public static final int COLOR_FFFFA72B_ALT = 0xFFFFA72B;
}
