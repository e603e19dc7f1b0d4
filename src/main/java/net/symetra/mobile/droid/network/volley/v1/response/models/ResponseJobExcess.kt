/*
 * Holds one excess charge on a job and can turn itself into a DataElement named excess for the
 * DataObject model.
 */
package net.symetra.mobile.droid.network.volley.v1.response.models

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement
import com.google.gson.annotations.SerializedName

class ResponseJobExcess {
    val claim: Long = 0

    val id: Long = 0

    val job: Long = 0

    val state: Int = 0

    val amount: String = "0.00"

    val collected: String = "0.00"

    val reason: String = ""

    @SerializedName("who_collects")
    val whoCollects: String = ""

    @SerializedName("how_collect")
    val howCollect: String = ""

    @SerializedName("related_skill")
    val relatedSkill: String = ""

     /**
      * Copies six fields into a new DataObject under short keys, with whoCollects stored as who
      * and howCollect as how; claim, job, collected and relatedSkill are left out.
      */
     fun toDataElement(): DataElement {
        val dataObject = DataObject()
        // id is narrowed with toInt, so a value above 2147483647 wraps to a negative number.
        dataObject.update(
            DataElement("id",id.toInt())
        )
        dataObject.update(
            DataElement("state",state)
        )
        dataObject.update(
            DataElement("reason",reason)
        )
        dataObject.update(
            DataElement("amount",amount)
        )
        dataObject.update(
            DataElement("who",whoCollects)
        )
        dataObject.update(
            DataElement("how",howCollect)
        )
        return DataElement("excess",dataObject)
    }
}
