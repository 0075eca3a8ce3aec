/*
 * Shows the idiom quiz fragment as the whole window's content, with no layout of its own.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.fragment.AnswerIdiomNewFragment

/** The limited-time activity's play: the quiz, full screen. */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second quiz.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, AnswerIdiomNewFragment()).commitNow()
        }
    }
}
