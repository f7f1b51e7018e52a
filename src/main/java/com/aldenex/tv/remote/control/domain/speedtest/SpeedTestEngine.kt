/*
 * Runs a speed test with plain HttpURLConnection calls. The base URL supplies the client's details
 * and the host list; one host from that list is then used for latency, download and upload. Each
 * measurement is timed with System.nanoTime and reported as it goes through onSample, then as a
 * final result. Network errors reach the caller, except for lost pings.
 */
package com.aldenex.tv.remote.control.domain.speedtest

import app.location.AttributeParser.extractAttribute
import app.speedtest.data.HostAddress
import app.speedtest.data.LatencyResult
import java.io.IOException
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import kotlin.math.abs

/**
 * Measures against speed-test servers over HTTP. [baseUrl] (ending in "/") answers the client's
 * config and the server list; each host of the list answers pings, downloads and uploads. All
 * calls block, so callers run them off the main thread.
 */
class SpeedTestEngine(private val baseUrl: String) {

    /** What the server reports of the client: address, location and provider. */
    class ClientConfig(val ip: String, val latitude: Double, val longitude: Double, val isp: String)

    /** Bytes moved in so many seconds; Mbps counts 10^6 bits a second. */
    class TransferResult(val bytes: Long, val seconds: Double) {
        /**
         * Bytes times 8 gives bits. Example: 1_250_000 bytes in 1 s is 10,000,000 bits, which is
         * 10.0 Mbps.
         */
        val mbps: Double get() = bytes * 8 / seconds / 1_000_000
    }

    fun fetchClient(): ClientConfig {
        val client = get(baseUrl + "config")
        return ClientConfig(
            client.extractAttribute("ip"),
            client.extractAttribute("lat").toDouble(),
            client.extractAttribute("lon").toDouble(),
            client.extractAttribute("isp")
        )
    }

    /** One host per `<server .../>` line of the list. */
    fun fetchHosts(): List<HostAddress> = get(baseUrl + "servers").lines().filter { it.contains(Regex("<server\\s")) }.map {
        // Lines without '<server' followed by whitespace are dropped before any attribute is read.
        HostAddress(it.extractAttribute("lat").toDouble(), it.extractAttribute("lon").toDouble(), it.extractAttribute("url"), it.extractAttribute("name"))
    }

    /** This device's own address on the way to [host]. */
    fun localAddress(host: HostAddress): String {
        val url = URL(host.url)
        // A URL without a port reports -1, so the scheme's default port is used. The socket
        // connects, and it is closed as soon as its local address is read.
        return Socket(url.host, if (url.port == -1) url.defaultPort else url.port).use { it.localAddress.hostAddress ?: "" }
    }

    /**
     * [count] pings, one after the other. A ping without an answer counts as lost; ping and jitter
     * come from the answered ones, so with none answered both are 0 and the loss is 100%.
     */
    fun measureLatency(host: HostAddress, count: Int, onSample: (Float) -> Unit = {}): LatencyResult {
        val times = mutableListOf<Float>()
        repeat(count) {
            val start = System.nanoTime()
            try {
                get(host.url + "latency")
                val ms = (System.nanoTime() - start) / 1_000_000f
                times += ms
                onSample(ms)
            } catch (e: IOException) {
                // Lost: only counted below.
            }
        }
        // The mean gap between neighbouring answered pings. Example: times 10, 14 and 12 ms give
        // gaps 4 and 2, so jitter is 3 ms and ping is 12 ms. With count 4 and one ping lost,
        // packetLoss is 25%.
        val jitter = if (times.size > 1) times.zipWithNext { a, b -> abs(b - a) }.average().toFloat() else 0f
        return LatencyResult(
            ping = if (times.isEmpty()) 0f else times.average().toFloat(),
            jitter = jitter,
            packetLoss = (count - times.size) * 100f / count
        )
    }

    /** Reads [size] bytes from [host], reporting the Mbps so far after each chunk. */
    fun download(host: HostAddress, size: Long, onSample: (Double) -> Unit): TransferResult {
        val connection = open(host.url + "download?size=$size")
        val start = System.nanoTime()
        var bytes = 0L
        connection.inputStream.use { input ->
            val buffer = ByteArray(CHUNK)
            // read may return fewer bytes than the buffer holds, and -1 ends the body, so the
            // count is what the server actually sent.
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                bytes += read
                onSample(TransferResult(bytes, seconds(start)).mbps)
            }
        }
        return TransferResult(bytes, seconds(start))
    }

    /**
     * Sends [size] bytes to [host], reporting the Mbps so far after each chunk. The bytes of the
     * result are those the server says it received.
     */
    fun upload(host: HostAddress, size: Long, onSample: (Double) -> Unit): TransferResult {
        val connection = open(host.url + "upload")
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Fixed-length mode streams without buffering the body, and it needs exactly size bytes
        // written. The last chunk is cut to what is left: size 40_000 sends 16384, 16384 and 7232.
        connection.setFixedLengthStreamingMode(size)
        val start = System.nanoTime()
        connection.outputStream.use { output ->
            val buffer = ByteArray(CHUNK) { it.toByte() }
            var sent = 0L
            while (sent < size) {
                val length = minOf(CHUNK.toLong(), size - sent).toInt()
                output.write(buffer, 0, length)
                sent += length
                onSample(TransferResult(sent, seconds(start)).mbps)
            }
        }
        // The reply is read only after the output is closed. The text after 'size=' is parsed as
        // the received count, and a reply without a number there makes toLong throw.
        val received = connection.inputStream.use { it.readBytes().decodeToString() }.substringAfter("size=").trim().toLong()
        return TransferResult(received, seconds(start))
    }

    /**
     * At least one nanosecond, so a transfer that ends within one tick never divides by zero.
     */
    private fun seconds(start: Long) = maxOf(System.nanoTime() - start, 1L) / 1e9

    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = TIMEOUT_MS
        readTimeout = TIMEOUT_MS
    }

    private fun get(url: String): String = open(url).inputStream.use { it.readBytes().decodeToString() }

    private companion object {
        const val CHUNK = 16 * 1024
        const val TIMEOUT_MS = 5_000
    }
}
