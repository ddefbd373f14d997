package np.com.softwel.tanahuhydropowerproject

import android.util.Log
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The declared exceptions are never thrown by the body shown; callers still have to handle them
 * from Java.
 */
class OkhttpParser @Throws(
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
)
constructor() {
    val okHttpClient: OkHttpClient


    /*
    * Constructor for OkhttpParse which sets the timeout
    * */
    init {
        val builder = OkHttpClient.Builder()
        // Connect and write may each take up to 60 s, and a read may wait up to 90 s between
        // bytes.
        builder.connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
        okHttpClient = builder.build()

    }

    /*
    * getRequest method with
    * param: uri-URL for request and params for additional variables
    * returns: JSON Object Response
    * */
    fun getRequest(uri: String?, params: Map<String, String>?): JSONObject? {

        try {
            // json, inputStream and jObj belong to this instance, so a call that runs at the same
            // time on another instance keeps its own result.
            json = ""
            // A null uri throws here; an unparseable uri makes httpUrl null and the build below
            // throws, and both end in the log below.
            val httpUrl = uri!!.toHttpUrlOrNull()?.newBuilder()
            if (params != null) {
                for ((key, value) in params) {
                    httpUrl?.addQueryParameter(key, value)
                }
            }
            val request = Request.Builder().url(httpUrl!!.build()).build()
            // execute() blocks, so this must not run on the main thread.
            val response = okHttpClient.newCall(request).execute()
            val body = response.body
            inputStream = body?.byteStream()
            val reader = BufferedReader(
                InputStreamReader(inputStream, "utf-8"), 8
            )
            val sb = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                sb.append(line + "\n")
            }
            // The stream is only closed when reading succeeds; an exception before this line
            // leaves it open.
            inputStream!!.close()
            // Text before the first "{" is dropped; with no "{" at all indexOf gives -1, substring
            // throws, the catch logs it and json stays empty.
            json = sb.toString().substring(sb.indexOf("{"))


        } catch (e: Exception) {
            Log.e("Buffer Error", "Error converting result " + e.toString())
        }



        // try parse the string to a JSON object
        try {
            // Cleared first so a parse failure returns null and not the previous call's object.
            jObj = null
            jObj = JSONObject(json)


        } catch (e: JSONException) {
            Log.e("JSON Parser", "Error parsing data " + e.toString())
        }

        // return JSON object
        return jObj

    }

    /*

     * postRequest method with
     * param: a URL and a RequestBody for request
     * returns: OkhttpParser.jObj


     * OkhttpParser.jObj:Json object containing returned information


     * */
    fun postRequest(url: String?, formBody: RequestBody?): JSONObject? {
        val builder = Request.Builder()
        builder.url(url.toString())
        // A null formBody throws here, outside the try, so it reaches the caller instead of being
        // logged.
        val request = builder.post(formBody!!).build()
        try {
            json = ""


            val response = okHttpClient.newCall(request).execute()
            val body = response.body
            inputStream = body?.byteStream()
            val reader = BufferedReader(
                InputStreamReader(inputStream, "utf-8"), 8
            )
            val sb = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                sb.append(line + "\n")
            }
            inputStream!!.close()
            json = sb.toString().substring(sb.indexOf("{"))

        } catch (e: Exception) {
            Log.e("Buffer Error", "Error converting result " + e.toString())
        }



        // try parse the string to a JSON object
        try {
            jObj = null
            jObj = JSONObject(json)


        } catch (e: JSONException) {
            Log.e("JSON Parser", "Error parsing data " + e.toString())
        }

        // return JSON object
        return jObj
    }

    var inputStream: InputStream? = null
    var jObj: JSONObject? = null
    var json: String = ""

}
