/*
 * Builds numbered rows, each with an amount box, for one of three bet kinds chosen by the game
 * string: "jantri", "andr", or any other value, which is handled as "bhr". As the user types, the
 * row's amount is stored by position. A playgame_data entry is then put into or removed from the
 * shared Game_Activity.game_data map under game plus position. Finally all stored amounts are
 * summed and the total goes to the matching Game_Activity method. Text that does not parse as an
 * int, such as an empty box, counts as zero.
 */
package com.quarolix.playvipmember.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.Game_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.model.playgame_data;

import java.util.ArrayList;
import java.util.List;

public class Game_Adapter extends RecyclerView.Adapter<Game_Adapter.Object> {
    List<Model> data;
    Context context;
    /**
     * Every row's watcher shares this flag; onTextChanged sets it and afterTextChanged clears it.
     */
    boolean isOnTextChanged = false;
    int total = 0;
    /**
     * Holds the amount text for each row position, with "0" for rows that have none; the total
     * parses every entry as an int.
     */
    ArrayList<String> rowAmounts = new ArrayList<>();
    Game_Activity game_activity;
    String game;

    public Game_Adapter(List<Model> data, Context context, Game_Activity game_activity,String game) {
        this.data = data;
        this.context = context;
        this.game_activity = game_activity;
        this.game=game;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Game_Adapter.Object(LayoutInflater.from(context).inflate(R.layout.game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Object holder, final int position) {
        // A model named "100" is shown as "00", but the stored playgame_data keeps the name "100".
        if(data.get(position).getName().equals("100")){
            holder.textView.setText("00");
        }else {
            holder.textView.setText(data.get(position).getName());
        }

        // a recycled row drops the watcher of the row it showed before and shows this row's amount
        holder.ed.removeTextChangedListener(holder.watcher);
        // A row that was never typed into, or that lies past the end of the list, starts empty
        // instead of showing 0.
        String amount = position < rowAmounts.size() ? rowAmounts.get(position) : "0";
        holder.ed.setText(amount.equals("0") ? "" : amount);
        holder.ed.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isOnTextChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                total = 0;
                if (isOnTextChanged) {
                    isOnTextChanged = false;
                    try {
                        total = 0;
                        // pad the amounts list up to this row, then store this row's entry
                        for (int i = 0; i <= position; i++) {
                            if (i == position) {
                                Log.d("dasa", i + "else");
                                // Each edit appends one "0" for every index from 0 to position, so
                                // index position exists before set is called. For example, editing
                                // row 2 of an empty list gives [0,0,0] and then sets index 2. The
                                // extra zeros at the end add nothing to the total.
                                rowAmounts.add("0");
                                rowAmounts.set(position, s.toString());
                                // The key is game plus position, e.g. "andr3" for row 3, so a
                                // later edit of the same row replaces its entry.
                                if (game.equals("jantri")) {
                                    Game_Activity.game_data.put("jantri"+position, new playgame_data(game, holder.ed.getText().toString(), data.get(position).getName()));
                                } else if (game.equals("andr")) {
                                        Game_Activity.game_data.put("andr"+position, new playgame_data(game,holder.ed.getText().toString(), data.get(position).getName()));
                                    } else {
                                    Game_Activity.game_data.put("bhr"+position, new playgame_data(game,holder.ed.getText().toString(), data.get(position).getName()));
                                }
                                break;
                            } else {
                                Log.d("dasa", i + "if");
                                rowAmounts.add("0");
                            }
                        }
                        // Sums every stored amount. If the text just typed does not parse, the
                        // parse throws here, after the padding above, and the catch takes over.
                        for (int i = 0; i <= rowAmounts.size() - 1; i++) {
                            Log.d("dasdsa", rowAmounts.get(i));
                            int rowAmount = Integer.parseInt(rowAmounts.get(i));
                            total = total + rowAmount;
                        }
                        // The total goes to one of three Game_Activity methods depending on game,
                        // so each bet kind keeps its own total.
                        if (game.equals("jantri")) {
                            game_activity.totalamount(String.valueOf(total));
                        } else if (game.equals("andr")) {
                            game_activity.andrtotal(String.valueOf(total));
                        } else {
                            game_activity.bhrtotal(String.valueOf(total));
                        }
                    } catch (NumberFormatException e) {
                        total = 0;
                        if (game.equals("jantri")) {
                            System.out.println("HashMap: " + Game_Activity.game_data);
                            Log.d("sdad", String.valueOf(Game_Activity.game_data.size()));
                            Game_Activity.game_data.remove("jantri"+position);
                            Log.d("sdad", String.valueOf(Game_Activity.game_data.size()));
                        } else if(game.equals("andr"))
                            Game_Activity.game_data.remove("andr"+position);
                        else {
                            Game_Activity.game_data.remove("bhr" +position);
                        }
                        // Only the final pass sets index position to "0"; the padding in the try
                        // block already made that index exist.
                        for (int i = 0; i <= position; i++) {
                            Log.d("TimesRemoved", " : " + i);
                            if (i == position) {
                                rowAmounts.set(position, "0");
                            }
                        }
                        // Recomputes the total with this row at zero; for example, rows holding 10
                        // and 20 give 10 once the 20 is cleared.
                        for (int i = 0; i <= rowAmounts.size() - 1; i++) {
                            int rowAmount = Integer.parseInt(rowAmounts.get(i));
                            total = total + rowAmount;
                        }
                        if (game.equals("jantri")) {
                            game_activity.totalamount(String.valueOf(total));
                        } else if (game.equals("andr")) {
                            game_activity.andrtotal(String.valueOf(total));
                        } else {
                            game_activity.bhrtotal(String.valueOf(total));
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Object extends RecyclerView.ViewHolder {
        TextView textView;
        EditText ed;
        /**
         * Keeps the watcher added at the last bind, so the next bind can detach it before the view
         * is reused.
         */
        TextWatcher watcher;

        public Object(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.txt);
            ed = itemView.findViewById(R.id.ed);

        }
    }
}
