/*
 * Builds LocalClipsSharedViewModel, which takes no dependencies, so the factory holds no state.
 * create returns one shared factory, and each get call constructs a new view model.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalClipsSharedViewModel_Factory implements Factory<LocalClipsSharedViewModel> {
  @Override
  public LocalClipsSharedViewModel get() {
    return newInstance();
  }

  public static LocalClipsSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalClipsSharedViewModel newInstance() {
    return new LocalClipsSharedViewModel();
  }

  private static final class InstanceHolder {
    /**
     * The factory is stateless, so a single instance is created on the first call to create and
     * reused.
     */
    private static final LocalClipsSharedViewModel_Factory INSTANCE = new LocalClipsSharedViewModel_Factory();
  }
}
