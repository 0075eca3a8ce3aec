/*
 * Requests the main music result through ApiRepository and exposes it as musicResult. The LiveData
 * type allows null, but requestMainMusic only publishes non-null results, so a failed fetch keeps
 * the previous value.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.common.network.ApiRepository
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class ToolMainMusicViewModel() : BaseViewModel() {
    val musicResult: MutableLiveData<ToolMainMusicModel.Result?> = MutableLiveData()

    fun requestMainMusic() {
        val apiRepository = ApiRepository.getInstance(this)
        apiRepository.fetchMainMusic(ResultCallback { listResuit ->
            if (listResuit != null) {
                musicResult.value=listResuit
            }
        })
    }
}
