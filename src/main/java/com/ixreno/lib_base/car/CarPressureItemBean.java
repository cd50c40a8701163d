package com.ixreno.lib_base.car;

/**
 * A tyre-pressure sensor seen in a scan: its advertised name and its scan record as hex.
 */
public class CarPressureItemBean {
    public String value;
    public String no;

    /**
     * The arguments are value first, then no. Swapping them swaps name and scan record.
     */
    public CarPressureItemBean(String value, String no) {
        this.value = value;
        this.no = no;
    }
}
