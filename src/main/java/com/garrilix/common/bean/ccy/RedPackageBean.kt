package com.garrilix.common.bean.ccy

/** Money received: from an opened red packet or a claimed task. */
class RedPackageBean(val red: String? = null)
