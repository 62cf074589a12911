/*
 * Home screen showing the user's name and wallet balance, the latest game result with notice
 * texts, and a horizontal strip of home results that scrolls by itself. onCreateView reads the
 * user id, name and a night-mode flag from preferences and applies night mode. It then starts
 * three separate asynchronous requests: latest_res (run once more after four seconds), getdata for
 * the wallet and adapter for the strip. Once the strip has an adapter, runnable moves it back and
 * forth on handler every speedScroll milliseconds until onDestroyView removes it. The history
 * button swaps in Result_History and adds a back-stack entry.
 */
package com.quarolix.playvipmember.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarolix.playvipmember.Home_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.adapter.Adapter;
import com.quarolix.playvipmember.model.Home_result_model;
import com.quarolix.playvipmember.model.Home_result_res;
import com.quarolix.playvipmember.model.Latest_result;
import com.quarolix.playvipmember.model.Wallet_balance;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home_farg  extends Fragment {
    private static final String TAG = "Home_farg";
    RecyclerView mPager;
    TextView MarqueeText;
    /**
     * Milliseconds between auto-scroll steps, and also before the first step.
     */
    final int speedScroll = 1500;
    /**
     * Main-thread handler that runs runnable; onDestroyView removes runnable from it.
     */
    final Handler handler = new Handler();
    Adapter adapterResultHistory;
    List<Home_result_model> data;
    SharedPreferences sharedPreferences,sharedPreferences_switch;
    String id_2, _uname, switch1;
    TextView wallet_bal, name,g_name,res,time,homepage;
    Button history;

    ProgressDialog dialog;

    LinearLayoutManager loopingLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_farg, container, false);
        if (getActivity() != null) {
            sharedPreferences= getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);

            id_2 = sharedPreferences.getString("id", "");
            sharedPreferences_switch = getActivity().getSharedPreferences("switch", Context.MODE_PRIVATE);
            // Stored as text: only the exact string "true" turns night mode on, and anything else,
            // including the default "false", turns it off.
            switch1 = sharedPreferences_switch.getString("switch","false");
        }
        ImageView gifimage = view.findViewById(R.id.back_animation);

        if (getContext() != null) {
            Glide.with(getContext())
                    .load(R.raw.myyy)
                    .into(gifimage);
        }

        // setDefaultNightMode applies to the whole app, not just this fragment.
        if(switch1.equals("true")){

            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);

        }
        // Read from the same "id" preferences file as the user id.
        _uname = sharedPreferences.getString("name", "");
        mPager = view.findViewById(R.id.pager);
        g_name=view.findViewById(R.id.g_name);
        res=view.findViewById(R.id.res);
        time=view.findViewById(R.id.time);
        name = view.findViewById(R.id.name);
        homepage=view.findViewById(R.id.homepage);
        MarqueeText = view.findViewById(R.id.MarqueeText);
        name.setText(_uname);
        wallet_bal = view.findViewById(R.id.wallet_bal);
        history = view.findViewById(R.id.history);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        history.setOnClickListener(v -> openFragment(new Result_History()));

        // The latest-result and wallet requests start together, and their replies may arrive in
        // either order; each reply updates only its own views.
        latest_res();
         getdata();


        // A single extra refresh of the latest result, four seconds after the view is built.
        new Handler().postDelayed(() -> {
            Log.d("sdaasd", "sadashd");
            latest_res();
        }, 4000);


        try {
            // Horizontal and not reversed. runnable scrolls through this manager, which is set
            // here before adapter() starts the request that later posts runnable.
            loopingLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mPager.setLayoutManager(loopingLayoutManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter();
        return view;
    }

    void latest_res() {

        try {

            NetworkInterface apiService = APIClient.getClient(getActivity(), "latest_result.php")
                    .create(NetworkInterface.class);
            Call<Latest_result> call = apiService.latest_result();
            call.enqueue(new Callback<Latest_result>() {
                @Override
                public void onResponse(Call<Latest_result> call, Response<Latest_result> response) {
                    // Only a "success" status updates the game name, result and time. The notice
                    // and marquee texts below are set on every response, from Home_Activity's
                    // static fields.
                    if (response.body() != null && response.body().getStatus().equals("success")) {


                        g_name.setText(response.body().getGame());
                        res.setText(response.body().getResult());
                        time.setText(response.body().getResultTime());
                    }
                    homepage.setText(Home_Activity.notice);

                    // A marquee TextView animates only while it is selected, so selection is
                    // turned on together with the text.
                    MarqueeText.setSelected(true);
                    MarqueeText.setText(Home_Activity.homepage);

                }

                @Override
                public void onFailure(Call<Latest_result> call, Throwable t) {
                    dialog.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }


    }
    // Auto Scroll
    final Runnable runnable = new Runnable() {
        // count is the next position to scroll to and flag is the direction, with true meaning
        // forward. Both live inside the Runnable, so they keep their values from one re-post to
        // the next.
        int count = 0;
        boolean flag = true;

        @Override
        public void run() {
            // With no adapter, or when count is not below the item count (for example an empty
            // list), the run ends without re-posting and stops until adapter() posts it again.
            if (mPager.getAdapter() != null) {
                if (count < mPager.getAdapter().getItemCount()) {
                    // Ping-pong over the items: with 3 items the positions go 0, 1, 2, 1, 0, 1 and
                    // so on. Reaching index 2 turns flag false and reaching 0 turns it true again.
                    if (count == mPager.getAdapter().getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    try {
                        loopingLayoutManager.scrollToPosition(count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (flag) count++;
                    else count--;

                    // Re-posts itself until onDestroyView removes it with the view.
                    handler.postDelayed(this, speedScroll);
                }
            }
        }
    };

    void adapter() {

        data = new ArrayList<>();
        try {

            NetworkInterface apiService = APIClient.getClient(getActivity(), "home_result.php")
                    .create(NetworkInterface.class);
            Call<Home_result_res> call = apiService.Home_result();
            call.enqueue(new Callback<Home_result_res>() {
                @Override
                public void onResponse(Call<Home_result_res> call, Response<Home_result_res> response) {
                    if (response.body() != null && response.body().getResponse().equals("success")) {
                        // The reply can arrive after the fragment is detached; in that case
                        // nothing is attached and auto-scroll does not start.
                        if(getActivity() == null)
                            Log.e(TAG, "onResponse: Activity null " );
                        else {
                            adapterResultHistory = new Adapter(response.body().getData(), getActivity());
                            mPager.setAdapter(adapterResultHistory);
                            // The first scroll step comes one speedScroll after the adapter is
                            // set; after that runnable re-posts itself.
                            handler.postDelayed(runnable, speedScroll);
                        }
                    }

                }

                @Override
                public void onFailure(Call<Home_result_res> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    void getdata() {
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "register.php").create(NetworkInterface.class);
            Call<Wallet_balance> call = apiService.wallet_check(id_2);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {

                        // For example, a wallet value of 250 is shown as "Rs.250". A failure or a
                        // res other than "success" leaves the label unchanged.
                        String r="Rs."+response.body().getWallet();
                        wallet_bal.setText(r);

                    }

                }

                @Override
                public void onFailure(Call<Wallet_balance> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

  @Override
  public void onDestroyView() {
      super.onDestroyView();
      // Stops the auto-scroll once the view is gone, since runnable works on mPager and
      // loopingLayoutManager from that view.
      handler.removeCallbacks(runnable);
  }

  /**
   * Replaces whatever R.id.container holds and records the change on the back stack, so Back
   * returns to this screen; does nothing when detached.
   */
  public void openFragment(Fragment fragment) {
      if (getActivity() != null) {
          FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
          fragmentTransaction.replace(R.id.container, fragment);
          fragmentTransaction.addToBackStack(null);
          fragmentTransaction.commit();
      }
  }


    @Override
    public void onDestroy() {
        // Destroying this fragment also finishes the hosting activity, if one is still attached.
        super.onDestroy();

        if (getActivity() != null) {
            getActivity().finish();
        }

    }
}
