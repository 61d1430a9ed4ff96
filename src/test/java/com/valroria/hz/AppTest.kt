/*
 * Starts MainActivity under Robolectric and drives it through the bar's buttons. It checks
 * navigation, page-by-page joke loading from a local JokesServer, the tool-box intents, the
 * permission list, the settings pages with their tracking log, and the stored weight. The helpers
 * idle the main looper after each action, and waitFor polls for about five seconds while
 * background threads finish.
 */
package com.valroria.hz

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.Process
import android.provider.Settings.*
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.shouhuclean.adsstatecommonshop.activity.WebViewActivity
import com.valroria.hz.ui.MainActivity
import com.valroria.hz.ui.ToolsBoxActivity
import com.valroria.hz.ui.fragment.*
import com.valroria.hz.widget.dialog.WeightDialog
import jokes.JokesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The first test reads the container right after this returns, so it relies on setup() having
     * already run MainFragment's commit.
     */
    private fun startApp() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Taps the bar's button of a screen; hands back the fragment shown. */
    private fun MainActivity.open(screen: String): Fragment {
        val buttons = ArrayList<View>()
        // findViewsWithText matches any text that contains the name, ignoring case. A screen name
        // inside another would match two buttons, and single() would throw.
        requireViewById<View>(R.id.bar).findViewsWithText(buttons, screen, View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        // The replace is committed asynchronously, so idling runs it before the container is read.
        idle()
        return supportFragmentManager.findFragmentById(R.id.container)!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs 200 rounds of idle, check and a 25 ms sleep, about five seconds in all. Background
     * results reach the UI only through the idled looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    @Test
    fun startsOnMainAndEachButtonShowsItsScreen() {
        val app = startApp().get()
        assertEquals(MainFragment::class.java, app.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        for ((screen, type) in listOf("Jokes" to "Haha", "Knowledge" to "Knowledge", "Life" to "Life",
                "Safety" to "Safety", "Settings" to "Settings", "Weight" to "Weight")) {
            // The Jokes button shows HahaFragment, and every other screen's fragment is named
            // after it.
            assertEquals(type + "Fragment", app.open(screen).javaClass.simpleName)
        }
        assertEquals(0, (app.open("Main") as MainFragment).binding.container.childCount)
        assertEquals(0, (app.open("Video") as VideoFragment).binding.videoContainer.childCount)
    }

    @Test
    fun loadsPageByPageAndShowsTheEmptyViewWhenTheServiceIsDown() {
        val data = File("stubs/jokes/jokes.txt")
        // Port 0 takes a free port. It is read back so that the restarted server can reuse it and
        // hz.server still points at it.
        var server = JokesServer.start(0, data.toPath())
        val port = server.address.port
        // Written as java.lang.System because the Settings.* import brings Settings.System into
        // scope, which would shadow it. HttpClient reads this property on every request.
        java.lang.System.setProperty("hz.server", "http://127.0.0.1:$port")
        // This activity's request comes back after its jokes screen is gone, and the test goes on
        // in a second activity.
        startApp().get().apply { open("Jokes"); open("Main") } // left before page 1 comes
        val haha = startApp().get().open("Jokes") as HahaFragment
        val list = haha.binding.recyclerView
        waitFor { haha.jokes.size == 10 }
        assertEquals(data.readLines().take(10), haha.jokes.map { it.content })
        server.stop(0) // page 2 fails: the list stays, asked again
        // Each pair is the item count and toast count expected after a swipe. (10, 1): page 2
        // fails while the server is down. (12, 1): the restarted server returns the last 2 of the
        // file's 12 lines. (12, 2): page 3 is empty.
        for ((jokes, toasts) in listOf(10 to 1, 12 to 1, 12 to 2)) { // swipe onto the last joke; page 3 is empty: a toast
            // Scrolls one pixel back first, so moving to the last item is a real scroll even when
            // the list already sits there.
            list.scrollBy(-1, 0)
            list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
            // Moves the looper's clock on 5 s in 50 ms steps so that the smooth scroll finishes.
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(500)
            waitFor { list.isShown && list.adapter!!.itemCount == jokes && ShadowToast.shownToastCount() == toasts }
            // Only after the first swipe does the server come back, on the same port, for the
            // second swipe's request.
            if (jokes == 10) server = JokesServer.start(port, data.toPath())
        }
        assertEquals(data.readLines(), haha.jokes.map { it.content })
        server.stop(0)
        val again = startApp().get().open("Jokes") as HahaFragment
        // With no server, a fresh screen's first request fails, so it shows emptyView and hides
        // the list.
        waitFor { again.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, again.binding.recyclerView.visibility)
    }

    @Test
    fun eachKnowledgeAndLifeItemOpensTheToolBoxWithItsTitle() {
        val app = startApp().get()
        val key = StringDecoder.decode("")
        for ((screen, items) in mapOf("Knowledge" to 4, "Life" to 5)) {
            // The screen's items are the root's first children: 4 on Knowledge and 5 on Life.
            val root = app.open(screen).requireView() as ViewGroup
            for (item in 0 until items) {
                root.getChildAt(item).performClick()
                // nextStartedActivity takes the intent off Robolectric's queue, so each click's
                // intent is read once.
                val intent = shadowOf(app).nextStartedActivity
                assertEquals(ToolsBoxActivity::class.java.name, intent.component!!.className)
                assertEquals("", intent.getStringExtra(key))
            }
        }
        val box = Robolectric.buildActivity(ToolsBoxActivity::class.java, Intent().putExtra(key, "Tool")).setup()
        assertEquals("Tool", box.get().title)
    }

    @Test
    fun listsThePermissionsThatAreOffAndAsksForEach() {
        val controller = startApp()
        val app = controller.get()
        val safety = app.open("Safety") as SafetyFragment
        fun setStates(on: Boolean) { // those that are on in a new Robolectric
            shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(on)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)
            app.getSystemService(AppOpsManager::class.java)!!.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.packageName, if (on) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
            // pause().resume() runs onPause and onResume, and the assertions after setStates rely
            // on the screen reading the states again at that point.
            controller.pause().resume()
            idle()
        }
        setStates(false) // all eight off
        assertEquals("7", safety.binding.countText.text.toString())
        // One expected request per row, in list order. Storage expects the AndPermission bridge
        // activity's class, and battery expects null because it starts nothing.
        val requests = listOf(ACTION_ACCESSIBILITY_SETTINGS, ACTION_APP_NOTIFICATION_SETTINGS,
            "com.yanzhenjie.permission.bridge.BridgeActivity", ACTION_LOCATION_SOURCE_SETTINGS, null,
            ACTION_MANAGE_OVERLAY_PERMISSION, ACTION_USAGE_ACCESS_SETTINGS, ACTION_APP_OPEN_BY_DEFAULT_SETTINGS)
        val list = safety.binding.recyclerView
        for ((position, request) in requests.withIndex()) {
            // Scrolls first so that the row has a view holder. A row off screen has none, and !!
            // would throw.
            list.scrollToPosition(position)
            idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // AndPermission starts its request from a thread of its own
            if (request != null) waitFor { shadowOf(app).peekNextStartedActivity() != null }
            // The storage intent has no action, so its component's class is compared instead. For
            // battery nothing was started, and null equals null.
            assertEquals(request, shadowOf(app).nextStartedActivity?.let { it.action ?: it.component!!.className })
        }
        setStates(true)
        // Turning on notifications, location and usage access drops the count from 7 to 4.
        assertEquals("4", safety.binding.countText.text.toString())
        assertEquals(safety.getString(R.string.safe_session_normal), safety.binding.statusText.text)
    }

    @Test
    fun eachItemIsTrackedAndOpensItsPage() {
        val app = startApp().get()
        val root = app.open("Settings").requireView() as ViewGroup
        for ((item, page) in listOf("agreement", "privacy", "about").withIndex()) {
            root.getChildAt(item).performClick()
            // Robolectric records the started intent without launching it, so the activity is
            // built from that intent here.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            val webView = web.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            // Each page's URL is web_url followed by the page name and .html.
            assertEquals("http://127.0.0.1:8765/$page.html", shadowOf(webView).lastLoadedUrl)
        }
        // There is one PageTrack line per click, from MainActivity's context. The element ids are
        // compared as they stand, in click order.
        assertEquals(listOf("fcc57e37bcb051f208aa602825c0126b", "b765ffa06205422e806d98e69d36b33d",
            "bc8fe9fee3f1f35b48cd1aaba0e44e70").map { "MainActivity app_click $it" },
            ShadowLog.getLogsForTag("PageTrack").map { it.msg })
    }

    @Test
    fun recordsTheWeightAndKeepsItAcrossStarts() {
        val weight = startApp().get().open("Weight") as WeightFragment
        for (entered in listOf("72.5", "")) { // an empty field changes nothing
            weight.binding.weightButton.performClick()
            idle()
            // The newest WeightDialog is the one just shown, because the earlier one was dismissed
            // on confirm.
            val dialog = weight.parentFragmentManager.fragments.filterIsInstance<WeightDialog>().last().requireView()
            dialog.requireViewById<EditText>(R.id.weightInput).setText(entered)
            dialog.requireViewById<View>(R.id.confirmButton).performClick()
            idle()
            // The text is still 72.5 after the empty entry, which leaves the dialog open and
            // changes nothing.
            assertEquals("72.5", weight.binding.weightText.text.toString())
        }
        // A new activity runs PreferenceUtils.init again on the same file, so the stored weight is
        // read back.
        val again = startApp().get().open("Weight") as WeightFragment
        assertEquals("72.5", again.binding.weightText.text.toString())
    }
}
