package com.garrilix.common.event

/** The quiz's ad scenes: before the next question, and to revive after a wrong answer. */
object AdScene {
    const val ANSWER_NEXT = 1
    const val ANSWER_REVIVE = 2
}
