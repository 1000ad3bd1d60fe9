package fetch

import kotlinx.coroutines.coroutineScope

/** Fetches each key API (at most 10 at once), in the order given; an empty body counts as "". */
suspend fun fetchDataKeys(urls: List<String>, userAgent: String): List<Result<String>> = coroutineScope {
    fetchAll(urls, userAgent).map { result -> result.map { it ?: "" } }
}
