/*
 * Stand-in for Toro (im.ene.toro.media): the position a player resumes from (window index and
 * position in ms). No volume info, no Parcelable support.
 */
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

public class PlaybackInfo {

  private final int resumeWindow;
  private final long resumePosition;

  /** Starts from the beginning. */
  public PlaybackInfo() {
    this(C.INDEX_UNSET, C.TIME_UNSET);
  }

  public PlaybackInfo(int resumeWindow, long resumePosition) {
    this.resumeWindow = resumeWindow;
    this.resumePosition = resumePosition;
  }

  public int getResumeWindow() {
    return resumeWindow;
  }

  public long getResumePosition() {
    return resumePosition;
  }
}
