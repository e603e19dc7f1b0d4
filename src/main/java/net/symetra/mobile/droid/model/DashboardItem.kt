/*
 * Describes a dashboard tile: an Int text value, a style that defaults to white dashboard styling,
 * and a callback function.
 */
package net.symetra.mobile.droid.model

import net.symetra.mobile.droid.classes.DrawableTextPair
import net.symetra.mobile.droid.constant.Constants
import kotlin.reflect.KFunction

data class DashboardItem(var text : Int,
                         var tileStyle: DrawableTextPair = Constants.DashboardItemUI.DASHBOARD_WHITE,
                         var callback: KFunction<Unit>)
