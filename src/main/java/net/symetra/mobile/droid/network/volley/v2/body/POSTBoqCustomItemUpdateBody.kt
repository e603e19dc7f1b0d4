/*
 * Body whose JSON is the serialized BoqCustomItemEdit it wraps.
 */
package net.symetra.mobile.droid.network.volley.v2.body

import net.symetra.mobile.droid.model.BoqCustomItemEdit

class POSTBoqCustomItemUpdateBody(item: BoqCustomItemEdit) : POSTBoqCustomItemBody<BoqCustomItemEdit>(item)
