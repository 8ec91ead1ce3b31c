package in.syrevio.tamilrebus;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int PauseDialog=0x7f090002;
        public static final int PauseDialogAnimation=0x7f090003;
        public static final int backspace_text=0x7f090004;
        public static final int done_text=0x7f090005;
        public static final int mai_text=0x7f090006;
        public static final int space_text=0x7f090007;
        public static final int uyir_mai_text=0x7f090008;
        public static final int uyir_text=0x7f090009;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int correct_answer=0x7f080001;
        public static final int d01=0x7f080002;
        public static final int movies=0x7f080003;
        public static final int partial_correct_answer=0x7f080004;
        public static final int persons=0x7f080005;
        public static final int rate_later=0x7f080006;
        public static final int rate_now=0x7f080007;
        public static final int rate_us=0x7f080008;
        public static final int rate_us_body=0x7f080009;
        public static final int song_lyrics=0x7f08000a;
        public static final int tamil_rebus_picture=0x7f08000b;
        public static final int wrong_answer=0x7f08000c;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_home=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int dialog_done=0x7f030003;
        public static final int fragment_home=0x7f030004;
        public static final int menu_item=0x7f030005;
        public static final int toast_result=0x7f030006;
    }
    public static final class integer {
        public static final int splash_image_time=0x7f070000;
    }
    public static final class id {
        public static final int btnUM1=0x7f0a0005;
        public static final int btnUM10=0x7f0a000e;
        public static final int btnUM11=0x7f0a000f;
        public static final int btnUM12=0x7f0a0010;
        public static final int btnUM2=0x7f0a0006;
        public static final int btnUM3=0x7f0a0007;
        public static final int btnUM4=0x7f0a0008;
        public static final int btnUM5=0x7f0a0009;
        public static final int btnUM6=0x7f0a000a;
        public static final int btnUM7=0x7f0a000b;
        public static final int btnUM8=0x7f0a000c;
        public static final int btnUM9=0x7f0a000d;
        public static final int editAnswer=0x7f0a0002;
        public static final int imgDot=0x7f0a0016;
        public static final int imgInfo=0x7f0a0004;
        public static final int imgNext=0x7f0a0003;
        public static final int imgResult=0x7f0a001a;
        public static final int imgSplash1=0x7f0a0014;
        public static final int imgSplash2=0x7f0a0015;
        public static final int imgView=0x7f0a0017;
        public static final int layout=0x7f0a0013;
        public static final int lnrHome=0x7f0a0011;
        public static final int lnrKeyBoard=0x7f0a0000;
        public static final int menu_icon=0x7f0a0018;
        public static final int menu_text=0x7f0a0019;
        public static final int pager=0x7f0a0012;
        public static final int sqImgView=0x7f0a0001;
        public static final int txtResult=0x7f0a001b;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bg_l2m_change_animation=0x7f020001;
        public static final int bg_lyrics=0x7f020002;
        public static final int bg_m2l_change_animation=0x7f020003;
        public static final int bg_m2p_change_animation=0x7f020004;
        public static final int bg_movies=0x7f020005;
        public static final int bg_p2m_change_animation=0x7f020006;
        public static final int bg_persons=0x7f020007;
        public static final int bg_toast=0x7f020008;
        public static final int correct=0x7f020009;
        public static final int cursor=0x7f02000a;
        public static final int game_bg=0x7f02000b;
        public static final int green_selector=0x7f02000c;
        public static final int green_with_border=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int m01=0x7f02000f;
        public static final int m02=0x7f020010;
        public static final int m03=0x7f020011;
        public static final int m04=0x7f020012;
        public static final int m05=0x7f020013;
        public static final int m06=0x7f020014;
        public static final int m07=0x7f020015;
        public static final int m08=0x7f020016;
        public static final int m09=0x7f020017;
        public static final int m10=0x7f020018;
        public static final int m11=0x7f020019;
        public static final int m12=0x7f02001a;
        public static final int m13=0x7f02001b;
        public static final int m14=0x7f02001c;
        public static final int m15=0x7f02001d;
        public static final int m16=0x7f02001e;
        public static final int m17=0x7f02001f;
        public static final int m18=0x7f020020;
        public static final int m19=0x7f020021;
        public static final int m20=0x7f020022;
        public static final int mai_selector=0x7f020023;
        public static final int mai_with_border=0x7f020024;
        public static final int movies=0x7f020025;
        public static final int music=0x7f020026;
        public static final int p01=0x7f020027;
        public static final int p02=0x7f020028;
        public static final int p03=0x7f020029;
        public static final int p04=0x7f02002a;
        public static final int p05=0x7f02002b;
        public static final int p06=0x7f02002c;
        public static final int p07=0x7f02002d;
        public static final int p08=0x7f02002e;
        public static final int p09=0x7f02002f;
        public static final int p10=0x7f020030;
        public static final int p11=0x7f020031;
        public static final int p12=0x7f020032;
        public static final int p13=0x7f020033;
        public static final int p14=0x7f020034;
        public static final int p15=0x7f020035;
        public static final int p16=0x7f020036;
        public static final int p17=0x7f020037;
        public static final int p18=0x7f020038;
        public static final int p19=0x7f020039;
        public static final int p20=0x7f02003a;
        public static final int p21=0x7f02003b;
        public static final int person=0x7f02003c;
        public static final int poetry=0x7f02003d;
        public static final int red_selector=0x7f02003e;
        public static final int red_with_border=0x7f02003f;
        public static final int s01=0x7f020040;
        public static final int s02=0x7f020041;
        public static final int s03=0x7f020042;
        public static final int s04=0x7f020043;
        public static final int s05=0x7f020044;
        public static final int s06=0x7f020045;
        public static final int s07=0x7f020046;
        public static final int s08=0x7f020047;
        public static final int s09=0x7f020048;
        public static final int s10=0x7f020049;
        public static final int s11=0x7f02004a;
        public static final int s12=0x7f02004b;
        public static final int s13=0x7f02004c;
        public static final int s14=0x7f02004d;
        public static final int s15=0x7f02004e;
        public static final int s16=0x7f02004f;
        public static final int s17=0x7f020050;
        public static final int s18=0x7f020051;
        public static final int s19=0x7f020052;
        public static final int sel_next=0x7f020053;
        public static final int splash1=0x7f020054;
        public static final int splash2=0x7f020055;
        public static final int splash_dot=0x7f020056;
        public static final int splash_screen=0x7f020057;
        public static final int uyir_mai_disabled_with_border=0x7f020058;
        public static final int uyir_mai_selector=0x7f020059;
        public static final int uyir_mai_with_border=0x7f02005a;
        public static final int uyir_selector=0x7f02005b;
        public static final int uyir_with_border=0x7f02005c;
        public static final int white_selector=0x7f02005d;
        public static final int white_with_border=0x7f02005e;
        public static final int wrong=0x7f02005f;
    }
    public static final class color {
        public static final int orange=0x7f060000;
        public static final int semi_trans=0x7f060001;
    }
    public static final class attr {
    }
    public static final class array {
        public static final int famous_persons=0x7f050000;
        public static final int famous_persons_hint=0x7f050001;
        public static final int movies=0x7f050002;
        public static final int movies_hint=0x7f050003;
        public static final int songs=0x7f050004;
        public static final int songs_hint=0x7f050005;
        public static final int uyir=0x7f050006;
        public static final int uyir_mai=0x7f050007;
    }
    public static final class animator {
        public static final int anim_dismiss=0x7f040000;
        public static final int anim_done=0x7f040001;
    }
}
