/*
 * Fetches the selected-music result from ApiRepository and publishes it through selectedResult for
 * observers.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.callshow.ToolMusicSelectedModel
import com.garrilix.common.network.ApiRepository

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.SuccessCallback

class ToolMusicSelectedViewModel : BaseViewModel(){

    val selectedResult = MutableLiveData<ToolMusicSelectedModel.Result?>()

    fun requestMusicSelected(){
        ApiRepository.getInstance(this).getSelectedMusic(SuccessCallback {
            // A null result is stored as is. Setting value directly must happen on the main
            // thread, so this relies on the callback arriving there.
            selectedResult.value = it
        })
    }

}
