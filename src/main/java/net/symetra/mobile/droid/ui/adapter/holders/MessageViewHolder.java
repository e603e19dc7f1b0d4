/*
 * Caches the views of one chat message row. The row holds a date header and two message layouts,
 * layout_me and layout_them. Each layout has a full name, a second name line, the message text and
 * a time. iv_check is looked up once for the whole row.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each field starts as null and is overwritten in the constructor. A field whose id is absent
     * from the inflated layout stays null.
     */
    public ConstraintLayout date = null;
    public ConstraintLayout layout_me = null;
    public ConstraintLayout layout_them = null;
    public AppCompatTextView date_text = null;
    public AppCompatTextView txt_fullname_me = null;
    public AppCompatTextView txt_sp_name_me = null;
    public AppCompatTextView txt_message_me = null;
    public AppCompatTextView txt_time_me = null;
    public AppCompatTextView txt_fullname_them = null;
    public AppCompatTextView txt_sp_name_them = null;
    public AppCompatTextView txt_message_them = null;
    public AppCompatTextView txt_time_them = null;
    public ImageView iv_check = null;


    public MessageViewHolder(View itemView) {
        super(itemView);

        date = itemView.findViewById(R.id.date);
        date_text = itemView.findViewById(R.id.date_text);

        layout_me = itemView.findViewById(R.id.layout_me);
        txt_fullname_me = itemView.findViewById(R.id.fullname_me);
        txt_sp_name_me = itemView.findViewById(R.id.sp_name_me);
        txt_message_me = itemView.findViewById(R.id.message_me);
        txt_time_me = itemView.findViewById(R.id.time_me);

        layout_them = itemView.findViewById(R.id.layout_them);
        // The them-side views use the unsuffixed ids fullname, message and time, while the me side
        // uses fullname_me, message_me and time_me. sp_name_them is the only them-side id with a
        // suffix.
        txt_fullname_them = itemView.findViewById(R.id.fullname);
        txt_sp_name_them = itemView.findViewById(R.id.sp_name_them);
        txt_message_them = itemView.findViewById(R.id.message);
        txt_time_them = itemView.findViewById(R.id.time);
        // iv_check is bound after the them-side views, but this code does not tie it to either
        // side.
        iv_check = itemView.findViewById(R.id.iv_check);
    }
}
