package com.garrilix.common.bean

/** Why a request failed: the HTTP status, or -1 when no answer came or it could not be read. */
class RequestFailModel(val code: Int, val msg: String?)
