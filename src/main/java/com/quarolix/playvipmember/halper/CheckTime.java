/*
 * Helpers that run three user flows, each fed by a Retrofit call or a system setting. One builds a
 * referral share text from the server's message list and sends it to a messaging app. One checks
 * that the device clock is set automatically. One compares the installed version name with the
 * server's, then either moves on to the next screen or offers an update. The update path goes
 * CheckVersion, NewVersion's asynchronous call, launchAlertDialog, then a DownloadManager download
 * whose completion broadcast checks the APK signature with isSignedLikeInstalledApp before the
 * installer starts. Network results arrive in callbacks, not as return values.
 */
package com.quarolix.playvipmember.halper;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.quarolix.playvipmember.Home_Activity;
import com.quarolix.playvipmember.Login_Activity;
import com.quarolix.playvipmember.R;
import com.quarolix.playvipmember.model.Message_data;
import com.quarolix.playvipmember.model.Message_res;
import com.quarolix.playvipmember.model.NewVersion;
import com.quarolix.playvipmember.network.APIClient;
import com.quarolix.playvipmember.network.NetworkInterface;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pick the constructor by flow: ShareAndEarn and SettingCheck need only context, but the version
 * and update flow also calls methods on activity.
 */
public class CheckTime {
    Context context;
    /**
     * Stays null with the one-argument constructor, yet the update flow calls runOnUiThread,
     * finish and registerReceiver on it.
     */
    Activity activity;
    private final String FILE_NAME = "SampleDownloadApp.apk";
    private final String FILE_BASE_PATH = "file://";
    /**
     * Package-archive MIME type passed with the file uri to the installer below Android N.
     */
    private final String MIME_TYPE = "application/vnd.android.package-archive";
    private final String PROVIDER_PATH = ".provider";
    private final String APP_INSTALL_PATH = "\"application/vnd.android.package-archive\"";


