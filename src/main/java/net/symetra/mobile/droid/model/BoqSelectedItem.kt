/*
 * Pairs a bill-of-quantity item id with an amount, serialized as id and amount.
 */
package net.symetra.mobile.droid.model

import com.google.gson.annotations.SerializedName

class BoqSelectedItem(@SerializedName("id")
                      var boqId: Long, @SerializedName("amount")
                      var amount: Int)
