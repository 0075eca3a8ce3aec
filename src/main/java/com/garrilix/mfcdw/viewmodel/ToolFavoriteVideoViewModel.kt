/*
 * Fetches the favorite video list through ApiRepository and publishes the nested data list in
 * videoList. Each non-null result replaces the previous list, while a null result leaves the old
 * value in place, so observers see no update.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.common.network.ApiRepository
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class ToolFavoriteVideoViewModel() : BaseViewModel() {
    val videoList = MutableLiveData<List<Data_2?>>()

    fun requestMyFavoriteVideoList() {
        val apiRepository = ApiRepository.getInstance(this)
        apiRepository.fetchMyFavoriteVideoList(ResultCallback { listResuit ->
            if (listResuit != null) {
                videoList.value=listResuit.data.data
            }
        })
    }
}
