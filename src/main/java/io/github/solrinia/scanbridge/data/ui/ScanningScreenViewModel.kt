/*
 * Drives the scanning screen for one session. At start it builds an HTTP client from the stored
 * app settings and asks the scanner for its capabilities. It then loads or creates the session row
 * and publishes Ready, or publishes Error if the capabilities cannot be read. The page list, the
 * shown index and the shown page are flows read from the database, so each write to the session or
 * page tables reaches the screen through them rather than by setting state directly. One scan
 * coroutine runs at a time, tracked by scanJob and jobUrl. Page edits go through pageAction, which
 * runs them on the IO dispatcher and turns failures into messages.
 */
package io.github.solrinia.scanbridge.data.ui

import android.app.Application
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.solrinia.esclkt.ColorMode
import io.github.solrinia.esclkt.ESCLRequestClient
import io.github.solrinia.esclkt.EnumOrRaw
import io.github.solrinia.esclkt.InputSource
import io.github.solrinia.esclkt.Result
import io.github.solrinia.esclkt.ScanSettings
import io.github.solrinia.esclkt.ScannerCapabilities
import io.github.solrinia.scanbridge.R
import io.github.solrinia.scanbridge.ScanningRoute
import io.github.solrinia.scanbridge.androidservice.copyScannedPage
import io.github.solrinia.scanbridge.androidservice.moveScannedFile
import io.github.solrinia.scanbridge.data.model.ScanJob
import io.github.solrinia.scanbridge.db.ScanBridgeDb
import io.github.solrinia.scanbridge.db.entities.ScannedPage
import io.github.solrinia.scanbridge.db.entities.Session
import io.github.solrinia.scanbridge.db.entities.TempFile
import io.github.solrinia.scanbridge.proto.ScanBridgeSettings
import io.github.solrinia.scanbridge.rememberScanSettingsEffective
import io.github.solrinia.scanbridge.scanningResponseTimeoutEffective
import io.github.solrinia.scanbridge.services.LocaleProvider
import io.github.solrinia.scanbridge.services.ScanJobEvent
import io.github.solrinia.scanbridge.stores.DefaultScanSettingsStore
import io.github.solrinia.scanbridge.util.getEditedImageName
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.Url
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.getTrustAllTM

/**
 * Loading holds until open() finishes. After that the state becomes either Error or Ready and is
 * not set again.
 */
sealed interface ScanningScreenState {
    data object Loading : ScanningScreenState

    data class Error(val error: ErrorDescription) : ScanningScreenState

    /**
     * Ready is only built once a session row exists, so the holder's callbacks always have a row
     * to write to.
     */
    data class Ready(val capabilities: ScannerCapabilities, val scanSettingsStateHolder: ScanSettingsComposableStateHolder) : ScanningScreenState
}

/**
 * One scan session with one scanner: reads the scanner's capabilities, runs scan jobs into pages,
 * and edits, exports and finally deletes the session's pages.
 */
