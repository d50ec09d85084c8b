package gg.fendetro.app.screen_recording

/**
 * Game supported by the app.
 */
enum class Game {
    CallOfDuty,
    PUBG,
    Fortnite
}
