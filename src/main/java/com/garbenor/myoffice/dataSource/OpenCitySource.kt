package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.CityModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.view.picker.framework.entity.City
import io.reactivex.Flowable
import java.util.HashMap

class OpenCitySource: RxDataSource<City, CityModel>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<CityModel>> {
        // The params map is handed to openCityList as is; no extra keys are added here.
        return RetrofitHelper.api().openCityList(params)
    }

}
