package net.symetra.mobile.droid.ui.fragment.general

/**
 * Holds no state, so one object instance serves every caller.
 */
private object LinkDecoderErrorAction : Function0<Unit> {
    // Errors while linking the decoder are ignored
    override fun invoke() {
    }
}