    public CheckTime(Context context)
    {
        this.context = context;

    }
    public CheckTime(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Fetches the share texts from message.php and starts a send intent for each entry in the
     * reply; the method returns at once and the work happens in the Retrofit callback.
     */
    public void ShareAndEarn(String code) {

        // progress dialog shown while the share text is fetched
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.show();

        try {


            // using retrofit to fetch data from url
            NetworkInterface apiService =
                    APIClient.getClient(context, "message.php").create(NetworkInterface.class);

            Call<Message_data> call = apiService.message();

            call.enqueue(new Callback<Message_data>() {
                @Override
                public void onResponse(Call<Message_data> call, Response<Message_data> response) {

                    // Goes on only when the body exists and result is exactly "success"; matches()
                    // tests the whole string, so "success!" falls to the else branch.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getResult()) && response.body().getResult().matches("success")) {

                        List<Message_res> message = response.body().getMessage();

                        // One send intent is started per entry, so a reply with two entries opens
                        // the share target twice.
                        for (int i=0; i< message.size(); i++) {
                            // each entry comes as a Message_res pojo from the api

                            Message_res m = response.body().getMessage().get(i);

                            // the share text from the backend is split at the $ sign, where the code is inserted

                            String[] parts = m.getShareEarn().split("\\$");

                            // "Join$now" with code 42 becomes "Join 42 now"; a text with no $
                            // gets the code at its end.
                            String shareEarn = parts[0] + " " + code + (parts.length > 1 ? " " + parts[1] : "");
                            // Only parts[0] and parts[1] are used, so "A$B$C" with code 42 gives
                            // "A 42 B"; split drops trailing empty pieces, so "Join$" gives "Join
                            // 42".
                            Log.e("TAG", "onResponse: " + shareEarn);

                            // share the text through whatsapp

                            try {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT,shareEarn);
                                sendIntent.setType("text/plain");
                                // Setting the package sends the text straight to that app instead
                                // of through a chooser.
                                sendIntent.setPackage("com.whatsapp");
                                // If WhatsApp is not installed, startActivity throws and the user
                                // is told why.
                                context.startActivity(sendIntent);
                            }catch (Exception e){
                                e.printStackTrace();
                                // A failure on one entry is shown and the loop moves on to the
                                // next entry.
                                Toast.makeText(context, "" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, "Date Not Found", Toast.LENGTH_LONG).show();

                    }
                    // Both branches have already dismissed the dialog, and dismissing a dialog
                    // that is not showing does nothing.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Message_data> call, Throwable t) {

                    // on api error the dialog is closed

                    dialog.dismiss();
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building the client or enqueuing the call, before any
            // callback can run.
            e.printStackTrace();
            Toast.makeText(context, "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    // checks whether the device date and time is set to automatic

    public boolean SettingCheck(){

        int i;
        // Progress dialog is shown while the check runs
        boolean status = false;

        // The dialog is shown and dismissed within this same synchronous call.
        ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.show();

        // getInt throws SettingNotFoundException when the setting is absent; status then stays
        // false, so a missing setting counts as not automatic.
        try{

            // reads the automatic date and time setting of the device

            i = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);

            // returns 0 when set to manual and 1 when automatic

            if (i == 1){

                Log.e("TAG", "SettingCheck: "+ i+"\n "+status);
                status = true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        Log.e("TAG", "SettingCheck: "+status);
        progressDialog.dismiss();

        if (!status){

            // toast message is shown when it is not automatic
            Toast.makeText(context, "Please Set Time Zone to Automatic", Toast.LENGTH_SHORT).show();

        }
        // True only when AUTO_TIME read as 1; any other value or a read error returns false after
        // the toast.
        return status;
    }

    /**
     * Starts the server check and returns before the reply arrives; the real outcome is a screen
     * change or the update dialog from NewVersion's callback.
     */
    public boolean CheckVersion(String id){
        // checks whether a newer apk version is available; always returns false
        try {

            // version name of the installed app

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            Log.e("TAG", "run: " + version);
            NewVersion(version, id);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, no server call is made and nothing is
            // shown.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Routes on the server's answer: the update dialog on a mismatch, or on a match Home_Activity
     * when id is non-empty and Login_Activity otherwise.
     */
    private void NewVersion(String version, String id){

        // asks the server for the latest version

        ProgressDialog pDialog = new ProgressDialog(context);
        // Not cancelable, so the user waits until a callback or the catch dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        try {
            NetworkInterface apiService = APIClient.getClient(context, "apk_version.php").create(NetworkInterface.class);

            Call<NewVersion> call = apiService.new_version();

            call.enqueue(new Callback<NewVersion>() {
                @Override
                public void onResponse(Call<NewVersion> call, Response<NewVersion> response) {

                    // The same whole-string "success" check as in ShareAndEarn guards the reply.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getSuccess()) && response.body().getSuccess().matches("success")) {

                        String new_version = response.body().getNewVersion();
                        Log.e("TAG", "onResponse: new version: " + new_version);

                        // if the installed version differs from the one from the api, show the update alert

                        if (!new_version.matches(version)) {
                            // This is a whole-string regex match, not an ordered comparison, so a
                            // server version older than the installed one also opens the update
                            // dialog.
                            pDialog.dismiss();
                            Log.e("TAG", "onResponse: version mismatch");
                            // launchAlertDialog is posted through activity, so this path needs the
                            // two-argument constructor.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    launchAlertDialog();
                                }
                            });
                        }else{
                            pDialog.dismiss();

                            // with an id go to home, otherwise to login

                            if (!id.equals("")) {
                                context.startActivity(new Intent(context, Home_Activity.class));
                            } else {
                                context.startActivity(new Intent(context, Login_Activity.class));
                            }
                        }
                    }else{
                        pDialog.dismiss();
                        Log.e("TAG", "onResponse: Date Not Found");

                        // if it has error

                        Toast.makeText(context, "Date Not Found", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<NewVersion> call, Throwable t) {
                    Log.e("TAG", "onFailure: message: " + t.getMessage());
                    pDialog.dismiss();
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
            Log.e("TAG", "NewVersion: exception " + e.toString());
            Toast.makeText(context, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancelable dialog from R.layout.new_version whose download button starts the APK
     * download and sets up the install step.
     */
    private void launchAlertDialog() {

        Log.e("TAG", "launchAlertDialog:  in");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.new_version, null);
        Button download_and_install = view.findViewById(R.id.download);

        // this view is displayed when a new version is available
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        // A failing show() is only logged; the button listener below is still attached.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // click on the download button
        download_and_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: dialog showing ");
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Downloading...");
                progressDialog.show();

                // the apk is stored in the public downloads directory

                final String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                final String fileName = "BZ99.apk";

                // This full path is reused by the delete, the download target uri and the
                // receiver's verify and install steps.
                final String destinations = destination + fileName;

                final Uri uri = Uri.parse("file://" + destinations);

                //Delete update file if exists
                File file = new File(destinations);
                // A file left from an earlier download is removed, so the check and the install
                // read the new one.
                if (file.exists())
                    file.delete();

                //get url of app on server
                String url = context.getString(R.string.update_app_url);

                //set downloadmanager
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDescription(context.getString(R.string.notification_description));
                request.setTitle(context.getString(R.string.app_name));

                //set destination
                request.setDestinationUri(uri);

                // get download service and enqueue file
                final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns at once; the system service runs the download and signals
                // completion with a broadcast.
                manager.enqueue(request);


                //set BroadcastReceiver to install app when .apk is downloaded
                BroadcastReceiver onComplete = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctxt, Intent intent) {
                        progressDialog.dismiss();

                        // only hand the apk to the installer when it is this app, signed with the same certificate

                        if (!isSignedLikeInstalledApp(destinations)) {
                            // A failed check deletes the file, tells the user and unregisters, so
                            // neither the installer nor finish() runs.
                            new File(destinations).delete();
                            Toast.makeText(context, "Update could not be verified", Toast.LENGTH_LONG).show();
                            context.unregisterReceiver(this);
                            return;
                        }

                        // from Android N on the file is shared through a FileProvider uri

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apkUri = FileProvider.getUriForFile(context, "com.readystatesoftware.chuck" + ".provider", new File(destinations));
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                            install.setData(apkUri);

                            context.startActivity(install);
                        } else {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            install.setDataAndType(uri, MIME_TYPE);
                            context.startActivity(install);
                        }

                        // The current activity is closed once the installer has been started.
                        activity.finish();

                        //unregister receiver after the install was started
                        context.unregisterReceiver(this);
                    }
                };

                // Registered on activity for download-complete broadcasts; the receiver
                // unregisters itself on both the reject path and the install path.
                activity.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        });
    }

    /**
     * Parses the downloaded archive and accepts it only when it declares this app's package name
     * and carries signatures equal to the installed ones; a parse failure, no signatures, another
     * package name or any exception gives false.
     */
    private boolean isSignedLikeInstalledApp(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo downloaded = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (downloaded == null || downloaded.signatures == null || downloaded.signatures.length == 0
                    || !context.getPackageName().equals(downloaded.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element, so the number of signatures, their order
            // and each Signature's bytes must all match.
            return installed.signatures != null && Arrays.equals(installed.signatures, downloaded.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
