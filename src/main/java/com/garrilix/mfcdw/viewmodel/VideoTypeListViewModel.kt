/*
 * Requests one page of a video list per call and posts it as PageData on results. page and hasMore
 * carry over between calls and feed the next request and the canLoadMore flag. A null reply posts
 * nothing and changes no state.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRepository
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mfcdw.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PageData
import unnamed.ResHelper
import unnamed.ResultCallback

class VideoTypeListViewModel : BaseViewModel() {
    private var page = 0
    private var hasMore = false
    private var results = MutableLiveData<PageData<VideoTypeListBean.Result.Data.Data_2>>()

    fun fetchVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        ApiRepository.get(this).getVideoTypeList(
            id,
            "${page}",
            ps,
            ResultCallback {
                it ?: return@ResultCallback
                // On retcode "2000" page is not advanced, and canLoadMore takes the hasMore left
                // by the last reply with another code.
                if (it.data.retcode == "2000") {
                    val pageData = PageData(
                        false,
                        isRefresh = isRefresh,
                        canLoadMore = hasMore,
                        page = page,
                        data = it.data.data
                    )
                    results.value = pageData
                    // On refresh past the first page, page is reset to 0 and the first page is
                    // asked for again.
                    if (isRefresh && page != 0) {
                        page = 0
                        // The repeat call runs with page 0, so a second "2000" reply takes the
                        // toast branch instead of repeating. For example, a refresh from page 3
                        // posts that reply, resets to 0, then fetches "0".
                        fetchVideoTypeList(isRefresh, id, ps)
                    } else {
                        ToastUtils.showToast(ResHelper.getString(R.string.no_mo_data))
                    }
                } else {
                    // A reply with null data posts nothing and leaves page and hasMore unchanged.
                    it.data.data ?: return@ResultCallback
                    // hasMore is true while pages come back with videos. It is set before building
                    // PageData, so this reply carries it.
                    hasMore = it.data.data.isNotEmpty()
                    val pageData = PageData(
                        true,
                        isRefresh = isRefresh,
                        canLoadMore = hasMore,
                        page = page,
                        data = it.data.data
                    )
                    // page is advanced after building, so PageData carries the page just asked
                    // for. Page 0 with ten videos posts page 0 with canLoadMore true, and the next
                    // call asks for "1".
                    page++
                    results.value = pageData
                }
            }
        )
    }

    fun getResults(): MutableLiveData<PageData<VideoTypeListBean.Result.Data.Data_2>> {
        return results
    }
}
