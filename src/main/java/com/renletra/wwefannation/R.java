package com.renletra.wwefannation;

public final class R {
    public static final class anim {
        public static final int fade=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int alert_dialog_icon=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int back=0x7f020002;
        public static final int background=0x7f020003;
        public static final int black_btn=0x7f020004;
        public static final int black_btn_hover=0x7f020005;
        public static final int black_button_selector=0x7f020006;
        public static final int blue_button_selector=0x7f020007;
        public static final int blue_check=0x7f020008;
        public static final int btn_blue=0x7f020009;
        public static final int btn_blue_hover=0x7f02000a;
        public static final int btn_yellow_disabled=0x7f02000b;
        public static final int btn_yellow_down=0x7f02000c;
        public static final int btn_yellow_selector=0x7f02000d;
        public static final int btn_yellow_selector_inverse=0x7f02000e;
        public static final int btn_yellow_up=0x7f02000f;
        public static final int button_divider=0x7f020010;
        public static final int carrot_down=0x7f020011;
        public static final int carrot_r=0x7f020012;
        public static final int down_arrow_blue=0x7f020013;
        public static final int email=0x7f020014;
        public static final int favroite=0x7f020015;
        public static final int favroite2=0x7f020016;
        public static final int gradient_bg=0x7f020017;
        public static final int gradient_bg2=0x7f020018;
        public static final int gradient_bg_hover=0x7f020019;
        public static final int grey_btn=0x7f02001a;
        public static final int grey_btn_hover=0x7f02001b;
        public static final int grey_button_selector=0x7f02001c;
        public static final int halfstars=0x7f02001d;
        public static final int halfstars1=0x7f02001e;
        public static final int halfstars2=0x7f02001f;
        public static final int halfstars3=0x7f020020;
        public static final int halfstars4=0x7f020021;
        public static final int icon=0x7f020022;
        public static final int image_bg=0x7f020023;
        public static final int list_selector=0x7f020024;
        public static final int list_selector_inverse=0x7f020025;
        public static final int menu_search=0x7f020026;
        public static final int rate=0x7f020027;
        public static final int search=0x7f020028;
        public static final int setting=0x7f020029;
        public static final int sorting=0x7f02002a;
        public static final int stars0=0x7f02002b;
        public static final int stars1=0x7f02002c;
        public static final int stars2=0x7f02002d;
        public static final int stars3=0x7f02002e;
        public static final int stars4=0x7f02002f;
        public static final int stars5=0x7f020030;
        public static final int title_button_bg=0x7f020031;
        public static final int title_button_hover=0x7f020032;
        public static final int title_button_selector=0x7f020033;
        public static final int up_arrow_blue=0x7f020034;
        public static final int volume=0x7f020035;
        public static final int without_check=0x7f020036;
    }
    public static final class id {
        public static final int adView=0x7f06000d;
        public static final int add_to_fav=0x7f060031;
        public static final int artist=0x7f060038;
        public static final int back_button=0x7f060010;
        public static final int clear_fav_list_button=0x7f060015;
        public static final int custom_volume_button=0x7f06001b;
        public static final int custom_volume_check_icon=0x7f06001c;
        public static final int default_volume_button=0x7f060019;
        public static final int default_volume_check_icon=0x7f06001a;
        public static final int description=0x7f060039;
        public static final int distributor=0x7f06002e;
        public static final int duration=0x7f06002c;
        public static final int email_arrow_image=0x7f060021;
        public static final int email_body=0x7f060023;
        public static final int email_us_button=0x7f060020;
        public static final int email_us_layout=0x7f060022;
        public static final int fav_button=0x7f06003a;
        public static final int imageView1=0x7f060009;
        public static final int imageView3=0x7f060037;
        public static final int language=0x7f06002d;
        public static final int left_buttons=0x7f060002;
        public static final int linearLayout1=0x7f060001;
        public static final int linearLayout2=0x7f060030;
        public static final int linearLayout3=0x7f06002b;
        public static final int linearLayout4=0x7f060035;
        public static final int linearLayout5=0x7f060036;
        public static final int linearLayout6=0x7f060034;
        public static final int list=0x7f06000c;
        public static final int list_button=0x7f060003;
        public static final int progress_bar=0x7f06000f;
        public static final int rate_us_button=0x7f06001f;
        public static final int rating_image=0x7f06002a;
        public static final int release_date=0x7f06002f;
        public static final int scrollView1=0x7f060033;
        public static final int search_bar=0x7f060008;
        public static final int search_button=0x7f06000b;
        public static final int search_keyword=0x7f06000a;
        public static final int search_sort_layout=0x7f060007;
        public static final int seekbar=0x7f06001e;
        public static final int seekbarvalue=0x7f06001d;
        public static final int send_button=0x7f060024;
        public static final int setting_button=0x7f060004;
        public static final int sort_by_arrow_image=0x7f060013;
        public static final int sort_by_button=0x7f060011;
        public static final int sort_image=0x7f060012;
        public static final int sort_options_layout=0x7f060014;
        public static final int sort_text=0x7f060025;
        public static final int textView1=0x7f060006;
        public static final int textView2=0x7f060026;
        public static final int thumbnail=0x7f06003b;
        public static final int title=0x7f060028;
        public static final int title_layout=0x7f060000;
        public static final int title_search_button=0x7f060005;
        public static final int top_linearLayout1=0x7f060027;
        public static final int video_player=0x7f06000e;
        public static final int video_thumbnail=0x7f06003c;
        public static final int video_tumbnail=0x7f060029;
        public static final int volume_arrow_image=0x7f060017;
        public static final int volume_button=0x7f060016;
        public static final int volume_layout=0x7f060018;
        public static final int watch_now=0x7f060032;
    }
    public static final class layout {
        public static final int favorite_activity=0x7f030000;
        public static final int favorite_movie_row=0x7f030001;
        public static final int play_video=0x7f030002;
        public static final int setting_activity=0x7f030003;
        public static final int sort_row=0x7f030004;
        public static final int splashscreen=0x7f030005;
        public static final int video_detail=0x7f030006;
        public static final int video_list=0x7f030007;
        public static final int video_list_row=0x7f030008;
    }
    public static final class string {
        public static final int admob_id=0x7f050000;
        public static final int admob_id_01=0x7f050001;
        public static final int admob_id_02=0x7f050002;
        public static final int airpush_api_key=0x7f050003;
        public static final int airpush_api_key_01=0x7f050004;
        public static final int airpush_api_key_02=0x7f050005;
        public static final int airpush_app_id=0x7f050006;
        public static final int airpush_app_id_01=0x7f050007;
        public static final int airpush_app_id_02=0x7f050008;
        public static final int app_name=0x7f050009;
        public static final int artist=0x7f05000a;
        public static final int language=0x7f05000b;
    }
}
