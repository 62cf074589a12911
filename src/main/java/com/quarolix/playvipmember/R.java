package com.quarolix.playvipmember;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int a = 2131165225;
        public static int add_btn = 2131165305;
        public static int add_money_curve = 2131165306;
        public static int amount = 2131165307;
        public static int app_in_logo = 2131165308;
        public static int appbar = 2131165309;
        public static int b = 2131165312;
        public static int button_grad = 2131165321;
        public static int close = 2131165327;
        public static int curve = 2131165328;
        public static int dilog_shape = 2131165334;
        public static int edit_text_background = 2131165335;
        public static int full = 2131165336;
        public static int game_edit = 2131165337;
        public static int game_number = 2131165338;
        public static int hand_shake = 2131165339;
        public static int home_grad = 2131165340;
        public static int home_top = 2131165341;
        public static int ic_baseline_access_time_24 = 2131165343;
        public static int ic_baseline_account_balance_wallet_24 = 2131165344;
        public static int ic_baseline_add_24 = 2131165345;
        public static int ic_baseline_arrow_back_24 = 2131165346;
        public static int ic_baseline_arrow_drop_down_24 = 2131165347;
        public static int ic_baseline_call_24 = 2131165348;
        public static int ic_baseline_close_24 = 2131165349;
        public static int ic_baseline_edit_24 = 2131165350;
        public static int ic_baseline_fullscreen_24 = 2131165351;
        public static int ic_baseline_home_24 = 2131165352;
        public static int ic_baseline_horizontal_rule_24 = 2131165353;
        public static int ic_baseline_lock_24 = 2131165354;
        public static int ic_baseline_mail_outline_24 = 2131165355;
        public static int ic_baseline_menu_24 = 2131165356;
        public static int ic_baseline_person_24 = 2131165357;
        public static int ic_baseline_person_outline_24 = 2131165358;
        public static int ic_baseline_play_arrow_24 = 2131165359;
        public static int ic_baseline_search_24 = 2131165360;
        public static int ic_baseline_videogame_asset_24 = 2131165361;
        public static int ic_baseline_vpn_key_24 = 2131165362;
        public static int ic_fullscreen_close = 2131165372;
        public static int ic_fullscreen_open = 2131165373;
        public static int ic_fullscreen_open_foreground = 2131165374;
        public static int ic_launcher_background = 2131165376;
        public static int ic_launcher_foreground = 2131165377;
        public static int ic_sharp_person_24 = 2131165386;
        public static int king = 2131165388;
        public static int kog = 2131165389;
        public static int logo = 2131165390;
        public static int logo1 = 2131165391;
        public static int logo2 = 2131165392;
        public static int logo_vip = 2131165393;
        public static int minus_money_curve = 2131165415;
        public static int play_btn = 2131165467;
        public static int pvk_logo = 2131165468;
        public static int share = 2131165470;
        public static int share1 = 2131165471;
        public static int shower = 2131165472;
        public static int state_ment_line = 2131165473;
        public static int terms = 2131165474;
        public static int time_left = 2131165476;
        public static int timeout = 2131165477;
        public static int turn_off = 2131165480;
        public static int update = 2131165481;
        public static int whatsapp = 2131165482;
        public static int yourbuttonbackground = 2131165483;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int black1 = 2131034146;
        public static int black2 = 2131034147;
        public static int blue = 2131034148;
        public static int grey = 2131034220;
        public static int grey1 = 2131034221;
        public static int ic_fullscreen_open_background = 2131034224;
        public static int ic_launcher_background = 2131034225;
        public static int lc_launcher_background = 2131034226;
        public static int light_black = 2131034227;
        public static int light_blue = 2131034228;
        public static int light_green = 2131034229;
        public static int logo_launcher_background = 2131034230;
        public static int orange = 2131034888;
        public static int purple_500 = 2131034897;
        public static int purple_700 = 2131034898;
        public static int red = 2131034899;
        public static int teal_200 = 2131034912;
        public static int teal_700 = 2131034913;
        public static int white = 2131034916;

        private color() {
        }
    }

    public static final class id {
        public static int Allpayment = 2131230721;
        public static int MarqueeText = 2131230727;
        public static int Switch = 2131230734;
        public static int add_btn = 2131230795;
        public static int add_money = 2131230796;
        public static int add_withdraw = 2131230797;
        public static int addtxt = 2131230798;
        public static int ah = 2131230799;
        public static int amnt = 2131230805;
        public static int amount = 2131230806;
        public static int amt = 2131230807;
        public static int andr_recy = 2131230808;
        public static int app_bar_lay = 2131230813;
        public static int back = 2131230823;
        public static int back_animation = 2131230824;
        public static int bh = 2131230830;
        public static int bhr_recy = 2131230831;
        public static int cancel_button = 2131230844;
        public static int card = 2131230845;
        public static int cardview1 = 2131230846;
        public static int change_password = 2131230856;
        public static int city = 2131230861;
        public static int close = 2131230867;
        public static int com_amnt = 2131230871;
        public static int commision = 2131230872;
        public static int commision_recy = 2131230873;
        public static int confirm_button = 2131230875;
        public static int confirm_password = 2131230876;
        public static int container = 2131230878;
        public static int cross_rcy = 2131230887;
        public static int cross_recy_lay = 2131230888;
        public static int crossing = 2131230889;
        public static int crossing_lay = 2131230890;
        public static int date = 2131230895;
        public static int delete = 2131230901;
        public static int desc = 2131230904;
        public static int download = 2131230918;
        public static int drawer_layout = 2131230927;
        public static int e_amnt = 2131230930;
        public static int e_mob = 2131230931;
        public static int ed = 2131230936;
        public static int edit = 2131230938;
        public static int error = 2131230948;
        public static int exo_fullscreen_button = 2131230951;
        public static int exo_fullscreen_icon = 2131230952;
        public static int f_name = 2131230955;
        public static int first = 2131230961;
        public static int first_name = 2131230962;
        public static int full_name = 2131230974;
        public static int g_name = 2131230976;
        public static int game = 2131230977;
        public static int game_name = 2131230978;
        public static int game_name_recy = 2131230979;
        public static int game_name_title = 2131230980;
        public static int game_recy = 2131230981;
        public static int gateway = 2131230982;
        public static int getway = 2131230983;
        public static int getwaytext = 2131230984;
        public static int gzb = 2131230994;
        public static int help = 2131230998;
        public static int history = 2131231001;
        public static int homepage = 2131231004;
        public static int img = 2131231014;
        public static int info = 2131231018;
        public static int jantri = 2131231023;
        public static int jantri_lay = 2131231024;
        public static int jodi = 2131231025;
        public static int l_name = 2131231028;
        public static int last_name = 2131231030;
        public static int linearLayout = 2131231038;
        public static int login_btn = 2131231042;
        public static int logout = 2131231043;
        public static int mob = 2131231078;
        public static int month = 2131231079;
        public static int my_play_game = 2131231111;
        public static int name = 2131231112;
        public static int nameee = 2131231113;
        public static int navigationView = 2131231114;
        public static int navigation_albums = 2131231115;
        public static int navigation_artists = 2131231116;
        public static int navigation_home = 2131231124;
        public static int navigation_menu = 2131231125;
        public static int new_password = 2131231129;
        public static int no = 2131231130;
        public static int no_add_btn = 2131231133;
        public static int no_amt = 2131231134;
        public static int no_fst = 2131231135;
        public static int no_sec = 2131231136;
        public static int no_to_no = 2131231137;
        public static int no_to_no_lay = 2131231138;
        public static int no_to_no_rcy = 2131231139;
        public static int no_to_no_recy_lay = 2131231140;
        public static int normalqr = 2131231143;
        public static int normalqrtext = 2131231144;
        public static int number = 2131231149;
        public static int number_payment = 2131231150;
        public static int nv = 2131231151;
        public static int old_password = 2131231153;
        public static int pager = 2131231174;
        public static int parentgrp = 2131231180;
        public static int pass = 2131231181;
        public static int pay_option = 2131231185;
        public static int payment = 2131231186;
        public static int payment_add_notice = 2131231187;
        public static int payment_status = 2131231188;
        public static int paymenttext = 2131231189;
        public static int paymentview = 2131231190;
        public static int play = 2131231194;
        public static int playgame = 2131231195;
        public static int profile = 2131231199;
        public static int progressbar1 = 2131231202;
        public static int qr = 2131231204;
        public static int qr0 = 2131231205;
        public static int qr1 = 2131231206;
        public static int qr2 = 2131231207;
        public static int qr3 = 2131231208;
        public static int qr_btn = 2131231209;
        public static int qr_image = 2131231210;
        public static int qrtext = 2131231211;
        public static int qrtext0 = 2131231212;
        public static int qrtext1 = 2131231213;
        public static int qrtext2 = 2131231214;
        public static int qrtext3 = 2131231215;
        public static int re_pass = 2131231218;
        public static int recy = 2131231220;
        public static int ref_amnt = 2131231221;
        public static int reffer = 2131231222;
        public static int reg_btn = 2131231223;
        public static int register = 2131231224;
        public static int register1 = 2131231225;
        public static int res = 2131231229;
        public static int result = 2131231234;
        public static int result_history = 2131231235;
        public static int result_history_recy = 2131231236;
        public static int search = 2131231255;
        public static int sec = 2131231266;
        public static int select = 2131231267;
        public static int send_change_password_request = 2131231271;
        public static int share = 2131231272;
        public static int share_earn = 2131231274;
        public static int slot = 2131231287;
        public static int statement_recy = 2131231311;
        public static int submit = 2131231319;
        public static int tc = 2131231337;
        public static int term = 2131231338;
        public static int text_Allpayment = 2131231346;
        public static int text_upi_direct = 2131231350;
        public static int text_upi_direct1 = 2131231351;
        public static int time = 2131231358;
        public static int total = 2131231367;
        public static int txt = 2131231381;
        public static int upi_direct = 2131231386;
        public static int upi_direct1 = 2131231387;
        public static int upiid = 2131231388;
        public static int upitext = 2131231389;
        public static int upper = 2131231390;
        public static int username = 2131231393;
        public static int view_bal = 2131231395;
        public static int wallet_bal = 2131231405;
        public static int web = 2131231406;
        public static int webView = 2131231407;
        public static int winamt = 2131231409;
        public static int withdraw = 2131231412;
        public static int year = 2131231419;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_money = 2131427356;
        public static int activity_direct_upi_payment = 2131427357;
        public static int activity_game_ = 2131427358;
        public static int activity_home_ = 2131427359;
        public static int activity_how_to_play_ = 2131427360;
        public static int activity_login_ = 2131427361;
        public static int activity_main = 2131427362;
        public static int activity_qr = 2131427363;
        public static int activity_register_ = 2131427364;
        public static int activity_share__earn__activty = 2131427365;
        public static int activity_term_condition_ = 2131427366;
        public static int activity_upi_add_money = 2131427367;
        public static int activity_upi_direct_add_money = 2131427368;
        public static int activity_upi_direct_addmoneys = 2131427369;
        public static int activity_wallet__history_ = 2131427371;
        public static int activity_web_payment2 = 2131427372;
        public static int add_money = 2131427373;
        public static int card = 2131427374;
        public static int change_password_dialog = 2131427375;
        public static int commision = 2131427382;
        public static int cross = 2131427383;
        public static int custom_result_history = 2131427385;
        public static int exo_playback_control_view = 2131427401;
        public static int fragment_commision_fragment = 2131427402;
        public static int fragment_edit__profile_ = 2131427403;
        public static int fragment_home_farg = 2131427404;
        public static int fragment_my__playgame = 2131427405;
        public static int fragment_play_game = 2131427406;
        public static int fragment_profile_fragment = 2131427407;
        public static int fragment_result__history = 2131427408;
        public static int fragment_wallet = 2131427409;
        public static int game = 2131427410;
        public static int game_list = 2131427411;
        public static int game_name = 2131427412;
        public static int game_name_adapter = 2131427413;
        public static int loader = 2131427416;
        public static int nav_header = 2131427468;
        public static int new_version = 2131427469;
        public static int play_popup = 2131427485;
        public static int playgame = 2131427486;
        public static int result_history = 2131427487;
        public static int statement = 2131427491;
        public static int withdraw_money = 2131427493;

        private layout() {
        }
    }

    public static final class menu {
        public static int navigation = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_fullscreen_open = 2131623936;
        public static int ic_fullscreen_open_round = 2131623937;
        public static int ic_launcher = 2131623938;
        public static int ic_launcher_foreground = 2131623939;
        public static int ic_launcher_round = 2131623940;
        public static int lc_launcher = 2131623941;
        public static int lc_launcher_foreground = 2131623942;
        public static int lc_launcher_round = 2131623943;
        public static int logo_launcher = 2131623944;
        public static int logo_launcher_foreground = 2131623945;
        public static int logo_launcher_round = 2131623946;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int cong = 2131755008;
        public static int cong1 = 2131755009;
        public static int myyy = 2131755010;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int hello_blank_fragment = 2131820623;
        public static int notification_description = 2131820728;
        public static int update_app_url = 2131820741;

        private string() {
        }
    }

    public static final class style {
        public static int DialogTheme = 2131886375;
        public static int MyDialog = 2131886396;
        public static int Theme_KingApp = 2131886643;
        public static int edittext = 2131887219;

        private style() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2132017152;

        private xml() {
        }
    }
}
