/*
 * Shows game results for a chosen year and month. Both start at the current year and month and can
 * be changed through picker dialogs whose adapters call back into getyear(String) and getmonth.
 * onCreateView fills the defaults and loads the results once, and the search icon reloads them
 * with the current selection. getdata fetches the results: the first row's game names fill a
 * horizontal header list, and the full nested response goes to the history adapter. The year and
 * month pickers share promptsView, game_recy and alertDialog, which each click recreates before
 * showPickerDialog shows them.
 */
package com.quarolix.playvipmember.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.adapter.Custom_Gmae_History;
import com.quarolix.playvipmember.adapter.Game_history_month_adapter;
import com.quarolix.playvipmember.adapter.Game_result_year_adpter;
import com.quarolix.playvipmember.adapter.Result_history_Adapter;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.model.Model1;
import com.quarolix.playvipmember.model.game_history_res;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_History extends Fragment {
    TextView month, year;
    LayoutInflater li;
    View promptsView;
    AlertDialog alertDialog;
    RecyclerView game_recy;
    ProgressDialog dialog;
    List<Model> data;
    SimpleDateFormat sdf;
    /**
     * yer is the current four-digit year. month_id is the two-digit month number sent to the
     * server, for example "03", and getmonth replaces it.
     */
    String yer, month_id;
    ImageView search;
    RecyclerView game_name_recy , result_history_recy ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result__history, container, false);

        sdf = new SimpleDateFormat("yyyy", Locale.getDefault());

        yer = sdf.format(new Date());

        sdf = new SimpleDateFormat("MM", Locale.getDefault());

        month_id = sdf.format(new Date());

        Log.d("sdaasd", yer + month_id);
        year = view.findViewById(R.id.year);
        search = view.findViewById(R.id.search);

        game_name_recy = view.findViewById(R.id.game_name);
        game_name_recy.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        month = view.findViewById(R.id.month);

        search.setOnClickListener(v ->
                {
                    // The toast shows only when both the year text and month_id are empty. Since
                    // both are filled on creation, a search normally goes straight to getdata.
                    if (year.getText().toString().isEmpty() && month_id.isEmpty()) {
                        Toast.makeText(getActivity(), "Select month & year", Toast.LENGTH_LONG).show();
                    } else {
                        getdata();
                    }

                }
        );
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);


        result_history_recy = view.findViewById(R.id.result_history_recy);
        result_history_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fills data with five Model entries holding empty text. data is later replaced by getyear
        // or by a successful getdata.
        game_history();
        year.setText(yer);

        SimpleDateFormat monthDate = new SimpleDateFormat("MM", Locale.ENGLISH);
        // The month view first shows the number, such as "07", not a name. Only getmonth puts a
        // month name there.
        String monthNewBySample = monthDate.format(new Date());
        month.setText(monthNewBySample);

        year.setOnClickListener(v ->
        {


            // The local int shadows the year TextView inside this lambda.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            li = LayoutInflater.from(getActivity());
            promptsView = li.inflate(R.layout.game_name, null);

            game_recy = promptsView.findViewById(R.id.game_recy);
            game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The list must be bound and promptsView inflated before showPickerDialog, which puts
            // promptsView into the dialog.
            getyear(year);
            showPickerDialog();
        });

        month.setOnClickListener(v ->
        {
            li = LayoutInflater.from(getActivity());
            promptsView = li.inflate(R.layout.game_name, null);

            game_recy = promptsView.findViewById(R.id.game_recy);
            game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
            month();

            showPickerDialog();
        });
        getdata();


        return view;
    }

    /**
     * Creates a new dialog around the current promptsView and keeps it in alertDialog, which the
     * adapter callbacks dismiss.
     */
    void showPickerDialog() {

        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            alertDialogBuilder.setView(promptsView);

            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Called after create and before show, so the dialog opens without a title bar.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();


        }
    }

    /**
     * Lists years from yr down to 1975, yr − 1974 entries in all, newest first. Passing this lets
     * the adapter call getyear(String).
     */
    void getyear(int yr) {

        data = new ArrayList<>();

        for (int i = yr; i > 1974; i--) {
            data.add(new Model("" + i));
        }

        game_recy.setAdapter(new Game_result_year_adpter(data, getActivity(), this));
    }

    /**
     * Each entry pairs a display name with the two-digit id that getmonth stores in month_id.
     */
    void month() {
        List<Model1> data1 = new ArrayList<>();

        data1.add(new Model1("January", "01"));
        data1.add(new Model1("feburary", "02"));
        data1.add(new Model1("March", "03"));
        data1.add(new Model1("April", "04"));
        data1.add(new Model1("May", "05"));
        data1.add(new Model1("June", "06"));
        data1.add(new Model1("July", "07"));
        data1.add(new Model1("August", "08"));
        data1.add(new Model1("September", "09"));
        data1.add(new Model1("Octuber", "10"));
        data1.add(new Model1("November", "11"));
        data1.add(new Model1("December", "12"));


        game_recy.setAdapter(new Game_history_month_adapter(data1, getActivity(), this));
    }

    void game_history() {
        data = new ArrayList<>();

        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));


    }

    /**
     * Adapter callback. It only changes the text, and getdata later reads the year from that text.
     */
    public void getyear(String yr) {
        year.setText(yr);

        alertDialog.dismiss();
    }

    /**
     * Sets the displayed name and the id separately. A new search sends id, for example "05" for
     * May.
     */
    public void getmonth(String name, String id) {
        month.setText(name);
        alertDialog.dismiss();
        month_id = id;
    }

    void getdata() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "r_history.php").create(NetworkInterface.class);
            // The year comes from the TextView and the month from month_id, so both pickers take
            // effect only on the next search.
            Call<game_history_res> call = apiService.r_history(year.getText().toString(), month_id);

            call.enqueue(new Callback<game_history_res>() {
                @Override
                public void onResponse(Call<game_history_res> call, Response<game_history_res> response) {

                    // Status "1" means success. Otherwise both lists keep their previous adapters.
                    if (response.body() != null && response.body().getStatus().equals("1")) {

                        data = new ArrayList<>();

                        // Header names come only from the first inner list of the response. If a
                        // later row has more entries, those extra games get no header.
                        for (int i = 0; i < response.body().getResponse().get(0).size(); i++) {
                            data.add(new Model(response.body().getResponse().get(0).get(i).getGame()));
                        }
                        game_name_recy.setAdapter(new Custom_Gmae_History(data , getActivity()));
                        // The whole nested response goes to the history adapter, one row per inner
                        // list.
                        result_history_recy.setAdapter(new Result_history_Adapter(response.body().getResponse() , getActivity()));
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<game_history_res> call, Throwable t) {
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
}
