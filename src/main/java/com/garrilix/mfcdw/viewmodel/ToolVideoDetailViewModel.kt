/*
 * Loads pages of video list items and posts each reply as PageData on results. It also stores or
 * unstores one video and reports success through collectState. Two flags guard the calls: loading
 * drops any fetch while one is in flight. storing is shared by storeVideo and unstoreVideo, so
 * only one of them can be pending. The other LiveData fields are only exposed through getters.
 */
package com.garrilix.mfcdw.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRepository
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mfcdw.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PageData
import unnamed.ResHelper
import unnamed.SuccessFailCallback

class ToolVideoDetailViewModel : BaseViewModel() {
    /**
     * inputText, storeCount, chargeState, collected, enabled and stored are never written inside
     * this class; callers set them through the getters, and only collected starts true.
     */
    private val inputText = MutableLiveData("")
    private val storeCount = MutableLiveData("")

    private val chargeState = MutableLiveData(false)

    private val collected = MutableLiveData(true)
    private val enabled = MutableLiveData(false)
    private val stored = MutableLiveData(false)
    /**
     * Has no initial value, so observers receive nothing until a store or unstore succeeds.
     */
    private val collectState = MutableLiveData<Boolean>()

    private val results = MutableLiveData<PageData<VideoTypeListBean.Result.Data.Data_2>>()

    /**
     * Cleared in both the success and the failure callback, so a failed request does not block
     * later fetches.
     */
    private var loading = false
    private var storing = false

    private var page = 0
    private val gson = Gson()

    fun getCollected(): MutableLiveData<Boolean> {
        return collected
    }

    fun getStored(): MutableLiveData<Boolean> {
        return stored
    }

    fun fetchVideoTypeList(id: String, ps: String, isRefresh: Boolean) {
        if (loading) return
        loading = true

        ApiRepository.get(this).getVideoTypeList(
            id,
            "$page",
            ps,
            SuccessFailCallback(
                { result: VideoTypeListBean.Result? ->
                    loading = false
                    Log.d("toSetChargeRing", "toSetChargeRing: ${result?.data?.data}")
                    // A null result only clears loading; nothing is posted and page is unchanged.
                    if (result != null) {
                        // On retcode "2000" page stays as it was, and the no_mo_data toast is
                        // shown only when isRefresh is false.
                        if (result.data.retcode == "2000") {
                            val pageData = PageData(
                                false,
                                isRefresh,
                                data = result.data.data,
                                page = page
                            )
                            results.value = pageData
                            if (!isRefresh) {
                                ToastUtils.showToast(ResHelper.getString(R.string.no_mo_data))
                            }
                        } else {
                            // page is advanced before PageData is built, so the posted page is the
                            // next one to ask for: from page 0 the reply carries page 1, and the
                            // following fetch sends "1".
                            page++
                            val pageData = PageData(
                                true,
                                isRefresh,
                                data = result.data.data,
                                page = page
                            )
                            results.value = pageData
                        }
                    }
                },
                { _: RequestFailModel ->
                    loading = false
                }
            )
        )

    }

    fun unstoreVideo(video: VideoTypeListBean.Result.Data.Data_2) {
        if (storing) return
        storing = true
        // Only the id is sent here, while storeVideo serializes the whole item to JSON with Gson.
        ApiRepository.get(this).unstoreVideo(
            video.id,
            "1",
            SuccessFailCallback(
                { _: StoreVideoBean? ->
                    storing = false
                    collectState.value = false
                },
                { _: RequestFailModel ->
                    storing = false
                }
            )
        )
    }

    fun getResults(): MutableLiveData<PageData<VideoTypeListBean.Result.Data.Data_2>> {
        return results
    }

    fun getCollectState(): MutableLiveData<Boolean> {
        return collectState
    }

    fun getPage(): Int {
        return page
    }

    /**
     * fetchVideoTypeList never resets page, even on refresh, so a caller restarting from the first
     * page sets it here.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    fun getStoreCount(): MutableLiveData<String> {
        return storeCount
    }

    fun getChargeState(): MutableLiveData<Boolean> {
        return chargeState
    }

    fun storeVideo(video: VideoTypeListBean.Result.Data.Data_2) {
        if (storing) return
        storing = true
        ApiRepository.get(this).storeVideo(
            gson.toJson(video),
            "1",
            SuccessFailCallback(
                { _: StoreVideoBean? ->
                    storing = false
                    collectState.value = true
                },
                { _: RequestFailModel ->
                    storing = false
                }
            )
        )
    }

    fun getInputText(): MutableLiveData<String> {
        return inputText
    }

    fun getEnabled(): MutableLiveData<Boolean> {
        return enabled
    }
}
