package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Display fields exposed as mutable LiveData so callers set them directly. Only count starts with
 * a value ("0"). The others stay null until set.
 */
class ToolWaterDetailViewModel : BaseViewModel() {
    private val visible = MutableLiveData<Boolean>()

    private val name = MutableLiveData<String>()
    private val price = MutableLiveData<String>()
    private val amount = MutableLiveData<String>()
    private val total = MutableLiveData<String>()
    private val quantity = MutableLiveData<String>()
    private val count = MutableLiveData("0")


    fun getPrice(): MutableLiveData<String> {
        return price
    }

    fun getAmount(): MutableLiveData<String> {
        return amount
    }

    fun getVisible(): MutableLiveData<Boolean> {
        return visible
    }

    fun getTotal(): MutableLiveData<String> {
        return total
    }

    fun getQuantity(): MutableLiveData<String> {
        return quantity
    }

    fun getName(): MutableLiveData<String> {
        return name
    }

    fun getCount(): MutableLiveData<String> {
        return count
    }
}
