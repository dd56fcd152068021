package io.github.solrinia.esclkt

import org.w3c.dom.Element

/**
 * The one descendant with this tag name; none or several of them is a malformed document.
 */
fun Element.findRequiredUniqueElementWithName(name: String): Element {
    val found = getElementsByTagName(name)
    if (found.length != 1) throw IllegalArgumentException("Expected one $name in $tagName, found ${found.length}")
    return found.item(0) as Element
}
