/*
 * Checks the app's layouts and styles in the running app theme. Every compiled view binding class
 * is found in the build output, loaded by reflection and inflated into a FrameLayout in
 * MainActivity's context. Separately, a button in the publish layout is checked for the outline
 * provider, clipping and foreground that its style sets.
 */
package gg.fendetro.app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import gg.fendetro.app.databinding.FragmentPublishBinding
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File

@RunWith(AppTestRunner::class)
class ResourcesTest {
    private fun startedActivity(): MainActivity {
        TestBackend.start()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun everyBindingInflatesItsLayoutInTheAppTheme() {
        val activity = startedActivity()
        // The class list comes from compiled output relative to the working directory, and list()
        // gives null when that directory is missing, so !! fails at once.
        val bindings = File("target/classes/gg/fendetro/app/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { "gg.fendetro.app.databinding." + it.removeSuffix(".class") }
        // A floor on the count keeps the loop from passing vacuously over an empty or wrong
        // directory.
        assertTrue(bindings.size >= 84)
        // ActivityMainBinding is the started activity's own (its nav host fragment can be added only once).
        for (name in bindings - "gg.fendetro.app.databinding.ActivityMainBinding") {
            // Bindings with a normal root have inflate(inflater, parent, attachToParent), while
            // merge-root layouts only offer inflate(inflater, parent), which attaches at once, so
            // the code falls back to that form.
            val type = Class.forName(name)
            val parent = FrameLayout(activity)
            // bind() throws when a view that the binding looks up is missing or of another class.
            val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                ?.invoke(null, activity.layoutInflater, parent, false)
                ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, activity.layoutInflater, parent)
            assertNotNull(name, binding)
        }
    }

    @Test
    fun simpleButtonReadsItsRadiusFromTheAppStyle() {
        val activity = startedActivity()
        val button = FragmentPublishBinding.inflate(activity.layoutInflater).saveButton
        assertTrue(button.outlineProvider is RoundedRectOutlineProvider)
        assertTrue(button.clipToOutline)
        assertNotNull(button.foreground)
    }
}
