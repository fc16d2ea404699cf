package app.quabeza.sdk.internal.data.local

import androidx.room.RoomDatabase

/**
 * The SDK's Room database; Room's builder finds SaversLeagueDatabase_Impl beside it.
 */
abstract class SaversLeagueDatabase : RoomDatabase()
