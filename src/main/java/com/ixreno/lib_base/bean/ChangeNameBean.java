package com.ixreno.lib_base.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * ObjectBox entity: a name the user gave to the device of this MAC.
 */
@Entity
public class ChangeNameBean implements Serializable {
    /**
     * Left at 0 until the first put, which assigns it.
     */
    @Id
    public long id;
    /**
     * Nothing here makes mac unique, so several records can hold the same one.
     */
    public String mac;
    public String name;

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }
}
