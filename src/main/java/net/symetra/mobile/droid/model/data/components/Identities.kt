package net.symetra.mobile.droid.model.data.components

/** The identities object the server sends with a job; nothing in it is read. */
class Identities
