package com.valrinor.framework.view.picker.framework.entity;

import java.io.Serializable;

/**
 * A place in the province / city / county tree, known by its name. The name is what the
 * pickers show.
 */
public abstract class Area implements Serializable {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName == null ? "" : areaName;
    }
}
