/*
 * Namespace URIs that the eSCL data classes' annotations share.
 */
package io.github.solrinia.esclkt

internal const val ESCL_NS = "http://schemas.hp.com/imaging/escl/2011/05/03"
internal const val PWG_NS = "http://www.pwg.org/schemas/2010/12/sm"
