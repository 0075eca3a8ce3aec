/*
 * Requests the video types for the given px and ps and posts the reply to a LiveData read through
 * getResult.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.network.ApiRepository
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class VideoTypeViewModel : BaseViewModel() {
    private var result = MutableLiveData<VideoTypeBean.Result>()

    fun getResult(): MutableLiveData<VideoTypeBean.Result> {
        return result
    }

    fun requestVideoType(px: String, ps: String) {
        ApiRepository.get(this).getVideoType(
            px,
            ps,
            ResultCallback {
                // A null reply is dropped, so observers keep the last posted result.
                if (it != null) getResult().value = it
            }
        )
    }
}
