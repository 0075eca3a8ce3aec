package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * The launcher's quiz tab. The quiz plays in a screen of its own, as the wallet opens it, since its home button
 * finishes the activity that it is in.
 */
class ToolAnswerEntryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(Button(context).apply {
                text = "开始答题"
                setOnClickListener { BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity) }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
}
