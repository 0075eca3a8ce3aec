package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.common.network.ApiRepository
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.SuccessFailCallback

/** The sounds to pick a charging voice from, whether no voice is in use, and favouriting a sound. */
class ToolBatteryVoiceSettingDetailViewModel : BaseViewModel() {
    private val soundList = MutableLiveData<MutableList<Data_2>>()
    private val useState = MutableLiveData(false)
    private val collectState = MutableLiveData<Boolean?>()

    fun soundListLiveData(): LiveData<MutableList<Data_2>> = soundList

    /** true while no voice is set for this screen's type. */
    fun useState(): MutableLiveData<Boolean> = useState

    fun collectState(): LiveData<Boolean?> = collectState

    /** Every type (1 connect, 2 disconnect, 3 full) picks from the same hot list. */
    fun requestSoundList(type: Int) {
        ApiRepository.getInstance(this).fetchSoundTypeList("113903", "0", "12", ResultCallback { result ->
            if (result != null) soundList.value = result.data.data.orEmpty().toMutableList()
        })
    }

    fun collect(item: Data_2) {
        ApiRepository.getInstance(this).storeMusic(Gson().toJson(item), "3", SuccessFailCallback({
            item.set_store("1")
            collectState.value = true
        }, {}))
    }

    fun cancelCollect(item: Data_2) {
        ApiRepository.getInstance(this).cancelStoreMusic(item.id, "3", SuccessFailCallback({
            item.set_store("0")
            collectState.value = false
        }, {}))
    }
}
