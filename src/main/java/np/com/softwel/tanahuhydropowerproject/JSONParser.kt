/*
 * Sends HTTP requests through Apache DefaultHttpClient and turns the response body into a
 * JSONObject or a raw string. makeHttpRequest sends form parameters by POST or GET,
 * makePostHttpRequest sends a multipart body, and makeHttpRequestForJsonString sends a GET and
 * returns the body text unparsed. Each method stores the response stream in inputStream and reads
 * it into json. The two JSON methods then parse json into jObj, so these fields hold each call's
 * result and the next call on the same instance overwrites them. Most I/O and parse failures are
 * logged and end in a null return.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import org.apache.http.NameValuePair
import org.apache.http.client.ClientProtocolException
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.methods.HttpPost
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.entity.mime.MultipartEntityBuilder
import org.apache.http.impl.client.DefaultHttpClient
import org.json.JSONException
import org.json.JSONObject

class JSONParser {

    /**
     * All three methods share this field, and each call replaces the stream, so one instance holds
     * only the latest response.
     */
    var inputStream: InputStream? = null
    /**
     * The JSON methods set this to null before each parse, so a failed parse never leaves an older
     * object here.
     */
    var jObj: JSONObject? = null
    var json = ""

    // function get json from url
    // by making HTTP POST or GET mehtod
    fun makeHttpRequest(url: String?, method: String, params: List<NameValuePair>?): JSONObject? {

        // Making HTTP request
        try {
            // Only "POST" and "GET" send a request; with any other method string, the read below
            // works on whatever inputStream already holds.
            if (method == "POST") {
                // request method is POST
                // defaultHttpClient
                val httpClient = DefaultHttpClient()
                val httpPost = HttpPost(url)
                // POST carries params as a form-encoded body, while the GET branch puts them in
                // the URL.
                httpPost.entity = UrlEncodedFormEntity(params)

                val httpResponse = httpClient.execute(httpPost)
                val httpEntity = httpResponse.entity
                inputStream = httpEntity.content

            } else if (method == "GET") {
                // request method is GET
                val httpClient = DefaultHttpClient()
                val paramString = URLEncodedUtils.format(params, "utf-8")
                // For params a=1 and b=2, paramString is "a=1&b=2" and goes after "?"; values are
                // percent-encoded as UTF-8.
                val url_data = "$url?${paramString}"
                val httpGet = HttpGet(url_data)

                val httpResponse = httpClient.execute(httpGet)
                val httpEntity = httpResponse.entity
                inputStream = httpEntity.content
            }

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ClientProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            // Cleared before reading, so a failed read leaves no earlier call's response to parse.
            json = ""
            val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"), 8)
            val sb = StringBuilder()
            reader.lineSequence().forEach{
                // Each line loses its leading whitespace, and the lines are joined with no
                // separator, so text from adjacent lines runs together.
                sb.append(it.trimIndent())
            }

            inputStream!!.close()
            // Anything before the first "{" is dropped. With no "{" at all, substring(-1) throws,
            // and json stays "" from the reset above.
            json += sb.substring(sb.indexOf("{"))
        } catch (e: Exception) {
            Log.e("Buffer Error", "Error converting result $e")
        }

        // try parse the string to a JSON object
        try {
            // Cleared first so that a parse error returns null instead of the object from an
            // earlier call.
            jObj = null
            jObj = JSONObject(json)
        } catch (e: JSONException) {
            Log.e("JSON Parser", "Error parsing data $e")
        }
        return jObj
    }

    fun makeHttpRequestForJsonString(url: String?, method: String, params: String): String? {

        // Making HTTP request
        try {
            // request method is GET
            val httpClient = DefaultHttpClient()
            // params is appended as given, with no encoding, so the caller must pass an already
            // formatted query string.
            val url_data = "$url?$params"
            val httpGet = HttpGet(url_data)

            val httpResponse = httpClient.execute(httpGet)
            val httpEntity = httpResponse.entity
            inputStream = httpEntity.content

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ClientProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"), 8)
            val sb = StringBuilder()
            reader.lineSequence().forEach{
                sb.append(it.trimIndent())
            }

            inputStream!!.close()
            json = ""
            // The whole body is returned as text, without the cut at the first "{" that the JSON
            // methods make.
            json += sb.toString()
            return json
        } catch (e: Exception) {
            Log.e("Buffer Error", "Error converting result $e")
        }

        // Reached when the stream is null or reading it throws, for example after a failed
        // request.
        return null
    }

    // function get json from url
    fun makePostHttpRequest(url: String?, context: Context, builder: MultipartEntityBuilder): JSONObject? {

        // Making HTTP request
        var httpClient: DefaultHttpClient? = null
        try {
            val httpPost = HttpPost(url)
            httpClient = DefaultHttpClient()
            httpPost.entity = builder.build()

            val mgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // memoryClass is the per-app heap limit in megabytes; below 25, a collection is
            // requested before the upload is sent.
            if (mgr.memoryClass < 25) {
                System.gc()
            }

            val httpResponse = httpClient.execute(httpPost)
            val httpEntity = httpResponse.entity
            inputStream = httpEntity.content

            try {
                val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"), 8)
                val sb = StringBuilder()
                reader.lineSequence().forEach{
                    // The raw string with trimIndent yields the line without its leading
                    // whitespace, followed by a newline, so unlike makeHttpRequest this method
                    // keeps line breaks.
                    sb.append("""
                        $it
                        
                        """.trimIndent())
                }

                inputStream!!.close()
                json = ""
                json += sb.substring(sb.indexOf("{"))
            } catch (e: Exception) {
                Log.e("Buffer Error", "Error converting result $e")
            }

            // try parse the string to a JSON object
            try {
                jObj = null
                jObj = JSONObject(json)
            } catch (e: JSONException) {
                Log.e("JSON Parser", "Error parsing data $e")
            }

            return jObj

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            Toast.makeText(context, "Run out of memory please colse the other background apps and try again!", Toast.LENGTH_LONG).show()
        } finally {
            // Runs on every exit, including the return of jObj, so the client's connections are
            // shut down after each call.
            httpClient?.connectionManager?.shutdown()
        }
        return null
    }

}
