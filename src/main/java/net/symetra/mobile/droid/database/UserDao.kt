/*
 * Room data access for the user table, where rows are found by email address as a CryptoString.
 * Login state is kept in the is_logged_in flag and log_in_date_time. Logging in writes both
 * through an UPDATE by email. Logging out changes the entity, clears the JwtHelper token and
 * writes the entity back with update.
 */
package net.symetra.mobile.droid.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Query
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString
import net.symetra.mobile.droid.database.base.BaseDaoInserts
import net.symetra.mobile.droid.database.base.BaseDaoUpdates
import net.symetra.mobile.droid.database.tables.UserEntity
import net.symetra.mobile.droid.helper.JwtHelper

@Dao
abstract class UserDao : BaseDaoUpdates<UserEntity>, BaseDaoInserts<UserEntity> {

  /**
   * Returns null when no row matches, and saveUser relies on that to choose between insert and
   * update.
   */
  @Query("SELECT * FROM $TABLE WHERE email_address = :emailAddress")
  abstract fun getUser(emailAddress: CryptoString): UserEntity?

  @Query("UPDATE $TABLE SET is_logged_in = :loggedIn, log_in_date_time = :dateTime WHERE email_address = :emailAddress")
  abstract fun updateLoggedIn(loggedIn: Boolean, emailAddress: CryptoString, dateTime: Long): Int

  /**
   * The current user is a row whose flag is 1, and the result is null when none is set. The next
   * query skips every row holding the maximum log_in_date_time and returns the newest of the rest.
   * With times 300, 200 and 100 it returns the 200 row, and with a single row it returns null.
   */
  @Query("SELECT note_send_published,note_send_method,note_send_format,profile_dark_mode_enable,api_key,content_update_enable,profile_pq_logging_enable,profile_pq_logging,standodation_toggle_enabled,dispatch_perform,quick_notes,default_photo_src,emailAddresses,notificationId,password_auto_lock,profile_log_enable,phoneNumber,profile_vpn_address,profile_vpn_certificate,profile_vpn_use,profile_vpn_username,profile_vpn_password,profile_vpn_logfile,show_float_button,email_address,is_logged_in,level,session,password,modified_date_time,key_code_max_size,password_auto_lock_timeout,log_in_date_time FROM $TABLE WHERE is_logged_in = 1")
  abstract fun getCurrentLoggedInUser(): UserEntity?

  @Query("SELECT note_send_published,note_send_method,note_send_format,profile_dark_mode_enable,api_key,content_update_enable,profile_pq_logging_enable,profile_pq_logging,standodation_toggle_enabled,dispatch_perform,quick_notes,default_photo_src,emailAddresses,notificationId,password_auto_lock,profile_log_enable,phoneNumber,profile_vpn_address,profile_vpn_certificate,profile_vpn_use,profile_vpn_username,profile_vpn_password,profile_vpn_logfile,show_float_button,email_address,is_logged_in,level,session,password,modified_date_time,key_code_max_size,password_auto_lock_timeout,log_in_date_time FROM $TABLE WHERE log_in_date_time NOT IN (SELECT MAX(log_in_date_time) FROM $TABLE) ORDER BY log_in_date_time DESC LIMIT 1")
  abstract fun getPreviousLoggedInUser(): UserEntity?

  @Query("SELECT email_address FROM $TABLE WHERE is_logged_in = 1")
  abstract fun getCurrentLoggedInEmail(): String?

  @Query("SELECT email_address FROM $TABLE WHERE log_in_date_time NOT IN (SELECT MAX(log_in_date_time) FROM $TABLE) ORDER BY log_in_date_time DESC LIMIT 1")
  abstract fun getPreviousLoggedInEmail(): String?

  suspend fun saveUser(userEntity: UserEntity) {
    // The user is looked up by email first, so an unknown email is inserted and a known one
    // replaces the stored row.
    when(getUser(userEntity.emailAddress)){
      null -> insert(userEntity)
      else -> update(userEntity)
    }
  }

  /**
   * Returns false without touching the database or the token when no row has the logged-in flag.
   */
  suspend fun logUserOut(context: Context,isAzureLogin:Boolean=false): Boolean {
    getCurrentLoggedInUser()?.let {
      return logUserOut(context,it,isAzureLogin)
    }
    return false
  }

  suspend fun logUserOut(context: Context, userEntity: UserEntity,isAzureLogin:Boolean=false): Boolean {
    // The passed entity itself is changed before it is persisted. The token is cleared before the
    // write, so it is gone even when update changes no row. The result is true only when at least
    // one row was updated.
    userEntity.apply {
      azureLogin = false
      loggedIn = 0
      dateTime = System.currentTimeMillis()
    }
    JwtHelper.with(context).clearToken()
    return (update(userEntity) > 0)
  }
  fun logUserIn(userEntity: UserEntity): Boolean {
    // Only the in-memory object gets the flag here. The database write goes through updateLoggedIn
    // by email, so other changed fields on the entity are not saved.
    userEntity.apply {
      loggedIn = 1
    }
    return logUserIn(userEntity.emailAddressValue)
  }

  fun logUserIn(emailAddress: String): Boolean {
    return updateLoggedIn(true, CryptoString(emailAddress), System.currentTimeMillis()) > 0
  }

  companion object {
    const val TABLE = "table_user"
  }
}
