package com.garrilix.mfcdw.player.video

import android.content.Context
import com.garrilix.common.app.AppContext

/** The application context, for players that outlive a screen. */
val globalContext: Context
    get() = AppContext.mApp
