package com.valrinor.framework.view.picker.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市, with its counties (districts).
 */
public class City extends Area {

    private final List<County> counties = new ArrayList<>();

    /**
     * The live list: callers add counties to it directly.
     */
    public List<County> getCounties() {
        return counties;
    }

}
