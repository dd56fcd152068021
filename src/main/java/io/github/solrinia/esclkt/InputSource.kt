package io.github.solrinia.esclkt

/**
 * Where the scanner takes the paper from; the names are those eSCL sends.
 */
enum class InputSource {
    Platen,
    Feeder,
    Camera,
}
