package de.calvetec.watchdog;

public final class R {
    public static final class array {
        public static final int SpinnerProzentWerte=0x7f070001;
        public static final int SpinnerTimeWerte=0x7f070000;
    }
    public static final class attr {
        /** Ad size attribute.
             * @attr name de.calvetec.watchdog:adSize
          */
        public static final int adSize=0x7f010000;
        /** Ad unit ID attribute.
             * @attr name de.calvetec.watchdog:adUnitId
          */
        public static final int adUnitId=0x7f010001;
    }
    public static final class drawable {
        public static final int background_actionbar=0x7f020000;
        public static final int background_color=0x7f020077;
        public static final int background_gray=0x7f020001;
        public static final int blue_color=0x7f020078;
        public static final int bolt=0x7f020002;
        public static final int bolt_widget=0x7f020003;
        public static final int icon_alert=0x7f020004;
        public static final int icon_cancel=0x7f020005;
        public static final int icon_exit=0x7f020006;
        public static final int icon_help=0x7f020007;
        public static final int icon_ok=0x7f020008;
        public static final int icon_settings=0x7f020009;
        public static final int line=0x7f02000a;
        public static final int monitor_0=0x7f02000b;
        public static final int monitor_1=0x7f02000c;
        public static final int monitor_10=0x7f02000d;
        public static final int monitor_100=0x7f02000e;
        public static final int monitor_11=0x7f02000f;
        public static final int monitor_12=0x7f020010;
        public static final int monitor_13=0x7f020011;
        public static final int monitor_14=0x7f020012;
        public static final int monitor_15=0x7f020013;
        public static final int monitor_16=0x7f020014;
        public static final int monitor_17=0x7f020015;
        public static final int monitor_18=0x7f020016;
        public static final int monitor_19=0x7f020017;
        public static final int monitor_2=0x7f020018;
        public static final int monitor_20=0x7f020019;
        public static final int monitor_21=0x7f02001a;
        public static final int monitor_22=0x7f02001b;
        public static final int monitor_23=0x7f02001c;
        public static final int monitor_24=0x7f02001d;
        public static final int monitor_25=0x7f02001e;
        public static final int monitor_26=0x7f02001f;
        public static final int monitor_27=0x7f020020;
        public static final int monitor_28=0x7f020021;
        public static final int monitor_29=0x7f020022;
        public static final int monitor_3=0x7f020023;
        public static final int monitor_30=0x7f020024;
        public static final int monitor_31=0x7f020025;
        public static final int monitor_32=0x7f020026;
        public static final int monitor_33=0x7f020027;
        public static final int monitor_34=0x7f020028;
        public static final int monitor_35=0x7f020029;
        public static final int monitor_36=0x7f02002a;
        public static final int monitor_37=0x7f02002b;
        public static final int monitor_38=0x7f02002c;
        public static final int monitor_39=0x7f02002d;
        public static final int monitor_4=0x7f02002e;
        public static final int monitor_40=0x7f02002f;
        public static final int monitor_41=0x7f020030;
        public static final int monitor_42=0x7f020031;
        public static final int monitor_43=0x7f020032;
        public static final int monitor_44=0x7f020033;
        public static final int monitor_45=0x7f020034;
        public static final int monitor_46=0x7f020035;
        public static final int monitor_47=0x7f020036;
        public static final int monitor_48=0x7f020037;
        public static final int monitor_49=0x7f020038;
        public static final int monitor_5=0x7f020039;
        public static final int monitor_50=0x7f02003a;
        public static final int monitor_51=0x7f02003b;
        public static final int monitor_52=0x7f02003c;
        public static final int monitor_53=0x7f02003d;
        public static final int monitor_54=0x7f02003e;
        public static final int monitor_55=0x7f02003f;
        public static final int monitor_56=0x7f020040;
        public static final int monitor_57=0x7f020041;
        public static final int monitor_58=0x7f020042;
        public static final int monitor_59=0x7f020043;
        public static final int monitor_6=0x7f020044;
        public static final int monitor_60=0x7f020045;
        public static final int monitor_61=0x7f020046;
        public static final int monitor_62=0x7f020047;
        public static final int monitor_63=0x7f020048;
        public static final int monitor_64=0x7f020049;
        public static final int monitor_65=0x7f02004a;
        public static final int monitor_66=0x7f02004b;
        public static final int monitor_67=0x7f02004c;
        public static final int monitor_68=0x7f02004d;
        public static final int monitor_69=0x7f02004e;
        public static final int monitor_7=0x7f02004f;
        public static final int monitor_70=0x7f020050;
        public static final int monitor_71=0x7f020051;
        public static final int monitor_72=0x7f020052;
        public static final int monitor_73=0x7f020053;
        public static final int monitor_74=0x7f020054;
        public static final int monitor_75=0x7f020055;
        public static final int monitor_76=0x7f020056;
        public static final int monitor_77=0x7f020057;
        public static final int monitor_78=0x7f020058;
        public static final int monitor_79=0x7f020059;
        public static final int monitor_8=0x7f02005a;
        public static final int monitor_80=0x7f02005b;
        public static final int monitor_81=0x7f02005c;
        public static final int monitor_82=0x7f02005d;
        public static final int monitor_83=0x7f02005e;
        public static final int monitor_84=0x7f02005f;
        public static final int monitor_85=0x7f020060;
        public static final int monitor_86=0x7f020061;
        public static final int monitor_87=0x7f020062;
        public static final int monitor_88=0x7f020063;
        public static final int monitor_89=0x7f020064;
        public static final int monitor_9=0x7f020065;
        public static final int monitor_90=0x7f020066;
        public static final int monitor_91=0x7f020067;
        public static final int monitor_92=0x7f020068;
        public static final int monitor_93=0x7f020069;
        public static final int monitor_94=0x7f02006a;
        public static final int monitor_95=0x7f02006b;
        public static final int monitor_96=0x7f02006c;
        public static final int monitor_97=0x7f02006d;
        public static final int monitor_98=0x7f02006e;
        public static final int monitor_99=0x7f02006f;
        public static final int monitor_black_72=0x7f020070;
        public static final int monitor_black_small=0x7f020071;
        public static final int monitor_blue_hdpi=0x7f020072;
        public static final int monitor_blue_notification=0x7f020073;
        public static final int monitor_blue_small=0x7f020074;
        public static final int monitor_blue_small_free=0x7f020075;
        public static final int settings=0x7f020076;
    }
    public static final class id {
        public static final int BANNER=0x7f050000;
        public static final int CheckBoxAUTOSTART=0x7f050026;
        public static final int CheckBoxBT_ON=0x7f050031;
        public static final int CheckBoxGPS_ON=0x7f050032;
        public static final int CheckBoxMI_ON=0x7f050030;
        public static final int CheckBoxSYNC_ON=0x7f050033;
        public static final int CheckBoxWLAN_ON=0x7f05002f;
        public static final int Die_DAY=0x7f050038;
        public static final int Don_DAY=0x7f05003a;
        public static final int Fre_DAY=0x7f05003b;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int IAB_MRECT=0x7f050001;
        public static final int ImageView02=0x7f05000c;
        public static final int LinearLayout01=0x7f05001d;
        public static final int LinearLayout02=0x7f05001a;
        public static final int LinearLayout03=0x7f050017;
        public static final int LinearLayout04=0x7f050014;
        public static final int LinearLayoutACTIONBAR=0x7f05000b;
        public static final int LinearLayoutACTIONBAR_HELP=0x7f050004;
        public static final int LinearLayoutACTIONBAR_SETTINGS=0x7f050023;
        public static final int Mit_DAY=0x7f050039;
        public static final int Mon_DAY=0x7f050037;
        public static final int Sam_DAY=0x7f05003c;
        public static final int ScrollView01=0x7f05000d;
        public static final int Son_DAY=0x7f05003d;
        public static final int SpinnerTIME_ON=0x7f050035;
        public static final int TextView01=0x7f05001f;
        public static final int TextView02=0x7f05001c;
        public static final int TextView03=0x7f050019;
        public static final int TextView04=0x7f050016;
        public static final int TextView05=0x7f050034;
        public static final int TextView06=0x7f05002e;
        public static final int TextView10=0x7f050036;
        public static final int TextView11=0x7f05003e;
        public static final int ToggleButtonBT=0x7f05001b;
        public static final int ToggleButtonGPS=0x7f05001e;
        public static final int ToggleButtonMI=0x7f050018;
        public static final int ToggleButtonSYNC=0x7f050021;
        public static final int ToggleButtonWLAN=0x7f050015;
        public static final int bolt_widget=0x7f050042;
        public static final int buttonSPEICHERN=0x7f050047;
        public static final int buttonSpeichern=0x7f050041;
        public static final int checkBoxBT=0x7f050029;
        public static final int checkBoxGPS=0x7f05002b;
        public static final int checkBoxMI=0x7f050028;
        public static final int checkBoxNOTIFICATION=0x7f050024;
        public static final int checkBoxNOTIFICATION_NUMBER=0x7f050025;
        public static final int checkBoxOFF_Connected=0x7f05002a;
        public static final int checkBoxPROZENT=0x7f050013;
        public static final int checkBoxSYNC=0x7f05002c;
        public static final int checkBoxUSE_SCREEN_OFF=0x7f050011;
        public static final int checkBoxUSE_SCREEN_ON=0x7f050012;
        public static final int checkBoxWLAN=0x7f050027;
        public static final int imageView1=0x7f050005;
        public static final int linearLayout1=0x7f05000e;
        public static final int linearLayout2=0x7f050044;
        public static final int linearLayout3=0x7f050020;
        public static final int menu_close=0x7f05004a;
        public static final int menu_close_service=0x7f05004b;
        public static final int menu_help=0x7f05004d;
        public static final int menu_settings=0x7f05004c;
        public static final int monitor_widget=0x7f050048;
        public static final int radioButtonBLACK=0x7f050045;
        public static final int radioButtonWHITE=0x7f050046;
        public static final int settingsLayout=0x7f050022;
        public static final int spinnerPROZENT=0x7f050040;
        public static final int spinnerTIME=0x7f05002d;
        public static final int textView1=0x7f050007;
        public static final int textView2=0x7f050006;
        public static final int textView3=0x7f050008;
        public static final int textView4=0x7f05000a;
        public static final int textView6=0x7f050009;
        public static final int textViewAKKU=0x7f050043;
        public static final int textViewLevel=0x7f05000f;
        public static final int textViewTemp=0x7f050010;
        public static final int textViewMonitorAKKU=0x7f050049;
        public static final int timePicker_DAY=0x7f05003f;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int settings=0x7f030002;
        public static final int widget_bolt=0x7f030003;
        public static final int widget_bolt_configure=0x7f030004;
        public static final int widget_monitor=0x7f030005;
    }
    public static final class menu {
        public static final int options_menu=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int b_level_notif=0x7f06002b;
        public static final int b_temp_notif=0x7f06002c;
        public static final int batt_level=0x7f060029;
        public static final int batt_temp=0x7f06002a;
        public static final int close=0x7f060003;
        public static final int close_app=0x7f060006;
        public static final int close_service=0x7f060007;
        public static final int color_black=0x7f060026;
        public static final int color_white=0x7f060027;
        public static final int dialog_loading=0x7f06000a;
        public static final int email=0x7f060020;
        public static final int faq_x=0x7f060023;
        public static final int help=0x7f060005;
        public static final int help_copyright=0x7f060021;
        public static final int help_faq=0x7f060022;
        public static final int help_text=0x7f06001f;
        public static final int level=0x7f06000b;
        public static final int notification_activ=0x7f06002d;
        public static final int save=0x7f060004;
        public static final int setting_bt=0x7f060012;
        public static final int setting_bt_off=0x7f06001a;
        public static final int setting_gps=0x7f060013;
        public static final int setting_mi=0x7f060011;
        public static final int setting_sync=0x7f060014;
        public static final int setting_wlan=0x7f060010;
        public static final int settings=0x7f060008;
        public static final int settings_allgemein=0x7f060015;
        public static final int settings_autostart=0x7f060016;
        public static final int settings_notification=0x7f060017;
        public static final int settings_notification_number=0x7f060018;
        public static final int settings_saved=0x7f060009;
        public static final int temp=0x7f06000c;
        public static final int text_color_percent=0x7f060025;
        public static final int text_minutes=0x7f06001d;
        public static final int text_save=0x7f060028;
        public static final int text_screen_off=0x7f060019;
        public static final int text_screen_on=0x7f06001c;
        public static final int text_timer=0x7f06001b;
        public static final int text_widget_settings=0x7f060024;
        public static final int use_percent=0x7f06000f;
        public static final int use_screen_off=0x7f06000d;
        public static final int use_screen_on=0x7f06000e;
        public static final int widget_bolt_name=0x7f060001;
        public static final int widget_monitor_name=0x7f060002;
        public static final int widget_wlan=0x7f06001e;
    }
    public static final class style {
        public static final int HoloThemeSelector=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_google_ads_AdView.
           @see #com_google_ads_AdView_adSize
           @see #com_google_ads_AdView_adUnitId
         */
        public static final int[] com_google_ads_AdView={
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link de.calvetec.watchdog.R.attr#adSize}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name de.calvetec.watchdog:adSize
        */
        public static final int com_google_ads_AdView_adSize=0;
        /**
          <p>This symbol is the offset where the {@link de.calvetec.watchdog.R.attr#adUnitId}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name de.calvetec.watchdog:adUnitId
        */
        public static final int com_google_ads_AdView_adUnitId=1;
    };
    public static final class xml {
        public static final int monitor_widget_provider=0x7f040000;
        public static final int widget_provider=0x7f040001;
    }
}
