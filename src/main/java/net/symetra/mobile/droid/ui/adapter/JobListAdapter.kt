/*
 * Backs a ListView with a mutable list of JobCards and lets each card build its own row. Text
 * filtering searches a copy of the cards taken at construction, then writes the matches back into
 * the adapter's backing list. For Jobs and JobCard lists, the first getView starts a timer aligned
 * to the next whole minute. The timer then posts a refresh every minute through a weakly held
 * handler. The timer is cancelled when the ListView leaves the window.
 */
package net.symetra.mobile.droid.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListView

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.classes.JobCard

class JobListAdapter(
    context: Context,
    private val jobCards: MutableList<JobCard>,
    var takeActionOnClick: ((j: JobCard) -> Unit),
    val listType: ListType,
    private val theList: ListView
) : ArrayAdapter<JobCard>(
    context,
    0,
    jobCards
), Filterable {
    /**
     * Created lazily by getFilter, and the same instance is reused afterwards.
     */
    private lateinit var filter: CustomFilter
    private var lastPos = 0
    private var started = false
    /**
     * Makes the first getView collapse every expanded card before any row is drawn.
     */
    private var doOnce = true
    /**
     * Filtering draws from this snapshot, not from jobCards, because publishResults clears
     * jobCards and refills it.
     */
    private val filterList = mutableListOf<JobCard>().also { it.addAll(jobCards) }

    enum class ListType {
        Jobs,
        JobRequests,
        Messages,
        JobCard,
        JobForPhotos
    }

    // A bit complicated timer handler just to update infrequently. Keeps weak reference to adapter so that
    // JobListAdapter can be eligible for GC
    private class TimerUpdateHandler(jobListAdapter: JobListAdapter) : Handler() {
        /**
         * The handler holds the adapter only weakly, so the pending timer messages do not keep it
         * alive.
         */
        private val ref: WeakReference<JobListAdapter> = WeakReference(jobListAdapter)

        override fun handleMessage(msg: Message) {
            CoroutineScope(Dispatchers.Main).launch {
                ref.get()?.notifyDataSetChanged()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convert = convertView

        if (doOnce) {
            doOnce = false
            // Collapse all layouts initially
            closeAll()
        }

        lastPos = if (position > lastPos)
            position
        else
            lastPos

        val jc = getItem(position)
        // Each JobCard builds its own row and is given the adapter, the ListView and the current
        // count.
        val view = if (jc != null) {
            jc.getView(position, convert, parent, this, theList, this.count)
        } else {
            // With no item, the recycled view is returned unchanged. This requires convertView to
            // be non-null.
            return convert!!
        }

        // The started flag schedules the timer only once, and only for Jobs and JobCard lists.
        if (!started && (listType == ListType.Jobs || listType == ListType.JobCard)) {
            started = true
            // This is the delay in milliseconds to the next whole minute. At second 45 it is
            // (60-45)*1000 = 15000 ms, then every 60000 ms. At second 0 the delay is a full 60000
            // ms.
            val seconds = (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000L
            timer.scheduleAtFixedRate(timerTask, seconds, 60000)
        }

        return view
    }

    private val myHandler = TimerUpdateHandler(this)

    private val timerTask = object : TimerTask() {
        override fun run() {
            // Runs on the Timer's own thread and only posts an empty message, so the refresh
            // happens through the handler.
            myHandler.obtainMessage().sendToTarget()
        }
    }

    private val timer = Timer()

    /**
     * This block runs after the property initializers above, so timer already exists when the
     * listener is registered.
     */
    init {
        // The refresh thread ends once the list leaves the window, so the adapter can be collected.
        theList.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // After cancel, started stays true, so getView never schedules on the cancelled
                // timer again.
                timer.cancel()
            }
        })
    }

    override fun getFilter(): Filter {
        if (!this::filter.isInitialized) {
            filter = CustomFilter()
        }

        return filter
    }

    /**
     * Manage filtering
     */
    inner class CustomFilter : Filter() {
        /**
         * A null or empty constraint returns the whole snapshot. Otherwise the constraint is
         * upper-cased and matched as a substring of suburb, skill (null counts as empty), state
         * description or customer name. For example, "north" becomes "NORTH" and matches the
         * suburb "Northside".
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            //CONSTRAINT TO UPPER
            try {
                if (constraint != null && constraint.isNotEmpty()) {
                    val filter = constraint.toString().uppercase(Locale.getDefault())
                    val newList: MutableList<JobCard> = mutableListOf()
                    //STORE IN A ARRAY LIST
                    for (j in filterList) {
                        val suburbUpper = j.job.getSuburb().uppercase(Locale.getDefault())
                        val skillUpper = j.job.skillName?.uppercase(Locale.getDefault()) ?: ""
                        val stateUpper =
                            j.job.stateDescription.uppercase(Locale.getDefault())
                        val customerUpper =
                            j.job.getCustomer_name().uppercase(Locale.getDefault())
                        if ((suburbUpper.contains(filter) || skillUpper.contains(filter) || stateUpper.contains(
                                filter
                            ) || customerUpper.contains(filter))
                            && j != null
                        ) {
                            newList.add(j)
                        }
                    }

                    //SET THE FILTER RESULTS
                    results.count = newList.size
                    results.values = newList
                } else {
                    //SET ALL IF NO FILTER
                    results.count = filterList.size
                    // This passes the snapshot itself, and publishResults copies its contents into
                    // jobCards.
                    results.values = filterList
                }
            } catch (e: Exception) {
                // If an exception is thrown before values are set, values stays null and
                // publishResults leaves the list unchanged.
                App.Log.e("Error", "Job filtering", e)
            }

            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            CoroutineScope(Dispatchers.Main).launch {
                if (results.values != null) {
                    // Replacing the contents in place keeps jobCards as the same list the
                    // ArrayAdapter was built on, so the new rows show after the notify.
                    jobCards.clear()
                    jobCards.addAll(results.values as List<JobCard>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Collapses each card whose job is marked expanded. It is called once, from the first getView.
     */
    fun closeAll() {
        for (i in jobCards.indices) {
            if (jobCards[i].job.isExpanded) {
                jobCards[i].closeExpander()
            }
        }
    }
}
