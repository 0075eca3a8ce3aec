/*
 * Runs a sound search and lets the user store or un-store a result item. A response with retcode
 * "0000" publishes its data to searchResult, any other code sets searchFailed, and a null response
 * changes nothing. storeMusic and cancelStoreMusic share the isStoring flag, so only one store
 * request runs at a time. On success they update the item's store mark in place and post
 * storeResult.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.ApiRepository

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.SuccessCallback
import unnamed.SuccessFailCallback

class ToolSearchSoundResultViewModel : BaseViewModel() {

    val searchResult = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>?>()
    val searchFailed = MutableLiveData<Boolean>()
    private val gson = Gson()

    /**
     * Cleared in both the success and failure callbacks of either request.
     */
    private var isStoring = false
    val storeResult = MutableLiveData<Boolean>()

    fun requestSearchSoundList(word: String) {
        ApiRepository.getInstance(this).searchSound(word, SuccessCallback { soundTypeListBean ->
            if (soundTypeListBean != null) {
                if (soundTypeListBean.data.retcode == "0000") {
                    searchResult.value = soundTypeListBean.data.data
                } else {
                    searchFailed.value = true
                }
            }
        })
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        // A call made while another store or cancel is pending is dropped, not queued.
        if (isStoring) return
        isStoring = true
        // The whole item is sent as JSON, while cancelStoreMusic sends only its id.
        val musicModel = gson.toJson(bean)
        ApiRepository.getInstance(this).saveMusic(musicModel, "3", SuccessFailCallback({
            // Marks the item as stored ("1") on the same object, so lists holding it see the
            // change; cancel sets "0".
            bean.set_store("1")
            isStoring = false
            storeResult.value = true
        }, {
            isStoring = false
        }))
    }

    fun cancelStoreMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (isStoring) return
        isStoring = true
        ApiRepository.getInstance(this).cancelSaveMusic(
            bean.id,
            "3",
            SuccessFailCallback({
                bean.set_store("0")
                isStoring = false
                storeResult.value = false
            }, {
                isStoring = false
            })
        )
    }
}
