/*
 * Runs a suspend block and returns a thrown Exception as Result.Error instead of rethrowing it.
 */
package io.github.solrinia.esclkt

internal suspend fun <T> catchAny(block: suspend () -> T): Result<T> {
    return try {
        Result.Success(block())
    } catch (e: Exception) {
        Result.Error(e)
    }
}
