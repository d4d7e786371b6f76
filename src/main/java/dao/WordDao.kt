/*
 * Room query that loads every row of the words table at once.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import com.qualetia.wordlesolver.database.Word

@Dao
interface WordDao {
    @Query("SELECT * FROM words")
    suspend fun getAll(): List<Word>
}
