/*
 * Room table of named sections, each flagged as a timer section or not, with a mutable size label.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SectionEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val isTimerSection: Boolean,
        var size: String,
        val createdAt: Long,
        val name: String
)
