/*
 * Loads the profile screen's settings and update info through ApiRepository and exposes them as
 * LiveData. Both setting requests sort response.list by type: 7 is dropped, 6 is cached and
 * listed, and 8 and 9 are cached under their keys but listed only by requestHuaweiSetting. Any
 * other type is listed unchanged. Each request then publishes firstTap and the avatar and caches
 * isVivo. The name starts as a fixed guest label, and the ID is built from UserManager's id once
 * at construction.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.ApiRepository

import java.util.ArrayList

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CacheHelper
import unnamed.SuccessCallback
import unnamed.UserManager

class ToolUserViewModel : BaseViewModel() {
    val menuList = MutableLiveData<List<ToolWalkUserModel.Result.MyList>?>()
    val firstTapList = MutableLiveData<List<ToolWalkUserModel.Result.FirstTap>?>()

    val updateInfo = MutableLiveData<UpdateInfoBean?>()
    val userName = MutableLiveData<String?>()
    val userId = MutableLiveData<String?>()
    val userAvatar = MutableLiveData<String?>()

    val keptDays = MutableLiveData<String?>()

    /**
     * The id is read only here, so a later change in UserManager is not picked up by this
     * instance.
     */
    init {
        userName.value = "游客"
        userId.value = "ID:${UserManager.getInstance().userId}"
    }

    fun requestSetting() {
        ApiRepository.getInstance(this).getToolSetting(SuccessCallback { response ->
            if (response != null) {
                // Built fresh for each response, so menuList is replaced rather than appended to.
                val list = ArrayList<ToolWalkUserModel.Result.MyList>()
                response.list.forEach {
                    when (it.type) {
                        6 -> { //注销
                            CacheHelper.put("注销", it.url)
                            list.add(it)
                        }
                        7 -> {
                            // left out of the menu
                        }
                        // Cached for lookup elsewhere but kept off this menu.
                        8 -> { //权限
                            CacheHelper.put("应用权限说明", it.url)
                        }
                        9->{//sdk
                            CacheHelper.put("第三方SDK列表", it.url)
                        }
                        else -> {
                            list.add(it)
                        }
                    }
                }
                //type 6 注销
                menuList.value = list
                // Set only for a non-null response, so a null response leaves earlier values in
                // place.
                firstTapList.value = response.firstTap
                userAvatar.value = response.userInfo.pic
                CacheHelper.put("IS_VIVO", response.isVivo)
            }
        })
    }

    /**
     * Same request and handling as requestSetting, except types 8 and 9 are also added to the menu
     * list.
     */
    fun requestHuaweiSetting() {
        ApiRepository.getInstance(this).getToolSetting(SuccessCallback { response ->
            if (response != null) {
                val list = ArrayList<ToolWalkUserModel.Result.MyList>()
                response.list.forEach {
                    when (it.type) {
                        6 -> { //注销
                            CacheHelper.put("注销", it.url)
                            list.add(it)
                        }
                        7 -> {
                            // left out of the menu
                        }
                        8 -> { //权限
                            CacheHelper.put("应用权限说明", it.url)
                            list.add(it)
                        }
                        9->{//sdk
                            CacheHelper.put("第三方SDK列表", it.url)
                            list.add(it)
                        }
                        else -> {
                            list.add(it)
                        }
                    }
                }
                //type 6 注销
                menuList.value = list
                firstTapList.value = response.firstTap
                userAvatar.value = response.userInfo.pic
                CacheHelper.put("IS_VIVO", response.isVivo)
            }
        })
    }

    fun requestNewVersion(version: String) {
        ApiRepository.getInstance(this).checkNewVersion(version, SuccessCallback {
            // A null result is published too, replacing any earlier update info.
            updateInfo.value = it
        })
    }

}
