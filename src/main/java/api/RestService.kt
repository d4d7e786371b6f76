package api

import com.qualetia.wordlesolver.network.CheckRes
import com.qualetia.wordlesolver.network.DeviceInfoReq
import retrofit2.http.Body
import retrofit2.http.POST

interface RestService {
    /**
     * The path is relative to the base url, so it lands under the config url's folder.
     */
    @POST("device/check")
    suspend fun checkDevice(@Body req: DeviceInfoReq): CheckRes
}
