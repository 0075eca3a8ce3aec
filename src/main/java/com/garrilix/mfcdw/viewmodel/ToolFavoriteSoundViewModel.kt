package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.common.network.ApiRepository
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.SuccessFailCallback

/** The favourite sounds, as the server keeps them, and adding or removing one ("3" = sound). */
class ToolFavoriteSoundViewModel : BaseViewModel() {
    val soundList = MutableLiveData<List<Data_2>>()
    /** true when a sound was added, false when it was removed. */
    val favoriteResult = MutableLiveData<Boolean?>()

    fun loadFavorites() {
        ApiRepository.getInstance(this).fetchMyFavoriteSoundList(ResultCallback { result ->
            if (result != null) soundList.value = result.data.data.orEmpty()
        })
    }

    fun addFavorite(bean: Data_2) {
        ApiRepository.getInstance(this).storeMusic(Gson().toJson(bean), "3", SuccessFailCallback({
            bean.set_store("1")
            favoriteResult.value = true
        }, {}))
    }

    fun removeFavorite(bean: Data_2) {
        ApiRepository.getInstance(this).cancelStoreMusic(bean.id, "3", SuccessFailCallback({
            bean.set_store("0")
            favoriteResult.value = false
        }, {}))
    }
}
