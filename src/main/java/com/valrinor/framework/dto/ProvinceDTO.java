/*
 * Parses a JSON array of provinces into Province objects, each holding City objects, which in turn
 * hold County objects. Results go into one static list that parseAreaJson clears and refills and
 * that getProvinces returns. Every caller therefore shares the same list instance, and a new parse
 * replaces what earlier callers hold.
 */
package com.valrinor.framework.dto;

import com.valrinor.framework.view.picker.framework.entity.City;
import com.valrinor.framework.view.picker.framework.entity.County;
import com.valrinor.framework.view.picker.framework.entity.Province;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceDTO {


    private static ArrayList<Province> provinces=new ArrayList<>();

    public static ArrayList<Province> parseAreaJson(String json) {
        provinces.clear();
        String data = json;
        try {
            JSONArray jsonArray = new JSONArray(data);
            // Expected shape: an array of objects with a "name" and a "city" array; each city has
            // a "name" and an "area" array whose elements' toString values become county names.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject areaObject = jsonArray.optJSONObject(i);
                String areaName = areaObject.optString("name");
                Province area = new Province();
                area.setAreaName(areaName);
                provinces.add(area);
                JSONArray cityArray = areaObject.optJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    String cityName = cityObject.optString("name");
                    City city = new City();
                    city.setAreaName(cityName);
                    // provinces was cleared first and gains one entry per outer index, so
                    // provinces.get(i) is the province just added; likewise get(j) is the city
                    // just added.
                    provinces.get(i).getCities().add(city);
                    JSONArray districtArray = cityObject.optJSONArray("area");
                    for (int k = 0; k < districtArray.length(); k++) {
                        County county = new County();
                        county.setAreaName(districtArray.get(k).toString());
                        provinces.get(i).getCities().get(j).getCounties().add(county);
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the trace is printed, and the provinces added before the error are
            // still returned.
            e.printStackTrace();
        }
        return provinces;
    }


    public static ArrayList<Province> getProvinces() {
        return provinces;
    }
}
