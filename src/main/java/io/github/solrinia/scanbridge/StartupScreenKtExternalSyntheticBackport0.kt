/*
 * Declares an empty class with no members, state or behaviour.
 */
package io.github.solrinia.scanbridge

class `StartupScreenKt$$ExternalSyntheticBackport0`
