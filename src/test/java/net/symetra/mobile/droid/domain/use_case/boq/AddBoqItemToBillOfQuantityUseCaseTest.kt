/*
 * Drives AddBoqItemToBillOfQuantityUseCase with a reflective proxy of BillOfQuantityRepository.
 * The proxy answers only the calls on the custom-item path and records each item put on the bill
 * as (bill id, item id, amount). A flag switches the server create from success to error between
 * two calls with the same item.
 */
package net.symetra.mobile.droid.domain.use_case.boq

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.network.util.NetworkState
import net.symetra.mobile.droid.repository.BillOfQuantityRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AddBoqItemToBillOfQuantityUseCaseTest {
    /** A new custom item goes on the bill as the server created it; a refused one stays off. */
    @Test
    fun customItemIsCreatedOnTheServerFirst() = runBlocking {
        val bill = mutableListOf<Triple<Long, Long, Int>>()
        var refuse = false
        // Any repository method outside the three named throws UnsupportedOperationException, so a
        // new call on this path fails the test. a[0] is read as the item and a[1] as the bill id.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BillOfQuantityRepository::class.java)) { _, m, a ->
            when (m.name) {
                "createCustomBoqItemOnServer" ->
                    if (refuse) NetworkState.Error("refused", Exception("refused")) else NetworkState.Success(BoqItem().apply { id = 901L })
                "saveCustomBoqItemToDatabase" -> Unit
                "addToBoqItemListOnDatabase" -> bill.add(Triple(a[1] as Long, (a[0] as BoqItem).id, (a[0] as BoqItem).amount)).let { Unit }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as BillOfQuantityRepository
        // The same proxy backs the create and update use cases, so all repository traffic goes
        // through one recorder.
        val add = AddBoqItemToBillOfQuantityUseCase(repository, CreateCustomBoqItemUseCase(repository), UpdateCustomBoqItemUseCase(repository))
        val item = BoqItem().apply { name = "Skirting"; amount = 3; isCustomItem = true }

        // A custom item with the third argument true succeeds while the server accepts the create.
        assertTrue(add(item, 7L, true) is NetworkState.Success)
        refuse = true
        // With the server refusing, the call returns Error and nothing more is recorded.
        assertTrue(add(item, 7L, true) is NetworkState.Error)
        // One entry, bill 7: the item carries id 901 from the server reply and keeps its local
        // amount 3.
        assertEquals(listOf(Triple(7L, 901L, 3)), bill)
    }
}
