package hr.calririx.cinestar.testutil

import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient

/** The lines OkHttp's logging interceptor writes while [block] runs. */
fun <T> okHttpLogOf(block: () -> T): List<String> {
    val logged = mutableListOf<String>()
    val handler = object : Handler() {
        override fun publish(record: LogRecord) { logged += record.message }
        override fun flush() {}
        override fun close() {}
    }
    val logger = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
    try {
        block()
    } finally {
        logger.removeHandler(handler)
    }
    return logged
}
