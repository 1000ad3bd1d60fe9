/*
 * Performs one uncached GET that uses the given timeout for both connect and read. It returns the
 * body text only on HTTP 200 and a failure Result otherwise. The blocking I/O runs on
 * Dispatchers.IO, and a connection that was opened is disconnected in the finally block.
 */
package fetch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

suspend fun fetchContent(url: String, timeout: Int, userAgent: String): Result<String> {
    var connection: HttpURLConnection? = null
    return try {
        withContext(Dispatchers.IO) {
            val opened = URL(url).openConnection() as HttpURLConnection
            // Kept outside withContext so the finally block can disconnect it even when a later
            // step throws.
            connection = opened
            opened.apply {
                requestMethod = "GET"
                connectTimeout = timeout
                readTimeout = timeout
                useCaches = false
                setRequestProperty("User-Agent", userAgent)
            }
            // Reading responseCode sends the request; any code but 200, other 2xx codes such as
            // 204 included, becomes a failure.
            val responseCode = connection?.responseCode ?: -1
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val content = BufferedReader(InputStreamReader(connection!!.inputStream)).use { reader ->
                    reader.readText()
                }
                Result.success(content)
            } else {
                Result.failure(Exception("HTTP error code: $responseCode"))
            }
        }
    } catch (e: Exception) {
        // Errors from URL parsing, connecting, timeouts or reading come back as a failure instead
        // of being thrown.
        Result.failure(e)
    } finally {
        connection?.disconnect()
    }
}
