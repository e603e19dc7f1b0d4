/*
 * Reads and writes a job's replacement devices and its office-use record through the repository,
 * turning the repository's device flow into LiveData and running writes in viewModelScope. Office
 * use is stored as a CryptoString holding serialized DataObject text. Each edit loads it on
 * DispatchersHelper.DB, parses it, changes nested elements such as device_details,
 * replacement_device and customer_device, then serializes it and saves it through
 * updateOfficeUseForJob. The devices field is state that callers set, and
 * updateJobReplacementDevices(jobId) reads it, so it must be filled before that call.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.cryptoRoomDatabase.types.CryptoString
import net.symetra.mobile.droid.database.tables.DeviceEntity
import net.symetra.mobile.droid.database.tables.JobOfficeUseEntity
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.helper.JobHelper
import net.symetra.mobile.droid.helper.interfaces.Request
import net.symetra.mobile.droid.network.volley.v1.response.models.ResponseJob
import net.symetra.mobile.droid.repository.JobReplacementDeviceRepository

class JobReplacementDeviceViewModel(private val jobReplacementDeviceRepository: JobReplacementDeviceRepository) : BaseViewModel()
{
    //
    //		Properties
    //

    var decoderSerial = ""

    /**
     * Callers set this list; updateJobReplacementDevices(jobId) copies its serial numbers into
     * office use and then saves it. While it is still empty, that call saves no devices and
     * rewrites office use unchanged.
     */
    var devices: List<DeviceEntity> = emptyList()

    //
    //		Methods
    //

    fun getFlowDeviceForJob(jobId: Long): LiveData<List<DeviceEntity>>
    {
        // asLiveData collects the repository flow only while the LiveData has active observers.
        return jobReplacementDeviceRepository.getFlowDevicesForJob(jobId)
            .asLiveData()
    }

    suspend fun getDevicesForJob(jobId: Long)
        : List<DeviceEntity> = jobReplacementDeviceRepository.getDevicesForJob(jobId)

    suspend fun getOfficeUseForJob(jobId: Long)
        : JobOfficeUseEntity? = jobReplacementDeviceRepository.getOfficeUseForJob(jobId)

    /**
     * The save runs in its own launched coroutine, so callers that reach this from inside another
     * coroutine do not wait for the write to finish.
     */
    fun updateOfficeUseForJob(jobId: Long, officeUseString: String) = viewModelScope.launch {

        val useEntity: JobOfficeUseEntity =
                JobOfficeUseEntity(jobId, CryptoString(officeUseString))

        jobReplacementDeviceRepository.updateOfficeUseForJob(useEntity)

    }

    /**
     * Passes a network job response straight to the repository, which derives the replacement
     * devices from it.
     */
    fun updateJobReplacementDevices(getJobResponse: ResponseJob) = viewModelScope.launch {

        jobReplacementDeviceRepository.updateJobReplacementDevice(getJobResponse)

    }

    /**
     * Office use is rewritten from the in-memory devices before the devices are saved, but the
     * office-use save is launched separately at the end of updateOfficeUse and is not awaited
     * here.
     */
    fun updateJobReplacementDevices(jobId: Long) = viewModelScope.launch {
        updateOfficeUse(devices, jobId)
        jobReplacementDeviceRepository.updateDevices(devices)

    }

    /**
     * Copies each device's serialNumber into every device_details/replacement_device whose name
     * equals the device's name. For example, replacement_device name "STB" and a DeviceEntity
     * named "STB" with serial "A1" give serial_number "A1".
     */
    private suspend fun updateOfficeUse(devices: List<DeviceEntity>, jobId: Long) {

        val officeUseEntity = withContext(DispatchersHelper.DB)
        {
            getOfficeUseForJob(jobId)
        }
        val officeUse = DataObject(officeUseEntity?.officeUse?.value)

        // Every top-level element is checked against every device, and the tag test sits inside
        // the device loop.
        if (!officeUse.isEmpty()) {

            for (element in officeUse.list) {

                for (device in devices) {

                    if (element.tag == "device_details") {
                        // This cast throws if a device_details element holds null or anything
                        // other than a DataObject.
                        val DEValue = element.value as DataObject

                        // A device_details element without replacement_device skips to the next
                        // device.
                        val replacementDevice = DEValue.get("replacement_device")?.value as DataObject? ?: continue

                        if (replacementDevice.get("name")?.value == device.name) {

                            // An existing non-null serial is updated in place; otherwise it is
                            // inserted, so only one serial_number is written either way.
                            if (replacementDevice.get("serial_number")?.value?.toString() != null) {

                                replacementDevice.update(
                                    DataElement(
                                        "serial_number",
                                        device.serialNumber
                                    )
                                )

                            } else {

                                replacementDevice.insert(
                                    DataElement(
                                        "serial_number",
                                        device.serialNumber
                                    )
                                )

                            }
                        }
                    }

                }
            }
        }

        // This save runs whether or not anything matched, so the record is always re-serialized.
        updateOfficeUseForJob(jobId, officeUse.toString())

    }

    /**
     * Loads the devices of the User singleton's current job on the DB dispatcher, falling back to
     * id -1 when there is no current job. The callback then runs back in viewModelScope.
     */
    fun getDevices(onDeviceNotFound: () -> Unit, onDevicesFound: (devices: List<DeviceEntity>) -> Unit) =
        viewModelScope.launch {

            val devices = withContext(DispatchersHelper.DB)
            {
                getDevicesForJob(User.getInstance().currentJob?.id ?: -1)
            }

            if (devices.isEmpty())
            {
                onDeviceNotFound()

            } else 
            {
                onDevicesFound(devices)
            }

        }

    /**
     * The loading message is shown first. The next state is then saved as the helper's temporary
     * state before applyTempState receives the reason, the request and that same helper.
     */
    fun updateJobState(context: Context, nextJobState: Int, stateChangeReason: String, job: Job, request: Request) = viewModelScope.launch {
        request.onLoading("Updating job, please wait")

        val jobHelper: JobHelper = job.helper
        jobHelper.suspendSetTempStateAndSave(context, nextJobState)

        applyTempState(context, stateChangeReason, request, jobHelper)
    }

    /**
     * Loads office use, or a new office_use root, then sets the customer_device type and serial
     * under device_details and saves the result.
     */
    fun insertIntoOrUpdateCustomerDeviceInfInOfficeUse(jobId: Long, deviceType: String, deviceSerial: String) = viewModelScope.launch {
        val officeUseDataObject = getOfficeUseByJobId(jobId)

        val updatedOfficeUse = updateDeviceDetailsAndGetUpdatedOffice(officeUseDataObject, deviceType, deviceSerial)

        updateOfficeUseForJob(jobId, updatedOfficeUse.toString())
    }

    /**
     * When no entity exists, this returns a DataObject built from an empty office_use element, so
     * later inserts have a root to attach to.
     */
    private suspend fun getOfficeUseByJobId(jobId: Long): DataObject {
        val officeUseEntity = withContext(DispatchersHelper.DB){
            getOfficeUseForJob(jobId)
        }

        return if (officeUseEntity != null) {
            DataObject( officeUseEntity.officeUse.value)
        } else {
            DataObject(
                DataElement("office_use")
            )
        }
    }

    /**
     * The returned object is the input object itself, which is edited in place. An existing
     * device_details is replaced with its edited copy; otherwise a new one is inserted.
     */
    private fun updateDeviceDetailsAndGetUpdatedOffice(
        officeUseDataObject: DataObject,
        deviceType: String,
        deviceSerial: String
    ): DataObject {
        val deviceDetails = officeUseDataObject.get("device_details")

        val updatedOfficeUse = officeUseDataObject
        if (deviceDetails != null) {
            officeUseDataObject.update(
                getUpdatedDeviceDetails(deviceDetails, deviceType, deviceSerial)
            )
        } else {
            officeUseDataObject.insert(
                getUpdatedDeviceDetails(DataElement("device_details"), deviceType, deviceSerial)
            )
        }

        Log.d("JobReplacementDeviceVM", "updateDeviceDetailsAndGetUpdatedOffice: $updatedOfficeUse")
        return updatedOfficeUse
    }

    /**
     * If the value is a DataObject that reports containing customer_device, that child is edited
     * and written back into deviceDetails. A null value, or a null or false contains result,
     * instead inserts a new customer_device through getCustomerDevice. A non-null value that is
     * not a DataObject makes the cast throw.
     */
    private fun getUpdatedDeviceDetails(
        deviceDetails: DataElement,
        deviceType: String,
        deviceSerial: String
    ): DataElement {
        deviceDetails.value?.let {

            val DEValue = deviceDetails.value as DataObject?

            DEValue?.let { it2 ->

                return if (DEValue.contains("customer_device") == true) {

                    deviceDetails.update(
                        getUpdatedCustomerDevice(
                            DEValue.get("customer_device")!!,
                            deviceType,
                            deviceSerial
                        )
                    )

                    deviceDetails

                } else {
                    getCustomerDevice(deviceDetails, deviceType, deviceSerial)
                }

            } ?: return getCustomerDevice(deviceDetails, deviceType, deviceSerial)

        } ?: return getCustomerDevice(deviceDetails, deviceType, deviceSerial)
    }

    /**
     * Builds a fresh customer_device holding both fields, inserts it into deviceDetails and
     * returns that same element.
     */
    private fun getCustomerDevice(
        deviceDetails: DataElement,
        deviceType: String,
        deviceSerial: String
    ): DataElement {
        deviceDetails.insert(
            getUpdatedCustomerDevice(
                DataElement(
                    "customer_device"
                ), deviceType, deviceSerial
            )
        )
        return deviceDetails
    }

    /**
     * An empty element gets both fields inserted. Otherwise each field is updated when it has a
     * non-null value and inserted when it does not. For example, an element with sp_device_type
     * "X" and no serial has its type updated to deviceType and its serial inserted.
     */
    private fun getUpdatedCustomerDevice(
        customerDeviceDataElement: DataElement,
        deviceType: String,
        deviceSerial: String
    ): DataElement {
        if (customerDeviceDataElement.value == null) {
            customerDeviceDataElement.insert(
                DataElement(
                    "sp_device_type",
                    deviceType
                )
            )
            customerDeviceDataElement.insert(
                DataElement(
                    "sp_device_serial_number",
                    deviceSerial
                )
            )
        } else {

            //Device type
            val device = customerDeviceDataElement.value as DataObject
            if (device.get("sp_device_type")?.value?.toString() == null)
                customerDeviceDataElement.insert(DataElement("sp_device_type", deviceType))
            else
                customerDeviceDataElement.update(DataElement("sp_device_type", deviceType))


            if (device.get("sp_device_serial_number")?.value?.toString() == null)
                customerDeviceDataElement.insert(DataElement("sp_device_serial_number", deviceSerial))
            else
                customerDeviceDataElement.update(
                    DataElement(
                        "sp_device_serial_number",
                        deviceSerial
                    )
                )
        }
        return customerDeviceDataElement
    }

    /**
     * Works like the private updateOfficeUse, but writes decoderNumber into every matching
     * replacement_device. Office use is read for job.id, while the device list comes from the User
     * singleton's current job, or -1 when there is none.
     */
    fun updateOfficeUse(job: Job, decoderNumber: String, onDeviceNotFound: () -> Unit) =
        viewModelScope.launch {

        val officeUseEntity = withContext(DispatchersHelper.DB)
        {
            getOfficeUseForJob(job.id)
        }
        val officeUse = DataObject(officeUseEntity?.officeUse?.value)

        val devices = getDevicesForJob(User.getInstance().currentJob?.id ?: -1)

        // With no devices, only the callback runs and office use is neither edited nor saved.
        if (devices.isEmpty()) {
            onDeviceNotFound()
        } else {

            if (!officeUse.isEmpty()) {

                for (element in officeUse.list) {

                    for (device in devices) {

                        if (element.tag == "device_details") {
                            // This cast throws if a device_details element holds null or anything
                            // other than a DataObject.
                            val DEValue = element.value as DataObject

                            val replacementDevice = DEValue.get("replacement_device")?.value as DataObject? ?: continue

                            if (replacementDevice.get("name")?.value == device.name) {

                                if (replacementDevice.get("serial_number")?.value?.toString() != null) {

                                    replacementDevice.update(
                                        DataElement(
                                            "serial_number",
                                            decoderNumber
                                        )
                                    )

                                } else {

                                    replacementDevice.insert(
                                        DataElement(
                                            "serial_number",
                                            decoderNumber
                                        )
                                    )

                                }
                            }
                        }

                    }
                }
            }

            // Saved only when devices were found, even if no replacement_device name matched.
            updateOfficeUseForJob(job.id, officeUse.toString())
        }
    }

}
