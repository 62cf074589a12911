/*
 * Lists Model1 entries by name, using the same one-text row layout as the game name list. A tap
 * passes the row's name and id to Result_History through getmonth.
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
import com.quarolix.playvipmember.model.Model1;

import java.util.List;

public class Game_history_month_adapter extends RecyclerView.Adapter<Game_history_month_adapter.Objct>{

    List<Model1> data;
    Context context;
    /**
     * Must be non-null, because taps call it without any check.
     */
    Result_History result_history;

    public Game_history_month_adapter(List<Model1> data, Context context, Result_History result_history) {
        this.data = data;
        this.context = context;
        this.result_history = result_history;
    }

    @NonNull
    @Override
    public Objct onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Objct(LayoutInflater.from(context).inflate(R.layout.game_name_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Objct holder, int position) {
        holder.txt.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Objct extends RecyclerView.ViewHolder{
        TextView txt;
        public Objct(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so a recycled row reports the entry it
                    // shows now.
                    result_history.getmonth(data.get(getLayoutPosition()).getName() , data.get(getLayoutPosition()).getId());
                }
            });
        }
    }
}
