/*
 * Loads a job's stored flow, a list of FragmentData, from the XML source under the key FlowData
 * and the job id, on the DB dispatcher. Each call first clears Transporter.mRedirectFlowData. A
 * parsed list is also cached in Transporter.mFragments; unparseable data is deleted, and both that
 * case and a missing entry return a new empty list.
 */
package net.symetra.mobile.droid.repository.impl

import kotlinx.coroutines.withContext

import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.datacontracts.datasource.XmlSource
import net.symetra.mobile.droid.datacontracts.structure.FragmentData
import net.symetra.mobile.droid.datacontracts.structure.Transporter
import net.symetra.mobile.droid.lib.types.ListUtil
import net.symetra.mobile.droid.lib.types.base.ConvertUtil
import net.symetra.mobile.droid.repository.FlowRepository

class FlowRepositoryImp(private val xmlSource: XmlSource) : FlowRepository {

    override suspend fun getFlowData(jobId: Long): List<FragmentData> =
        withContext(DispatchersHelper.DB) {
            xmlSource.getByKey("FlowData", jobId).apply {
                Transporter.mRedirectFlowData = null
                // A null result skips the parse and falls through to the empty list below, leaving
                // mFragments unchanged.
                if (this != null)
                    try {
                        Transporter.mFragments =
                            ListUtil.toList(ConvertUtil<FragmentData>().toObject(
                                arrayOf<FragmentData>(),
                                Xml
                            ))
                        return@withContext Transporter.mFragments
                    } catch (e: Exception) {
                        // Stored flow data could not be parsed, so drop it
                        xmlSource.deleteByKey("FlowData", jobId)
                        return@withContext arrayListOf<FragmentData>()
                    }
            }

            return@withContext arrayListOf<FragmentData>()
        }
}
