/*
 * Enumerates audio source choices: no audio, microphone, or system audio.
 */
package gg.fendetro.app.screen_recording

enum class AudioSource {
    None,
    Microphone,
    System
}
