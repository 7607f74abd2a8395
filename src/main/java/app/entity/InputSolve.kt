package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room table; id 0 lets Room assign the key on insert, and Serializable allows passing whole rows.
 */
@Entity
data class InputSolve(
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val cubeState: String,
        val solution: String,
        val size: String,
        val isManualInput: Boolean,
        val createdAt: Long
) : Serializable
