/*
 * Kinds of recording: a full capture or an auto-cut one.
 */
package gg.fendetro.app.screen_recording

enum class RecordingType {
    Full,
    AutoCut
}
