/*
 * Holds seven LiveData fields that a screen observes and sets through getters, with no logic or
 * network calls of its own.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Display fields exposed as mutable LiveData so callers set them directly. Only todayTotal starts with
 * a value ("0"). The others stay null until set.
 */
class ToolWaterDetailViewModel : BaseViewModel() {
    /**
     * Has no initial value, so an observer of visibility gets no callback until a caller sets it.
     */
    private val visible = MutableLiveData<Boolean>()

    private val target = MutableLiveData<String>()
    private val targetLabel = MutableLiveData<String>()
    private val targetSuffix = MutableLiveData<String>()
    private val cupSize = MutableLiveData<String>()
    private val drinkName = MutableLiveData<String>()
    private val todayTotal = MutableLiveData("0")


    /**
     * Each getter hands out the mutable instance itself, so any holder can both observe it and
     * change its value.
     */
    fun getTargetLabel(): MutableLiveData<String> {
        return targetLabel
    }

    fun getTargetSuffix(): MutableLiveData<String> {
        return targetSuffix
    }

    fun getVisible(): MutableLiveData<Boolean> {
        return visible
    }

    fun getCupSize(): MutableLiveData<String> {
        return cupSize
    }

    fun getDrinkName(): MutableLiveData<String> {
        return drinkName
    }

    fun getTarget(): MutableLiveData<String> {
        return target
    }

    fun getTodayTotal(): MutableLiveData<String> {
        return todayTotal
    }
}
