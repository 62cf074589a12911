/*
 * Lists the cross entries of a game as rows showing a number and a price, each row with a delete
 * icon. A delete tap sends the row's position and its price, parsed as an int, back to the
 * Game_Activity passed in, which does the removal. The adapter itself never changes its list.
 */
package com.quarolix.playvipmember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.Game_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Cross;

import java.util.List;

public class Cross_Adapter extends RecyclerView.Adapter<Cross_Adapter.Object>{
    List<Cross> data;
    Context context;
    Game_Activity game_activity;
    public Cross_Adapter(List<Cross> data, Context context,Game_Activity game_activity) {
        this.data = data;
        this.context = context;
        this.game_activity=game_activity;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Cross_Adapter.Object(LayoutInflater.from(context).inflate(R.layout.cross,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, final int position) {
        holder.number.setText(data.get(position).getNumber());
        holder.amnt.setText(data.get(position).getPrice());
        // The click handler uses the position captured at this bind, not the holder's current
        // adapter position.
        holder.delete.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if the price is not a plain
                // integer string; for example "50" gives 50, but "50.0" throws.
                game_activity.removeCross_data(position,Integer.parseInt(data.get(position).getPrice()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Object extends RecyclerView.ViewHolder {
        TextView number,amnt;
        ImageView delete;
        public Object(@NonNull View itemView) {
            super(itemView);
            number=itemView.findViewById(R.id.number);
            amnt=itemView.findViewById(R.id.amnt);
            delete=itemView.findViewById(R.id.delete);
        }
    }
}
