package com.garrilix.common.network

/**
 * Where the app's backend is. The setting is the system property `garrilix.api` (the start command and the tests
 * point it at the stand-in server on this machine); without it the backend is looked for on this machine's port 8080.
 */
object ApiConfig {
    @JvmStatic
    val baseUrl: String
        get() = (System.getProperty("garrilix.api") ?: "http://127.0.0.1:8080").trimEnd('/')
}
