/*
 * Turns a list of notes into chat-style rows for a message trail, inserting a date header row
 * before each run of notes that share a display date. Header rows and note rows are the same
 * class, told apart by isDate. getView binds a recycled message_trail row, showing either the
 * header, the current user's bubble or the other author's bubble. The first time a note row is
 * bound, it marks that note read in memory, passes the change to NoteHelper and calls JobHelper
 * for the note's claim.
 */
package net.symetra.mobile.droid.ui.view.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.symetra.mobile.droid.R;
import net.symetra.mobile.droid.database.tables.Note;
import net.symetra.mobile.droid.datacontracts.receive.User;
import net.symetra.mobile.droid.helper.JobHelper;
import net.symetra.mobile.droid.helper.NoteHelper;
import net.symetra.mobile.droid.lib.types.DateUtil;
import net.symetra.mobile.droid.ui.adapter.holders.MessageViewHolder;
import net.symetra.mobile.droid.ui.fragment.base.BaseFragment;
import net.symetra.mobile.droid.ui.view.listitem.base.ListItem;

public class NoteListItem extends ListItem<MessageViewHolder> {
    public Note note;
    public String date;
    public boolean isDate = false;

    private NoteListItem(Note note) {
        this.note = note;
        // Uses the same DisplayDate(toDateTime(timestamp)) formula as buildList, so a note row's
        // date string matches its header's date string exactly.
        date = DateUtil.DisplayDate(DateUtil.toDateTime(note.getTimestamp()));
    }

    private NoteListItem(String date) {
        isDate = true;
        this.date = date;
    }

    /**
     * A header is added whenever a note's display date differs from the most recent header, not
     * from every earlier header. For notes dated A, A, B, A the result is header A, note, note,
     * header B, note, header A, note. An empty input returns an empty list.
     */
    public static ArrayList<NoteListItem> buildList(List<Note> notes) {
        ArrayList<NoteListItem> noteListItems = new ArrayList<>();
        boolean first = true;
        NoteListItem dateItem = null;

        for (Note note : notes) {
            String date = DateUtil.DisplayDate(DateUtil.toDateTime(note.getTimestamp()));

            if (first) {
                dateItem = new NoteListItem(date);
                noteListItems.add(dateItem);
                first = false;
            }
            else if (!dateItem.date.equals(date)) {
                dateItem = new NoteListItem(date);
                noteListItems.add(dateItem);
            }

            noteListItems.add(new NoteListItem(note));
        }

        return noteListItems;
    }

    /**
     * Two headers match by date string and two notes match by note id; a header never matches a
     * note.
     */
    public boolean equals(NoteListItem note) {
        return (isDate && note.isDate)
            ? date.equals(note.date)
            : !isDate && !note.isDate && this.note.getId() == note.note.getId();
    }

    @Override
    public String toString() {
        return isDate
            ? "isDate: date = " + date
            : "isMessage: Message = " + note.getMessage() + ", Author = " + note.getAuthorName() + ", date = " + date;
    }

    @Override
    public View getView(Context co, int position, View rv, ViewGroup par) {
        if (rv == null) {
            rv = LayoutInflater.from(co).inflate(R.layout.message_trail, par, false);
            holder = new MessageViewHolder(rv);
            rv.setTag(holder);
        }
        else {
            holder = (MessageViewHolder) rv.getTag();
        }

        // The row view may be recycled from a different kind of item, so all three sections are
        // hidden before the right one is shown.
        holder.layout_me.setVisibility(View.GONE);
        holder.layout_them.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);

        if (isDate) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date_text.setText(date);
        }
        else {
            if (isMe()) {
                holder.layout_me.setVisibility(View.VISIBLE);
                holder.txt_message_me.setText(note.getMessage());
                holder.txt_fullname_me.setText(User.getInstance().getFullName());
                holder.txt_sp_name_me.setText(User.getInstance().getServiceProviderName());
                holder.txt_time_me.setText(getTime());
                // The check icon is tinted with the sent colour once the note is sent, and with
                // the sending colour before that.
                holder.iv_check.setColorFilter(BaseFragment.getaColor(co, note.isSent() ? R.color.chat_check_sent : R.color.chat_check_sending));
            }
            else {
                holder.layout_them.setVisibility(View.VISIBLE);
                holder.txt_message_them.setText(note.getMessage());
                holder.txt_fullname_them.setText(note.getAuthorName());
                holder.txt_sp_name_them.setText(note.getAuthorCompany());
                holder.txt_time_them.setText(getTime());
            }

            // Displaying a note marks it as read
            if (!note.isRead()) {
                // The in-memory flag is set first, so later rebinds of the same row skip this
                // block.
                note.setRead(true);
                NoteHelper.with(BaseFragment.Companion.getBaseActivity()).updateNoteRead(note.getId(), true);
                JobHelper.setTotalReadNotesCountByClaim(BaseFragment.Companion.getBaseActivity(), note.getClaimId());
            }
        }

        return rv;
    }

    public boolean isMe() {
        return note.getAuthorId() == User.getInstance().getId();
    }

    /**
     * Formats the timestamp in 24-hour hours and minutes, for example 14:05.
     */
    public String getTime() {
        return DateUtil.FormatDate(DateUtil.toDateTime(note.getTimestamp()), "HH:mm");
    }
}
