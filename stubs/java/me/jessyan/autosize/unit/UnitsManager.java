// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit): which units are adapted.
package me.jessyan.autosize.unit;

public class UnitsManager {

    public boolean supportDP = true;
    public boolean supportSP = true;
    /**
     * Starts null here; AndroidAutoSize starts it at NONE.
     */
    public Subunits subunits;

    public UnitsManager setSupportDP(boolean support) {
        supportDP = support;
        return this;
    }

    public UnitsManager setSupportSP(boolean support) {
        supportSP = support;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits subunits) {
        this.subunits = subunits;
        return this;
    }
}
