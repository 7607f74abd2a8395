/*
 * Robolectric tests driving the cube timer inside HomeActivity. The first goes from the dashboard
 * tile through the new-session dialog and times solves by touching both pads while advancing the
 * paused clock. It marks each result with a button and checks the session view's rows. The second
 * seeds two sections with one user each, then switches and deletes sections through the stats
 * sheet's dialogs. activity and nav are lazy, so the first use sets the activity up. Before each
 * test the shared database is emptied. until() polls with real sleeps for background work and
 * fails after about five seconds.
 */
package com.taltator.ixrotia.ui.timer

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.taltator.ixrotia.IxroTiaApplication
import com.taltator.ixrotia.R
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.timer.cubetimer.v2.CubeTimerFragmentDirections
import com.taltator.android.library.ui.customviews.ProgressButton
import com.taltator.android.library.ui.customviews.SpinnerPicker
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import data.repository.SettingsRepository
import data.repository.TimerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.taltator.ixrotia.ui.home.HomeActivity
import org.junit.After
import org.junit.Before
import com.taltator.ixrotia.data.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The cube timer as the dashboard opens it, used by a new user, and the section controls of the timers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the scramble view's exit transition draws it into a bitmap
@Config(instrumentedPackages = ["com.taltator.ixrotia.ui.timer.cubetimer.v2"]) // its clock reads follow Robolectric's
class CubeTimerFragmentTest {
    /**
     * close() drives this down unconditionally; both tests touch activity first, so it has been
     * set up by then.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    private val activity by lazy { controller.setup().get() }
    private val nav by lazy { (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController }

    // The app keeps one database per process, which outlives a test: each test starts from an empty one.
    @Before
    fun emptyDatabase() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun until(what: () -> Boolean) {
        // 100 tries with 50 ms real sleeps, about five seconds. An exception thrown by what(),
        // such as a missing view hit by `!!`, counts as not yet.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(what).getOrDefault(false)) return
            Thread.sleep(50)
        }
        // Some tests expect this failure, so its type matters to runCatching callers.
        throw AssertionError("timed out")
    }

    /**
     * Searches the activity's current hierarchy; a view that is not there fails the test.
     */
    private fun view(id: Int): View = activity.findViewById(id)!!

