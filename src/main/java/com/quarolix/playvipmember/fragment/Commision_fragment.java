/*
 * Shows the signed-in user's commission entries in a vertical list. onCreateView reads the user id
 * from the "id" preferences, sets up the RecyclerView and a loader, then calls getcommission.
 * getcommission sends the id to the commission endpoint and, when the reply's result is "success",
 * hands the reply's data to Commison_adpter. The loader is dismissed on every callback path and in
 * the catch.
 */
package com.quarolix.playvipmember.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.adapter.Commison_adpter;
import com.quarolix.playvipmember.model.Commission_data;
import com.quarolix.playvipmember.model.Model;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Commision_fragment extends Fragment {
    RecyclerView commision_recy;
    List<Model> data;
    ProgressDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * User id from the "id" preferences file: empty when nothing is stored, and null when the
     * fragment has no activity while its view is built.
     */
    String id_2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commision_fragment, container, false);
        if (getActivity()!= null) {
             sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id_2 = sharedPreferences.getString("id", "");
        }
        commision_recy=view.findViewById(R.id.commision_recy);
        commision_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Not cancelable, so tapping outside or pressing Back cannot close the loader while the
        // request runs.
        dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // Called last because getcommission needs id_2, the list and the loader, all set up above.
        getcommission();

        return view;
    }
    void getdata()
    {
        data=new ArrayList<>();
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));

    }
    void getcommission()
    {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "commssion.php").create(NetworkInterface.class);
            Call<Commission_data> call = apiService.commssion(id_2);
            call.enqueue(new Callback<Commission_data>() {
                @Override
                public void onResponse(Call<Commission_data> call, Response<Commission_data> response) {
                    // A null body or a result other than "success" leaves the list without an
                    // adapter and shows no message.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        commision_recy.setAdapter(new Commison_adpter(response.body().getData(), getActivity()));

                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Commission_data> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // This catch only covers building the client and enqueueing the call; errors of the
            // request itself arrive in onFailure.
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
