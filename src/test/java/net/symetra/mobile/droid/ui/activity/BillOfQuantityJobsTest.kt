/*
 * Drives the bill-of-quantities screens of the leader's job 5002 through Host, then checks what
 * lands in Room and what BillOfQuantityActivity returns. The helpers build on each other: openBill
 * makes sure the job and the catalogue are on the device, addFromCatalogue and row move through
 * the list, search and detail fragments, and submit taps done and reads the reply.
 */
package net.symetra.mobile.droid.ui.activity

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.database.AppDatabase
import net.symetra.mobile.droid.model.BoqItem
import net.symetra.mobile.droid.testing.Host
import net.symetra.mobile.droid.ui.adapter.BOQListViewAdapter
import net.symetra.mobile.droid.ui.fragment.general.BillOfQuantityFragment
import net.symetra.mobile.droid.ui.fragment.general.BillOfQuantityItemDetailFragment
import net.symetra.mobile.droid.ui.fragment.general.BillOfQuantitySearchFragment
import net.symetra.mobile.droid.util.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The bill of quantities of a team leader's job, and the catalogue it is built from. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Host.Jobs::class])
class BillOfQuantityJobsTest {
    /**
     * This block runs first, before Host is constructed or any screen is built.
     */
    init {
        // Spinners report a selection when it changes, as on a device, not on every setSelection call.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    private val host = Host()
    private val db = AppDatabase.getDb(host.app)

    @After
    fun tearDown() {
        // System properties are process-wide, so this one is cleared before other test classes
        // run.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        host.close()
    }

    /**
     * Runs a suspend block to completion on the IO dispatcher and returns its value; every Room
     * read and clear in this class goes through it.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    init {
        // Property initializers and init blocks run in declaration order, so db is already set
        // here.
        io { db.clearAllTables() }
    }

    /**
     * The flow's first emission is the catalogue as it stands now.
     */
    private fun catalogue() = io { db.boqDao.loadAllFlow().first() }

    @Test
    fun landingScreenSyncsTheCatalogueWhenQuoting() {
        host.logIn("leader")
        Robolectric.buildActivity(FragmentFrameActivity::class.java).setup()
        // Building FragmentFrameActivity without an intent starts the sync; the checks wait for
        // five catalogue rows, a units preference naming metre and a Labour item type.
        assertTrue(host.idleUntil(20) { catalogue().size == 5 })
        assertTrue(host.idleUntil { UserPreferences.with(host.app).getString("boq_units_of_measurement", "").contains("metre") })
        assertTrue(host.idleUntil { io { db.boqItemTypeDao.findAllBoqItemType() }.any { it.name == "Labour" } })
    }

    private fun shown(boq: BillOfQuantityActivity): Fragment = boq.supportFragmentManager.findFragmentById(R.id.frameContainer)!!

    private fun row(boq: BillOfQuantityActivity, name: String) {
        val list = shown(boq).requireView().findViewById<RecyclerView>(R.id.boq_list)
        // The adapter's differ fills the list asynchronously, so the row is awaited first.
        check(host.idleUntil { (list.adapter as BOQListViewAdapter).differ.currentList.any { it.name == name } })
        // Nothing lays the list out in a test; without this pass no view holder exists and the
        // lookup below returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val position = (list.adapter as BOQListViewAdapter).differ.currentList.indexOfFirst { it.name == name }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun click(boq: BillOfQuantityActivity, id: Int) = shown(boq).requireView().findViewById<View>(id).performClick()

    /** Opens the bill of quantities of leader's job 5002 once the catalogue is on the device. */
    private fun openBill(): BillOfQuantityActivity {
        // A second call in the same test finds the job already in Room and skips signing in again.
        if (host.job(5002) == null) host.openJob("leader", 5002)
        val boq = Robolectric.buildActivity(BillOfQuantityActivity::class.java).setup().get()
        check(host.idleUntil(20) { catalogue().size == 5 })
        return boq
    }

    /**
     * The footer opens the search, the named row opens its detail, and add then accept return to
     * the list; the assertion below shows that one tap on add leaves an amount of 2.
     */
    private fun addFromCatalogue(boq: BillOfQuantityActivity, name: String) {
        click(boq, R.id.boq_list_view_footer)
        check(host.idleUntil { shown(boq) is BillOfQuantitySearchFragment })
        row(boq, name)
        check(host.idleUntil { shown(boq) is BillOfQuantityItemDetailFragment })
        click(boq, R.id.add)
        click(boq, R.id.boqci_accept)
        check(host.idleUntil { shown(boq) is BillOfQuantityFragment })
    }

    private fun submit(boq: BillOfQuantityActivity): String? {
        click(boq, R.id.boq_done)
        assertTrue(host.idleUntil(20) { boq.isFinishing })
        assertEquals(BillOfQuantityActivity.BOQ_RESPONSE_CODE_SUCCESS, shadowOf(boq).resultCode)
        return shadowOf(boq).resultIntent.getStringExtra("response")
    }

    @Test
    fun technicianAddsACatalogueAndACustomItemAndSubmitsTheBill() {
        val boq = openBill()
        addFromCatalogue(boq, "Copper pipe 15mm")

        click(boq, R.id.boq_list_view_footer)
        check(host.idleUntil { shown(boq) is BillOfQuantitySearchFragment })
        // A second footer tap, now on the search screen, opens an empty detail form for a custom
        // item.
        click(boq, R.id.boq_list_view_footer)
        check(host.idleUntil { shown(boq) is BillOfQuantityItemDetailFragment })
        shown(boq).requireView().findViewById<EditText>(R.id.item_name).setText("Geyser bracket")
        shown(boq).requireView().findViewById<EditText>(R.id.item_unit_price).setText("40")
        // Picks the item type at index 1; with real spinner selection this reaches the listener as
        // a user's choice would.
        shown(boq).requireView().findViewById<Spinner>(R.id.item_type).setSelection(1)
        click(boq, R.id.boqci_accept)
        check(host.idleUntil { shown(boq) is BillOfQuantityFragment })
        val bill = io { db.billOfQuantityDao.getBillOfQuantityByJobIdSuspend(5002) }!!.selectedItems
        // Items keep the order they were added in: the catalogue pipe with amount 2, then the
        // custom bracket with 1.
        assertEquals(listOf("Copper pipe 15mm" to 2, "Geyser bracket" to 1), bill.map { it.name to it.amount })
        assertTrue(catalogue().any { it.name == "Geyser bracket" && it.isCustomItem })

        assertEquals("Boq Created", submit(boq))
    }

    @Test
    fun removingTheLastItemSetsTheTotalToNought() {
        val boq = openBill()
        addFromCatalogue(boq, "Copper pipe 15mm")
        val total = { shown(boq).requireView().findViewById<TextView>(R.id.total_price).text.toString() }
        // Waiting for a non-zero total shows the added item was counted before it is removed.
        check(host.idleUntil { total().startsWith("R ") && total() != "R 0.0" })
        row(boq, "Copper pipe 15mm")
        check(host.idleUntil { shown(boq) is BillOfQuantityItemDetailFragment })
        click(boq, R.id.boqci_close)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        check(host.idleUntil { shown(boq) is BillOfQuantityFragment })
        assertTrue(host.idleUntil { total() == "R 0.0" })
    }

    @Test
    fun aBillSubmittedAgainUpdatesTheOneTheBackendHolds() {
        openBill().let { addFromCatalogue(it, "Plumber labour"); submit(it) }
        // The second bill for the same job, opened with no new items, still ends in success but
        // gets a reply other than the one for a new bill.
        assertNotEquals("Boq Created", submit(openBill()))
    }
}
