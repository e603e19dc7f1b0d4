/*
 * Caches the message text, title, icon and spacer views of one menu row, found once by id in the
 * row view.
 */
package net.symetra.mobile.droid.ui.adapter.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import net.symetra.mobile.droid.R;

public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView title;
    public AppCompatTextView messages;
    public ImageView title_image;
    public Space space;

    public MenuItemViewHolder(View view) {
        super(view);

        // findViewById yields null for any id absent from the row layout.
        messages = view.findViewById(R.id.tv_messages);
        title = view.findViewById(R.id.nav_text);
        title_image = view.findViewById(R.id.nav_image);
        space = view.findViewById(R.id.menu_space);
    }
}
