package io.github.solrinia.esclkt
