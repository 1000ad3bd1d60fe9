/*
 * Runs one blocking request for a NetworkClient and turns every outcome into a Response instead of
 * throwing. execute opens a connection through the factory, applies request headers and client
 * settings, writes the body for POST, then reads the status, headers and both the response and
 * error bodies. Once an HTTPS connection has been obtained, it is disconnected on every path.
 */
package io.appmetrica.analytics.network.impl

import androidx.annotation.VisibleForTesting
import io.appmetrica.analytics.network.internal.Call
import io.appmetrica.analytics.network.internal.NetworkClient
import io.appmetrica.analytics.network.internal.Request
import io.appmetrica.analytics.network.internal.Response
import javax.net.ssl.HttpsURLConnection

class HttpsCall @VisibleForTesting constructor(
    @JvmField val client: NetworkClient,
    @JvmField val request: Request,
    @JvmField val connectionFactory: UrlConnectionFactory
) : Call {

    constructor(
        client: NetworkClient,
        request: Request
    ) : this(client, request, UrlConnectionFactory())

    /**
     * A failure while creating the connection returns Response(e) at once, before any connection
     * exists to close.
     */
    override fun execute(): Response {
        val connection = try {
            connectionFactory.createUrlConnection(request.url)
        } catch (e : Throwable) {
            return Response(e)
        }
        // Any connection that is not an HttpsURLConnection is rejected at the end of the method
        // and is never disconnected.
        if (connection is HttpsURLConnection) {
            // isCompleted turns true only after both bodies are read; the other locals keep their
            // defaults (0, null, empty arrays) for steps never reached.
            var isCompleted = false
            var statusCode = 0
            var headers: Map<String, List<String>>? = null
            var response = ByteArray(0)
            var error = ByteArray(0)
            var thrown: Throwable? = null
            try {
                applyConnectionSettings(connection)
                // Only an exact, case-sensitive "POST" sends the body; for other methods doOutput
                // is never set.
                if (request.method == "POST") {
                    connection.doOutput = true
                    connection.outputStream?.use {
                        it.write(request.body)
                        it.flush()
                    }
                }
                statusCode = connection.responseCode
                headers = connection.headerFields
                // Both reads share the client's maxResponseSize cap, so each body is limited
                // separately.
                response = StreamReader.read(client.maxResponseSize, InputStreamSupplier(connection))
                error = StreamReader.read(client.maxResponseSize, ErrorStreamSupplier(connection))
                isCompleted = true
            } catch (t: Throwable) {
                // Values read before the failure are still reported
                thrown = t
            } finally {
                // Errors from disconnect are swallowed so that they cannot replace the Response
                // being built.
                try {
                    connection.disconnect()
                } catch (e : Throwable) {
                }
            }
            return Response(isCompleted, statusCode, response, error, headers, thrown)
        }
        return Response(IllegalArgumentException("Connection created for ${request.url} does not represent https connection"))
    }

    /**
     * Must run before outputStream or responseCode, because HttpsURLConnection rejects request
     * properties and method changes once it is connected.
     */
    fun applyConnectionSettings(connection: HttpsURLConnection) {
        request.headers.entries.forEach { (name, values) ->
            connection.addRequestProperty(name, values)
        }
        // A null client setting leaves the connection's own default in place.
        client.readTimeout?.let { connection.readTimeout = it }
        client.connectTimeout?.let { connection.connectTimeout = it }
        client.useCaches?.let { connection.useCaches = it }
        client.instanceFollowRedirects?.let { connection.instanceFollowRedirects = it }
        connection.requestMethod = request.method
        client.sslSocketFactory?.let { connection.sslSocketFactory = it }
    }
}
