/*
 * Tests TimerRepository over the Room AppDatabase. One test inserts sections, users and solves,
 * then exercises each query and the cascading delete. The other tests write a raw SQLite file in
 * an old schema version and open it so that Room must migrate it. The AppDatabase singleton is
 * reset after each test, so every test opens the database file from scratch.
 */
package data.repository

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.SolveInput
import app.entity.User
import com.taltator.ixrotia.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun closeDatabase() {
        // Reflection closes and clears the cached singleton; otherwise the next test would reuse
        // the open database and never see the file that openOldFile writes.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * Runs the block on the IO dispatcher with a new repository as its receiver, blocking until it
     * returns its value.
     */
    private fun <T> io(block: suspend TimerRepository.() -> T): T =
        runBlocking(Dispatchers.IO) { TimerRepository(AppDatabase.getInstance(context)).block() }

    @Test
    fun storesListsAndDeletesAsTheTimerScreensDo() = io {
        val time = 1000L
        val sectionId = insertSection(SectionEntity(isTimerSection = true, size = "3x3x3", createdAt = time, name = "Home")).toInt()
        insertSection(SectionEntity(isTimerSection = false, size = "2x2x2", createdAt = 2000L, name = "Duel"))
        val userId = insertUser(User(sectionId = sectionId, name = "me", date = time)).toInt()
        insertSolve(SolveEntity(sectionId = sectionId, userId = userId, time = "12.5", date = time))
        insertSolve(SolveEntity(sectionId = sectionId, userId = userId, time = "DNF", date = time + 1))
        // addSolve writes a different kind of record; getAllSolves below reads it back as not
        // manual input.
        addSolve(SolveInput(cubeConfig = "UUU", solution = "R U", cubeSize = "3x3x3", isFavorite = false, timestamp = time))

        assertEquals(sectionId, getSectionByCreatedAt(time)!!.id)
        assertEquals("Home", findSession(sectionId)!!.name)
        assertEquals(listOf("Home"), getSections(true).map { it.name })
        assertEquals(listOf("Duel"), getSessions(false).map { it.name })
        assertEquals(1, getSectionsByName("Home", true).size)
        // getAllSections is a flow; first() takes its current list, which holds timer and
        // non-timer sections.
        assertEquals(listOf("Home", "Duel"), getAllSections().first().map { it.name })
        assertEquals(userId, findSessionUser(sectionId)!!.id)
        // Solves come back in insertion order, DNF included as plain text.
        assertEquals(listOf("12.5", "DNF"), getSolves(sectionId).first().map { it.time })
        assertEquals(2, countSolvesSync(sectionId))
        assertEquals(listOf("me"), getUsers(sectionId).first().map { it.name })
        assertEquals(listOf(false), getAllSolves().map { it.isManualInput })

        // Deleting a section removes it with its solves and users and reports the rows deleted.
        assertEquals(1, deleteSection(sectionId))
        assertNull(findSession(sectionId))
        assertEquals(0, getSolvesBySession(sectionId).size)
        assertEquals(emptyList<User>(), getUsers())
        // A second delete finds no row and reports 0.
        assertEquals(0, deleteSection(sectionId))
    }

    /**
     * Must run before AppDatabase.getInstance in a test, so that Room opens this file and migrates
     * it.
     */
    private fun openOldFile(version: Int, vararg schema: String) {
        val file = context.getDatabasePath("app_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            schema.forEach { db.execSQL(it) }
            // The row has only the old columns, so the migrated section must supply a name.
            db.execSQL("INSERT INTO SectionEntity (isTimerSection, size, createdAt) VALUES (1, '4x4x4', 5)")
            // Sets SQLite's user_version, which Room reads as the schema version it migrates from.
            db.version = version
        }
    }

    /**
     * The version 1 schema: sections without a name column, plus solves and users.
     */
    private val v1Tables = arrayOf(
        "CREATE TABLE `SectionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isTimerSection` INTEGER NOT NULL, `size` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
        "CREATE TABLE `SolveEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `time` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
        "CREATE TABLE `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
    )

    private fun assertMigrated() = io {
        // The migrated row is the only timer section, with its size kept and an empty name.
        val section = getSessions(true).single()
        assertEquals("4x4x4" to "", section.size to section.name)
        // Adding a solve after migration shows that the table behind getAllSolves exists in the
        // new schema.
        addSolve(SolveInput(cubeState = "UUU", solution = "R", size = "3x3x3", isManualInput = true, createdAt = 1))
        assertEquals(1, getAllSolves().size)
    }

    @Test
    fun opensAVersion1File() {
        openOldFile(1, *v1Tables)
        assertMigrated()
    }

    @Test
    fun opensAVersion2File() {
        // Version 2 is version 1 plus the InputSolve table.
        openOldFile(
            2, *v1Tables,
            "CREATE TABLE `InputSolve` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cubeState` TEXT NOT NULL, `solution` TEXT NOT NULL, `size` TEXT NOT NULL, `isManualInput` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)",
        )
        assertMigrated()
    }
}
