/*
 * Empty view model that adds no state or requests beyond BaseViewModel.
 */
package com.garrilix.mfcdw.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMyFavoriteViewModel : BaseViewModel(){

}
