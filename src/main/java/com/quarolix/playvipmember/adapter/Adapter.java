/*
 * Binds a list of Home_result_model rows into R.layout.card views, one card per element, showing
 * each row's game and result strings. The list is kept by reference from the constructor. Whatever
 * that list holds when RecyclerView asks for a binding is what appears, and changes to it reach
 * the screen only after the adapter is notified.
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
import com.quarolix.playvipmember.model.Home_result_model;

import java.util.List;

/**
 * The home screen's result strip: one R.layout.card per game with its name and latest result.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.Object> {
    List<Home_result_model> data;
    Context context;

    public Adapter(List<Home_result_model> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        holder.game.setText(data.get(position).getGame());
        holder.result.setText(data.get(position).getResult());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The holder is named Object, which hides java.lang.Object inside this class, so a plain
     * Object written here means this holder.
     */
    public class Object extends RecyclerView.ViewHolder {
        TextView game, result;

        public Object(@NonNull View itemView) {
            super(itemView);
            game = itemView.findViewById(R.id.game);
            result = itemView.findViewById(R.id.result);
        }
    }
}
