/*
 * Lists game names from Play_game_Data, one text row each. When built with a My_Playgame, a tap
 * hands that fragment the row's name and id through getname. When built with a Result_History,
 * only that field is set and taps do nothing.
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
import com.quarolix.playvipmember.fragment.My_Playgame;
import com.quarolix.playvipmember.fragment.Result_History;
import com.quarolix.playvipmember.model.Play_game_Data;

import java.util.List;

public class Game_Name_Adapter extends RecyclerView.Adapter<Game_Name_Adapter.Object>  {

    /**
     * Exactly one of these two fragments is set, by whichever constructor built the adapter.
     */
    My_Playgame my_playgame;
    Result_History result_history;
    Context context;
    List<Play_game_Data> data;

    public Game_Name_Adapter(List<Play_game_Data> data, Context context, My_Playgame my_playgame) {
        this.data = data;
        this.context = context;
        this.my_playgame = my_playgame;
    }

    /**
     * Built this way, my_playgame stays null and a tap does nothing: Result_History takes no game.
     */
    public Game_Name_Adapter(List<Play_game_Data> data, Context context, Result_History result_history) {
        this.data = data;
        this.context = context;
        this.result_history = result_history;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.game_name_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        holder.txt.setText(data.get(position).getgName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Object extends RecyclerView.ViewHolder {
        TextView txt;
        public Object(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            // Set once per holder; the position is read at tap time, so a recycled row reports the
            // game it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the name and id of the tapped row to My_Playgame, when it built this list
                    if (my_playgame != null)
                        my_playgame.getname(data.get(getLayoutPosition()).getgName() , data.get(getLayoutPosition()).getgId());
                }
            });
        }
    }
}
