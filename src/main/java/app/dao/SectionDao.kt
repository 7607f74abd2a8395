/*
 * Room queries over sections, split by the isTimerSection flag, which Room stores as 0 or 1. They
 * insert, update and delete by id, look sections up by id, creation time or name, and return Flows
 * that emit the timer or non-timer list again whenever the table changes.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.entity.SectionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SectionDao {
    @Insert
    fun insertSection(section: SectionEntity): Long

    @Update
    fun updateSection(section: SectionEntity): Int

    /**
     * Returns the number of rows deleted, 0 when no section has that id.
     */
    @Query("DELETE FROM SectionEntity WHERE id=?")
    fun deleteSectionById(id: Int): Int

    @Query("SELECT * FROM SectionEntity WHERE id=?")
    fun getSection(id: Int): SectionEntity?

    @Query("SELECT * FROM SectionEntity WHERE isTimerSection=?")
    fun getSectionsByTimer(timer: Boolean): List<SectionEntity>

    @Query("SELECT * FROM SectionEntity WHERE isTimerSection=0")
    fun getNonTimerSectionsFlow(): Flow<List<SectionEntity>>

    @Query("SELECT * FROM SectionEntity WHERE isTimerSection=1")
    fun getTimerSectionsFlow(): Flow<List<SectionEntity>>

    @Query("SELECT * FROM SectionEntity WHERE createdAt=?")
    fun getSectionByCreatedAt(createdAt: Long): SectionEntity?

    @Query("SELECT * FROM SectionEntity WHERE name=:name AND isTimerSection=:timer")
    fun getSectionsByNameAndTimer(timer: Boolean, name: String): List<SectionEntity>
}
