/*
 * Binds MainActivity's channel list to a RecyclerView grid: setItems swaps the list and redraws,
 * onBindViewHolder fills a cell and loads its logo through Glide, and each ViewHolder sends clicks
 * back to the activity. The holder remembers the channel last bound to it, so its click handlers
 * act on the channel now on screen, not on the one the holder was first created for.
 */
package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvino.tv.R;
import com.norvino.tv.data.Channel;
import com.norvino.tv.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel grid: one square cell per channel with its logo and title. A click opens the
 * player; a long press toggles the favorite.
 */
public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    public final MainActivity activity;
    public List<Channel> items = new ArrayList<>();

    public ChannelAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every cell; this full refresh is the
     * only change signal the adapter sends.
     */
    public final void setItems(List<Channel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = items.get(position);
        holder.channel = channel;
        holder.title.setText(channel.title);
        // Glide.with(activity) ties the request to the activity's lifecycle; the placeholder shows
        // while the logo loads and again if it fails.
        Glide.with(activity).load(channel.logo)
                .placeholder(R.drawable.ic_channel_placeholder)
                .error(R.drawable.ic_channel_placeholder)
                .into(holder.logo);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView logo;
        public final TextView title;
        public Channel channel;

        public ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.channelLogo);
            title = itemView.findViewById(R.id.channelName);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            activity.openPlayer(channel);
        }

        @Override
        public final boolean onLongClick(View view) {
            activity.toggleFavorite(channel);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
