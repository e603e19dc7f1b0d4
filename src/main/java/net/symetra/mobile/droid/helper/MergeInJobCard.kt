/*
 * Merges a server job card into this JobHelper, updating claim fields, job fields, the excess list
 * and rework reasons while holding mergeCardLock. A card whose id differs from job.id changes
 * nothing. The helper is returned either way, so calls can be chained.
 */
package net.symetra.mobile.droid.helper

import com.lorvavo.bradley.dataobject.DataObject
import com.lorvavo.bradley.dataobject.node.DataElement

import kotlin.concurrent.withLock

import net.symetra.mobile.droid.network.volley.v1.response.POSTGetJobCardsResponse

/**
 * Copies the claim, job and excess details of the given job card into this helper when the ids match.
 */
internal suspend fun JobHelper.mergeInJobCard(jobCard: POSTGetJobCardsResponse.JobCard): JobHelper {
    // Checks if target Job is the same as the job
    if (jobCard.id == job.id) {
        // Each merge reads claim and jobInformation, edits them and writes them back, so holding
        // the lock stops two merges from interleaving those steps.
        mergeCardLock.withLock {
            // Claim processing
            val claim = claim
            // Null or blank card values are skipped, so the stored claim keeps its earlier value
            // instead of being cleared.
            with(jobCard) {
                if (!whatmatters.isNullOrBlank()) claim.update("whatmatters", whatmatters, true, true)
                if (!claimdescription.isNullOrBlank()) claim.update("claimdescription", claimdescription, true, true)
                if (!onsitenotes.isNullOrBlank()) claim.update("onsitenotes", onsitenotes, true, true)
                if (!onsitecontact.isNullOrBlank()) claim.update("onsitecontact", onsitecontact, true, true)
                if (!onsiteperson.isNullOrBlank()) claim.update("onsiteperson", onsiteperson, true, true)
                if (!mavenclaimnumber.isNullOrBlank()) claim.update("mavenclaimnumber", mavenclaimnumber, true, true)
                if (!suminsured.isNullOrBlank()) claim.update("suminsured", suminsured, true, true)
                if (!iaRequestReason.isNullOrBlank()) claim.update("ia_requested_reason", iaRequestReason, true, true)
                if (!claimHistory.isNullOrBlank()) claim.update("claimhistory", claimHistory, true, true)
                if (!customerNumber.isNullOrBlank()) claim.update("customer_number", customerNumber, true, true)
            }
            // Writes the edited claim back through the claim property.
            this.claim = claim

            // Job processing
            with(jobCard) {
                subSection?.let { job.subSection = it }
                // Unlike subSection, these fields are taken from the card even when the card holds
                // no value.
                job.setAddress(address)
                job.setCustomer_name(customerName)
                job.setTask(task)
                job.sp = sp
                // A missing flag counts as false.
                job.showConsign = showConsignment ?: false
                // The labels tell the helper's consignmentToken apart from the card's.
                this@mergeInJobCard.consignmentToken = this@with.consignmentToken
            }

            val excesses = mutableListOf<DataElement>()
            @Suppress("DEPRECATION")
            jobCard.excess?.forEach {
                excesses.add(DataElement("excess", DataObject(it)))
            }
            job.identities = jobCard.identities
            // The whole list is replaced; a null card excess leaves it empty.
            excess = excesses

            if (!jobCard.reworkReason.isNullOrEmpty()) {
                var jobInformation = jobInformation
                // The loop repeats until no "return_tl_reasons" entry remains. For example,
                // reasons ["a","b"] replace every old entry with exactly two new ones.
                while (jobInformation.contains("return_tl_reasons")) {
                    jobInformation.remove("return_tl_reasons")
                }

                jobCard.reworkReason.orEmpty().forEach {
                    jobInformation.insert("return_tl_reasons", it, true)
                }
                this.jobInformation = jobInformation
            }
        }
    }
    return this
}
