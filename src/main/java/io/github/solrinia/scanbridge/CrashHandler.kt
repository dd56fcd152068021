package io.github.solrinia.scanbridge

/**
 * File-private, so other files can each declare their own TAG.
 */
private const val TAG = "CrashHandler"
