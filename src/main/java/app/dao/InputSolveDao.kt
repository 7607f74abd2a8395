/*
 * Room access to stored input solves: inserts one SolveInput and reads back every InputSolve row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.entity.SolveInput

@Dao
interface InputSolveDao {
    @Insert
    fun insertInputSolve(solveInput: SolveInput)

    @Query("SELECT * FROM InputSolve")
    fun getAllInputSolves(): List<SolveInput>
}
