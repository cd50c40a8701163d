/*
 * ObjectBox entity holding one float value under a name; id is the store key, 0 until the entity
 * is first put.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * ObjectBox entity: a named parameter value.
 */
@Entity
public class ParameterBean implements Serializable {
    @Id
    public long id;
    public String name;
    public float value;

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
