/*
 * Room row for a named user in one section; deleting that section cascades to its users and,
 * through SolveEntity's userId key, to their solves.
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
        onDelete = ForeignKey.CASCADE)]
)
/**
 * sectionId must match an existing SectionEntity id, and id 0 lets Room generate the key.
 */
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val sectionId: Int,
    val name: String,
    val createdAt: Long
) {
    /** Built with the creation time named date. */
    @Ignore
    constructor(sectionId: Int, name: String, date: Long) : this(0, sectionId, name, date)
}
