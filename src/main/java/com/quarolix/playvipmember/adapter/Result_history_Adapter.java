/*
 * Shows one row per inner list of Game_history_data: the date of that list's first entry plus a
 * horizontal nested list of each entry's result. Each result is wrapped in a Model and shown by
 * Custom_Gmae_History. Every bind builds a fresh nested adapter and layout manager.
 */
package com.quarolix.playvipmember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Game_history_data;
import com.quarolix.playvipmember.model.Model;

import java.util.ArrayList;
import java.util.List;

public class Result_history_Adapter extends RecyclerView.Adapter<Result_history_Adapter.Object> {

    Context context;
    /**
     * Together with models, rewritten on every bind, so both hold only the most recently bound
     * row's list and adapter.
     */
    Custom_Gmae_History custom_gmae_history;
    List<List<Game_history_data>>data;
    List<Model>models;
    public Result_history_Adapter(List<List<Game_history_data>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.result_history,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        holder.game_name_recy.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL,false));

        models = new ArrayList<>();

        // Keeps the inner order: an inner list of three entries gives three Model items in the
        // same order.
        for (int j = 0 ; j < data.get(position).size() ; j++){

            models.add(new Model(data.get(position).get(j).getResult()));

        }
        custom_gmae_history = new Custom_Gmae_History(models,context);
        holder.game_name_recy.setAdapter(custom_gmae_history);
        // Each inner list must be non-empty, or get(0) throws IndexOutOfBoundsException.
        holder.date.setText(data.get(position).get(0).getDate());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public static class Object extends RecyclerView.ViewHolder{

        TextView dswr,gali,fb,gzb,ke,pod,date;
        RecyclerView game_name_recy;
        public Object(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            game_name_recy = itemView.findViewById(R.id.game_name_recy);
        }
    }
}
