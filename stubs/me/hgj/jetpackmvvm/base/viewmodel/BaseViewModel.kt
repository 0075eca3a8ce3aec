/*
 * Stand-in for JetpackMvvm's BaseViewModel (me.hgj.jetpackmvvm), which the registry does not serve:
 * the view models of this app extend it and use nothing beyond androidx's ViewModel.
 */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
