/*
 * Sets up the application process: Timber logging, a crash handler, Koin, and a debug log file
 * that follows a setting. The Koin module provides the database, the locale provider, the settings
 * store and two view models; the scanning one takes one parameter from its caller. A supervised IO
 * scope that lives with the application watches the debug setting.
 */
package io.github.solrinia.scanbridge

import android.app.Application
import android.content.res.Configuration
import androidx.room.Room
import io.github.solrinia.scanbridge.data.ui.CustomScannerViewModel
import io.github.solrinia.scanbridge.data.ui.ScanningScreenViewModel
import io.github.solrinia.scanbridge.datastore.settingsStore
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import io.github.solrinia.scanbridge.logs.FileLogger
import io.github.solrinia.scanbridge.services.AndroidLocaleProvider
import io.github.solrinia.scanbridge.services.LocaleProvider
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import timber.log.Timber

val appModule = module {
    // One database instance for the whole app, in the file scanbridge.db.
    single { Room.databaseBuilder(androidContext(), ScanBridgeDb::class.java, "scanbridge.db").build() }
    single<LocaleProvider> { AndroidLocaleProvider() }
    single { androidContext().settingsStore }
    viewModel { CustomScannerViewModel(androidApplication(), get()) }
    // params.get() takes the parameter given at creation; the other get() calls are resolved by
    // type.
    viewModel { params -> ScanningScreenViewModel(androidApplication(), get(), params.get(), get(), get()) }
}

fun debugLogFile(application: Application): File = File(application.filesDir, "debug.log")

class ScanBridgeApplication : Application() {
    // by inject() resolves lazily, so it is first read in onConfigurationChanged, after startKoin
    // has run.
    private val localeProvider: LocaleProvider by inject()

    // SupervisorJob keeps one failed child from cancelling the whole scope.
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Installed before startKoin, so an uncaught failure while starting Koin also reaches
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        startKoin {
            androidContext(this@ScanBridgeApplication)
            modules(appModule)
        }
        // The file logger is planted while the debug-log setting is on, and closed when it goes off.
        appScope.launch {
            var fileLogger: FileLogger? = null
            // distinctUntilChanged keeps changes to other settings from reopening the log file.
            settingsStore.data.map { it.writeDebug }.distinctUntilChanged().collect { writeDebug ->
                fileLogger?.let { Timber.uproot(it); it.output.close() }
                // The file is opened for appending, so earlier log content is kept. The previous
                // logger was uprooted and closed just above, so two loggers never write at once.
                fileLogger = if (writeDebug) FileLogger(FileWriter(debugLogFile(this@ScanBridgeApplication), true).buffered()).also { Timber.plant(it) } else null
            }
        }
    }

    // The scan settings' length unit follows the locale.
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The cast holds because appModule binds LocaleProvider to AndroidLocaleProvider.
        super.onConfigurationChanged(newConfig)
        (localeProvider as AndroidLocaleProvider).update()
    }
}
