/*
 * Records one timed solve as a Room row tied to a section and a user, with the time kept as text;
 * deleting either parent row cascades and removes the solve.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    foreignKeys = [ForeignKey(entity = SectionEntity::class,
        parentColumns = ["id"],
        childColumns = ["sectionId"],
        onDelete = ForeignKey.CASCADE), ForeignKey(entity = User::class,
        parentColumns = ["id"],
        childColumns = ["userId"],
        onDelete = ForeignKey.CASCADE)]
)
/**
 * Both ignored constructors pass id 0 so Room generates the key; they differ only in where userId
 * falls among the parameters.
 */
data class SolveEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val sectionId: Int,
    val userId: Int,
    val time: String,
    val createdAt: Long
) {
    /** Built with the creation time named date. */
    @Ignore
    constructor(sectionId: Int, userId: Int, time: String, date: Long) : this(0, sectionId, userId, time, date)

    /** Built with the user named cubeId. */
    @Ignore
    constructor(sectionId: Int, time: String, cubeId: Int, createdAt: Long) : this(0, sectionId, cubeId, time, createdAt)
}
