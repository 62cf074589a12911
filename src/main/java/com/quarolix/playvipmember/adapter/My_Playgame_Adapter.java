/*
 * Shows the user's played games, one row each, with game, ah, bh, no, amount and win amount taken
 * from My_Play_game_data.
 */
package com.quarolix.playvipmember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.My_Play_game_data;

import java.util.List;

public class My_Playgame_Adapter extends RecyclerView.Adapter<My_Playgame_Adapter.Object> {

    Context context;
    List<My_Play_game_data>data;

    public My_Playgame_Adapter(List<My_Play_game_data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.playgame,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {

        // An empty ah, bh or no shows "-" instead. Each getter must return a non-null value,
        // because isEmpty is called on it.
        if (data.get(position).getAh().isEmpty()){
            holder.ah.setText("-");
        }else {
            holder.ah.setText(data.get(position).getAh());
        }

        if (data.get(position).getBh().isEmpty()){
            holder.bh.setText("-");
        }else {
            holder.bh.setText(data.get(position).getBh());
        }

        if (data.get(position).getNo().isEmpty()){
            holder.no.setText("-");
        }else {
            holder.no.setText(data.get(position).getNo());
        }
        // Every view is set on each bind, so a recycled row carries no text over from its last
        // item.
        holder.game.setText(data.get(position).getGame());
        holder.amt.setText(data.get(position).getAmt());
        holder.winamt.setText(data.get(position).getWinAmt());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static because it needs nothing from the adapter; it only looks up the six views once.
     */
    public static class Object extends RecyclerView.ViewHolder{
        TextView game,ah,bh,no,amt,winamt;
        public Object(@NonNull View itemView) {
            super(itemView);
            game = itemView.findViewById(R.id.game);
            ah = itemView.findViewById(R.id.ah);
            bh = itemView.findViewById(R.id.bh);
            no = itemView.findViewById(R.id.no);
            amt = itemView.findViewById(R.id.amt);
            winamt = itemView.findViewById(R.id.winamt);

        }
    }
}
