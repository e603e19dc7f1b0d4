package net.symetra.mobile.droid.classes

import net.symetra.mobile.droid.App
import net.symetra.mobile.droid.lib.util.enumerable.EnumTypes.FlowPage
import net.symetra.mobile.droid.ui.fragment.Director

/** Opens a flow page through the Director's goTo_<page> method. */
class FlowPageNavigation {
    companion object {
        /** Pages whose Director method is named differently from the page. */
        private val methodNames = mapOf(
            FlowPage.GeyserOldSerial to "GeyserSerialOld", FlowPage.GeyserOldCode to "GeyserCodeOld",
            FlowPage.GeyserOldMake to "GeyserMakeOld", FlowPage.GeyserOldSize to "GeyserSizeOld",
            FlowPage.GeyserNewSerial to "GeyserSerialNew", FlowPage.GeyserNewCode to "GeyserCodeNew",
            FlowPage.GeyserNewMake to "GeyserMakeNew", FlowPage.GeyserNewSize to "GeyserSizeNew",
            FlowPage.AskDripTray to "GeyserAskDripTray", FlowPage.AskNRV to "GeyserAskNRV",
            FlowPage.JobRequests to "NewJobRequests", FlowPage.JobAllocation to "NewJobAllocation",
            FlowPage.JobForPhotos to "SelectJobForPhoto"
        )

        /** A page that needs arguments, or has no screen of its own, is logged and not opened. */
        fun goTo(page: FlowPage) {
            val method = runCatching { Director::class.java.getMethod("goTo_" + (methodNames[page] ?: page.name)) }.getOrNull()
            if (method == null) App.Log.e(this, "No screen to open for flow page $page")
            else method.invoke(Director.getInstance())
        }
    }
}
