/*
 * Declares a class with no members, so its instances hold no state.
 */
package net.symetra.mobile.droid.database.tables

class DeviceEntityExternalSyntheticBackport0 {
}
