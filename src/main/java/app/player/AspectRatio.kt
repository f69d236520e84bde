/*
 * Names three aspect-ratio modes and carries no values or sizing logic.
 */
package app.player

enum class AspectRatio {
    AR_MATCH_PARENT,
    AR_16_9_FIT_PARENT,
    AR_4_3_FIT_PARENT
}
