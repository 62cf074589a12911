/*
 * Lets the user look up their play history for a chosen date and game. The date label starts at
 * today; picking a date goes through showDate, which sets both the label and datee, the yyyy-MM-dd
 * string sent to the server. Tapping the game name opens a dialog whose list getdata fills from
 * the server, and the picked game comes back through getname, which sets g_id. The search icon
 * calls my_play_game with id_2, datee and g_id. When the fragment is built with a game id,
 * checkGameSetting asks about that game, may move datee back a day before 3 AM, and then loads the
 * history itself.
 */
package com.quarolix.playvipmember.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.Home_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.adapter.Game_Name_Adapter;
import com.quarolix.playvipmember.adapter.My_Playgame_Adapter;
import com.quarolix.playvipmember.model.Check_Setting_Module;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.model.My_play_game_res;
import com.quarolix.playvipmember.model.Play_game_result;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class    My_Playgame extends Fragment
{
    private static final String TAG = "My_Playgame";
    String mob;
    String dayy;
    String monthh;
    private  Calendar calendar;
    private  int year;
    private  int month;
    private  int day;
    SharedPreferences sharedPreferences;
    String id_2;
    ImageView search;
    /**
     * g_id starts empty. It is filled by the two-argument constructor or by getname, and
     * my_play_game sends it as it is, even when empty.
     */
    String name,g_id="";
    View promptsView;
    LayoutInflater li;
    RecyclerView game_recy;
    ProgressDialog dialog;
    AlertDialog alertDialog;
    RecyclerView recy;
    TextView date;
    List<Model> data;
    TextView game_name;

    public My_Playgame() {
     }
    /**
     * Opens the screen for a given game: a non-empty g_id makes onCreateView call checkGameSetting
     * straight away.
     */
    public My_Playgame(String date, String g_id) {
        this.datee = date;
        this.g_id=g_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my__playgame, container, false);
        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id_2 = sharedPreferences.getString("id", "");
        }

        date=view.findViewById(R.id.date);
        search=view.findViewById(R.id.search);
        recy=view.findViewById(R.id.recy);


        dialog= new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        game_name=view.findViewById(R.id.game_name);
        // Opens the game picker dialog; the choice arrives later through getname.
        game_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_play_game();
            }
        });
       // Today's date is read once here, and the year, month and day fields also set where the
       // picker opens. Calendar's month is 0-based, hence month+1 for showDate.
       calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate(year, month+1, day);



        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the fields read in onCreateView; myDateListener does not
                // change them.
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
            }
        });





        // Runs after showDate has set datee to today, so the setting check starts from today's
        // date.
        if (!g_id.equals(""))
            checkGameSetting(g_id);

        // The root view must be focusable and hold focus to receive key events through its key
        // listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled here: instead of popping the fragment, Home_Activity is started
                // and the event is consumed. Other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.e("TAG", "onKey: back" );
                    if(getActivity()!=null) {
                        getActivity().startActivity(new Intent(getContext(), Home_Activity.class));
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * Shows the loader and asks setting.php about gameID. A "success" reply leads to my_play_game;
     * any other reply shows "Result Not found" and loads no history.
     */
    private void checkGameSetting(String gameID) {
        dialog.show();
        Log.e(TAG, "checkGameSetting: "+gameID );
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "setting.php").create(NetworkInterface.class);
            Call<Check_Setting_Module> call = apiService.check_game(gameID);
            call.enqueue(new Callback<Check_Setting_Module>() {
                @Override
                public void onResponse(Call<Check_Setting_Module> call, Response<Check_Setting_Module> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: game id "+response.body().getData() );
                        // Before 3 AM the previous day's history is shown
                        if(response.body().getData().matches("1")){
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String dateCurrent = dt.format(c.getTime());
                            // With the English locale, "aa" gives "AM" or "PM", so the check does
                            // not depend on the device language.
                            String timeAm = new SimpleDateFormat("aa", Locale.ENGLISH).format(new Date());
                            Log.e(TAG, "onResponse: time am/pm: "+timeAm );
                            if(timeAm.matches("AM") || timeAm.matches("am")){
                                // "HHmmss" is a 24-hour clock, so the 00:xx hour formats as
                                // 00xxxx and is moved back too.
                                String time = new SimpleDateFormat("HHmmss",Locale.getDefault()).format(new Date());
                                Log.e(TAG, "onResponse: time : "+time );
                                if(Integer.parseInt(time) <= 120000 ){
                                    // The time as an integer HHmmss: 02:15:30 gives 21530, which
                                    // is below 30000, so the day moves back; 03:00:00 gives 30000
                                    // and keeps today.
                                    if(Integer.parseInt(time) < 30000 ){
                                        String[] newDate = dateCurrent.split("-");
                                        String d = newDate[2];
                                        Log.e(TAG, "onResponse: time day "+d );
                                        // The calendar steps back a day, across a month's or a
                                        // year's start too, and keeps the day two digits.
                                        c.add(Calendar.DATE, -1);
                                        String ld = dt.format(c.getTime());
                                        Log.e(TAG, "onResponse: new day "+ld );
                                        // Here the label gets the yyyy-MM-dd form used for datee,
                                        // not the day-first form that showDate writes.
                                        date.setText(ld);
                                        datee = ld;
                                    }
                                }
                            }
                        }
                        // Runs after any date adjustment, so the history is requested with the
                        // corrected datee; its own loader stays up until the history arrives.
                        dialog.dismiss();
                        my_play_game();
                        return;
                    }
                    else{
                        dialog.dismiss();
                        // The history is not requested on this path, so the list keeps whatever it
                        // showed before.
                        Toast.makeText(getActivity(), "Result Not found", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
                @Override
                public void onFailure(Call<Check_Setting_Module> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }


    /**
     * Date sent to play_game_history.php in yyyy-MM-dd form. It is written by the constructor, by
     * showDate and by checkGameSetting's step back.
     */
    String datee;
    /**
     * The picked month is 0-based.
     */
    private final DatePickerDialog.OnDateSetListener myDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view,
                                      int year, int month, int dayOfMonth) {

                    showDate(year, month+1, dayOfMonth);
                }
            };


    /**
     * Pads a day or month below 10 with a leading zero, writes day/month/year to the label and
     * year-month-day to datee. For example, day 5 and month 3 give a label starting 05/03/ and a
     * datee ending -03-05. The day<10 and day>=10 tests exclude each other, so exactly one branch
     * runs.
     */
    private void showDate(int year, int month, int day) {

        if(day<10){
           dayy="0"+day;
            if(month<10){
                String a = "0"+month;
                date.setText(dayy+"/"+a+"/"+year);
                datee=""+year+"-"+a+"-"+dayy;
            }
            else{
                date.setText(dayy+"/"+month+"/"+year);
                datee=""+year+"-"+month+"-"+dayy;
            }
        }
        if(day>=10){

            dayy= String.valueOf(day);


            if(month<10){
                Log.d("cr", String.valueOf(month));
                String a = "0"+month;
                date.setText(dayy+"/"+a+"/"+year);

                        datee = year+ "-"+a+ "-" + dayy;
            }else
            {
                date.setText(dayy+"/"+month+"/"+year);
                datee = year+ "-"+month+ "-" + dayy;
            }

        }

    }


    /**
     * Builds the picker dialog around its own RecyclerView, starts loading the game list, then
     * shows the dialog; the list fills when getdata's reply arrives. Cancel is turned off, and
     * getname dismisses it after a pick.
     */
    void game()
    {
        li = LayoutInflater.from(getActivity());

        promptsView =  li.inflate(R.layout.game_name, null);
        game_recy=promptsView.findViewById(R.id.game_recy);
        game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));


        // game_recy must exist before this call because the reply's callback sets the adapter on
        // it.
        getdata();

        if(getActivity()!= null) {
            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            alertDialogBuilder.setView(promptsView);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();
        }


    }


    /**
     * Shows the loader and requests the game list from register.php. The list goes to
     * Game_Name_Adapter along with this fragment, so a chosen game can reach getname. A failed or
     * non-"success" reply leaves the list empty and shows a toast.
     */
    void  getdata(){
        dialog.show();
        try{
            NetworkInterface apiService = APIClient.getClient(getActivity(),"register.php").create(NetworkInterface.class);
            Call<Play_game_result> call = apiService.game("1");
            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    if(response.body()!= null && response.body().getResult().equals("success"))
                    {

                        game_recy.setAdapter(new Game_Name_Adapter(response.body().getData(),getActivity(),My_Playgame.this));
                        dialog.dismiss();
                    }
                    else{
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Result Not found", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), ""+e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

    }

    /**
     * Takes the picked game's name and id. It dismisses alertDialog, which game() must have
     * created first, then updates the label and g_id for the next search; it does not start a
     * search.
     */
    public void getname(String name, String gid) {
        alertDialog.dismiss();


        game_name.setText(name);
        g_id=gid;
    }


    /**
     * Shows the loader and requests history for id_2, datee and g_id, all as they stand at call
     * time.
     */
    void my_play_game(){
        dialog.show();

        Log.d("sadas", datee);
        try{
            NetworkInterface apiService = APIClient.getClient(getActivity(), "play_game_history.php").create(NetworkInterface.class);
            Call<My_play_game_res> call = apiService.play_game_history(id_2,datee,g_id);
            call.enqueue(new Callback<My_play_game_res>() {
                @Override
                public void onResponse(Call<My_play_game_res> call, Response<My_play_game_res> response) {
                    if(response.body()!= null && response.body().getResult().equals("success")){

                        // On "success" the list is replaced with the returned rows.
                        recy.setAdapter(new My_Playgame_Adapter(response.body().getData(),getActivity()));

                        dialog.dismiss();
                    }
                    else{
                        dialog.dismiss();
                        if (response.body() != null) {
                            // A reply with a body but another result still replaces the list with
                            // that body's data before the "Result Not Found" toast.
                            recy.setAdapter(new My_Playgame_Adapter(response.body().getData(),getActivity()));
                        }


                        Toast.makeText(getActivity(), "Result Not Found", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<My_play_game_res> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), ""+e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }



    }


}
