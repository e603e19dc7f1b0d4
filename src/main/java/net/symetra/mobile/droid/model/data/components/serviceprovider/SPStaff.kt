package net.symetra.mobile.droid.model.data.components.serviceprovider

/** A staff entry of a service provider; nothing in it is read. */
class SPStaff
