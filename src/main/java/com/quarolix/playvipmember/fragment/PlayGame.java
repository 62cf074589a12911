/*
 * Shows a list of games fetched from the server and refreshes it at the start of the next whole
 * minute and every 60 seconds after that, using a java.util.Timer. onCreateView wires the views,
 * loads the list once and schedules the timer. Each refresh goes through getdata, which shows a
 * blocking progress dialog, sends one Retrofit request and swaps in a new Game_List_Adapter on
 * success. The timer is cancelled in onDestroyView and before openFragment replaces this screen,
 * so refreshes stop once the view is gone.
 */
package com.quarolix.playvipmember.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.adapter.Game_List_Adapter;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.model.Play_game_result;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayGame extends Fragment {

    TextView playgame;
    /**
     * Captured in onCreateView. The timer task and getdata test it for null before doing anything,
     * and the network callbacks use it to post UI work.
     */
    public Activity activity;
    RecyclerView game_recy;
    private static final String TAG = "PlayGame";
    /**
     * Created anew on every onCreateView and cancelled in onDestroyView or openFragment, so each
     * view has at most one running refresh timer.
     */
    Timer newTimer;
    ProgressDialog dialog;
    List<Model> data;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_game, container, false);
        activity = getActivity();

        game_recy = view.findViewById(R.id.game_recy);
        playgame = view.findViewById(R.id.playgame);

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        playgame.setOnClickListener(v ->
        {
            openFragment(new My_Playgame());
        });

        game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // First load happens right away, not on the first timer tick.
        getdata();

        Calendar c = Calendar.getInstance();

        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        String getCurrentTime = dateFormat.format(c.getTime());

        String[] timeParts = getCurrentTime.split(":");
        String hour = timeParts[0];
        String minute = timeParts[1];

        // The next minute is computed by hand. For example, at 10:41:17 nm is 42, so the first
        // refresh targets 10:42:00.
        int nm = Integer.parseInt(minute) + 1;

        String time = hour + ":" + nm + ":00";

        Log.e(TAG, "onCreateView:  current time by sdf: " + getCurrentTime + " new Time: " + time);

        // first refresh at the start of the next minute, then once a minute
        Date date = new Date();
        Calendar firingCal = Calendar.getInstance();

        // Calendar is lenient by default, so a minute of 60 rolls over. At 10:59:30, nm is 60 and
        // firingCal becomes 11:00:00.
        firingCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));

        firingCal.set(Calendar.MINUTE, nm);

        firingCal.set(Calendar.SECOND, 0);

        long intendedTime = firingCal.getTimeInMillis();

        date.setTime(intendedTime);
        Log.e(TAG, "onCreateView: time: " + date.getTime());
        try {
            newTimer = new Timer();

            // The first tick runs at date, which is always a few seconds ahead because its seconds
            // are set to 0 in the next minute. After that it repeats every 60 000 ms on the
            // Timer's own background thread.
            newTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Skips the refresh if no activity was captured. This guards the runOnUiThread
                    // calls inside getdata.
                    if (activity != null) {
                        getdata();
                    }
                }
            }, date, 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Callable from the UI thread and from the Timer thread, so every view or dialog change is
     * posted through activity.runOnUiThread.
     */
    void getdata() {

        if (activity != null) {

            activity.runOnUiThread(() -> {
                try {
                    // show() can throw BadTokenException if the activity window is no longer
                    // attached. It is caught so a late timer tick does not crash.
                    dialog.show();
                } catch (WindowManager.BadTokenException badTokenException) {
                    badTokenException.printStackTrace();
                }
            });

            try {
                NetworkInterface apiService = APIClient.getClient(getActivity(), "register.php").create(NetworkInterface.class);

                // Requests game list "1" from the endpoint built for "register.php".
                Call<Play_game_result> call = apiService.game("1");
                call.enqueue(new Callback<Play_game_result>() {
                    @Override
                    public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {

                        // A missing body or any result other than "success" shows a generic
                        // "Error" toast, and the list keeps its previous adapter.
                        if (response.body() == null || !response.body().getResult().equals("success")) {

                            activity.runOnUiThread(() -> {
                                dialog.dismiss();
                                Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();

                            });

                        } else {
                            activity.runOnUiThread(() -> {
                                // Each successful refresh builds a new adapter from the response
                                // data instead of updating the old one.
                                game_recy.setAdapter(new Game_List_Adapter(response.body().getData(), getActivity()));
                                dialog.dismiss();
                            });
                        }
                        // Runs after either branch, so the dialog is dismissed on every response.
                        // A second dismiss on an already closed dialog does nothing.
                        activity.runOnUiThread(() -> {
                            dialog.dismiss();
                        });
                    }

                    @Override
                    public void onFailure(Call<Play_game_result> call, Throwable t) {
                        activity.runOnUiThread(() -> {
                            dialog.dismiss();
                            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks so getdata is not called against a destroyed view.
        newTimer.cancel();
    }

    public void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            // The timer is cancelled before the replacement. When the user returns through the
            // back stack, onCreateView runs again and starts a new timer.
            newTimer.cancel();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

}
