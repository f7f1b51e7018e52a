package app.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesNoOpStore
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesRepository
import com.aldenex.tv.remote.control.screen.mirroring.model.repositories.IrRemotesStore
import com.aldenex.tv.remote.control.screen.mirroring.utilities.AppDatabase
import com.aldenex.tv.remote.control.screen.mirroring.utilities.DatabaseManager
import com.aldenex.tv.remote.control.screen.mirroring.utilities.ShortcutUtils
import java.util.concurrent.Executors
import minovex.MinoVexDao

class AppModule {

    fun provideDatabase(application: Application): AppDatabase {
        // The seed asset is copied only when no database file exists yet; existing files are
        // upgraded through the three migrations.
        return Room
            .databaseBuilder(application, AppDatabase::class.java, "app-database")
            .createFromAsset("seed.db")
            .addMigrations(
                AppDatabase.firstMigration,
                AppDatabase.secondMigration,
                AppDatabase.thirdMigration
            )
            .h(Executors.newCachedThreadPool())
            .build()
    }

    fun provideDatabaseManager(db: AppDatabase): DatabaseManager {
        return DatabaseManager(db)
    }

    fun provideGson(): Gson {
        // Lenient parsing accepts malformed JSON that strict Gson would reject, such as unquoted
        // names.
        return GsonBuilder().setLenient().create()
    }

    fun provideIrRemotesRepository(
        appContext: Context,
        gson: Gson,
        dbManager: DatabaseManager
    ): IrRemotesRepository {
        // Devices without an IR blaster get a no-op store, so callers need not check the hardware.
        return if (!ShortcutUtils.isTalvoLinAvailable(appContext)) IrRemotesNoOpStore() else IrRemotesStore(
            appContext,
            gson,
            dbManager
        )
    }

    fun provideIrDao(db: AppDatabase): MinoVexDao {
        return db.minoVexDao()
    }
}
