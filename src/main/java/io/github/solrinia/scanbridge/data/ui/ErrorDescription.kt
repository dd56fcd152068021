/*
 * Groups an optional pretext, icon and text describing one error.
 */
package io.github.solrinia.scanbridge.data.ui

data class ErrorDescription(
    val pretext: Int?,
    val icon: Int?,
    val text: String?
)
