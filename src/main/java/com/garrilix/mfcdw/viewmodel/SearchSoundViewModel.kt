package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheHelper

/** The search history, newest first, each word once; kept across starts. */
class SearchSoundViewModel : BaseViewModel() {
    val history = MutableLiveData<List<String>>(load())

    /** Puts [word] first in the history. */
    fun addHistory(word: String) = save(listOf(word) + history.value.orEmpty().filter { it != word })

    fun clearHistory() = save(emptyList())

    private fun save(words: List<String>) {
        CacheHelper.put(KEY, Gson().toJson(words))
        history.value = words
    }

    private fun load(): List<String> =
        Gson().fromJson(CacheHelper.getString(KEY, "[]"), object : TypeToken<List<String>>() {}.type)

    private companion object {
        const val KEY = "SEARCH_HISTORY"
    }
}
