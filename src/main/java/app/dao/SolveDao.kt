/*
 * Reads, adds and removes the solves of one section by sectionId; the Flow variant emits the list
 * again after each change to SolveEntity rows.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.entity.SolveEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SolveDao {
    @Insert
    fun insertSolve(solve: SolveEntity): Long

    @Query("SELECT * FROM SolveEntity WHERE sectionId = ?")
    fun getSolvesBySection(sectionId: Int): List<SolveEntity>

    @Query("SELECT * FROM SolveEntity WHERE sectionId = ?")
    fun getSolvesFlowBySection(sectionId: Int): Flow<List<SolveEntity>>

    /**
     * Returns how many solves were removed.
     */
    @Query("DELETE FROM SolveEntity WHERE sectionId=?")
    fun deleteSolvesBySection(sectionId: Int): Int
}
