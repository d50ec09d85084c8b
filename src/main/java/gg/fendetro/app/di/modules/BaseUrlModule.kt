package gg.fendetro.app.di.modules

import dagger.Module
import dagger.Provides
import gg.fendetro.app.data.Flags
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@Module
class BaseUrlModule {
    @Provides
    fun providesBaseUrl(flags: Flags): HttpUrl {
        // toHttpUrl throws IllegalArgumentException unless hostname is a full http or https URL.
        return flags.getHostname().toHttpUrl()
    }
}
