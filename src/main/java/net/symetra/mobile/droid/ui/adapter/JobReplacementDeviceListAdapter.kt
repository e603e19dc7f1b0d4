/*
 * Lists the job's DeviceEntity rows with their name and serial number. The isInstallerUsesOwn flag
 * is fixed at construction and applies to every row. The diff matches devices by id and redraws
 * one when it no longer equals the old entity.
 */
package net.symetra.mobile.droid.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.symetra.mobile.droid.database.tables.DeviceEntity
import net.symetra.mobile.droid.databinding.ReplacementDeviceItemBinding

/** The job's replacement devices; serial numbers are left out when the installer uses his own stock. */
class JobReplacementDeviceListAdapter(private val isInstallerUsesOwn: Boolean) :
    ListAdapter<DeviceEntity, JobReplacementDeviceListAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ReplacementDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ReplacementDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = getItem(position)
        holder.binding.deviceName.text = device.name
        /**
         * The serial text is set whether or not it is shown. Its visibility follows the
         * constructor flag on every bind, so it is the same for all rows.
         */
        holder.binding.deviceSerial.text = device.serialNumber
        holder.binding.deviceSerial.visibility = if (isInstallerUsesOwn) View.GONE else View.VISIBLE
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DeviceEntity>() {
            // Devices are matched by id, so an edited device is rebound in place rather than
            // removed and inserted.
            override fun areItemsTheSame(oldItem: DeviceEntity, newItem: DeviceEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DeviceEntity, newItem: DeviceEntity) = oldItem == newItem
        }
    }
}
