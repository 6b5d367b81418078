/*
 * Stand-in for the app's web-service server, which can't be had here: its identity-token call
 * only, on loopback at the address of the app's settings. Tests and the example start it.
 */
package wstom

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID

object WsTomServer {
    private var server: HttpServer? = null

    /**
     * Serves "credentials/identityToken" below that address: a new token each time for a request
     * with an authentication token, 401 for one without.
     */
    @JvmStatic
    @Synchronized
    fun start(address: String) {
        if (server != null) return
        val url = URL(address)
        server = HttpServer.create(InetSocketAddress(url.host, url.port), 0).apply {
            createContext(url.path + "credentials/identityToken") { exchange ->
                val authorized = exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") == true
                val body = if (authorized) """{"response":{"token":"${UUID.randomUUID()}"}}""".toByteArray() else ByteArray(0)
                exchange.sendResponseHeaders(if (authorized) 200 else 401, if (authorized) body.size.toLong() else -1)
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }
}
