/*
 * Sends job ids as a single comma-joined string by overriding generateBody, adding "force_sp" only
 * when the User singleton asks for it.
 */
package net.symetra.mobile.droid.network.volley.v1.body

import com.google.gson.annotations.SerializedName
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.network.volley.base.body.BaseBody

class POSTGetJobCardsBody(@SerializedName("jobs") val jobIds: List<Long>) : BaseBody()
{
    /**
     * Fixed at construction from User's flag: "1" when set, otherwise null, which drops the key
     * from the body.
     */
    @SerializedName("force_sp") val forceSP: String? = if(User.getInstance().needForceSPFlag) "1" else null

    override fun generateBody(): String?
    {
        // Ids [12, 34] give "12,34"; an empty list gives {"jobs":""}.
        var string = ""
        var first = true
        for (jobId in jobIds)
        {
            if (first)
                first = false
            else
                string += ","

            string += jobId
        }

        if (forceSP == null)
        {
            return "{\"jobs\":\"" + string + "\"}"
        }

        return "{\"jobs\":\"" + string + "\",\"force_sp\":\"" + forceSP + "\"}"
    }
}
