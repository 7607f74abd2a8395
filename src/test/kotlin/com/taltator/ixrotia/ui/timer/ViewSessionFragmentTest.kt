/*
 * Fills a timer section with three solves through the Kodein-provided repositories, selects it in
 * the settings, and opens the session view as the start destination of the app's nav graph in a
 * bare AppCompatActivity. The test waits until the list has an adapter, binds every position
 * itself, and reads the two texts of each row into SessionSolve pairs. The expected list has the
 * statistic rows first, then each solve numbered and newest first.
 */
package com.taltator.ixrotia.ui.timer

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import com.taltator.ixrotia.IxroTiaApplication
import com.taltator.ixrotia.R
import com.taltator.ixrotia.data.model.SessionSolve
import data.repository.SettingsRepository
import data.repository.TimerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The session view in the app's navigation graph, over a session with an OK, a +2 and a DNF solve. */
@RunWith(RobolectricTestRunner::class)
class ViewSessionFragmentTest {

    /**
     * Three solves, 9.5, 64.02 and DNF, make every statistic that counts DNFs come out DNF.
     */
    @Test
    fun showsTheSessionStatsAndEverySolveNewestFirst() {
        // The repositories come from the application's Kodein container, so the screen reads the
        // same database and settings store.
        val kodein = ApplicationProvider.getApplicationContext<IxroTiaApplication>().kodein.direct
        val timers: TimerRepository = kodein.instance()
        val settings: SettingsRepository = kodein.instance()
        runBlocking(Dispatchers.IO) {
            val section = timers.insertSection(SectionEntity(isTimerSection = true, size = "3x3x3", createdAt = 1, name = "Main")).toInt()
            val user = timers.insertUser(User(sectionId = section, name = "Ann", createdAt = 1)).toInt()
            // an OK solve, a +2 solve (saved with its penalty) and a DNF
            listOf("9.5", "64.02", "DNF").forEachIndexed { i, time ->
                timers.insertSolve(SolveEntity(sectionId = section, userId = user, time = time, createdAt = 10L + i))
            }
            // Selecting the section is what makes the session view load these solves.
            settings.setSelectedTimerSection(section)
        }

        // The app's own graph in a navigation host, started at the session view (the dashboard
        // that leads to the cube timer is not in the build yet).
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because the activity is created during setup.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        controller.get().let { activity ->
            val host = NavHostFragment()
            // commitNow attaches the host at once, so its navController can take a graph on the
            // next line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            // Assigning the graph navigates to its start destination, which is set here to the
            // session view.
            host.navController.graph = host.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.viewSessionFragment) }
            var list: RecyclerView? = null
            // The list fills asynchronously; this polls up to 100 times, about 5 s of real sleep,
            // and runs the main looper on each pass.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                list = activity.findViewById(R.id.recyclerView)
                if (list?.adapter != null) break
                Thread.sleep(50)
            }
            val adapter = list!!.adapter!!
            val rows = (0 until adapter.itemCount).map { position ->
                val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
                adapter.bindViewHolder(holder, position)
                // Every row is read as a card whose first child holds a label TextView followed by
                // a value TextView.
                val texts = (holder.itemView as android.view.ViewGroup).let { card ->
                    val row = card.getChildAt(0) as android.view.ViewGroup
                    (row.getChildAt(0) as android.widget.TextView).text.toString() to
                        (row.getChildAt(1) as android.widget.TextView).text.toString()
                }
                SessionSolve(texts.first, texts.second)
            }
            // Best skips the DNF and gives 9.50; Worst, Average and Mo3 are DNF; Ao5 and Ao12 are
            // "-" with three solves; solve rows run 3, 2, 1, with 64.02 shown as 01:04.02.
            assertEquals(
                listOf(
                    SessionSolve("Best", "09.50 "), SessionSolve("Worst", "DNF"), SessionSolve("Average", "DNF"),
                    SessionSolve("Mo3", "DNF"), SessionSolve("Ao5", "-"), SessionSolve("Ao12", "-"),
                    SessionSolve("3", "DNF"), SessionSolve("2", "01:04.02 "), SessionSolve("1", "09.50 ")
                ),
                rows
            )
        }
    }
}
