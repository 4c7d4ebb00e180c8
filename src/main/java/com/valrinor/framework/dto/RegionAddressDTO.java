/*
 * Builds a province, city and district tree from a flat list of area codes, using area levels 0, 1
 * and 2. Each city or district entry is placed by matching its parent id against the area id of a
 * province or city that is already placed. A single lazily created instance holds the result list,
 * which format appends to and getProvinceList returns. That list is not cleared, so successive
 * calls accumulate results. format removes each placed entry from the list it is given and calls
 * itself again until a pass places nothing.
 */
package com.valrinor.framework.dto;

import com.valrinor.framework.abs.entity.AreaCode;
import com.valrinor.framework.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegionAddressDTO implements BaseListDTO<AreaCode, RegionProvinceDTO<AreaCode>>{
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RegionAddressDTO regionAddressDTO;
    protected List<RegionProvinceDTO<AreaCode>> provinceList=new ArrayList<>();
    private RegionAddressDTO(){ }

    public static RegionAddressDTO getInstance(){
        if(regionAddressDTO==null){
            synchronized (RegionAddressDTO.class){
                if(regionAddressDTO==null){
                    regionAddressDTO=new RegionAddressDTO();
                }

            }
        }
        return regionAddressDTO;
    }
    @Override
    public List<RegionProvinceDTO<AreaCode>> format(List<AreaCode> list) {
        // When Utils.listIsEmpty reports the input empty, the current results are returned without
        // a pass.
        if(!Utils.listIsEmpty(list)){
            // placed entries are removed; the rest are retried on the next pass
            int sizeBefore = list.size();
            Iterator<AreaCode> iterator = list.iterator();
            outer:
            while (iterator.hasNext()){
                AreaCode areaCode = iterator.next();

                // Entries at any level other than 0, 1 or 2 match no branch and stay in the
                // caller's list.
                if(areaCode.getArea_level() == 0){
                    RegionProvinceDTO<AreaCode> provinceDTO=new RegionProvinceDTO<>(areaCode);
                    provinceList.add(provinceDTO);
                    iterator.remove();
                }else if(areaCode.getArea_level() == 1){
                    // A city whose province is not yet placed stays for the next pass; only the
                    // first province with a matching id receives it.
                    for (RegionProvinceDTO<AreaCode> regionProvinceDTO : provinceList){
                        if(regionProvinceDTO.getProvince().getArea_id()==areaCode.getParent_id()){
                            RegionProvinceDTO.CityDTO<AreaCode> cityDTO=new RegionProvinceDTO.CityDTO<>(areaCode);
                            regionProvinceDTO.getCityList().add(cityDTO);
                            iterator.remove();
                            break;
                        }
                    }
                }else if(areaCode.getArea_level() == 2){
                    for (RegionProvinceDTO<AreaCode> regionProvinceDTO : provinceList){
                        for (RegionProvinceDTO.CityDTO<AreaCode> cityDTO : regionProvinceDTO.getCityList()){
                            if(cityDTO.getCity().getArea_id()==areaCode.getParent_id()){
                                RegionProvinceDTO.CityDTO.DistrictDTO<AreaCode> districtDTO=new RegionProvinceDTO.CityDTO.DistrictDTO<>(areaCode);
                                cityDTO.districtList.add(districtDTO);
                                iterator.remove();
                                // Moves on to the next entry right after remove, so remove is
                                // never called twice for one next and later cities are not
                                // searched.
                                continue outer;
                            }
                        }
                    }
                }
            }
          // Recurses while a pass places something; entries that cannot be placed stay in the caller's list. For example,
          // with [city, province], pass 1 places the province and pass 2 places the city.
          if(list.size() == sizeBefore){
              return provinceList;
          }
          return   format(list);
        }
        return provinceList;
    }

    public List<RegionProvinceDTO<AreaCode>> getProvinceList() {
        return provinceList;
    }
}
