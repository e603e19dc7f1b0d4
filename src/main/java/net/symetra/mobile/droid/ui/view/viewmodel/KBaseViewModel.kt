/*
 * Base for view models that gives every subclass one dispatcher field fixed to Dispatchers.IO.
 */
package net.symetra.mobile.droid.ui.view.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class KBaseViewModel : ViewModel() {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

}
