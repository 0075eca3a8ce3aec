package unnamed

/** One page of a paged list, as a view model hands it to its screen. */
data class PageData<T>(
    val isSuccess: Boolean,
    val isRefresh: Boolean,
    val canLoadMore: Boolean = true,
    val page: Int = 0,
    val data: List<T>?
)
