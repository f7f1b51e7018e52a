/*
 * Adapts Ktor to Coil's network layer by wrapping an HttpClient in KtorNetworkClient; the factory
 * builds a default client only when its lambda runs.
 */
package app.network.coil

import coil3.network.NetworkClient
import coil3.network.NetworkFetcher
import coil3.network.ktor3.internal.KtorNetworkClient
import io.ktor.client.HttpClient

fun defaultNetworkClient(): NetworkClient =
  HttpClient().networkClientFor()

fun defaultNetworkFetcherFactory(): NetworkFetcher.Factory =
  NetworkFetcher.Factory({ defaultNetworkClient() })

fun HttpClient.networkClientFor(): NetworkClient =
  KtorNetworkClient(this)
