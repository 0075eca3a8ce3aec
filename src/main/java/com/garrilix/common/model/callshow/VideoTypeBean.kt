package com.garrilix.common.model.callshow

/**
 * A page of video categories: `result.data.data`, each with the id that the category's video list asks for.
 */
class VideoTypeBean {
    class Result(val data: Data = Data()) {
        class Data(val retcode: String = "", val data: List<Data_2> = emptyList()) {
            class Data_2(val id: String = "", val nm: String = "")
        }
    }
}
