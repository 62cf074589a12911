/*
 * Shows a list of Model items as single-text rows from the custom_result_history layout. The row
 * count is the current size of the list passed in.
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
import com.quarolix.playvipmember.model.Model;

import java.util.List;

public class Custom_Gmae_History extends RecyclerView.Adapter<Custom_Gmae_History.Object> {
    List<Model> data;
    Context context;

    public Custom_Gmae_History(List<Model> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.custom_result_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        // Only the name is bound, so no other Model field appears in this row.
        holder.gzb.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Object extends RecyclerView.ViewHolder {
        TextView gzb;

        public Object(@NonNull View itemView) {
            super(itemView);
            gzb = itemView.findViewById(R.id.gzb);
        }
    }
}
