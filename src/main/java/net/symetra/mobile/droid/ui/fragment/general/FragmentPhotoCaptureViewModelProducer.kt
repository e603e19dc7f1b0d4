/*
 * Resolves a PhotoCaptureViewModel through Koin for a fragment. The owner producer supplies the
 * ViewModelStore, and extras come from the given producer or from the fragment's defaults. The
 * fragment's Koin scope, the optional qualifier and the optional parameters then select and build
 * the instance.
 */
package net.symetra.mobile.droid.ui.fragment.general

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import net.symetra.mobile.droid.ui.view.viewmodel.PhotoCaptureViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class ViewModelProducer(
    private val fragment : Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PhotoCaptureViewModel {
    override fun invoke(): PhotoCaptureViewModel {
        val storeOwner    = ownerProducer()
        val viewModelStore= storeOwner.viewModelStore
        // A null extrasProducer falls back to the fragment's default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // The key argument is passed as null, so Koin chooses the store key.
        return resolveViewModel(
            PhotoCaptureViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
        )
    }
}
