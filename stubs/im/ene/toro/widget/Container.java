/*
 * Stand-in for Toro (im.ene.toro.widget): a RecyclerView that plays the attached ToroPlayer view
 * holders. When scrolling comes to rest, after each layout and when the list (or its window)
 * becomes visible again, it asks the attached holders in getPlayerOrder() order and plays the
 * first one whose wantsToPlay() is true (initialize() first, once per attachment), pausing any
 * other that is playing; none plays while the list is not shown. It pauses the playing holder when
 * its window is hidden, and pauses and releases a holder when it is detached, and all of them when
 * the list leaves its window. One player plays at a time; there is no PlayerSelector,
 * no CacheManager (a re-attached holder starts from a new PlaybackInfo) and no PlayerDispatcher.
 */
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Container extends RecyclerView {

  private final List<ToroPlayer> attachedPlayers = new ArrayList<>();
  private final Set<ToroPlayer> initializedPlayers = new HashSet<>();
  private final Runnable updateRunnable = this::dispatchUpdate;

  public Container(@NonNull Context context) {
    this(context, null);
  }

  public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onChildAttachedToWindow(@NonNull View child) {
    super.onChildAttachedToWindow(child);
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof ToroPlayer && !attachedPlayers.contains(holder)) {
      attachedPlayers.add((ToroPlayer) holder);
      scheduleUpdate();
    }
  }

  @Override
  public void onChildDetachedFromWindow(@NonNull View child) {
    super.onChildDetachedFromWindow(child);
    ViewHolder holder = getChildViewHolder(child);
    if (holder instanceof ToroPlayer && attachedPlayers.remove(holder)) {
      releasePlayer((ToroPlayer) holder);
    }
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == SCROLL_STATE_IDLE) {
      dispatchUpdate();
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    scheduleUpdate();
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    scheduleUpdate();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility == VISIBLE) {
      scheduleUpdate();
    } else if (updateRunnable != null) {
      for (ToroPlayer player : new ArrayList<>(attachedPlayers)) {
        if (player.isPlaying()) {
          player.pause();
        }
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    scheduleUpdate();
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(updateRunnable);
    for (ToroPlayer player : new ArrayList<>(attachedPlayers)) {
      releasePlayer(player);
    }
    super.onDetachedFromWindow();
  }

  private void scheduleUpdate() {
    // Views may report visibility while the superclass constructor runs, before the fields exist.
    if (updateRunnable == null) {
      return;
    }
    removeCallbacks(updateRunnable);
    post(updateRunnable);
  }

  private void dispatchUpdate() {
    ToroPlayer selected = null;
    if (getAdapter() != null && isShown()) {
      List<ToroPlayer> ordered = new ArrayList<>(attachedPlayers);
      Collections.sort(ordered, Comparator.comparingInt(ToroPlayer::getPlayerOrder));
      for (ToroPlayer player : ordered) {
        if (player.wantsToPlay()) {
          selected = player;
          break;
        }
      }
    }
    for (ToroPlayer player : new ArrayList<>(attachedPlayers)) {
      if (player != selected && player.isPlaying()) {
        player.pause();
      }
    }
    if (selected != null) {
      if (initializedPlayers.add(selected)) {
        selected.initialize(this, new PlaybackInfo());
      }
      if (!selected.isPlaying()) {
        selected.play();
      }
    }
  }

  private void releasePlayer(ToroPlayer player) {
    if (initializedPlayers.remove(player)) {
      if (player.isPlaying()) {
        player.pause();
      }
      player.release();
    }
  }
}
