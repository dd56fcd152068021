package io.github.solrinia.scanbridge

import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URI

/**
 * Starts the eSCL stand-in scanner (stubs/escl-scanner) once per test JVM and hands out its eSCL root.
 */
object StubScanner {
    val url: String by lazy {
        System.getProperty("escl.stub.url") ?: start().also { System.setProperty("escl.stub.url", it) }
    }

    private fun start(): String {
        // Port 0 makes the OS choose a free port; the socket is closed again so the child process
        // can bind it.
        val port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/escl-scanner/EsclScanner.java", port.toString()).inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val root = "http://127.0.0.1:$port/eSCL"
        // Polls ScannerStatus up to 300 times, 100 ms apart, giving about 30 s before failing.
        repeat(300) {
            val up = runCatching { (URI("$root/ScannerStatus").toURL().openConnection() as HttpURLConnection).responseCode == 200 }.getOrDefault(false)
            if (up) return root
            Thread.sleep(100)
        }
        error("The stand-in scanner did not start")
    }
}
