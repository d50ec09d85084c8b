package gg.fendetro.app.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class TimeModule {
    @Provides
    @Singleton
    open fun provideTimeProvider() : (() -> Long) = { System.currentTimeMillis() }

}
