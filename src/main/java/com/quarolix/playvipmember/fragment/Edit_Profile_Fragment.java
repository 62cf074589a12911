/*
 * Lets the player edit their first and last name. When the view is created it loads the saved
 * player id from the "id" preferences. The submit button sends the id with the trimmed first and
 * last names in one Retrofit call, and a progress dialog stays up until the reply or failure
 * arrives. The reply's msg is shown as a toast. Nothing checks the fields before sending, so blank
 * names go out as empty strings.
 */
package com.quarolix.playvipmember.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Add_wallet_Amount;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the player's first and last name through profile_edit.php and shows the reply's message.
 */
public class Edit_Profile_Fragment extends Fragment {
    EditText first_name, last_name;
    Button submit;
    ProgressDialog dialog;
    /**
     * Stays null if the fragment had no activity when its view was created; otherwise it holds the
     * saved id, or "" when none is stored.
     */
    String id_2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit__profile_, container, false);
        if (getActivity() != null) {
            id_2 = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE).getString("id", "");
        }
        first_name = view.findViewById(R.id.first_name);
        last_name = view.findViewById(R.id.last_name);
        submit = view.findViewById(R.id.submit);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        // Because the dialog is not cancelable, it stays up until onResponse, onFailure or the
        // catch block dismisses it.
        dialog.setCancelable(false);

        submit.setOnClickListener(v -> edit());
        return view;
    }

    void edit() {
        dialog.show();
        try {
            // A new Retrofit is built for each call. The endpoint string is not part of the
            // request URL, which comes from the NetworkInterface.profile_edit declaration.
            NetworkInterface apiService = APIClient.getClient(getActivity(), "profile_edit.php").create(NetworkInterface.class);
            Call<Add_wallet_Amount> call = apiService.profile_edit(id_2, first_name.getText().toString().trim(), last_name.getText().toString().trim());
            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                    dialog.dismiss();
                    // A non-2xx reply has a null body, so the dialog still closes but no toast
                    // appears.
                    if (response.body() != null) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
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