class ScanningScreenViewModel(
    application: Application,
    db: ScanBridgeDb,
    private val route: ScanningRoute,
    private val settingsStore: DataStore<ScanBridgeSettings>,
    private val localeProvider: LocaleProvider,
) : AndroidViewModel(application) {
    val sessionDao = db.sessionDao()
    val scannedPageDao = db.scannedPageDao()
    val tmpFileDao = db.tmpFileDao()
    /**
     * Uuid.parse throws on a malformed id, so a bad route fails when the view model is built.
     */
    val sessionID: Uuid = Uuid.parse(route.sessionId)

    private val _state = MutableStateFlow<ScanningScreenState>(ScanningScreenState.Loading)
    val state: StateFlow<ScanningScreenState> = _state.asStateFlow()

    /**
     * Eager sharing starts the query at construction, so pages.value is filled before the first
     * collector arrives. Its value is empty until the first query returns.
     */
    val pages: StateFlow<List<ScannedPage>> = scannedPageDao.getAllForSessionFlow(sessionID).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val currentPageIndex: StateFlow<Int> = SessionPageFlow(sessionDao.getSessionFlowById(sessionID)).stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    val currentPage: StateFlow<ScannedPage?> =
        combine(currentPageIndex, pages) { index, pages -> CurrentPageSelector()(index, pages) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Non-null only while a scan coroutine holds a job. scan() returns early while it is set.
     */
    private val _scanJob = MutableStateFlow<ScanJob?>(null)
    val scanJob: StateFlow<ScanJob?> = _scanJob.asStateFlow()
    /**
     * Set by cancelScan() and reset in scan()'s finally block, so it is true from the cancel
     * request until the coroutine ends.
     */
    private val _cancelling = MutableStateFlow(false)
    val cancelling: StateFlow<Boolean> = _cancelling.asStateFlow()
    /**
     * There is no replay, so a message emitted while nobody collects is lost. tryEmit returns
     * false instead of waiting when the 16 buffered slots are full.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val messages: SharedFlow<String> = _messages

    /**
     * Assigned in open() only after the settings are read. scan() and cancelScan() use it, so they
     * rely on open() having got that far.
     */
    private lateinit var esclClient: ESCLRequestClient
    private var httpClient: HttpClient? = null
    private var scanCoroutine: Job? = null
    /**
     * Holds the scanner's job address from a successful createJob until the scan coroutine ends.
     * cancelScan() does nothing while it is null.
     */
    private var jobUrl: Url? = null

    private val app get() = getApplication<Application>()

    /**
     * These three coroutines run side by side. The two loggers only observe, and open() alone
     * moves the state out of Loading.
     */
    init {
        viewModelScope.launch { pages.collect { ScannedPagesLogger()(it) } }
        viewModelScope.launch { tmpFileDao.getFilesFlowBySessionId(sessionID).collect { logTempFiles(it) } }
        viewModelScope.launch { open() }
    }

    /**
     * App settings are read once, so a timeout or certificate setting changed later takes effect
     * only for a new view model. The timeout is stored in seconds: 30 becomes 30000 ms.
     */
    private suspend fun open() {
        val appSettings = settingsStore.data.first()
        val client = HttpClient(CIO) {
            engine { https { if (appSettings.disableCertChecks) trustManager = getTrustAllTM().second } }
            install(HttpTimeout) { requestTimeoutMillis = appSettings.scanningResponseTimeoutEffective.toLong() * 1000 }
            install(Logging) {
                logger = EsclRequestLogger()
                level = LogLevel.HEADERS
            }
        }
        httpClient = client
        esclClient = ESCLRequestClient(Url(route.scannerUrl), client)
        // A failed capabilities read ends in Error, with the exception text as detail, and no
        // session is opened.
        when (val capabilities = esclClient.getScannerCapabilities()) {
            is Result.Error -> _state.value = ScanningScreenState.Error(
                ErrorDescription(R.string.error_reading_capabilities, R.drawable.outline_error_24, capabilities.exception.toString()),
            )
            is Result.Success -> openSession(capabilities.value, appSettings)
        }
    }

    /**
     * An existing session row keeps its settings and sheet state. Only a missing row is created,
     * and it is inserted before anything reads from the session flow.
     */
    private suspend fun openSession(capabilities: ScannerCapabilities, appSettings: ScanBridgeSettings) {
        val session = sessionDao.getSessionById(sessionID) ?: newSession(capabilities, appSettings).also { sessionDao.insertAll(it) }
        val settings = session.currentScanSettings ?: defaultScanSettings(capabilities)
        // Seeded with the settings just read, so the sheet has a value before the session flow's
        // first emission.
        val scanSettings = ScannerCapabilitiesSettingsFlow(sessionDao.getSessionFlowById(sessionID), settings)
            .stateIn(viewModelScope, SharingStarted.Eagerly, settings)
        val holder = ScanSettingsComposableStateHolder(
            capabilities,
            scanSettings,
            session.currentSettingsUIData ?: initialUiState(capabilities, settings),
            localeProvider,
            app,
            viewModelScope,
            { transform -> viewModelScope.launch { UpdateSettingsAction(this@ScanningScreenViewModel, transform)() } },
            { uiState -> viewModelScope.launch { sessionDao.updateScanSettingsUiData(sessionID, uiState) } },
        )
        // With remember-settings on, each change of the session's settings becomes the default.
        viewModelScope.launch {
            // Only pairs with both settings and sheet state reach the store. The remember flag is
            // re-read on each change, so turning it off takes effect at once.
            SettingsPresentFilterFlow(SettingsPairFlow(sessionDao.getSessionFlowById(sessionID)))
                .mapNotNull { (settings, uiState) -> uiState?.let { settings to it } }
                .collect { if (settingsStore.data.first().rememberScanSettingsEffective) SaveScanSettingsAction(app)(it) }
        }
        // Published last, after the holder and the remember collector exist.
        _state.value = ScanningScreenState.Ready(capabilities, holder)
    }

    /**
     * With remember on, a stored settings pair replaces both parts, and each missing part falls
     * back to what the capabilities give. A new session starts on page 0.
     */
    private suspend fun newSession(capabilities: ScannerCapabilities, appSettings: ScanBridgeSettings): Session {
        val remembered = if (appSettings.rememberScanSettingsEffective) DefaultScanSettingsStore.load(app) else null
        val settings = remembered?.first ?: defaultScanSettings(capabilities)
        return Session(sessionID, settings, remembered?.second ?: initialUiState(capabilities, settings), 0)
    }

    /**
     * viewModelScope is cancelled by the framework. The HTTP client is not, so it is closed here.
     */
    override fun onCleared() {
        httpClient?.close()
    }

    fun scan() {
        if (_scanJob.value != null) return
        scanCoroutine = viewModelScope.launch {
            // The settings are read from the row at scan time, so the last change made in the
            // sheet is the one used. With no row or no settings, no job is created.
            val settings = sessionDao.getSessionById(sessionID)?.currentScanSettings ?: return@launch
            val job = ScanJob(Uuid.random(), sessionID, settings, esclClient)
            _scanJob.value = job
            // The finally block also runs on cancellation, so the job, the cancel flag and the job
            // address are cleared however the scan ends.
            try {
                onJobEvent(runJob(job))
            } finally {
                _scanJob.value = null
                _cancelling.value = false
                jobUrl = null
            }
        }
    }

    /**
     * Started is reported before the job is created. The loop then fetches pages until the scanner
     * reports no more pages or an error, and the terminal event is returned rather than reported,
     * so scan() reports it once.
     */
    private suspend fun runJob(job: ScanJob): ScanJobEvent {
        onJobEvent(ScanJobEvent.Started(job))
        val url = when (val created = job.esclClient.createJob(job.scanSettings)) {
            is Result.Error -> return ScanJobEvent.Failed(job, created.exception.toString())
            is Result.Success -> created.value
        }
        // Stored only after the job exists, so cancelScan() has a job address to delete.
        jobUrl = url
        while (true) {
            when (val page = job.esclClient.getNextPage(url)) {
                is ESCLRequestClient.ScannerNextPageResult.Success -> storePage(page, job.scanSettings)
                ESCLRequestClient.ScannerNextPageResult.NoFurtherPages -> return ScanJobEvent.Completed(job)
                is ESCLRequestClient.ScannerNextPageResult.Error -> return ScanJobEvent.Failed(job, page.exception.toString())
            }
        }
    }

    /**
     * Started is only logged. Completed and Failed also become user messages.
     */
    private fun onJobEvent(event: ScanJobEvent) {
        Timber.d("Scan job: $event")
        when (event) {
            is ScanJobEvent.Started -> {}
            is ScanJobEvent.Completed -> _messages.tryEmit(app.getString(R.string.scan_finished))
            is ScanJobEvent.Failed -> _messages.tryEmit(app.getString(R.string.scan_failed, event.reason))
        }
    }

    /**
     * The page goes to a tracked temp file first, then moves into place and gets its row.
     */
    private suspend fun storePage(page: ESCLRequestClient.ScannerNextPageResult.Success, settings: ScanSettings) = withContext(Dispatchers.IO) {
        // The temp row is inserted before any bytes are written. If a later step throws, the row
        // stays and points at the partly written file.
        val tempFile = TempFile(Uuid.random(), sessionID, File(app.cacheDir, "page-${Uuid.random()}.tmp").absolutePath)
        tmpFileDao.insertAll(arrayOf(tempFile))
        copyScannedPage(page, File(tempFile.path).toPath())
        val target = File(File(app.filesDir, "scans").apply { mkdirs() }, "${Uuid.random()}.jpg")
        moveScannedFile(File(tempFile.path).toPath(), target.toPath())
        // New pages go after the highest orderIndex in the session, and an empty session starts at
        // 0. With indexes 0, 1 and 4, the next page gets 5.
        val orderIndex = (scannedPageDao.getAllForSession(sessionID).maxOfOrNull { it.orderIndex } ?: -1) + 1
        scannedPageDao.insert(ScannedPage(Uuid.random(), sessionID, target.absolutePath, settings, ScanRelativeRotation.Original, orderIndex))
        // The temp row is removed only after the file is moved and its page row is inserted.
        tmpFileDao.delete(tempFile)
    }

    /**
     * The scanner's job is deleted before the coroutine is cancelled, so the delete request is
     * sent even though cancelling then ends runJob's loop.
     */
    fun cancelScan() {
        val url = jobUrl ?: return
        _cancelling.value = true
        viewModelScope.launch {
            esclClient.deleteJob(url)
            scanCoroutine?.cancel()
        }
    }

    /**
     * Only the session row is written. currentPageIndex follows it through the session flow.
     */
    fun setCurrentPage(index: Int) = viewModelScope.launch { sessionDao.updateCurrentPage(sessionID, index) }

    /**
     * With no shown page, nothing runs. The page and index are taken once, before the action, and
     * any exception from the action becomes a logged error and a message.
     */
    private fun pageAction(action: suspend (ScannedPage, Int) -> Unit) = viewModelScope.launch {
        val page = currentPage.value ?: return@launch
        try {
            withContext(Dispatchers.IO) { action(page, currentPageIndex.value) }
        } catch (e: Exception) {
            Timber.e(e)
            _messages.tryEmit(app.getString(R.string.page_action_failed, e.toString()))
        }
    }

    /**
     * The file goes first, then the row. When the removed page was at or past the end of the list
     * as last emitted, the shown index steps back one and never goes below 0.
     */
    fun deletePage() = pageAction { page, index ->
        RemoveScanFileAction(page)()
        scannedPageDao.delete(page)
        if (index >= pages.value.size - 1) sessionDao.updateCurrentPage(sessionID, (index - 1).coerceAtLeast(0))
    }

    fun swapWithPrevious() = swap(-1)

    fun swapWithNext() = swap(1)

    /**
     * With no neighbour in that direction, nothing changes. Otherwise the shown index follows the
     * moved page: at index 2 with direction -1, the page swaps with page 1 and index 1 is shown.
     */
    private fun swap(direction: Int) = pageAction { page, index ->
        val other = pages.value.getOrNull(index + direction) ?: return@pageAction
        scannedPageDao.swapOrder(page, other)
        sessionDao.updateCurrentPage(sessionID, index + direction)
    }

    /**
     * A page that cannot be decoded throws, so pageAction reports it. The rotated image goes to a
     * new file, and the row points there before the old file is deleted.
     */
    fun rotateRight() = pageAction { page, _ ->
        val bitmap = DecodePageBitmapAction(page.filePath)() ?: throw IllegalStateException("Cannot decode ${page.filePath}")
        val rotated = RotatePageBitmapLambda(bitmap)(viewModelScope)
        val oldFile = File(page.filePath)
        val newFile = File(oldFile.parent, getEditedImageName(oldFile))
        SaveRotatedPageAction(rotated, newFile)()
        // Each call steps one entry forward, and the last entry wraps to the first.
        val rotation = ScanRelativeRotation.entries[(page.rotation.ordinal + 1) % ScanRelativeRotation.entries.size]
        scannedPageDao.update(page.copy(filePath = newFile.absolutePath, rotation = rotation))
        oldFile.delete()
    }

    /**
     * Zips the session's pages, in order, into a new file in the cache's exports folder.
     */
    suspend fun exportZip(): File = withContext(Dispatchers.IO) {
        // The file name carries the current time in milliseconds, so repeated exports do not
        // overwrite each other.
        val pages = scannedPageDao.getAllForSession(sessionID)
        val zip = File(File(app.cacheDir, "exports").apply { mkdirs() }, "scans-${System.currentTimeMillis()}.zip")
        // The last argument is the digit count of the page count, but at least 3: 12 pages give 3
        // and 1200 pages give 4.
        ZipExportAction(pages, zip, Ref.IntRef(), maxOf(3, pages.size.toString().length))()
        zip
    }

    /**
     * If the resolver returns no stream, nothing is written, and the temporary zip is still
     * deleted.
     */
    fun saveZipTo(uri: Uri) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val zip = exportZip()
            app.contentResolver.openOutputStream(uri)?.use { output -> zip.inputStream().use { it.copyTo(output) } }
            zip.delete()
        }
    }

    /**
     * Removes the session's rows, then its page and temp files.
     */
    suspend fun deleteSession() = withContext(Dispatchers.IO) {
        val filePaths = mutableListOf<String>()
        val tmpPaths = mutableListOf<String>()
        // Both lists start empty and are handed to the first action. The second action gets them
        // after the first returns.
        DeleteSessionDataAction(this@ScanningScreenViewModel, filePaths, tmpPaths)()
        DeleteFilesAction(filePaths, tmpPaths)()
    }
}

