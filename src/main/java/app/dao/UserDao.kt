/*
 * Users kept per section: insert, list all, delete by section, and read a section's users once or
 * as a re-emitting Flow.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.entity.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Insert
    fun insertUser(user: User): Long

    @Query("SELECT * FROM User")
    fun getAllUsers(): List<User>

    /**
     * With several matching users Room returns the first row; null when none.
     */
    @Query("SELECT * FROM User WHERE sectionId=?")
    fun getUserBySection(sectionId: Int): User?

    @Query("DElETE FROM User WHERE sectionId=?")
    fun deleteUsersBySection(sectionId: Int): Int

    @Query("SELECT * FROM User WHERE sectionId=?")
    fun getUsersFlowBySection(sectionId: Int): Flow<List<User>>
}
