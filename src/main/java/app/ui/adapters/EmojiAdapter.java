package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.render.OnItemSelectListener;
import c.d.a.h_2;
import c.d.a.h_2$a;
import c.d.a.i_2;
import c.d.a.m.w.c.l;
import c.d.a.m.w.c.q;
import c.d.a.s.j_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.SquareImageView;

import java.util.ArrayList;
import java.util.Objects;

public class EmojiAdapter extends RecyclerView.Adapter{

    public ArrayList<String> emojis;
    public Context context;
    public OnItemSelectListener listener;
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

        i_2 requestManager = c.d.a.b_2.d(context);
        String emoji = emojis.get(position);
        h_2 request = new h_2<>(requestManager.l, requestManager, Drawable.class, requestManager.m).w(emoji);
        ImageView target = emojiViewHolder.imageView;
        j_2.a();
        Objects.requireNonNull(target, "Argument must not be null");
        c.d.a.q.a_2 options;
        // pick the transformation that matches the view's scale type
        optionsChosen: {
            noTransform: {
                if (!c.d.a.q.a_2.e(request.k_2, 2048) && request.x && target.getScaleType() != null) {
                    c.d.a.q.a_2 baseOptions;
                    l strategy;
                    c.d.a.m.w.c.j_2 transformation;
                    switch (h_2$a.$SwitchMap$android$widget$ImageView$ScaleType[target.getScaleType().ordinal()]) {
                        case 1:
                            options = request.clone().f(l.c_4, new c.d.a.m.w.c.i_2());
                            break optionsChosen;
                        case 2:
                            baseOptions = request.clone();
                            strategy = l.b;
                            transformation = new c.d.a.m.w.c.j_2();
                            break;
                        case 3:
                        case 4:
                        case 5:
                            options = request.clone().f(l.a, new q());
                            options.I = true;
                            break optionsChosen;
                        case 6:
                            baseOptions = request.clone();
                            strategy = l.b;
                            transformation = new c.d.a.m.w.c.j_2();
                            break;
                        default:
                            break noTransform;
                    }
                    options = baseOptions.f(strategy, transformation);
                    options.I = true;
                    break optionsChosen;
                }
            }
            options = request;
        }
        Class transcodeClass = request.M;
        c.d.a.q.j.e_2 viewTarget;
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new c.d.a.q.j.b_2(target);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new c.d.a.q.j.d_2(target);
        }
        request.v(viewTarget, null, options, c.d.a.s.e_2.a);

        emojiViewHolder.imageView.setColorFilter(Color.WHITE);

        if (selectedPosition == position)
            emojiViewHolder.imageView.setBackgroundResource(R.color.colorAccent);
        else{
            emojiViewHolder.imageView.setBackgroundColor(Color.parseColor("#39696969"));
        }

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
