package net.symetra.mobile.droid.helper

import android.content.Context
import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.UserServiceProviderDao
import net.symetra.mobile.droid.database.tables.UserServiceProvider
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseServiceProvider

class UserServiceProviderHelper private constructor(context: Context) {

    private val serviceProviderDao: UserServiceProviderDao = AppDatabase.getDb(context).userServiceProviderDao

    companion object {
        /**
         * Retrieve a helper instance
         */
        @JvmStatic
        fun with(context: Context): UserServiceProviderHelper {
            return UserServiceProviderHelper(context)
        }
    }

    /**
     * Asynchronously retrieve a service provider instance by ID
     */
    fun getServiceProvider(serviceProviderId: Long, callback: (UserServiceProvider?) -> Unit) {
        // The callback runs on the DB dispatcher thread, not the main thread. Callers must switch
        // threads before touching UI.
        CoroutineScope(DispatchersHelper.DB).launch {
            callback.invoke(getServiceProviderNow(serviceProviderId))
        }
    }

    /**
     * Method that should only be used on a background thread
     */
    @WorkerThread
    fun getServiceProviderNow(serviceProviderId: Long): UserServiceProvider? {
        return serviceProviderDao.getServiceProvider(serviceProviderId)
    }

    /**
     * Async retrieval of a user service provider's skills
     */
    fun getSkills(serviceProviderId: Long, callback: (List<Int>) -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            callback.invoke(getSkillsNow(serviceProviderId))
        }
    }

    /**
     * Method that should only be used on a background thread
     */
    @WorkerThread
    fun getSkillsNow(serviceProviderId: Long): List<Int> {
        // An unknown provider ID gives an empty list, so callers never receive null.
        getServiceProviderNow(serviceProviderId)?.let {
            return it.skills.orEmpty()
        }

        return emptyList()
    }

    /**
     * Async retrieval of a service provider's regions
     */
    fun getRegions(serviceProviderId: Long, callback: (List<Int>) -> Unit) {
        CoroutineScope(DispatchersHelper.DB).launch {
            callback.invoke(getRegionsNow(serviceProviderId))
        }
    }

    /**
     * Method that should only be used on a background thread
     */
    @WorkerThread
    fun getRegionsNow(serviceProviderId: Long): List<Int> {
        // An unknown provider ID gives an empty list, so callers never receive null.
        getServiceProviderNow(serviceProviderId)?.let {
            return it.regions.orEmpty()
        }

        return emptyList()
    }

    /**
     * Asynchronously saves a service provider, invoking the optional callback afterwards
     */
    @JvmOverloads
    fun saveServiceProvider(userServiceProvider: UserServiceProvider, callback: (() -> Unit)? = null) {
        CoroutineScope(DispatchersHelper.DB).launch {
            saveServiceProviderNow(userServiceProvider)
            // The callback runs only after the save finishes, on the DB dispatcher. If the save
            // throws, the callback is skipped.
            callback?.invoke()
        }
    }

    /**
     * There is no withContext here, so the save runs on the caller's dispatcher.
     */
    suspend fun saveServiceProviderNow(userServiceProvider: UserServiceProvider) {
        serviceProviderDao.saveServiceProvider(userServiceProvider)
    }

    /**
     * Converts a response service provider to a database instance
     */
    @WorkerThread
    fun convert(responseServiceProvider: ResponseServiceProvider): UserServiceProvider {
        val instance = UserServiceProvider()
        instance.id = responseServiceProvider.id.toLong()
        instance.setMid(responseServiceProvider.mid)
        instance.name = responseServiceProvider.name
        instance.skills = responseServiceProvider.skills
        instance.regions = responseServiceProvider.regions
        // Only an explicit true sets afterHours; a null or false value from the response becomes
        // false.
        instance.afterHours = responseServiceProvider.afterHours == true
        instance.accreditationNumber = responseServiceProvider.accreditationNumber

        return instance
    }
}
