package unnamed

import com.garrilix.common.bean.RequestFailModel

/**
 * The result of a request: [success] with the answer, or [fail] with why it failed.
 */
class SuccessFailCallback<T>(val success: (T?) -> Unit, val fail: (RequestFailModel) -> Unit)
