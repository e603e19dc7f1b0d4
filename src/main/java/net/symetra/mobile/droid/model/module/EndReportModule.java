/*
 * A text input whose entry becomes a saved note for the flow's job instead of a payload value.
 * handlePayload passes prefix, the text, suffix and the module's send flag to Note.makeNewNote,
 * then saves the note through NoteHelper with the application context.
 */
package net.symetra.mobile.droid.model.module;

import com.google.gson.annotations.SerializedName;

import net.symetra.mobile.droid.database.tables.Note;
import net.symetra.mobile.droid.helper.NoteHelper;
import net.symetra.mobile.droid.helper.module.DynamicFlowHistory;

public class EndReportModule extends TextInputModule {

    @SerializedName("prefix")
    public String prefix = "";
    @SerializedName("suffix")
    public String suffix = "";

    @Override
    protected void handlePayload(String option, DynamicFlowHistory flowHistory) {
        Note note = Note.makeNewNote(flowHistory.job, prefix, option, suffix, false, send);
        NoteHelper.with(flowHistory.context.getApplicationContext()).saveNote(note);
    }

    @Override
    public int getModuleType() {
        return TYPE_END_REPORT;
    }
}
