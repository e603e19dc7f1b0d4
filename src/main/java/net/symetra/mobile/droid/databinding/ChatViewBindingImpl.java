/*
 * Binds the chat screen layout, which holds an included page header plus thirteen id-mapped views,
 * to typed fields and keeps the header binding in step with this one. The static tables tell
 * mapBindings which slot of a 15-entry array each view lands in, and the constructor hands those
 * slots to the superclass before requesting a first rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the header binding as well. Dirty state
 * lives in mDirtyFlags and is read and written only under this object's lock.
 */
package net.symetra.mobile.droid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.symetra.mobile.droid.ui.view.customwidget.ISO8859EditText;

@SuppressWarnings("unchecked")
public class ChatViewBindingImpl extends ChatViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: 0 is the root, 1 the included header and 2 to 14 the views listed below;
        // mapBindings in the constructor is called with this same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the view at slot 0, uses layout page_header and is stored at
        // slot 1, which the constructor casts to PageHeaderBinding.
        sIncludes.setIncludes(0, 
        	new String[] {"page_header"},
            new int[] {1},
            new int[] {net.symetra.mobile.droid.R.layout.page_header});
        // Maps each view id to its slot, e.g. send_btn to 12, which the constructor reads back as
        // the ImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_progressbar, 2);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.messagelist, 3);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_view_message_box_container, 4);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_view_message_box_inner, 5);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_view_reply_container, 6);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_view_reply_title, 7);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_view_reply_close, 8);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.chat_view_reply_message, 9);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.message_container, 10);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.message_box, 11);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.send_btn, 12);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.no_message_text, 13);
        sViewsWithIds.put(net.symetra.mobile.droid.R.id.floating_date, 14);
    }

    public ChatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Arguments to this() are evaluated first, so mapBindings has walked root and filled the
        // array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChatViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case in onFieldChange.
        // Each cast must match the view type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (RelativeLayout) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[14]
            , (ISO8859EditText) bindings[11]
            , (RelativeLayout) bindings[10]
            , (ListView) bindings[3]
            , (AppCompatTextView) bindings[13]
            , (PageHeaderBinding) bindings[1]
            , (ImageButton) bindings[12]
            );
        this.chatViewContainer.setTag(null);
        setContainedBinding(this.pageHeader);
        setRootTag(root);
        // Runs last, after every field and the header binding are assigned, so the first rebind
        // sees a complete binding; it also replaces the all-ones starting flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, while 0x1 is set separately when the header
                // changes; this assignment drops any earlier bits, e.g. 0x3 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local dirty bits are checked first under the lock, then the header is asked, so
            // pending work in either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is routed to the header handler; any other id returns false, meaning
        // no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePageHeader((net.symetra.mobile.droid.databinding.PageHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(net.symetra.mobile.droid.databinding.PageHeaderBinding PageHeader, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs rather than assigns so a pending full invalidation (0x2) is kept
                    // alongside the header bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work starts, so a change arriving during
            // executeBindingsOn sets fresh bits instead of being lost.
            mDirtyFlags = 0;
        }

        // The only binding work here is flushing the header's own pending bindings.
        executeBindingsOn(pageHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and returns true without storing anything.
        return true;
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
