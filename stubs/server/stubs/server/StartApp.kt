// The host's part of starting the app here: Robolectric stands in for a device. This starts the
// quiz-server stand-in, launches the launcher activity, lets the splash hand over to sign-in,
// signs in (-Demail=..., -Dpassword=...) and prints what each screen shows.
package stubs.server

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.activity.SplashActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = QuizServer.start(0)
        Constant.MAIN_URL = server.url()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        run(1000)
        show(splash)
        run(3000)
        val login = next(splash)
        show(login)
        login.findViewById<EditText>(R.id.edtEmail).setText(System.getProperty("email", "player@example.com"))
        login.findViewById<EditText>(R.id.edtPassword).setText(System.getProperty("password", "secret"))
        login.findViewById<CheckBox>(R.id.checkPrivacy).isChecked = true
        login.findViewById<View>(R.id.btnLogin).performClick()
        run(2000)
        show(next(login))
        server.stop()
    }

    /** Lets the app run for that long: the main looper's clock moves while network answers land. */
    private fun run(millis: Long) {
        for (i in 0 until millis / 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { run(2000) }
    }

    private fun show(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        texts(activity.window.decorView)
    }

    private fun texts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
