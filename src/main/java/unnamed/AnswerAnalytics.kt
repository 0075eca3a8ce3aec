package unnamed

import com.garrilix.common.app.AppContext

/** The quiz's statistics events. */
object AnswerAnalytics {
    fun onNextClick() = StatHelper.getInstance().onEvent(AppContext.context, "answer_next_click")
}
