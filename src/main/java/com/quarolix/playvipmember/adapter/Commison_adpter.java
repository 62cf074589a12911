/*
 * Shows a list of commission records in a RecyclerView. Each row inflates the commision layout and
 * binds one record's date, referral play amount and commission amount as text. The constructor
 * keeps the list by reference and each bind reads from it, so the list's current size sets the row
 * count.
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
import com.quarolix.playvipmember.model.Commission_res;

import java.util.List;

public class Commison_adpter extends RecyclerView.Adapter<Commison_adpter.Object>{
    List<Commission_res> data;
    Context context;

    public Commison_adpter(List<Commission_res> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.commision,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        // Each getter's string goes straight to setText, so it is shown unchanged, with no number
        // or date formatting.
        holder.date.setText(data.get(position).getDate());
        holder.ref_amnt .setText(data.get(position).getRefPlayGameAmnt());
        holder.com_amnt.setText(data.get(position).getCommissionAmnt());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Named Object, so inside this adapter that simple name means this holder and not
     * java.lang.Object.
     */
    public class Object extends RecyclerView.ViewHolder {
        TextView date,ref_amnt,com_amnt;
        public Object(@NonNull View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.date);
            ref_amnt=itemView.findViewById(R.id.ref_amnt);
            com_amnt=itemView.findViewById(R.id.com_amnt);

        }
    }
}
