package com.garbenor.myoffice.http

import com.valrinor.framework.utils.Logger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * 网络日志拦截器：把每个请求（方法、地址、请求头、请求体）和它的响应（状态码、耗时、响应体）
 * 打到 [Logger]。
 *
 * Nothing is consumed: the request body is copied into a separate buffer, and the response body
 * is read through [Response.peekBody], so the caller still gets the whole body. Bodies that are
 * not text (files, images) or longer than [MAX_LOG_BYTES] are logged by size only.
 */
class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBody = request.body()
        val requestText = when {
            requestBody == null -> ""
            isText(requestBody.contentType()) && requestBody.contentLength() in 0..MAX_LOG_BYTES -> {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                buffer.readString(charsetOf(requestBody.contentType()))
            }
            else -> "(${requestBody.contentType()}, ${requestBody.contentLength()} bytes)"
        }
        Logger.e(TAG, "--> ${request.method()} ${request.url()}\n${request.headers()}$requestText")

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Logger.e(TAG, "<-- HTTP FAILED ${request.url()}: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)

        val responseBody = response.body()
        val responseText = when {
            responseBody == null -> ""
            isText(responseBody.contentType()) ->
                response.peekBody(MAX_LOG_BYTES).string()
            else -> "(${responseBody.contentType()}, ${responseBody.contentLength()} bytes)"
        }
        Logger.e(TAG, "<-- ${response.code()} ${request.url()} (${tookMs}ms)\n$responseText")

        return response
    }

    /** Text types, and a body without a type (servers often omit it on JSON answers). */
    private fun isText(type: MediaType?): Boolean {
        if (type == null) return true
        val subtype = type.subtype().lowercase()
        return type.type() == "text" || subtype.contains("json") || subtype.contains("xml") ||
                subtype == "x-www-form-urlencoded" || subtype.contains("html")
    }

    private fun charsetOf(type: MediaType?): Charset = type?.charset(UTF8) ?: UTF8

    companion object {
        private const val TAG = "http"
        private const val MAX_LOG_BYTES = 64L * 1024
        private val UTF8: Charset = Charset.forName("UTF-8")
    }
}
