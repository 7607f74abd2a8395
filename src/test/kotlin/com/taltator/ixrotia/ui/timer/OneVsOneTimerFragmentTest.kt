package com.taltator.ixrotia.ui.timer

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ButtonFrameBinding
import app.databinding.CubeTimerBaseBinding
import app.databinding.OneVsOneTimerMenuBinding
import app.databinding.ScrollStatsBinding
import app.databinding.TimeInputBinding
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.User
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.IxroTiaApplication
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ResourceIds
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer.TimerStatus
import com.taltator.ixrotia.ui.home.HomeActivity
import com.taltator.ixrotia.ui.timer.onevsonetimer.OneVsOneTimerFragment
import com.telriro.premiumhelper.PremiumHelper
import data.repository.SettingsRepository
import data.repository.TimerRepository
import data.repository.dataStore
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The 1 vs 1 timer as a new user reaches it: dashboard tile, first section, two rounds, the menu. */
@RunWith(RobolectricTestRunner::class)
class OneVsOneTimerFragmentTest {
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)

    @After
    fun close() {
        controller.pause().stop().destroy()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun until(check: () -> Boolean) {
        for (i in 0 until 100) {
            idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The showing dialog whose layout is bound to [B], with its binding. */
    private inline fun <reified B : ViewDataBinding> dialog(): Pair<B, Dialog> = ShadowDialog.getShownDialogs()
        .filter { it.isShowing }.firstNotNullOf { d ->
            views(d.window!!.decorView).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? B }?.to(d)
        }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    private fun rows(list: RecyclerView) = list.adapter!!.let { adapter ->
        (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Both hold, each release starts their watch, each tap stops it; then each picks a result. */
    private fun round(b: CubeTimerBaseBinding, bottomChoice: Int, topChoice: Int, bottomSolveMillis: Long = 0) {
        touch(b.bottomUser, MotionEvent.ACTION_DOWN)
        touch(b.topUser, MotionEvent.ACTION_DOWN)
        touch(b.topUser, MotionEvent.ACTION_UP)
        touch(b.bottomUser, MotionEvent.ACTION_UP)
        assertEquals(TimerStatus.START, b.playerAStopWatch.status)
        assertEquals(TimerStatus.START, b.playerBStopWatch.status)
        for (side in listOf(b.topUser, b.bottomUser)) {
            // The watch ticks on its own timer thread (real time); its display updates on the main looper.
            if (side == b.bottomUser && bottomSolveMillis > 0) Thread.sleep(bottomSolveMillis).also { idle() }
            touch(side, MotionEvent.ACTION_DOWN)
            touch(side, MotionEvent.ACTION_UP)
        }
        assertEquals(TimerStatus.STOP, b.playerAStopWatch.status)
        assertFalse(b.topUser.isEnabled)
        b.root.findViewById<View>(topChoice)!!.performClick()
        b.root.findViewById<View>(bottomChoice)!!.performClick()
        until { b.topUser.isEnabled }
    }

    @Test
    fun twoRoundsGiveTheTallyTheTrophyAndTheSessionTable() {
        // A new user's settings (the settings store is one per process, so earlier tests may have changed it).
        runBlocking { settingsRepository().run { setSelectedOneToOneTimerSection(0); setShowOneVsOne(true) } }
        val (host, b) = openFromTheDashboard()

        // First use: the instruction ("don't show again") and the create-section form.
        dialog<OneVsOneTimerMenuBinding>().first.menuItem.progressButton.performClick()
        acceptSectionForm("Duel", "Ann", "Bob")
        until { b.paler1.text == "Ann" && b.paler2.text == "Bob" }
        // The settings change of "don't show again" asked for no second form.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // A watch stopped before its display ticks reads 0.0 (+2 makes 2.0); Ann's second solve runs a while.
        round(b, bottomChoice = R.id.BOTTOM_OK, topChoice = R.id.TOP_PLUS_TWO)
        until { b.player1Wins.text == "1 - 0" }
        round(b, bottomChoice = R.id.BOTTOM_PLUS_TWO, topChoice = R.id.TOP_DNF, bottomSolveMillis = 150)
        val ann2 = b.playerAStopWatch.getTimeWithPlus2()
        assertTrue(ann2.toFloat() > 2f)
        until { b.player1Wins.text == "2 - 0" }
        assertEquals("0 - 2", b.player2Wins.text)
        assertEquals(View.VISIBLE, b.imvTrophy.visibility)
        assertEquals(View.GONE, b.imvTrophyEnd.visibility)

        // "Don't show again" cleared the 1 vs 1 instruction's own flag (and no other).
        val settings = runBlocking { settingsRepository().settings.first() }
        assertFalse(settings.isOneVsOneInstructionShow)
        assertTrue(settings.isCameraInstructionShow)

        // The menu's View Session: the stats table, each row a round (number and time per player).
        menu(b, "View Session")
        val (stats, sheet) = dialog<ScrollStatsBinding>()
        until { stats.rvTigDetailList.adapter != null }
        assertEquals(listOf("Ann", "Bob"), listOf(stats.firstOpponentSessionName.text, stats.secondOpponentSessionName.text).map { it.toString() })
        assertEquals(
            listOf("Current $ann2 Current DNF", "Best 0.0 Best 2.0", "Worst $ann2 Worst DNF", "No Time No Time", "1 0.0 1 2.0", "2 $ann2 2 DNF"),
            rows(stats.rvTigDetailList).map { texts(it).filter { t -> t.isNotEmpty() }.joinToString(" ") }
        )
        assertEquals("3x3x3", stats.cubeSizeText.text.toString())
        sheet.dismiss()

        // View Cube shows the scrambled cube; Exit goes back to the dashboard.
        menu(b, "View Cube")
        assertEquals(1, dialog<ButtonFrameBinding>().first.frameEnd.childCount)
        dialog<ButtonFrameBinding>().second.dismiss()
        menu(b, "Exit")
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aRoundGoesToTheLowerTimeNotToADnfAndNoOneWinsATieOrTwoDnfs_onTheFallback1Vs1Section() {
        val timers: TimerRepository = ApplicationProvider.getApplicationContext<IxroTiaApplication>().kodein.direct.instance()
        runBlocking(Dispatchers.IO) {
            timers.insertSection(SectionEntity(isTimerSection = true, size = "3x3x3", createdAt = 1, name = "Cube timer session"))
            val section = timers.insertSection(SectionEntity(isTimerSection = false, size = "2x2x2", createdAt = 1, name = "Duel")).toInt()
            val (ann, bob) = listOf("Ann", "Bob").map { timers.insertUser(User(sectionId = section, name = it, createdAt = 1)).toInt() }
            // Rounds (Ann, Bob), saved as the screen saves them (+2 already added): numbers, not text, are compared.
            listOf("DNF" to "DNF", "9.5" to "10.25", "12.0" to "12.0", "DNF" to "30.0", "61.5" to "DNF", "14.2" to "8.75")
                .forEachIndexed { i, (a, b) ->
                    timers.insertSolve(SolveEntity(sectionId = section, userId = ann, time = a, createdAt = 10L + i))
                    timers.insertSolve(SolveEntity(sectionId = section, userId = bob, time = b, createdAt = 10L + i))
                }
            // The stored 1 vs 1 section is gone (deleted): the screen falls back to a 1 vs 1 section.
            settingsRepository().setSelectedOneToOneTimerSection(section + 1)
        }
        val b = openFromTheDashboard().second
        until { b.player1Wins.text != "0 - 0" }
        assertEquals("2 - 2", b.player1Wins.text)
        assertEquals(View.GONE, b.imvTrophy.visibility)
        assertEquals(View.GONE, b.imvTrophyEnd.visibility)
    }

    @Test
    fun aSectionCreatedFromTheSheetIsLoadedWhenTheSettingsAnswerAfterRoom() {
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        PremiumBridge.refreshSubscriptions()
        val timers: TimerRepository = ApplicationProvider.getApplicationContext<IxroTiaApplication>().kodein.direct.instance()
        runBlocking(Dispatchers.IO) {
            val section = timers.insertSection(SectionEntity(isTimerSection = false, size = "2x2x2", createdAt = 2, name = "Duel")).toInt()
            listOf("Ann", "Bob").forEach { timers.insertUser(User(sectionId = section, name = it, createdAt = 2)) }
            settingsRepository().run { setSelectedOneToOneTimerSection(section); setShowOneVsOne(true) }
        }
        val b = openFromTheDashboard().second
        until { b.paler1.text == "Ann" }
        // The start-up instruction, closed without "don't show again".
        dialog<OneVsOneTimerMenuBinding>().first.menuItem.actionButton.performClick()

        // View Session → Create section, while the settings store is held busy: Room's list comes first.
        menu(b, "View Session")
        val gate = CountDownLatch(1)
        val busy = thread { runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.updateData { gate.await(); it } } }
        dialog<ScrollStatsBinding>().first.root.findViewById<View>(ResourceIds.createSectionButton)!!.performClick()
        acceptSectionForm("Rematch", "Cy", "Di")
        // The players are added once the screen's list holds the new section.
        until { runBlocking(Dispatchers.IO) { timers.getUsers() }.any { it.name == "Di" } }
        idle()
        assertEquals("Ann", b.paler1.text)

        gate.countDown()
        busy.join()
        until { b.paler1.text == "Cy" && b.paler2.text == "Di" }
        assertEquals("0 - 0", b.player1Wins.text)
        // The settings changes showed the instruction no more.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        val created = runBlocking(Dispatchers.IO) { timers.getSessions(false) }.single { it.name == "Rematch" }
        assertEquals(created.id, runBlocking { settingsRepository().settings.first() }.selectedOneToOneTimerSection)
        PremiumHelper.getInstance().billing.hasPaidPurchase = false
        PremiumBridge.refreshSubscriptions()
    }

    @Test
    fun aSectionCreatedFromTheSheetIsSelectedOnlyOnceTheScreensListHoldsIt() {
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        PremiumBridge.refreshSubscriptions()
        val timers: TimerRepository = ApplicationProvider.getApplicationContext<IxroTiaApplication>().kodein.direct.instance()
        val selected = { runBlocking { settingsRepository().settings.first() }.selectedOneToOneTimerSection }
        val warmup = runBlocking(Dispatchers.IO) {
            timers.insertSection(SectionEntity(isTimerSection = false, size = "2x2x2", createdAt = 3, name = "Warmup")).toInt().also { section ->
                listOf("Mia", "Theo").forEach { timers.insertUser(User(sectionId = section, name = it, createdAt = 3)) }
                settingsRepository().run { setSelectedOneToOneTimerSection(section); setShowOneVsOne(false) }
            }
        }
        val b = openFromTheDashboard().second
        until { b.paler1.text == "Mia" }

        // View Session → Create section, with the main thread held: the screen's list can't hold the new
        // section yet, so the settings still select the old one (a list without it can't send the screen back).
        menu(b, "View Session")
        dialog<ScrollStatsBinding>().first.root.findViewById<View>(ResourceIds.createSectionButton)!!.performClick()
        acceptSectionForm("Final", "Kai", "Rosa")
        val sections = { runBlocking(Dispatchers.IO) { timers.getSessions(false) } }
        while (sections().none { it.name == "Final" }) Thread.sleep(20)
        Thread.sleep(300)
        assertEquals(warmup, selected())

        // The new section is then loaded and stays so; the round is saved to it.
        until { b.paler1.text == "Kai" && b.paler2.text == "Rosa" }
        val final = sections().single { it.name == "Final" }.id
        until { selected() == final }
        round(b, bottomChoice = R.id.BOTTOM_OK, topChoice = R.id.TOP_OK)
        until { runBlocking(Dispatchers.IO) { timers.getSolvesBySession(final) }.size == 2 }
        assertEquals("Kai", b.paler1.text)
        PremiumHelper.getInstance().billing.hasPaidPurchase = false
        PremiumBridge.refreshSubscriptions()
    }

    /** The dashboard's 1 Vs 1 Timer tile, as the app is launched. */
    private fun openFromTheDashboard(): Pair<NavHostFragment, CubeTimerBaseBinding> {
        val activity = controller.setup().get()
        idle()
        activity.findViewById<RecyclerView>(R.id.dashboardRecycler)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val timer = host.childFragmentManager.primaryNavigationFragment as OneVsOneTimerFragment
        return host to DataBindingUtil.getBinding(timer.requireView())!!
    }

    /** The create-section form: its name and the two players, then accept. */
    private fun acceptSectionForm(name: String, player1: String, player2: String) {
        val (form, _) = dialog<TimeInputBinding>()
        form.sectionNameEditText.setText(name)
        form.player1NameEditText.setText(player1)
        form.player2NameEditText.setText(player2)
        form.timeAcceptButton.performClick()
    }

    private fun settingsRepository(): SettingsRepository =
        ApplicationProvider.getApplicationContext<IxroTiaApplication>().kodein.direct.instance()

    private fun menu(b: CubeTimerBaseBinding, item: String) {
        b.root.findViewById<View>(ResourceIds.backButton)!!.performClick()
        idle()
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)!!).first { item in texts(it) }.performClick()
        idle()
    }
}