/**
 * A new session's settings: the platen when there is one, 300 dpi or the closest offered, colour
 * when offered, JPEG pages, and the largest region.
 */
fun defaultScanSettings(capabilities: ScannerCapabilities): ScanSettings {
    // With no platen in the capabilities, the feeder is chosen.
    val inputSource = if (capabilities.platen != null) InputSource.Platen else InputSource.Feeder
    val base = ScanSettings(inputSource = inputSource, documentFormatExt = "image/jpeg")
    // When the capabilities have nothing for this source, only the source and the JPEG format are
    // set.
    val caps = capabilities.capsFor(base) ?: return base
    // Chooses the discrete resolution whose x value is nearest 300. On a tie, the first one listed
    // wins: from 200 and 400, it picks 200.
    val resolution = caps.settingProfiles.flatMap { it.supportedResolutions.discreteResolutions }.minByOrNull { kotlin.math.abs(it.xResolution.toInt() - 300) }
    val colorModes = caps.settingProfiles.flatMap { it.colorModes }
    return base.copy(
        xResolution = resolution?.xResolution,
        yResolution = resolution?.yResolution,
        colorMode = EnumOrRaw.Known(ColorMode.RGB24).takeIf { it in colorModes } ?: colorModes.firstOrNull(),
        scanRegions = listOf(maxRegion(caps)),
    )
}
