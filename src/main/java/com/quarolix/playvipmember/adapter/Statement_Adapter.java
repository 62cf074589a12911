/*
 * Shows wallet statement rows of date, description and amount. The amount is coloured and signed
 * by exact description text: debits are red with "-" and credits green with "+".
 */
package com.quarolix.playvipmember.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Wallet_History_data;

import java.util.List;

public class Statement_Adapter extends RecyclerView.Adapter<Statement_Adapter.Object> {

    Context context;
    List<Wallet_History_data>data;

    public Statement_Adapter(List<Wallet_History_data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.statement,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {

        // The raw amount is set first; the sign branches below overwrite it for known
        // descriptions.
        holder.date.setText(data.get(position).getDate());
        holder.desc.setText(data.get(position).getDescription());
        holder.amount.setText(data.get(position).getAmount());
        // a recycled row starts again from the layout's colour, which the date keeps
        holder.desc.setTextColor(holder.date.getTextColors());
        holder.amount.setTextColor(holder.date.getTextColors());

        // Debits, matched exactly and case-sensitively: an amount of "50" shows as "-50".
        // getDescription must be non-null, because equals is called on it.
        if (data.get(position).getDescription().equals("Play Game") ||
                data.get(position).getDescription().equals("Withdrawal")){
            holder.desc.setTextColor(Color.RED);
            holder.amount.setTextColor(Color.RED);
            holder.amount.setText("-"+data.get(position).getAmount());
        }
        // Credits: shown green with a leading plus. Any other description keeps the layout's
        // colour.
        if (data.get(position).getDescription().equals("Win Amount") ||
                data.get(position).getDescription().equals("Recharge") ||
                data.get(position).getDescription().equals("Commission")){
            holder.desc.setTextColor(Color.parseColor("#4c8252"));
            holder.amount.setTextColor(Color.parseColor("#4c8252"));
            holder.amount.setText("+"+data.get(position).getAmount());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static because it needs nothing from the adapter; it only looks up the three views once.
     */
    public static class Object extends RecyclerView.ViewHolder{
        TextView date,desc,amount;

        public Object(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            desc = itemView.findViewById(R.id.desc);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
