package com.velrivik.tsmart.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.velrivik.tsmart.app.ui.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app's start, as the README's start command runs it (`mvn -B test -Dtest=StartExample`):
 * Robolectric is the phone. It creates the Application (debug.MyApp, as debug.TestMyApp), launches
 * the launcher activity, lets the splash's second pass, opens the screen the splash started, and
 * prints that screen (activity and visible texts) and saves it as target/start-example.png (drawn
 * with pixels under -Drobolectric.graphicsMode=NATIVE). Not a test: Surefire's default names skip it.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        println("Application: " + RuntimeEnvironment.getApplication().javaClass.name)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        print(welcome)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(welcome).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<out Activity>
        val current = Robolectric.buildActivity(type, next).setup().get()
        print(current)
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-example.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }

    private fun print(activity: Activity) {
        println("Current activity: " + activity.javaClass.name)
        StartSupport.texts(activity.window.decorView).forEach { println("  " + it) }
    }
}
