/*
 * Shows a grid of emoji images loaded by Glide from the strings in emojis and tinted white, with
 * the item at selectedPosition given the accent background. Each bind attaches an
 * EmojiClickListener that holds this adapter and the row position; it reports taps to listener and
 * moves the highlight.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.render.OnItemSelectListener;
import com.bumptech.glide.Glide;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.SquareImageView;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter{

    public ArrayList<String> emojis;
    public Context context;
    public OnItemSelectListener listener;
    /**
     * -1 matches no position, so nothing is highlighted until a tap sets it.
     */
    public int selectedPosition = -1;

    public EmojiAdapter(ArrayList<String> emojis, Context context, OnItemSelectListener listener){
        this.emojis=emojis;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

        // Each string is passed to Glide as the load source, and the white color filter below
        // tints whatever image it loads.
        Glide.with(context).load(emojis.get(position)).into(emojiViewHolder.imageView);

        emojiViewHolder.imageView.setColorFilter(Color.WHITE);

        // Every bind sets one of the two backgrounds because a recycled holder keeps the previous
        // row's background.
        if (selectedPosition == position)
            emojiViewHolder.imageView.setBackgroundResource(R.color.colorAccent);
        else{
            emojiViewHolder.imageView.setBackgroundColor(Color.parseColor("#39696969"));
        }

        // A new listener is made on every bind and holds the position at that moment; the full
        // refresh after a selection rebinds every visible row, so the stored positions stay
        // current.
        emojiViewHolder.imageView.setOnClickListener(new EmojiClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder{
        public SquareImageView imageView;
        public EmojiViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgEmoji);
        }

    }
}
