/*
 * Reads and writes per-job device rows and office-use rows through two DAOs taken from the app
 * database when the repository is built. updateJobReplacementDevice walks a job response's
 * office-use elements and turns each device_details object holding a replacement_device into a
 * DeviceEntity tied to the response's id. It passes that entity to updateDevices, which inserts it
 * on a new IO coroutine without waiting. Office-use rows are read directly and written on the DB
 * dispatcher.
 */
package net.symetra.mobile.droid.repository

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.database.DeviceDao
import net.symetra.mobile.droid.database.JobOfficeUseDao
import net.symetra.mobile.droid.database.tables.DeviceEntity
import net.symetra.mobile.droid.database.tables.JobOfficeUseEntity
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob

class JobReplacementDeviceRepository(
    appDatabase: AppDatabase,
) {

    private val deviceDao: DeviceDao = appDatabase.deviceDao

    private val jobOfficeUseDao: JobOfficeUseDao = appDatabase.jobOfficeUseDao

    fun getFlowDevicesForJob(jobId: Long): Flow<List<DeviceEntity>> = deviceDao.findFlowDevicesByUserId(jobId)

    suspend fun getDevicesForJob(jobId: Long): List<DeviceEntity> = deviceDao.findDevicesByUserId(jobId)

    fun updateDevices(deviceList: List<DeviceEntity>) {
        // A new scope is made on each call and not kept, so the caller returns before the insert
        // runs and has no handle to await or cancel it.
        CoroutineScope(DispatchersHelper.IO).launch {
            deviceDao.insert(deviceList)
        }
    }

    fun updateJobReplacementDevice(jobResponse: ResponseJob) {
        jobResponse.officeUse?.let { officeUse ->
            for (item: DataElement in officeUse.list) {
                // Only elements tagged exactly device_details are examined, and each matching
                // element triggers its own separate insert.
                if (item.tag == "device_details") {
                    // Check if the device_details contains the key,
                    // If true map it to DeviceEntity object and insert into db
                    (item.value as DataObject?)?.let { deviceObject ->
                        if (deviceObject.contains("replacement_device")) {
                            // jobId comes from the response's own id, not from the office-use
                            // data.
                            val currentDeviceDetailsObject = mapDeviceDetailsToDeviceEntity(deviceObject, jobResponse.id)
                            updateDevices(listOf(currentDeviceDetailsObject))
                        }
                    }
                }
            }
        }
    }

    suspend fun getOfficeUseForJob(jobId: Long): JobOfficeUseEntity? = jobOfficeUseDao.getOfficeUseForJob(jobId = jobId)

    /**
     * Runs the insert on the DB dispatcher and returns the Long that the DAO insert gives back.
     */
    suspend fun updateOfficeUseForJob(officeUseEntity: JobOfficeUseEntity): Long =
        withContext(DispatchersHelper.DB) { jobOfficeUseDao.insert(officeUseEntity) }

    private fun mapDeviceDetailsToDeviceEntity(
        deviceObject: DataObject,
        jobId: Long
    ): DeviceEntity {
        // The cast is to a non-null DataObject, so a replacement_device key whose value is null
        // throws here even though the caller's contains check passed.
        val replacementDeviceObject = deviceObject.get("replacement_device")?.value as DataObject

        // Each value goes through toString, so an id value of 42 becomes "42" and then 42L. A
        // missing id becomes "null", which makes toLong throw. serialNumber is always set to an
        // empty string.
        return DeviceEntity(
            id = replacementDeviceObject.get("id")?.value.toString().toLong(),
            name = replacementDeviceObject.get("name")?.value.toString(),
            bomNumber = replacementDeviceObject.get("bom_number")?.value.toString(),
            serialNumber = "",
            jobId = jobId
        )
    }
}
