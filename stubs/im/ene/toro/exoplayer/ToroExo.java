/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): the process-wide holder that hands
 * out one DefaultExoCreator per Config (renewed when the application changes). No player pool and
 * no other members.
 */
package im.ene.toro.exoplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class ToroExo {

  private static ToroExo instance;

  private final Context context;
  private final Map<Config, ExoCreator> creators = new HashMap<>();

  private ToroExo(Context context) {
    this.context = context;
  }

  public static synchronized ToroExo with(@NonNull Context context) {
    Context appContext = context.getApplicationContext();
    if (instance == null || instance.context != appContext) {
      instance = new ToroExo(appContext);
    }
    return instance;
  }

  @NonNull
  public synchronized ExoCreator getCreator(@NonNull Config config) {
    ExoCreator creator = creators.get(config);
    if (creator == null) {
      creator = new DefaultExoCreator(context, config);
      creators.put(config, creator);
    }
    return creator;
  }
}
