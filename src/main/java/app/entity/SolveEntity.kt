package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a section or a user also deletes all their solves.
 */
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
 * A solve must reference an existing section and an existing user row, or the insert fails.
 */
data class SolveEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val sectionId: Int,
    val userId: Int,
    val time: String,
    val createdAt: Long
)
