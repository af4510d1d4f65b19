package com.beltevex.koudaizhuan;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int in_from_left=0x7f040002;
        public static final int in_from_right=0x7f040003;
        public static final int loading_progressbar_anim=0x7f040004;
        public static final int loading_progressbar_anim_2=0x7f040005;
        public static final int out_to_left=0x7f040006;
        public static final int out_to_right=0x7f040007;
        public static final int photo_dialog_in_anim=0x7f040008;
        public static final int photo_dialog_out_anim=0x7f040009;
        public static final int slide_in_up=0x7f04000a;
        public static final int slide_out_down=0x7f04000b;
        public static final int tip=0x7f04000c;
    }
    public static final class attr {
        public static final int SwipeBackLayoutStyle=0x7f010009;
        public static final int adId=0x7f010001;
        public static final int adSize=0x7f010000;
        public static final int hasStickyHeaders=0x7f010002;
        public static final int isDrawingListUnderStickyHeader=0x7f010003;
        public static final int edge_size=0x7f010004;
        public static final int edge_flag=0x7f010005;
        public static final int shadow_left=0x7f010006;
        public static final int shadow_right=0x7f010007;
        public static final int shadow_bottom=0x7f010008;
    }
    public static final class color {
        public static final int header_normal=0x7f050000;
        public static final int header_pressed=0x7f050001;
        public static final int menu_section_header=0x7f050002;
        public static final int bg_normal=0x7f050003;
        public static final int bg_pressed=0x7f050004;
        public static final int normal=0x7f050005;
        public static final int pressed=0x7f050006;
        public static final int color_1=0x7f050007;
        public static final int color_2=0x7f050008;
        public static final int color_3=0x7f050009;
        public static final int color_4=0x7f05000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f060002;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f060003;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg_edittext=0x7f020001;
        public static final int bg_edittext_focused=0x7f020002;
        public static final int bg_edittext_normal=0x7f020003;
        public static final int bg_selector=0x7f020004;
        public static final int close=0x7f020005;
        public static final int copy=0x7f020006;
        public static final int default_ptr_flip=0x7f020007;
        public static final int detail_bg=0x7f020008;
        public static final int down_ico=0x7f020009;
        public static final int grid_selector=0x7f02000a;
        public static final int handle_down=0x7f02000b;
        public static final int handle_up=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int item_bg=0x7f02000e;
        public static final int logo=0x7f02000f;
        public static final int photo_choose_bg=0x7f020010;
        public static final int progress=0x7f020011;
        public static final int progressdialog_back=0x7f020012;
        public static final int qq=0x7f020013;
        public static final int qzone=0x7f020014;
        public static final int refresh=0x7f020015;
        public static final int shadow_bottom=0x7f020016;
        public static final int shadow_left=0x7f020017;
        public static final int shadow_right=0x7f020018;
        public static final int shape_round_1=0x7f020019;
        public static final int shape_round_2=0x7f02001a;
        public static final int shape_round_selector=0x7f02001b;
        public static final int share=0x7f02001c;
        public static final int shell_icon_back=0x7f02001d;
        public static final int shell_icon_refresh=0x7f02001e;
        public static final int sina=0x7f02001f;
        public static final int ssdk_auth_title_back=0x7f020020;
        public static final int ssdk_back_arr=0x7f020021;
        public static final int ssdk_logo=0x7f020022;
        public static final int ssdk_title_div=0x7f020023;
        public static final int swipeback_layout=0x7f020024;
        public static final int title_bg=0x7f020025;
        public static final int top_selector=0x7f020026;
        public static final int user=0x7f020027;
        public static final int wechat=0x7f020028;
        public static final int wechatmoments=0x7f020029;
    }
    public static final class id {
        public static final int all=0x7f0a0000;
        public static final int bottom=0x7f0a0001;
        public static final int left=0x7f0a0002;
        public static final int right=0x7f0a0003;
        public static final int relative_top=0x7f0a0004;
        public static final int btn_account=0x7f0a0005;
        public static final int webview=0x7f0a0006;
        public static final int btn_back=0x7f0a0007;
        public static final int tv_title=0x7f0a0008;
        public static final int web_detail=0x7f0a0009;
        public static final int mProgressBar=0x7f0a000a;
        public static final int tv_center=0x7f0a000b;
        public static final int gridshare=0x7f0a000c;
        public static final int btn_share=0x7f0a000d;
        public static final int share_icon=0x7f0a000e;
        public static final int share_type=0x7f0a000f;
        public static final int image_back=0x7f0a0010;
        public static final int et_content=0x7f0a0011;
        public static final int btn_share_to_sina=0x7f0a0013;
        public static final int image_icon=0x7f0a0012;
        public static final int pull_to_refresh_header_content=0x7f0a0014;
        public static final int pull_to_refresh_header_text=0x7f0a0015;
        public static final int pull_to_refresh_header_hint_textview=0x7f0a0016;
        public static final int pull_to_refresh_last_update_time_text=0x7f0a0017;
        public static final int pull_to_refresh_header_time=0x7f0a0018;
        public static final int pull_to_refresh_header_arrow=0x7f0a0019;
        public static final int pull_to_refresh_header_progressbar=0x7f0a001a;
        public static final int swipe=0x7f0a001b;
        public static final int action_settings=0x7f0a001c;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int layout_launcher=0x7f030001;
        public static final int layout_news=0x7f030002;
        public static final int layout_share=0x7f030003;
        public static final int layout_share_item=0x7f030004;
        public static final int layout_share_to_sina=0x7f030005;
        public static final int pull_to_refresh_header=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f070058;
        public static final int action_settings=0x7f070059;
        public static final int hello_world=0x7f07005a;
        public static final int douban=0x7f070033;
        public static final int yixinmoments=0x7f070041;
        public static final int yixin=0x7f070040;
        public static final int instagram=0x7f07003f;
        public static final int vkontakte=0x7f07003e;
        public static final int dropbox=0x7f07003d;
        public static final int tumblr=0x7f07003c;
        public static final int flickr=0x7f07003b;
        public static final int pinterest=0x7f07003a;
        public static final int qq=0x7f070039;
        public static final int foursquare=0x7f070038;
        public static final int googleplus=0x7f070037;
        public static final int linkedin=0x7f070036;
        public static final int evernote=0x7f070035;
        public static final int youdao=0x7f070034;
        public static final int mingdao=0x7f070042;
        public static final int kakaotalk=0x7f070043;
        public static final int kakaostory=0x7f070044;
        public static final int line=0x7f070045;
        public static final int whatsapp=0x7f070047;
        public static final int instapaper=0x7f070049;
        public static final int instapaper_email=0x7f07004a;
        public static final int instapaper_pwd=0x7f07004b;
        public static final int instapaper_login=0x7f07004c;
        public static final int instapaper_logining=0x7f07004d;
        public static final int instapager_email_or_password_incorrect=0x7f07004e;
        public static final int bluetooth=0x7f070046;
        public static final int baidutieba=0x7f070050;
        public static final int facebookmessenger=0x7f07004f;
        public static final int pocket=0x7f070048;
        public static final int website=0x7f070017;
        public static final int shortmessage=0x7f07002f;
        public static final int email=0x7f07002e;
        public static final int sohusuishenkan=0x7f070031;
        public static final int sohumicroblog=0x7f070030;
        public static final int neteasemicroblog=0x7f070032;
        public static final int renren=0x7f07002c;
        public static final int kaixin=0x7f07002d;
        public static final int facebook=0x7f07002a;
        public static final int twitter=0x7f07002b;
        public static final int wechatfavorite=0x7f070029;
        public static final int wechatmoments=0x7f070028;
        public static final int wechat=0x7f070027;
        public static final int qzone=0x7f070026;
        public static final int tencentweibo=0x7f070025;
        public static final int sinaweibo=0x7f070024;
        public static final int baidutieba_client_inavailable=0x7f070023;
        public static final int whatsapp_client_inavailable=0x7f070022;
        public static final int kakaostory_client_inavailable=0x7f070021;
        public static final int kakaotalk_client_inavailable=0x7f070020;
        public static final int line_client_inavailable=0x7f07001f;
        public static final int yixin_client_inavailable=0x7f07001e;
        public static final int instagram_client_inavailable=0x7f07001d;
        public static final int pinterest_client_inavailable=0x7f07001c;
        public static final int qq_client_inavailable=0x7f07001b;
        public static final int google_plus_client_inavailable=0x7f07001a;
        public static final int wechat_client_inavailable=0x7f070019;
        public static final int weibo_upload_content=0x7f070018;
        public static final int weibo_oauth_regiseter=0x7f070016;
        public static final int picture_previous_album=0x7f070015;
        public static final int picture_next_album=0x7f070014;
        public static final int picture_save_succeed=0x7f070012;
        public static final int picture_save_fail=0x7f070013;
        public static final int picture_load_image_failed=0x7f070007;
        public static final int picture_image_loading=0x7f070008;
        public static final int xsearch_loading=0x7f070006;
        public static final int pushmsg_center_load_more_ongoing_text=0x7f070005;
        public static final int pushmsg_center_no_more_msg=0x7f070000;
        public static final int pushmsg_center_pull_down_text=0x7f070002;
        public static final int pushmsg_center_pull_down_update_time=0x7f070004;
        public static final int pushmsg_center_pull_release_text=0x7f070003;
        public static final int pushmsg_center_pull_up_text=0x7f070001;
        public static final int pull_to_refresh_header_hint_normal=0x7f070009;
        public static final int pull_to_refresh_header_hint_normal2=0x7f07000a;
        public static final int pull_to_refresh_header_hint_ready=0x7f07000b;
        public static final int pull_to_refresh_header_hint_loading=0x7f07000c;
        public static final int pull_to_refresh_header_last_time=0x7f07000d;
        public static final int pull_to_refresh_footer_hint_ready=0x7f07000e;
        public static final int pull_to_refresh_no_more_data=0x7f070010;
        public static final int pull_to_refresh_network_error=0x7f070011;
        public static final int pull_to_refresh_refreshing_label=0x7f07000f;
        public static final int update_title=0x7f07005b;
        public static final int login_with_wechat=0x7f07005c;
        public static final int login_with_qzone=0x7f07005d;
        public static final int login_with_other_plat=0x7f07005e;
        public static final int userid_found=0x7f07005f;
        public static final int logining=0x7f070060;
        public static final int auth_cancel=0x7f070061;
        public static final int auth_error=0x7f070062;
        public static final int auth_complete=0x7f070063;
        public static final int if_register_needed=0x7f070064;
        public static final int after_auth=0x7f070065;
        public static final int ok=0x7f070066;
        public static final int share_to_qzone=0x7f070052;
        public static final int share_to_qq=0x7f070053;
        public static final int share_to_baidutieba=0x7f070051;
        public static final int share_to_mingdao=0x7f070055;
        public static final int mingdao_share_content=0x7f070054;
        public static final int share_to_qzone_default=0x7f070056;
        public static final int use_login_button=0x7f070057;
    }
    public static final class style {
        public static final int SwipeBackLayout=0x7f080000;
        public static final int AppBaseTheme=0x7f080001;
        public static final int AppTheme=0x7f080002;
        public static final int Theme_AppStartLoadTranslucent=0x7f080003;
        public static final int CustomDialog=0x7f080004;
        public static final int CustomProgressDialog=0x7f080005;
        public static final int MenuSectionHeader=0x7f080006;
        public static final int Anim_fade=0x7f080007;
        public static final int fade=0x7f080008;
        public static final int dialog=0x7f080009;
        public static final int dialog2=0x7f08000a;
        public static final int main_menu_animstyle=0x7f08000b;
    }
    public static final class styleable {
        public static final int[] com_baidu_mobads_AdView = {
            0x7f010000, 0x7f010001
        };
        public static final int com_baidu_mobads_AdView_adId = 1;
        public static final int com_baidu_mobads_AdView_adSize = 0;
        public static final int[] StickyListHeadersListView = {
            0x0101007f, 0x010100d5, 0x010100d6, 0x010100d7,
            0x010100d8, 0x010100d9, 0x010100de, 0x010100e0,
            0x010100eb, 0x010100fb, 0x010100fc, 0x010100fe,
            0x01010100, 0x01010101, 0x01010129, 0x0101012a,
            0x0101012b, 0x01010226, 0x010102c1, 0x01010335,
            0x010103a5, 0x7f010002, 0x7f010003
        };
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
        public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
        public static final int StickyListHeadersListView_android_scrollbars = 6;
        public static final int StickyListHeadersListView_android_scrollingCache = 11;
        public static final int StickyListHeadersListView_android_transcriptMode = 12;
        public static final int StickyListHeadersListView_android_cacheColorHint = 13;
        public static final int StickyListHeadersListView_android_choiceMode = 16;
        public static final int StickyListHeadersListView_android_clipToPadding = 8;
        public static final int StickyListHeadersListView_android_divider = 14;
        public static final int StickyListHeadersListView_android_dividerHeight = 15;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
        public static final int StickyListHeadersListView_android_listSelector = 9;
        public static final int StickyListHeadersListView_android_overScrollMode = 18;
        public static final int StickyListHeadersListView_hasStickyHeaders = 21;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
        public static final int[] SwipeBackLayout = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
    }
}
