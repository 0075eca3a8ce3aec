package com.garrilix.walk.utils

object SignUtils {
    /** The sign-in total for display: "8650", "1.2万" from ten thousand up; nothing for none. */
    @JvmStatic
    fun formatHot(hot: Long): String? = when {
        hot <= 0 -> null
        hot < 10_000 -> hot.toString()
        else -> String.format("%.1f万", hot / 10_000.0)
    }
}
