/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.garrilix.mfcdw.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMainWaterViewModel() : BaseViewModel()
