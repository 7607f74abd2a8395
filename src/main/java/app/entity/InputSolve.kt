/*
 * Stores one cube solve request as a Room row in the InputSolve table, holding the cube state, its
 * solution, a size label, a manual-input flag and a creation time.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The ignored secondary constructor always passes id 0, so autoGenerate assigns a fresh key on
 * insert.
 */
@Entity(tableName = "InputSolve")
data class SolveInput(
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val cubeState: String,
        val solution: String,
        val size: String,
        val isManualInput: Boolean,
        val createdAt: Long
) : Serializable {
    /** The camera input screen's names for the same columns. */
    @Ignore
    constructor(cubeConfig: String, solution: String, cubeSize: String, isFavorite: Boolean, timestamp: Long) :
            this(0, cubeConfig, solution, cubeSize, isFavorite, timestamp)
}
