package com.valrinor.framework.view.picker.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份, with its cities.
 */
public class Province extends Area {

    private final List<City> cities = new ArrayList<>();

    /**
     * The live list: callers add cities to it directly.
     */
    public List<City> getCities() {
        return cities;
    }

}
