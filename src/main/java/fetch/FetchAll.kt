/*
 * Fetches every URL concurrently, with at most ten requests in flight through one shared
 * semaphore, and returns results in input-list order.
 */
package fetch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

// Fetch multiple URLs concurrently
suspend fun CoroutineScope.fetchAll(urls: List<String>, userAgent: String): List<Result<String?>> {
    val semaphore = Semaphore(10) // Max 10 concurrent requests
    val deferreds = urls.map { url -> async { rateLimitedFetch(semaphore, url, userAgent) } }

    return deferreds.awaitAll()
}
