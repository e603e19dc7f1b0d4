/*
 * Body for a BoqCustomItemCreate, whose own JSON becomes the request body.
 */
package net.symetra.mobile.droid.network.volley.v2.body

import net.symetra.mobile.droid.model.BoqCustomItemCreate

class POSTBoqCustomItemSendBody(item: BoqCustomItemCreate) : POSTBoqCustomItemBody<BoqCustomItemCreate>(item)
