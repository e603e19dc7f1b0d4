package net.symetra.mobile.droid.helper

/** How a job card shows its appointment: the day, the time (with its type) and a line about when it is. */
data class AppointmentDateDisplay(val dateString: String, val timeString: String, val appointmentInfo: String)
