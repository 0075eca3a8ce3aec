package com.garrilix.common.network

/** A variable type of the rank layout's binding; the layout binds nothing of it. */
interface NetworkLoader
