/*
 * Backs a sound list screen whose musicList is filled from one of three sources: the remote sound
 * type list, local history or local downloads. Whichever call finishes last wins. storeMusic and
 * quXiaoStoreMusic share the storing flag, so only one store or cancel request runs at a time. A
 * success updates the bean's store marker and storeStatus.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.common.network.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.MusicRecordRepository
import unnamed.SuccessFailCallback

class ToolMainBannerDetailViewModel() : BaseViewModel() {

    val musicList = MutableLiveData<List<Data_2>>()
    val playAllTitle = MutableLiveData<String>()
    private val gson = Gson()
    // Guards against starting a new store/cancel request while one is running
    private var storing = false
    val storeStatus = MutableLiveData<Boolean>()

    init {
        // Starts with a count of zero, and nothing in this class changes the title afterwards.
        playAllTitle.value = "播放全部(0)"
    }

    /**
     * px defaults to "0" and is passed to the repository ahead of ps.
     */
    fun getSoundTypeList(id: String, ps: String, px: String = "0") {
        val apiRepository = ApiRepository.getInstance(this)
        apiRepository.fetchSoundTypeList(id, px, ps, ResultCallback { listResult ->
            if (listResult != null) {
                musicList.value=listResult.data.data
            }
        })
    }

    /**
     * A call made while another store or cancel is pending is dropped silently. The fail path only
     * resets the flag, so storeStatus reports successes alone.
     */
    fun storeMusic(bean: Data_2) {
        if (storing) {
            return
        }
        storing = true
        val apiRepository = ApiRepository.getInstance(this)
        // The whole bean is sent serialized as JSON, whereas cancelling sends only its id.
        apiRepository.storeMusic(gson.toJson(bean), "3", SuccessFailCallback(success = {
            bean.set_store("1")
            storing = false
            storeStatus.value = true
        }, fail = {
            storing = false
        }))
    }

    fun quXiaoStoreMusic(bean: Data_2) {
        if (storing) {
            return
        }
        storing = true
        val apiRepository = ApiRepository.getInstance(this)
        apiRepository.cancelStoreMusic(bean.id, "3", SuccessFailCallback(success = {
            bean.set_store("0")
            storing = false
            storeStatus.value = false

        }, fail = {
            storing = false
        }))
    }

    fun getHistoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Read on the IO dispatcher, then set on Main, because LiveData.value must be assigned
            // on the main thread.
            val history = MusicRecordRepository.getHistory()
            withContext(Dispatchers.Main) {
                musicList.value=history
            }
        }
    }

    fun getDownloadList() {
        viewModelScope.launch(Dispatchers.IO) {
            val download = MusicRecordRepository.getDownload()
            withContext(Dispatchers.Main) {
                musicList.value=download
            }
        }
    }
}