    private fun touch(id: Int, action: Int) {
        // A bare event at (0, 0) with zero times is dispatched straight to the pad view, then
        // everything it posted is run.
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Holds both pads until ready, releases, solves for [millis], presses both pads to stop; the time shown. */
    private fun solve(millis: Long): Double {
        touch(R.id.progressIndicator, MotionEvent.ACTION_DOWN)
        touch(R.id.secondaryProgressIndicator, MotionEvent.ACTION_DOWN)
        // Advancing the paused clock 1.5 s covers the hold-to-ready wait on both pads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        touch(R.id.progressIndicator, MotionEvent.ACTION_UP)
        touch(R.id.secondaryProgressIndicator, MotionEvent.ACTION_UP)
        // With the timer running, the clock moves by exactly the solve time before the stop press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        touch(R.id.progressIndicator, MotionEvent.ACTION_DOWN)
        touch(R.id.secondaryProgressIndicator, MotionEvent.ACTION_DOWN)
        // For a shown "00:12.35 ", trimming and cutting after "00:" leave "12.35", so a 12350 ms
        // solve is checked against 12.35.
        val shown = (view(R.id.titleText) as TextView).text.toString().trim().substringAfter("00:").toDouble()
        assertEquals(millis / 1000.0, shown, 0.06) // the display ticks every 50 ms
        return shown
    }

    private fun choose(button: Int) {
        // The result button is clicked while both pads are still held from the stop in solve(), so
        // they are released here before the next solve presses them.
        view(button).performClick()
        touch(R.id.progressIndicator, MotionEvent.ACTION_UP)
        touch(R.id.secondaryProgressIndicator, MotionEvent.ACTION_UP)
        Thread.sleep(300)
    }

    /** The scramble the scramble button shows, then back to the timer. */
    private fun scramble(): String {
        // The scramble button navigates to the scramble view with the scramble as an argument,
        // read here from the back stack entry.
        view(R.id.imageButton).performClick()
        until { nav.currentDestination?.id == R.id.viewScrambleFragment }
        val scramble = nav.currentBackStackEntry!!.arguments!!.getString("scramble")!!
        nav.popBackStack()
        until { nav.currentDestination?.id == R.id.cubeTimerFragment }
        return scramble
    }

    /** The next scramble is made in the background after a solve: the first one that differs. */
    private fun newScramble(previous: String): String {
        var next = previous
        // Each try is a full visit and return, repeated until the background scramble has replaced
        // the old one.
        until { scramble().also { next = it } != previous }
        return next
    }

    /**
     * Zero-padded to five characters with two decimals and a trailing space: 9.5 gives "09.50 "
     * and 12.35 gives "12.35 ", matching the session view's row text.
     */
    private fun shown(seconds: Double) = String.format("%05.2f ", seconds)

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aNewUserCreatesASessionTimesThreeSolvesAndSeesThemInTheSessionView() {
        // The dashboard's Cube Timer tile.
        val tiles = activity.findViewById<RecyclerView>(R.id.dashboardRecycler)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Layout is needed before the tile's holder exists to be clicked.
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.progressButton) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The section name goes in the time layout and the user in the note layout, as this dialog
        // uses them.
        val name = dialog.findViewById<TextInputLayout>(R.id.timeInputLayout)!!
        val user = dialog.findViewById<TextInputLayout>(R.id.noteInputLayout)!!
        // Empty fields are refused with an error on the field.
        dialog.findViewById<View>(R.id.progressButton)!!.performClick()
        until { name.error != null }
        name.editText!!.setText("Morning")
        user.editText!!.setText("Ann")
        dialog.findViewById<View>(R.id.progressButton)!!.performClick()
        // The dialog closes once the session is created.
        until { !dialog.isShowing }

        val scrambles = mutableListOf(scramble())
        // primaryButton keeps the time, secondaryButton adds two seconds (so 10.5 becomes 12.5)
        // and detailText gives a DNF, as the expected rows show.
        val ok = solve(12_350); choose(R.id.primaryButton); scrambles += newScramble(scrambles.last())
        val plusTwo = solve(10_500) + 2; choose(R.id.secondaryButton); scrambles += newScramble(scrambles.last())
        solve(20_000); choose(R.id.detailText); scrambles += newScramble(scrambles.last())
        // The first scramble plus one new one after each of three solves: four distinct scrambles.
        assertEquals(4, scrambles.toSet().size)
        // Delete drops the solve.
        solve(9_000); choose(R.id.descriptionText)
        assertEquals("DELETED ", (view(R.id.titleText) as TextView).text)

        view(R.id.subtitleText).performClick()
        until { nav.currentDestination?.id == R.id.viewSessionFragment }
        until { activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = list.adapter!!
        // Each position gets its own created and bound holder, so every row is read regardless of
        // what fits on screen.
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView).joinToString(" ")
        }
        // One DNF among three solves makes Worst, Average and Mo3 DNF, while Ao5 and Ao12 lack
        // solves. Solves are listed newest first, and Best is the smaller of 12.35 and 12.5.
        assertEquals(
            listOf("Best ${shown(minOf(ok, plusTwo))}", "Worst DNF", "Average DNF", "Mo3 DNF", "Ao5 -", "Ao12 -", "3 DNF", "2 ${shown(plusTwo)}", "1 ${shown(ok)}"),
            rows
        )
    }

    /**
     * The first view of the type, pre-order, in the latest dialog's decor view.
     */
    private fun latestDialogView(type: Class<out View>): View = all(ShadowDialog.getLatestDialog().window!!.decorView).first { type.isInstance(it) }

    @Test
    fun theTimersSectionSheetSwitchesToAnotherSectionAndDeletesOne() {
        val kodein = (RuntimeEnvironment.getApplication() as IxroTiaApplication).kodein.direct
        val timers: TimerRepository = kodein.instance()
        val settings: SettingsRepository = kodein.instance()
        // Sections get createdAt 1 and 2 and users Ann and Bob, keyed by the inserted ids; the
        // first is stored as selected.
        val ids = runBlocking(Dispatchers.IO) {
            listOf("Morning" to "Ann", "Evening" to "Bob").mapIndexed { i, (section, user) ->
                timers.insertSection(SectionEntity(isTimerSection = true, size = "3x3x3", createdAt = i + 1L, name = section)).toInt()
                    .also { timers.insertUser(User(sectionId = it, name = user, createdAt = 1)) }
            }.also { settings.setSelectedTimerSection(it[0]) }
        }
        // The cube timer's action to the single-pad timer, whose stats sheet holds the section controls.
        nav.navigate(R.id.cubeTimerFragment)
        // The action belongs to the cube timer destination, so the graph is on that destination
        // before it is taken.
        nav.navigate(CubeTimerFragmentDirections.toCubeTimerDefault())
        // This text shows the selected section's user name.
        val player = { (view(R.id.move_count_text) as TextView).text.toString() }
        until { player() == "Ann" }

        // Switch: the section name opens the picker; choosing "Evening" selects it.
        val pick = { index: Int ->
            view(R.id.progress_button).performClick()
            until { ShadowDialog.getLatestDialog().findViewById<View>(R.id.sectionNameText) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.sectionNameText)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (latestDialogView(SpinnerPicker::class.java) as SpinnerPicker).value = index
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton)!!.performClick()
            until { player() == listOf("Ann", "Bob")[index] && runBlocking(Dispatchers.IO) { settings.settings.first() }.selectedTimerSection == ids[index] }
        }
        // The picker's index follows section order, Morning then Evening; pick waits until both
        // the display and the stored selection match.
        pick(1)

        // Back to "Morning": a new Evening solve no longer reaches the display (its averages would show).
        runBlocking(Dispatchers.IO) { repeat(4) { timers.insertSolve(SolveEntity(ids[1], 0, "20.0", it + 1L)) } }
        // Four Evening solves are stored while Evening is selected, then Morning is picked.
        pick(0)
        val shown = mutableListOf<String>()
        (view(R.id.status_text) as TextView).doAfterTextChanged { shown += it.toString() }
        runBlocking(Dispatchers.IO) { timers.insertSolve(SolveEntity(ids[1], 0, "20.0", 5L)) }
        // A fifth Evening solve would make an ao5 computable for Evening; the wait is expected to
        // time out with only "ao5 : -" shown, proving the old section is no longer observed.
        assertTrue(runCatching { until { shown.any { it != "ao5 : -" } } }.isFailure)
        // Evening is selected again so it is the section deleted.
        pick(1)

        // Delete: confirmed in the warning dialog, the current section goes and the other one is shown.
        view(R.id.progress_button).performClick()
        until { ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteSectionButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteSectionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The warning dialog's progress button confirms the deletion.
        latestDialogView(ProgressButton::class.java).performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(StringResIds.sectionDeleted), ShadowToast.getTextOfLatestToast())
        // Only Morning's id remains among the timer sections.
        assertEquals(listOf(ids[0]), runBlocking(Dispatchers.IO) { timers.getSections(true) }.map { it.id })
        until { player() == "Ann" }
    }

    /**
     * The view followed by all its descendants, pre-order.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
