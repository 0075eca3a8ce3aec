/*
 * Holds the main screen's city name and music data. cityName is seeded from CacheHelper when the
 * view model is created, and getMainMusic fills mainMusic from a city-based fetch, skipping null
 * results.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.common.network.ApiRepository
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheHelper
import unnamed.ResultCallback

class ToolMainViewModel() : BaseViewModel() {
    val mainMusic = MutableLiveData<ToolMainMusicModel.Result?>()

    val cityName=MutableLiveData<String>()
    init {
        // Falls back to a fixed default city string when nothing is cached under this key.
        val selectCityName = CacheHelper.getString(
            "SELECT_CITY_NAME_DETAIL",
            "广东省广州市天河区"
        )
        cityName.value=selectCityName
    }

    fun getMainMusic() {
        val apiRepository = ApiRepository.getInstance(this)
        apiRepository.fetchCityMainMusic(ResultCallback { listResuit ->
            if (listResuit != null) {
                mainMusic.value=listResuit
            }
        })
    }
}
