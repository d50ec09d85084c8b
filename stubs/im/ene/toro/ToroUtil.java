/*
 * Stand-in for Toro (im.ene.toro): only visibleAreaOffset, the share (0..1) of a ToroPlayer's view
 * that is visible on screen. None of the library's other helpers.
 */
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

  private ToroUtil() {
  }

  /**
   * Returns the on-screen area of the player's view (clipped by its ancestors and its window)
   * divided by its whole area: 0 when the holder has no parent or the view is not laid out or not
   * shown, 1 when it is fully visible. The view may have been moved out of the parent (for
   * example into a fullscreen dialog); it is then measured where it is.
   */
  public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
    View view = player.getPlayerView();
    int area = view.getWidth() * view.getHeight();
    Rect visible = new Rect();
    if (parent == null || area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
      return 0f;
    }
    return visible.width() * (float) visible.height() / area;
  }
}
