/*
 * Declares the server's HTTP endpoints as a Retrofit service interface, and Retrofit resolves each
 * relative path, such as register.php, against its configured base URL. A method only returns a
 * Call, so no request is sent until the caller executes or enqueues it. @FormUrlEncoded POST
 * methods send @Field arguments as a form body, while GET methods append @Query arguments to the
 * URL. Every argument is a String, so callers format numbers, dates and ids themselves.
 */
package com.quarolix.playvipmember.network;

import com.quarolix.playvipmember.model.Add_wallet_Amount;
import com.quarolix.playvipmember.model.ChangePasswordModule;
import com.quarolix.playvipmember.model.CheckWinWalletModule;
import com.quarolix.playvipmember.model.Check_Setting_Module;
import com.quarolix.playvipmember.model.Commission_data;
import com.quarolix.playvipmember.model.Current_Date_Time;
import com.quarolix.playvipmember.model.Home_result_res;
import com.quarolix.playvipmember.model.Latest_result;
import com.quarolix.playvipmember.model.Message_data;
import com.quarolix.playvipmember.model.My_play_game_res;
import com.quarolix.playvipmember.model.NewVersion;
import com.quarolix.playvipmember.model.Play_game_result;
import com.quarolix.playvipmember.model.Profile_data;
import com.quarolix.playvipmember.model.QrModule;
import com.quarolix.playvipmember.model.Reffer_model;
import com.quarolix.playvipmember.model.Register_Result;
import com.quarolix.playvipmember.model.Upi_data;
import com.quarolix.playvipmember.model.Video_res;
import com.quarolix.playvipmember.model.Wallet_History;
import com.quarolix.playvipmember.model.Wallet_balance;
import com.quarolix.playvipmember.model.game_history_res;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkInterface {

    //Register Api
    @FormUrlEncoded
    @POST("register.php")
    Call<Register_Result> register(
        @Field("ref_idi") String ref_idi,
        @Field("f_name") String f_name,
        @Field("l_name") String l_name,
        @Field("mobile") String mobile,
        @Field("pass") String pass,
        @Field("wallet") String wallet,
        @Field("token") String token,
        @Field("winwallet") String winwallet

    );
    @FormUrlEncoded
    @POST("commssion.php")
    Call<Commission_data> commssion(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("withdrawal.php")
    Call<Add_wallet_Amount> withdrawal(
            @Field("date") String date,
            @Field("p_id") String p_id,
            @Field("name") String name,
            @Field("bank") String bank,
            @Field("mobile") String mobile,
            @Field("amount") String amount
    );
    /**
     * Shares Register_Result with register, so one model reads both replies; note the password key
     * here is password, not pass as in register.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<Register_Result> login(
            @Field("mobile") String mobile,
            @Field("password") String password
    );
    @FormUrlEncoded
    @POST("r_history.php")
    Call<game_history_res> r_history(
            @Field("year") String year,
            @Field("month") String month
    );
    @GET("apk_version.php")
    Call<NewVersion> new_version();

    @GET("video.php")
    Call<Video_res> Video();

    @GET("current_time.php")
    Call<Current_Date_Time> current_date_time();

    @GET("home_result.php")
    Call<Home_result_res> Home_result();

    @GET("message.php")
    Call<Message_data> message();

    /**
     * Returns the raw ResponseBody instead of a parsed model, so the caller reads and closes the
     * body itself.
     */
    @GET("imp_gateway.php")
    Call<ResponseBody> getGateway(
            
            @Query("mobile") String mobile,
            @Query("amount") String amount
    );
    /**
     * Adds an id query parameter to getGateway's mobile and amount pair; getGateway2Status below
     * also takes an id, plus an order_id, so a status check needs both values.
     */
    @GET("h12_gateway.php")
    Call<ResponseBody> getGateway2(
            @Query("mobile") String mobile,
            @Query("amount") String amount,
            @Query("id") String id
    );
    @GET("h12_status.php")
    Call<ResponseBody> getGateway2Status(
            @Query("order_id") String orderId,
            @Query("id") String id
    );
    /**
     * wallet_check and check_win_wallet post the same p_id field to different paths and parse into
     * different models.
     */
    @FormUrlEncoded
    @POST("wallet_check.php")
    Call<Wallet_balance> wallet_check(
            @Field("p_id") String p_id
    );
    @FormUrlEncoded
    @POST("wallet_check_withdrawal.php")
    Call<CheckWinWalletModule> check_win_wallet(
            @Field("p_id") String p_id
    );
    @FormUrlEncoded
    @POST("add_withdrawal_history.php")
    Call<Wallet_History> add_withdrawal_history(
            @Field ("user_id") String user_id
    );
    @FormUrlEncoded
    @POST("wallet_history.php")
    Call<Wallet_History> wallet_history(
            @Field ("user_id") String user_id
    );
    @FormUrlEncoded
    @POST("game.php")
    Call<Play_game_result> game(
            @Field ("game") String game

    );
    /**
     * The whole play travels in one data field, so the caller serializes it into a single string
     * first; the reply reuses Add_wallet_Amount.
     */
    @FormUrlEncoded
    @POST("play_game.php")
    Call<Add_wallet_Amount> playgame(
        @Field ("data") String data

    );
    /**
     * Date, time and transaction_id all come from the caller; nothing here stamps the time.
     */
    @FormUrlEncoded
    @POST("add_money.php")
    Call<Add_wallet_Amount> add_Wallet(
            @Field ("date") String date,
            @Field ("p_id") String p_id,
            @Field ("name") String name,
            @Field ("mobile") String mobile,
            @Field ("amount") String amount,
            @Field ("time") String time,
            @Field ("transaction_id") String transaction_id
    );

    @GET("qr_code.php")
    Call<QrModule> Qr_image();

    /**
     * Posts to the same register.php path as register, but with only a ref_id field, and parses
     * the reply as Reffer_model.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<Reffer_model> check_refferid(
            @Field("ref_id") String ref_id
    );
    @FormUrlEncoded
    @POST("setting.php")
    Call<Check_Setting_Module> check_game(
            @Field("game_id") String game_id
    );

    /**
     * Retrofit sends each annotation string as the form key, so datee and g_id must stay spelled
     * exactly as they are.
     */
    @FormUrlEncoded
    @POST("play_game_history.php")
    Call<My_play_game_res> play_game_history(
            @Field ("user_id") String user_id,
            @Field ("datee") String datee,
            @Field ("g_id") String g_id
    );
    @FormUrlEncoded
    @POST("change_pwd.php")
    Call<ChangePasswordModule> change_password(
            @Field ("user_id") String user_id,
            @Field ("pwd") String pwd
    );
    @FormUrlEncoded
    @POST("upi.php")
    Call<Upi_data> upi(
            @Field("upi") String upi

    );
    @FormUrlEncoded
    @POST("profile_edit.php")
    Call<Add_wallet_Amount> profile_edit(
            @Field("user_id") String user_id,
            @Field("fname") String fname,
            @Field("lname") String lname

    );
    /**
     * profile_edit above sends fname and lname but replies with Add_wallet_Amount, so the profile
     * itself is read only through this call.
     */
    @FormUrlEncoded
    @POST("profile_view.php")
    Call<Profile_data> profile_view(
            @Field("user_id") String user_id

    );
    @GET("latest_result.php")
    Call<Latest_result> latest_result();

}
