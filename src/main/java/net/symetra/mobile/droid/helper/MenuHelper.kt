package net.symetra.mobile.droid.helper

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.DispatchersHelper
import net.symetra.mobile.droid.R
import net.symetra.mobile.droid.classes.FragmentDataUtil.getFlowFragments
import net.symetra.mobile.droid.datacontracts.receive.Job
import net.symetra.mobile.droid.datacontracts.receive.User
import net.symetra.mobile.droid.datacontracts.structure.Transporter.CurrentScreen
import net.symetra.mobile.droid.datacontracts.structure.Transporter.PreviousScreen
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment
import net.symetra.mobile.droid.ui.view.listitem.MenuListItem

class MenuHelper {
    companion object {

        @JvmStatic
        fun buildMenu(context: Context, user: User, callback: (List<MenuListItem>) -> Unit) {
            // The list is built on the DB dispatcher and the callback runs on the main dispatcher,
            // so callers may touch views inside it.
            CoroutineScope(DispatchersHelper.main).launch {
                val dataSet = withContext(DispatchersHelper.DB) {
                    return@withContext buildMenuDataSet(context, user)
                }

                callback.invoke(dataSet)
            }
        }

        @JvmStatic
        fun loadJobsAndBuildMenu(context: Context, user: User, menuItemsCallback: (List<MenuListItem>) -> Unit, jobsCallback: (List<Job>) -> Unit) {
            CoroutineScope(DispatchersHelper.main).launch {
                // Jobs and menu items are loaded in one switch to the DB dispatcher and handed
                // back together through Holder.
                val holder = withContext(DispatchersHelper.DB) {
                    val userJobs = JobHelper.getJobsForUser(context, user.id)

                    val menuDataSet = buildMenuDataSet(context, user)

                    return@withContext Holder(userJobs, menuDataSet)
                }

                val userJobs = holder.userJobs
                val menuDataSet = holder.menuDataSet

                // jobsCallback runs on the default dispatcher as a child of this coroutine, so it
                // has no fixed order relative to menuItemsCallback and may run off the main
                // thread.
                async(DispatchersHelper.default) {
                    jobsCallback.invoke(userJobs)
                }

                menuItemsCallback.invoke(menuDataSet)
            }
        }

        private data class Holder(val userJobs: List<Job>, val menuDataSet: List<MenuListItem>)

        /**
         * The second MenuListItem argument is the action id. The same action keeps the same id
         * across roles, such as 4 for all jobs. Any entry for the screen now showing is left out.
         */
        private suspend fun buildMenuDataSet(context: Context, user: User) : List<MenuListItem> {
            /**
             * This total is used only when the user is not on a job, or the job is in a messaging
             * view.
             */
            val unreadMessageCount = NoteHelper.getTotalUnreadCountForUserNow(context, user.id)

            val dataSet = ArrayList<MenuListItem>()
            if (CurrentScreen != FlowPage.Landing) {
                dataSet.add(MenuListItem(R.drawable.thin_home, 0, context.getString(R.string.home)))
            }

            /**
             * The role checks form one chain, so only the first matching role adds items. A team
             * leader who is also a scheduler gets the team leader items.
             */
            if (user.isSPTeamLeader || user.isLossAdjuster) {
                if (CurrentScreen != FlowPage.AllJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_all, 4, context.getString(R.string.all_jobs), JobCountsHelper.allJobs))
                }

                if (CurrentScreen != FlowPage.NewJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_new, 1, context.getString(R.string.new_jobs), JobCountsHelper.newJobs))
                }

                if (CurrentScreen != FlowPage.TodaysJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_today, 2, context.getString(R.string.todays_jobs), JobCountsHelper.todaysJobs))
                }

                if (CurrentScreen != FlowPage.TomorrowsJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_tomorrow, 3, context.getString(R.string.tomorrows_jobs), JobCountsHelper.tomorrowsJobs))
                }
            } else if (user.isSPScheduler) {
                if (CurrentScreen != FlowPage.JobAllocation) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_new, 5, context.getString(R.string.landing_new_job_allocation), JobCountsHelper.allocationJobs))
                }

                if (CurrentScreen != FlowPage.AllJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_all, 4, context.getString(R.string.all_jobs), JobCountsHelper.allJobs))
                }
            } else if (user.isSPCollector) {
                if (CurrentScreen != FlowPage.CollectionJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list, 6, context.getString(R.string.landing_ready_for_collection), JobCountsHelper.collectionJobs))
                }

                if (CurrentScreen != FlowPage.AwaitingStockJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list, 7, context.getString(R.string.landing_awaiting_stock), JobCountsHelper.awaitingStockJobs))
                }
            } else if (user.isInternalAssessor) {
                if (CurrentScreen != FlowPage.AllJobs) {
                    dataSet.add(MenuListItem(R.drawable.thin_job_list_all, 4, context.getString(R.string.all_jobs), JobCountsHelper.allJobs))
                }
            }

            var isOnJob = false
            val job = user.getCurrentJob(context)

            if (job != null) {
                isOnJob = true
            }

            /**
             * Opening Messages from a message group still counts as messaging, so the job-specific
             * items are hidden there.
             */
            val isMessaging = CurrentScreen == FlowPage.MessageGroup || (PreviousScreen == FlowPage.MessageGroup && CurrentScreen == FlowPage.Messages)

            if (isOnJob && !isMessaging) {
                dataSet.add(MenuListItem(R.drawable.thin_job_card, 8, context.getString(R.string.job_card)))

                // The `!!` cannot fail here because isOnJob is true only when job was non-null.
                val activeJobHelper = job!!.helper
                val canPause = activeJobHelper.canPause(context)

                if (CurrentScreen != FlowPage.NavToSuppliers) {
                    dataSet.add(MenuListItem(R.drawable.thin_nav_map, 9, context.getString(R.string.find_closest_supplier)))
                }

                // Pause (17) and cancel (18) are offered together, and only when the job helper
                // allows pausing.
                if (canPause) {
                    dataSet.add(MenuListItem(R.drawable.thin_pause, 17, context.getString(R.string.pause_job)))
                    dataSet.add(MenuListItem(R.drawable.thin_x, 18, context.getString(R.string.cancel_job)))
                }

                // Review needs at least two flow fragments.
                if (getFlowFragments().size >= 2) {
                    dataSet.add(MenuListItem(R.drawable.thin_summary, 19, context.getString(R.string.review)))
                }

                // the job's message item is added asynchronously once the unread count is known
                if (CurrentScreen != FlowPage.Messages) {
                    CoroutineScope(DispatchersHelper.IO).launch {
                        val unreadJobNotesCount = job.helper.getUnreadNotesCountNow(context)
                        val jobNotesIcon = if (unreadJobNotesCount > 0) R.drawable.thin_message_alert else R.drawable.thin_message
                        dataSet.add(MenuListItem(jobNotesIcon, 16, context.getString(R.string.messages), unreadJobNotesCount))
                    }
                }

                dataSet.add(MenuListItem(R.drawable.thin_nav_map, 10, context.getString(R.string.route)))
                dataSet.add(MenuListItem(R.drawable.thin_camera, 11, context.getString(R.string.photo)))
            } else {
                if (CurrentScreen != FlowPage.MessageGroup) {
                    val unreadNotesIcon = if (unreadMessageCount > 0) R.drawable.thin_message_alert else R.drawable.thin_message
                    // Id 13 is the messages entry with the user's total unread count. The job's
                    // own messages entry uses 16.
                    dataSet.add(MenuListItem(unreadNotesIcon, 13, context.getString(R.string.messages), unreadMessageCount))
                }

                if (CurrentScreen != FlowPage.PhotoCapture) {
                    dataSet.add(MenuListItem(R.drawable.thin_camera, 12, context.getString(R.string.photo)))
                }

                if (CurrentScreen != FlowPage.NavToSuppliers) {
                    dataSet.add(MenuListItem(R.drawable.thin_nav_map, 9, context.getString(R.string.find_closest_supplier)))
                }
            }

            /**
             * Torch, logout and settings always close the list in this order. The torch icon
             * reflects the state when the menu was built.
             */
            val isTorchOn = BaseFragment.isTorchOn
            val torchIcon = if (isTorchOn) R.drawable.thin_torch_on else R.drawable.thin_torch_off
            dataSet.add(MenuListItem(torchIcon, 14, context.getString(R.string.torch)))
            dataSet.add(MenuListItem(R.drawable.thin_log_out, 15, context.getString(R.string.logout)))
            dataSet.add(MenuListItem(R.drawable.thin_settings, 20, context.getString(R.string.action_settings)))

            // add app version
            if (!App.Environment.isProd()) {
                val appVersion = App.getAppVersionText(context)
                dataSet.add(MenuListItem(0, 21, "v$appVersion"))
            }

            return dataSet
        }
    }
}
