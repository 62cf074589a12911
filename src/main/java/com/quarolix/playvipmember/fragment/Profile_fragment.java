/*
 * Shows the signed-in user's profile and lets the user change their password. The user id and a
 * password hash are read from the private SharedPreferences file "id". getdata loads the profile
 * once when the view is created. The change-password dialog checks the typed old password against
 * the stored value, checks the new and confirm fields locally, then sends the request through
 * getNewPassword. Only when the server reports success is the stored hash replaced, so the next
 * change is checked against the new password.
 */
package com.quarolix.playvipmember.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.quarolix.playvipmember.Login_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.ChangePasswordModule;
import com.quarolix.playvipmember.model.Profile_data;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile_fragment extends Fragment {
    TextView username, name, full_name, mob, city;
    ProgressDialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * The user id from SharedPreferences key "id", or "" if none is stored. It is sent with the
     * profile request and the password-change request, and it salts passwordHash.
     */
    String id_2;
    private static final String TAG = "Profile_fragment";
    MaterialButton edit, changePassword;
    /**
     * Kept as a field so the send button's listener, which is created before the dialog, can
     * dismiss it.
     */
    AlertDialog changePasswordDialog ;
    /**
     * Holds the plain new password until the server replies, because the success callback hashes
     * this field, not the argument of getNewPassword.
     */
    String newPasswordToUpdate ;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_fragment, container, false);


        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            // Skipped when the fragment has no activity, which leaves id_2 null for the requests
            // below.
            id_2 = sharedPreferences.getString("id", "");
        }

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        name = view.findViewById(R.id.name);
        username = view.findViewById(R.id.username);
        full_name = view.findViewById(R.id.full_name);
        mob = view.findViewById(R.id.mob);
        city = view.findViewById(R.id.city);
        edit = view.findViewById(R.id.edit);

        edit.setOnClickListener(v ->
        {
            openFragment(new Edit_Profile_Fragment());
        });

        changePassword = view.findViewById(R.id.change_password);

        changePassword.setOnClickListener(v ->
                {
                    showChangePasswordDilog();

                }
        );

        getdata();
        return view;
    }

    /**
     * Builds a new dialog on each click. The old-password check compares against the value stored
     * when the view is opened, not a value fetched from the server.
     */
    private void showChangePasswordDilog() {


        if (getActivity() != null && getContext() != null) {

            // Defaults to a single space, so with nothing stored only a typed old password that
            // trims to " " would match, and trimming makes that impossible.
            String oldPassword = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE).getString("change_pwd", " ");

            AlertDialog.Builder changePasswordDialogBuilder = new AlertDialog.Builder(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.change_password_dialog, null, false);

            EditText confirmPasswordText = view.findViewById(R.id.confirm_password);
            EditText oldPasswordText = view.findViewById(R.id.old_password);
            EditText newPasswordText = view.findViewById(R.id.new_password);

            Button sendChangePasswordRequest = view.findViewById(R.id.send_change_password_request);

            sendChangePasswordRequest.setOnClickListener(v ->
                    {

                        // a password saved before it was hashed is still the typed one
                        if (!oldPasswordText.getText().toString().trim().isEmpty() && (oldPassword.equals(Login_Activity.passwordHash(id_2, oldPasswordText.getText().toString().trim())) || oldPassword.equals(oldPasswordText.getText().toString().trim()))) {

                            if (!newPasswordText.getText().toString().trim().isEmpty()) {

                                // Confirm must be non-empty and equal to new after trimming. A
                                // mismatch puts the error on the new-password field, not the
                                // confirm field.
                                if (!confirmPasswordText.getText().toString().trim().isEmpty() && confirmPasswordText.getText().toString().trim().equals(newPasswordText.getText().toString().trim())) {

                                    // The new password must differ from the old one. Equal values
                                    // mark the old-password field instead.
                                    if (!newPasswordText.getText().toString().trim().equals(oldPasswordText.getText().toString().trim())) {
                                        // Must be set before getNewPassword, because the async
                                        // success callback reads it.
                                        newPasswordToUpdate = confirmPasswordText.getText().toString().trim() ;
                                        getNewPassword(confirmPasswordText.getText().toString().trim());
                                        // The dialog closes as soon as the request is queued.
                                        // Server failure is reported only by a toast.
                                        changePasswordDialog.dismiss();
                                    } else {
                                        oldPasswordText.setError("new Password not match to old password");
                                    }

                                } else {
                                    newPasswordText.setError("password not match");
                                }
                            } else {
                                newPasswordText.setError("password not match");
                            }
                        } else {
                            oldPasswordText.setError("Old password is wrong");
                        }
                    }
            );

            changePasswordDialogBuilder.setView(view);

            changePasswordDialog = changePasswordDialogBuilder.create();

            changePasswordDialog.show();

        }
    }


    /**
     * Sends the new password in plain form with id_2. The local stored hash changes only in the
     * success branch.
     */
    void getNewPassword(String newPassword) {

        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "change_pwd.php").create(NetworkInterface.class);
            Call<ChangePasswordModule> call = apiService.change_password(id_2, newPassword);

            call.enqueue(new Callback<ChangePasswordModule>() {
                @Override
                public void onResponse(Call<ChangePasswordModule> call, Response<ChangePasswordModule> response) {

                    // matches treats "success" as a regex. With no metacharacters it behaves like
                    // a whole-string equals.
                    if (response.body() != null && response.body().getRes().matches("success")) {

                        if (getActivity() != null) {
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE).edit();
                            // Stores passwordHash(id_2, new password), so the next dialog takes
                            // the first branch of its old-password check.
                            editor.putString("change_pwd", Login_Activity.passwordHash(id_2, newPasswordToUpdate));
                            editor.apply();

                        }

                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Password not changed", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<ChangePasswordModule> call, Throwable t) {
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
     * Loads the profile for id_2 once per view creation and fills the text views only on a
     * "success" result.
     */
    void getdata() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "profile_view.php").create(NetworkInterface.class);
            Call<Profile_data> call = apiService.profile_view(id_2);

            call.enqueue(new Callback<Profile_data>() {
                @Override
                public void onResponse(Call<Profile_data> call, Response<Profile_data> response) {

                    if (response.body() != null && response.body().getResult().equals("success")) {

                        // Only the first entry of the data list is used. First and last name are
                        // joined with a single space.
                        String n = response.body().getData().get(0).getpFName() + " " + response.body().getData().get(0).getpLName();

                        name.setText(n);
                        // Both the username and mobile views show the mobile number.
                        username.setText(response.body().getData().get(0).getpMobile());
                        mob.setText(response.body().getData().get(0).getpMobile());
                        full_name.setText(n);
                    }

                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Profile_data> call, Throwable t) {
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
     * Unlike PlayGame, this fragment has no timer to cancel before the replacement.
     */
    public void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

}
