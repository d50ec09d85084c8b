package gg.fendetro.app

import backend.BackendServer
import java.io.File

/** Starts the backend stand-in on the port that the app's `hostname` setting names (res/xml/remote_config_defaults). */
object TestBackend {
    const val PORT = 18086
    private var server: BackendServer? = null

    fun start(dataFile: File? = null): BackendServer {
        server?.stop()
        return BackendServer(dataFile).also { it.start(PORT); server = it }
    }
}
