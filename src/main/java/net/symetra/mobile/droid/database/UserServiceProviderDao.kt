/*
 * Room data access for the service provider table, which reads a row by id and saves an entity by
 * updating it when its id exists or inserting it otherwise.
 */
package net.symetra.mobile.droid.database

import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.database.tables.UserServiceProvider

@Dao
abstract class UserServiceProviderDao : BaseDaoInserts<UserServiceProvider>,
  BaseDaoUpdates<UserServiceProvider> {
  @Query("SELECT * FROM $TABLE WHERE id = :spId")
  abstract fun getServiceProvider(spId: Long): UserServiceProvider?

  suspend fun saveServiceProvider(userServiceProvider: UserServiceProvider) {
    // Existence is checked by id first, so one call both creates and replaces rows.
    if(getServiceProvider(userServiceProvider.id) != null){
      update(userServiceProvider)
    } else {
      insert(userServiceProvider)
    }
  }

  companion object {
    const val TABLE = "table_user_service_provider"
  }
}
