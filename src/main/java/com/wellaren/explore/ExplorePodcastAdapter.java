/*
 * Turns ExploreItem entries into list rows for the explore screen. Each row has an icon loaded
 * from the item's URL, a title passed through TitleHelper, and a check box image that reflects
 * item.selected. Rows are recycled through a ViewHolder kept in the view's tag, and the title
 * colour follows the owning fragment's theme setting.
 */
package com.wellaren.explore;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.helper.TitleHelper;
import com.wellaren.util.ErrorLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.outconsumer.en.youtube.R;

public final class ExplorePodcastAdapter extends ArrayAdapter<ExploreItem> {

    final ExploreFragment explore;
    private Context context;

    public ExplorePodcastAdapter(ExploreFragment explore, Context context) {
        // Resource id 0 is never used because getView inflates its own row layout; the adapter
        // starts with no items.
        super(context, 0);
        this.explore = explore;
        this.context = context;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ExploreItem explorePodcastItem = getItem(position);
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in; otherwise the holder saved in
        // the tag avoids repeating the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.explore_podcast_row, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
            viewHolder.checkbox = (ImageView) view.findViewById(R.id.checkbox);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Load icon
        if (viewHolder.icon != null) {
            // Every branch sets the icon, so a recycled row never keeps the previous item's image;
            // a null URL, or a failure while setting it, falls back to the feed icon.
            if (explorePodcastItem.iconUrl != null) {
                try {
                    Uri imageUri = Uri.parse(explorePodcastItem.iconUrl);
                    viewHolder.icon.setImageURI(imageUri);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    viewHolder.icon.setImageResource(R.drawable.ic_app_menu_feed);
                }
            } else {
                viewHolder.icon.setImageResource(R.drawable.ic_app_menu_feed);
            }
        }

        // load title
        viewHolder.title.setText(TitleHelper.getTitle(context, explorePodcastItem.title));
        
        // Reads the fragment's resources, which throws IllegalStateException if the fragment is no
        // longer attached.
        if (explore.applicationContext.appConfig.themeConfig.PrimaryBgColor.equals("DARK")) {
            viewHolder.title.setTextColor(explore.getResources().getColor(R.color.main_text_dark));
        } else {
            viewHolder.title.setTextColor(explore.getResources().getColor(R.color.main_text_light));
        }
        
        // Both branches set the image and the tint, so recycled rows never show stale state: a
        // selected item gets a filled box tinted ARGB (200, 60, 178, 239), and an unselected one
        // gets a blank outline in light gray.
        if (explorePodcastItem.selected) {
            viewHolder.checkbox.setImageResource(R.drawable.ic_check_box_grey600_24dp);
            viewHolder.checkbox.setColorFilter(Color.argb(200, 60, 178, 239));
        } else {
            viewHolder.checkbox.setImageResource(R.drawable.ic_check_box_outline_blank_grey600_24dp);
            viewHolder.checkbox.setColorFilter(Color.argb(200, 200, 200, 200));
        }

        return view;
    }

}
