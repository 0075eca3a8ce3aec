package com.garrilix.common.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/** The app-wide view model: state and events that every screen shares. */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppViewModel : ViewModel() {
    /** A search word typed on the search screen, for its result pages. */
    val searchWordEvent = EventLiveData<String>()

    /** Whether videos play muted, app-wide. */
    val muteState = EventLiveData<Boolean>()

    val loginStatus = MutableLiveData<Boolean?>()
}

/**
 * A LiveData of events: an observer added in a fragment gets the values set after it was added, not the last one.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        val since = version
        observe(fragment.viewLifecycleOwner) { if (version > since) observer.onChanged(it) }
    }
}
