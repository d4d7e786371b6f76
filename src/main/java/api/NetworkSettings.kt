package api

import okhttp3.Interceptor

object NetworkSettings {
    /**
     * Added to the REST client after the logging interceptor, in list order.
     */
    val interceptors: List<Interceptor> = emptyList()
}
