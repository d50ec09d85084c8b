package gg.fendetro.app.di.modules

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import im.ene.toro.exoplayer.Config
import java.io.File
import javax.inject.Singleton

@Module
open class StorageModule {
    @Provides
    @Singleton
    fun provideExoPlayerConfig(@ApplicationContext context: Context, loadControl: DefaultLoadControl): Config {
        return Config.Builder(context)
            .setLoadControl(loadControl)
            .setCache(
                SimpleCache(
                    File(context.externalCacheDir, "media"),
                    LeastRecentlyUsedCacheEvictor((400 * 1024 * 1024).toLong()),  //400 MiB max cache
                    ExoDatabaseProvider(context)
                )
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideDefaultLoadControl(): DefaultLoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                50000,
                50000,
                1000, 1000
            ).build()
    }
}
