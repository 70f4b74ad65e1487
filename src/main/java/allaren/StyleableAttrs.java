/*
 * Groups fixed integer attribute ids into named arrays used as attribute sets for styled lookups;
 * the position of each id within its array is the index a lookup uses.
 */
package allaren;

// Attribute id arrays for styled attribute lookups.
public final class StyleableAttrs {
    /**
     * colorItemAttrs and gradientItemAttrs both begin with the same id.
     */
    public static final int[] colorItemAttrs = {16843173, 16843551, 2130968619};
    public static final int[] fontFamilyAttrs = {2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990};
    public static final int[] fontItemAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968983, 2130968991, 2130968992,
            2130968993, 2130969521};
    public static final int[] gradientAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] gradientItemAttrs = {16843173, 16844052};


}
