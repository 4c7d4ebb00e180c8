/*
 * Generic three-level container: a province value with a list of cities, each city value with a
 * list of districts. The child lists start empty, are public and mutable, and are filled by
 * callers such as RegionAddressDTO.format.
 */
package com.valrinor.framework.dto;

import java.util.ArrayList;
import java.util.List;

public class RegionProvinceDTO<T> {

    /**
     * Reachable both as a public field and through getCityList; both give the same list.
     */
    public List<CityDTO<T>> cityList = new ArrayList<>();
    private T province;
    public RegionProvinceDTO(T province) {
        this.province = province;
    }

    public List<CityDTO<T>> getCityList() {
        return cityList;
    }

    public T getProvince() {
        return province;
    }

    public static class CityDTO<T>{
        public List<DistrictDTO<T>> districtList = new ArrayList<>();
        private T city;

        public CityDTO(T city) {
            this.city = city;
        }

        public List<DistrictDTO<T>> getDistrictList() {
            return districtList;
        }

        public T getCity() {
            return city;
        }

        public static class DistrictDTO<T>{
            T district;

            public DistrictDTO(T district) {
                this.district = district;
            }

            public T getDistrict() {
                return district;
            }
        }
    }
}
