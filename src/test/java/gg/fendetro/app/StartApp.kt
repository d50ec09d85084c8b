package gg.fendetro.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.navigation.findNavController
import android.view.ViewGroup
import android.widget.TextView
import gg.fendetro.app.TestBackend.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: `mvn -B test -Dtest=StartApp [-Dstart.data=FILE] [-Dstart.user=NICKNAME]`.
 * Starts the backend stand-in on this machine (with the data file, if given), launches FendetroApp and MainActivity
 * under Robolectric (signed in as the given user of the data file, else as on a first run), prints what the first
 * screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = TestBackend.start(System.getProperty("start.data")?.takeIf { it.isNotEmpty() }?.let(::File))
        System.getProperty("start.user")?.takeIf { it.isNotEmpty() }?.let { TestBackend.signIn(server, it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val start = System.currentTimeMillis()
        waitUntil(15_000) { System.currentTimeMillis() - start > 3_000 }
        println("== First screen: " + activity.findNavController(R.id.nav_host_fragment).currentDestination?.label)
        printTexts(root, "")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: target/start-screen.png")
    }

    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
