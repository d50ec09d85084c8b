/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf): the library draws the player's video through OpenGL
 * filters on a GLSurfaceView. This stand-in is a FrameLayout (usable from layout XML) holding an
 * ExoPlayer 2.14.2 PlayerView without controls, so the SimpleExoPlayer's video is shown as it is.
 * setGlFilter only keeps the filter: brightness, contrast and saturation are NOT applied to the
 * preview (that is a GPU renderer's work).
 */
package com.daasuu.epf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daasuu.epf.filter.GlFilter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

public class EPlayerView extends FrameLayout {

  private final PlayerView playerView;
  @Nullable private GlFilter glFilter;

  public EPlayerView(@NonNull Context context) {
    this(context, null);
  }

  public EPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    playerView = new PlayerView(context);
    playerView.setUseController(false);
    addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
  }

  public EPlayerView setSimpleExoPlayer(@Nullable SimpleExoPlayer player) {
    playerView.setPlayer(player);
    return this;
  }

  public void setPlayerScaleType(@NonNull PlayerScaleType playerScaleType) {
    playerView.setResizeMode(playerScaleType.resizeMode);
  }

  /** Kept only; see the note at the top. */
  public void setGlFilter(@Nullable GlFilter glFilter) {
    this.glFilter = glFilter;
  }
}
