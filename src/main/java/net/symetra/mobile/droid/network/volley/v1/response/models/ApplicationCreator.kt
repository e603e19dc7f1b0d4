package net.symetra.mobile.droid.network.volley.v1.response.models

/**
 * The claim's creator; nothing reads its fields.
 */
class ApplicationCreator
