package com.garrilix.common.model.callshow

/**
 * A page of videos: `result.data.retcode` ("0000" = a page, "2000" = no more pages, "1001" = nothing found) and
 * `result.data.data`.
 */
class VideoTypeListBean {
    class Result(val data: Data = Data()) {
        class Data(val retcode: String = "", val data: List<Data_2>? = null) {
            class Data_2(
                val id: String = "",
                val url: String = "",
                val pvurl: String = "",
                val nm: String = "",
                val store_num: String = "",
                var is_store: String = "0",
            )
        }
    }
}
