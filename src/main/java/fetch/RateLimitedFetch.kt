package fetch

import kotlinx.coroutines.sync.Semaphore

// Fetches a URL while holding a permit of the given semaphore
suspend fun rateLimitedFetch(semaphore: Semaphore, url: String, userAgent: String): Result<String?> {
    val timeout = 5000
    // Acquired before try, so only a held permit is released, even on failure.
    semaphore.acquire()
    return try {
        fetchContent(url, timeout, userAgent)
    } finally {
        semaphore.release()
    }
}
