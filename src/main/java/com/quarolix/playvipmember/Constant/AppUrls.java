/*
 * Holds the server settings and endpoint names as public static final strings, so any class can
 * read them without an instance. They are compile-time constants, so Java copies their values into
 * the classes that use them, and a change here only takes effect once those classes are
 * recompiled.
 */
package com.quarolix.playvipmember.Constant;

public class AppUrls {
    /**
     * Holds the same text as LIVE_SERVER, so comparing the two strings gives true.
     */
    public static final String SERVER_TYPE = "live";
    public static final String LIVE_SERVER = "live";
    /**
     * This base address ends in a slash, while the names below carry no host and no leading slash.
     */
    public static final String LIVE_SERVICE_URL = "https://api-host.example/api/";
    public static final String REGISTER = "register.php";
    public static final String Login = "login.php";
    public static final String Game = "game.php";
    public static final String video = "video.php";
    public static final String CHECK_GAME = "setting.php";
    public static final String Qr = "qr_code.php";
    public static final String play_game = "play_game.php";
    public static final String play_game_history = "play_game_history.php";
    public static final String r_history = "r_history.php";
    public static final String upi = "upi.php";
    public static final String message = "message.php";
    public static final String profile_view = "profile_view.php";
    public static final String profile_edit = "profile_edit.php";
    public static final String change_password = "change_pwd.php";
    public static final String wallet_check = "wallet_check.php";
    public static final String check_win_wallet = "wallet_check_withdrawal.php";
    public static final String wallet_history = "wallet_history.php";
    public static final String withdrawal = "withdrawal.php";
    public static final String add_withdrawal_history = "add_withdrawal_history.php";
    public static final String add_money = "add_money.php";
    public static final String home_result = "home_result.php";
    public static final String latest_result = "latest_result.php";
    public static final String commssion = "commssion.php";
    public static final String NEW_VERSION = "apk_version.php";

    public static final String CURRENT_DATE = "current_time.php";

}
