package com.garbenor.office.user.http

import com.garbenor.myoffice.http.LoggingInterceptor
import com.garbenor.office.user.BuildConfig
import com.garbenor.office.user.utils.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 用户端的网络入口：`RetrofitHelper.api().xxx(params)` 返回 [Api] 里的 Flowable。
 *
 * One Retrofit on [BuildConfig.HOST] (Gson answers, RxJava2 call adapter), made on first use.
 * Every request carries the logged-in user's id ([AppConfig.user]) as the header "uid"; with
 * nobody logged in (no id, or "0") the header is left out.
 */
object RetrofitHelper {

    private val api: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain ->
                    // Read per request: the user changes on login and logout.
                    val uid = AppConfig.instance.user.userId
                    val request = chain.request()
                    if (uid.isNullOrEmpty() || uid == "0" || request.header("uid") != null) {
                        chain.proceed(request)
                    } else {
                        chain.proceed(request.newBuilder().header("uid", uid).build())
                    }
                })
                .addInterceptor(LoggingInterceptor())
                .build()
        Retrofit.Builder()
                .baseUrl(BuildConfig.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
    }

    @JvmStatic
    fun api(): Api = api
}
