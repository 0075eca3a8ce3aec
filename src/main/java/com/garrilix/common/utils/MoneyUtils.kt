package com.garrilix.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Money as the quiz shows it: yuan with two decimals. */
object MoneyUtils {
    @JvmStatic
    fun formatAmount(amount: String?): String =
        (amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** The balance that can be withdrawn, for the quiz's top bar. */
    @JvmStatic
    fun formatLimit(limit: String?): CharSequence = formatAmount(limit) + "元"
}
