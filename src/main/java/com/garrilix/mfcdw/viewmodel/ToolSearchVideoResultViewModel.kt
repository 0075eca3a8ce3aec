/*
 * Runs a video search through ApiRepository. A response with retcode "0000" publishes its data
 * list to videoResult, any other code sets searchFailed to true, and a null response publishes
 * nothing.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRepository

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.SuccessCallback

class ToolSearchVideoResultViewModel : BaseViewModel() {

    val videoResult = MutableLiveData<List<VideoTypeListBean.Result.Data.Data_2>?>()
    val searchFailed = MutableLiveData<Boolean>()
    fun requestSearchVideoList(word: String) {
        ApiRepository.getInstance(this).searchVideo(word, SuccessCallback { videoTypeListBean ->
            if (videoTypeListBean!=null){
                // Only the exact string "0000" counts as success; for example "0001" flags failure
                // even if data is present.
                if (videoTypeListBean.data.retcode == "0000"){
                    videoResult.value = videoTypeListBean.data.data
                }else{
                    searchFailed.value = true
                }

            }
        })
    }
}
