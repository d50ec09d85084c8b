package gg.fendetro.app.ui.post;

/**
 * A generated entrypoint for injection into a Fragment.
 *
 * @see gg.fendetro.app.ui.post.PostFragment
 */
public interface PostFragment_GeneratedInjector {
  /**
   * Sets every injected field of the given PostFragment from the component that implements this
   * interface.
   */
  void injectPostFragment(PostFragment postFragment);
}
