package gg.fendetro.app.di.modules

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.interceptors.CheckAuthInterceptor
import gg.fendetro.app.network.interceptors.OAuthInterceptor
import gg.fendetro.app.utils.DateTypeAdapter
import gg.fendetro.app.utils.MicroDate
import gg.fendetro.app.utils.MicroDateTypeAdapter
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
open class NetworkModule {
    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }

    @Provides
    @Singleton
    fun provideRetrofit(builder: Retrofit.Builder, baseUrl: HttpUrl): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/".
        return builder.baseUrl(baseUrl).build()
    }

    @Provides
    @Singleton
    fun provideRetrofitBuilder(
        converterFactory: Converter.Factory,
        auth: OAuthInterceptor,
        authCheckAuthInterceptor: CheckAuthInterceptor
    ): Retrofit.Builder {
        val okBuilder = OkHttpClient.Builder()
        // The authenticator only runs when a response comes back 401.
        okBuilder.authenticator(auth)
        // As a network interceptor it sees every request actually sent, redirects included, but
        // not responses served from cache.
        okBuilder.addNetworkInterceptor(authCheckAuthInterceptor)
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(converterFactory)
            .client(okBuilder.build())
    }

    @Provides
    @Singleton
    fun provideConverterFactory(): Converter.Factory {
        // This calls provideGson() directly, so the converter gets its own Gson instance rather
        // than the injected singleton. It is built with the same settings.
        return GsonConverterFactory.create(provideGson())
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
            .setPrettyPrinting()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(MicroDate::class.java, MicroDateTypeAdapter())
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()
    }
}
