// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit): the subunit the layouts use.
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * Only MM exists here; AndroidAutoSize also has NONE, PT and IN.
     */
    MM
}
