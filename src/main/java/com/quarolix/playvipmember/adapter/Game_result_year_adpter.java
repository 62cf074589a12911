/*
 * Shows each Model's name in a game_name_adapter row and, when a row is tapped, passes that row's
 * name to Result_History.getyear. The data list and the Result_History are held by reference from
 * the constructor. The tap handler reads the list at click time, so the list must still match what
 * is displayed.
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
import com.quarolix.playvipmember.fragment.Result_History;
import com.quarolix.playvipmember.model.Model;

import java.util.List;

/**
 * Lists years from Model and reports the tapped one to Result_History.
 */
public class Game_result_year_adpter extends RecyclerView.Adapter<Game_result_year_adpter.Objct> {

    List<Model> data;
    Context context;
    Result_History result_history;

    public Game_result_year_adpter(List<Model> data, Context context, Result_History result_history) {
        this.data = data;
        this.context = context;
        this.result_history = result_history;
    }

    @NonNull
    @Override
    public Objct onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Objct(LayoutInflater.from(context).inflate(R.layout.game_name_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Objct holder, int position) {
        holder.txt.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Objct extends RecyclerView.ViewHolder {
        TextView txt;

        public Objct(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time.
                    // A holder that is reused for many rows therefore reports the year it
                    // currently shows.
                    result_history.getyear(data.get(getLayoutPosition()).getName());
                }
            });
        }
    }
}
