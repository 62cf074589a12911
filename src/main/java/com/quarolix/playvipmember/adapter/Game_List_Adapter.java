/*
 * Binds market rows for a RecyclerView: each row shows the game name, its raw "open - close" text,
 * and a slot label of "Play Game", "Time out" or "Close" worked out from the current clock time. A
 * row is live only with status "1". Its open and close clock times are then placed on real days,
 * one of them moved by the row's result-date day offset, and now is checked against that window.
 * The slot text is the state shared between bind and tap: the row's click listener opens
 * Game_Activity only while the slot reads "Play Game".
 */
package com.quarolix.playvipmember.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.Game_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Play_game_Data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Game_List_Adapter extends RecyclerView.Adapter<Game_List_Adapter.Object> {

    Context context;
    /**
     * Rows are read by position both at bind time and at tap time, so this list must not change
     * without notifying the adapter.
     */
    List<Play_game_Data> data;


    public Game_List_Adapter(List<Play_game_Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.game_list,viewGroup,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final Object holder, final int position) {

        // Times are compared as "hh:mmaa" strings reparsed in English, as the server writes them,
        // so every value here is pinned to the epoch date and only the clock time matters.
        Calendar c = Calendar.getInstance();
        DateFormat dateFormat= new SimpleDateFormat("hh:mmaa", Locale.ENGLISH);
        // Minute precision: seconds are dropped, so every comparison below works per minute, and
        // each parsed clock time falls on the epoch day.
        String getCurrentTime = dateFormat.format(c.getTime());
        Date cc_time = null, closetime = null, opentime = null, t12am = null;


        final String openingtime = data.get(position).getOpenTime();
        final String myTime = data.get(position).getCloseTime();
        // getResult_date must hold an integer string; otherwise parseInt throws
        // NumberFormatException here, before any view is set.
        Integer checkTimeNext = Integer.parseInt(data.get(position).getResult_date());
        SimpleDateFormat checkDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        final SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaa", Locale.ENGLISH);
        // A parse failure leaves t12am, parsed last, null; the row then shows "Close".
        try {
            cc_time = sdf.parse(getCurrentTime);    //current time
            closetime = sdf.parse(myTime);      //market closing time
            opentime = sdf.parse(openingtime);      //market opening time
            // SimpleDateFormat matches AM/PM text ignoring case, so "12:00Am" parses to midnight.
            t12am = sdf.parse("12:00Am");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Today's date is joined below with clock strings as "yyyy-MM-dd:hh:mmaa", so sdf1 can
        // turn them into full instants.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        // Only status "1" with readable times can be played; anything else shows "Close" and skips
        // all time checks.
        if (t12am != null && data.get(position).getStatus().equals("1")) {
            // Now is later than the opening time and later than midnight, so the market opened
            // today, and the close falls result_date days later. Example: open 10:00PM, close
            // 02:00AM, result_date 1, now 11:00PM gives a close instant of tomorrow 02:00AM, so
            // the slot reads "Play Game".
            if (closetime != null && opentime != null && cc_time != null && cc_time.after(opentime) &&
                    t12am != null && t12am.before(cc_time)) {
                Date dateformat_1 = null, dateformat_2 = null, dateformat_3 = null;
                final SimpleDateFormat sdf1;
                String ti_1, ti_2, ti_3;
                sdf1 = new SimpleDateFormat("yyyy-MM-dd:hh:mmaa", Locale.ENGLISH);
                Log.d("ldkfl", "if" + position);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, Integer.parseInt(data.get(position).getResult_date())); // closing day is shifted by the result-date offset
                Date shiftedDay = cal.getTime();
                DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String shiftedDate = dateFormat1.format(shiftedDay);
                ti_1 = date + ":" + getCurrentTime;
                ti_2 = date + ":" + sdf.format(opentime);
                // ti_3 is the close instant on the shifted day; ti_2 is today's opening.
                ti_3 = shiftedDate + ":" + sdf.format(closetime);
                Log.d("dfsf", ti_1);
                try {
                    dateformat_3 = sdf1.parse(ti_3);
                    dateformat_2 = sdf1.parse(ti_2);
                    dateformat_1 = sdf1.parse(ti_1);

                    Log.d("sddsf", sdf1.format(dateformat_3) + "" + sdf1.format(dateformat_2) + "" + sdf1.format(dateformat_1));


                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }


                String s = sdf1.format(dateformat_2);
                Log.d("sbhgsdhfg", ti_1 + "," + ti_2);

                // In both sub-cases the slot reads "Play Game" only while now is before the close
                // instant dateformat_3; past it, or when now is not after opening, it reads "Time
                // out".
                if (ti_1.equals(ti_2)) {
                    Log.d("dssds", "asd");
                    if (dateformat_1 != null && dateformat_1.before(dateformat_3)) {
                        // setBackground(Drawable) needs API 16; below that level the slot keeps
                        // whatever text and background the layout gave it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                            Log.d("Return", "getTestTime less than getCurrentTime ");
                            holder.slot.setText("Play Game");
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            holder.slot.setText("Time out");
                        }
                    }
                } else if (dateformat_1.after(dateformat_2)) {
                    Log.d("dssds", "asd");
                    if (dateformat_1 != null) {
                        if (dateformat_1.before(dateformat_3)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                                Log.d("Return", "getTestTime less than getCurrentTime ");
                                holder.slot.setText("Play Game");
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                                holder.slot.setText("Time out");
                            }
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        holder.slot.setText("Time out");
                    }
                }
            } else if (cc_time.after(t12am) && cc_time.before(closetime)) {
                Date dateformat_1 = null, dateformat_2 = null, dateformat_3 = null;
                SimpleDateFormat sdf1;
                String ti_1, ti_2, ti_3;
                sdf1 = new SimpleDateFormat("yyyy-MM-dd:hh:mmaa", Locale.ENGLISH);
                Log.d("ldkfl", "else" + position);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -Integer.parseInt(data.get(position).getResult_date())); // opening day lies the result-date offset back
                Date shiftedDay = cal.getTime();
                DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String shiftedDate = dateFormat1.format(shiftedDay);
                ti_1 = date + ":" + getCurrentTime;
                ti_2 = date + ":" + sdf.format(closetime);
                ti_3 = date + ":" + sdf.format(opentime);
                String ti_4 = shiftedDate + ":" + sdf.format(opentime);
                Log.d("dfsf", ti_1);
                String s = "";
                try {
                    // dateformat_3 holds the shifted opening instant, dateformat_2 today's close
                    // and dateformat_1 now.
                    dateformat_3 = sdf1.parse(ti_4);
                    dateformat_2 = sdf1.parse(ti_2);
                    dateformat_1 = sdf1.parse(ti_1);
                    s = sdf1.format(dateformat_1);

                    Log.d("sddsf", sdf1.format(dateformat_2) + "" + sdf1.format(dateformat_3) + "" + sdf1.format(dateformat_1));


                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }


                Log.d("dsfhgdf", s);
                String st = sdf1.format(cc_time);
                Log.d("sbhgsdhfg", ti_1 + "," + ti_3);

                // ti_3 is today's opening minute as text. The first branch needs now strictly
                // after opening, so the opening minute itself lands here or in the last branch and
                // is matched as text; it plays only if now is before today's close.
                if (ti_1.equals(ti_3)) {
                    Log.d("dssds", "asd");
                    if (dateformat_1.before(dateformat_2)) {
                        Log.d("ddfsdf", "dfds");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                            Log.d("Return", "getTestTime less than getCurrentTime ");
                            holder.slot.setText("Play Game");
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            holder.slot.setText("Time out");
                        }
                    }
                } else if (dateformat_1.after(dateformat_3)) {
                    Log.d("dssds", "asd");
                    if (dateformat_1 != null) {
                        if (dateformat_1.before(dateformat_2)) {
                            Log.d("ddfsdf", "dfds");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                                Log.d("Return", "getTestTime less than getCurrentTime ");
                                holder.slot.setText("Play Game");
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                                holder.slot.setText("Time out");
                            }
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        holder.slot.setText("Time out");
                    }
                }
            } else {
                Date dateformat_1 = null, dateformat_2 = null, dateformat_3 = null;
                SimpleDateFormat sdf1;
                String ti_1, ti_2, ti_3;
                sdf1 = new SimpleDateFormat("yyyy-MM-dd:hh:mmaa", Locale.ENGLISH);
                Log.d("ldkfl", "else" + position);
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -Integer.parseInt(data.get(position).getResult_date())); // opening day lies the result-date offset back
                Date shiftedDay = cal.getTime();
                DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String shiftedDate = dateFormat1.format(shiftedDay);
                ti_1 = date + ":" + getCurrentTime;
                ti_2 = date + ":" + sdf.format(closetime);
                ti_3 = date + ":" + sdf.format(opentime);
                String ti_4 = shiftedDate + ":" + sdf.format(opentime);
                Log.d("dfsf", ti_1);
                String s = "";
                try {
                    dateformat_3 = sdf1.parse(ti_4);
                    dateformat_2 = sdf1.parse(ti_2);
                    dateformat_1 = sdf1.parse(ti_1);
                    s = sdf1.format(dateformat_1);

                    Log.d("sddsf", sdf1.format(dateformat_2) + "" + sdf1.format(dateformat_3) + "" + sdf1.format(dateformat_1));


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                Log.d("dsfhgdf", s);
                String st = sdf1.format(cc_time);
                Log.d("sbhgsdhfg", ti_1 + "," + ti_3);

                if (ti_1.equals(ti_3)) {
                    Log.d("dssds", "asd");
                    if (dateformat_1 != null && dateformat_1.before(dateformat_2)) {
                        Log.d("ddfsdf", "dfds");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                            Log.d("Return", "getTestTime less than getCurrentTime ");
                            holder.slot.setText("Play Game");
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            holder.slot.setText("Time out");
                        }
                    }
                } else if (dateformat_1.after(dateformat_3)) {
                    Log.d("dssds", "asd");
                    if (dateformat_1 != null) {
                        if (dateformat_1.before(dateformat_2)) {
                            Log.d("ddfsdf", "dfds");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                                Log.d("Return", "getTestTime less than getCurrentTime ");
                                holder.slot.setText("Play Game");
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                                holder.slot.setText("Time out");
                            }
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        holder.slot.setText("Time out");
                    }
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.close));
                holder.slot.setText("Close");
            }
        }

        // This is Date.toString of a time on the epoch day, or the text "null" if the close time
        // failed to parse. Game_Activity receives this value, not the server's close text.
        holder.ClosingTime = String.valueOf(closetime);
        holder.name.setText(data.get(position).getgName());
        // Shows the server strings as given, not the reparsed times.
        String ti = data.get(position).getOpenTime() + " - " + data.get(position).getCloseTime();
        holder.time.setText(ti);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner rather than static, so the click listener can reach the adapter's context and data.
     */
    public class Object extends RecyclerView.ViewHolder {

        TextView name, time,  slot;
        /**
         * Rewritten on each bind and passed to Game_Activity as "Closing_Time".
         */
        String ClosingTime = null;

        public Object(@NonNull final View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            slot = itemView.findViewById(R.id.slot);
            // Set once per holder. getLayoutPosition is read at tap time, so a recycled holder
            // opens the game it shows now.
            itemView.setOnClickListener(v -> {
                // Must match the label set in onBindViewHolder exactly; changing one label without
                // the other stops taps from opening the game.
                if (slot.getText().toString().equals("Play Game")){
                        Intent intent = new Intent(context, Game_Activity.class);
                        intent.putExtra("id", data.get(getLayoutPosition()).getgId());
                        intent.putExtra("Closing_Time", ClosingTime);
                        intent.putExtra("game_name", name.getText().toString().trim());
                        context.startActivity(intent);

                }
            });
        }
    }
}
