/*
 * A vertical stack of three centred text lines showing one top-three rank entry; setItem fills or
 * clears all three together.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.bean.qcjb.RankBean

/** One of the rank's first three: place, name and score. */
class FirstThreeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val lines = List(3) { TextView(context).apply { gravity = Gravity.CENTER } }

    init {
        orientation = VERTICAL
        lines.forEach { addView(it) }
    }

    /**
     * A null item, as when the rank has fewer than three entries, blanks every line because each
     * text becomes null.
     */
    fun setItem(item: RankBean.Result.RankItemBean?) {
        lines[0].text = item?.let { "第${it.rank}名" }
        lines[1].text = item?.nickname
        lines[2].text = item?.let { "答对${it.score}题" }
    }
}
