package com.lanbevio;

public final class R {
    public static final class attr {
        public static final int imgBackground=0x7f010002;
        public static final int imgBackground1=0x7f010007;
        public static final int textColor=0x7f010000;
        public static final int textColor1=0x7f010005;
        public static final int textPaddingLeft=0x7f010003;
        public static final int textPaddingLeft1=0x7f010008;
        public static final int textPaddingTop=0x7f010004;
        public static final int textPaddingTop1=0x7f010009;
        public static final int textSize=0x7f010001;
        public static final int textSize1=0x7f010006;
    }
    public static final class drawable {
        public static final int advanced=0x7f020000;
        public static final int advanced_2=0x7f020001;
        public static final int advanced_3=0x7f020002;
        public static final int advanced_4=0x7f020003;
        public static final int bg1_1=0x7f020004;
        public static final int bg1_2=0x7f020005;
        public static final int bg1_3=0x7f020006;
        public static final int bg1_4=0x7f020007;
        public static final int bg1_5=0x7f020008;
        public static final int bg1_6=0x7f020009;
        public static final int bg1_7=0x7f02000a;
        public static final int bg1_8=0x7f02000b;
        public static final int bg1_9=0x7f02000c;
        public static final int bg1_a=0x7f02000d;
        public static final int bg2_1=0x7f02000e;
        public static final int bg2_2=0x7f02000f;
        public static final int bg2_3=0x7f020010;
        public static final int bg2_4=0x7f020011;
        public static final int bg2_5=0x7f020012;
        public static final int bg2_6=0x7f020013;
        public static final int bg2_7=0x7f020014;
        public static final int bg2_8=0x7f020015;
        public static final int bg2_9=0x7f020016;
        public static final int bg2_a=0x7f020017;
        public static final int bg3_1=0x7f020018;
        public static final int bg3_2=0x7f020019;
        public static final int bg3_3=0x7f02001a;
        public static final int bg3_4=0x7f02001b;
        public static final int bg3_5=0x7f02001c;
        public static final int bg3_6=0x7f02001d;
        public static final int bg3_7=0x7f02001e;
        public static final int bg3_8=0x7f02001f;
        public static final int bg3_9=0x7f020020;
        public static final int bg3_a=0x7f020021;
        public static final int bg4_1=0x7f020022;
        public static final int bg4_2=0x7f020023;
        public static final int bg4_3=0x7f020024;
        public static final int bg4_4=0x7f020025;
        public static final int bg4_5=0x7f020026;
        public static final int bg4_6=0x7f020027;
        public static final int bg4_7=0x7f020028;
        public static final int bg4_8=0x7f020029;
        public static final int bg4_9=0x7f02002a;
        public static final int bg4_a=0x7f02002b;
        public static final int bg5_1=0x7f02002c;
        public static final int bg5_2=0x7f02002d;
        public static final int bg5_3=0x7f02002e;
        public static final int bg5_4=0x7f02002f;
        public static final int bg5_5=0x7f020030;
        public static final int bg5_6=0x7f020031;
        public static final int bg5_7=0x7f020032;
        public static final int bg5_8=0x7f020033;
        public static final int bg5_9=0x7f020034;
        public static final int bg5_a=0x7f020035;
        public static final int game_1=0x7f020036;
        public static final int game_2=0x7f020037;
        public static final int ground=0x7f020038;
        public static final int ground_1=0x7f020039;
        public static final int icon=0x7f02003a;
        public static final int life=0x7f02003b;
        public static final int life_x=0x7f02003c;
        public static final int logo0=0x7f02003d;
        public static final int logo1=0x7f02003e;
        public static final int num_a1=0x7f02003f;
        public static final int num_a2=0x7f020040;
        public static final int num_a3=0x7f020041;
        public static final int num_a4=0x7f020042;
        public static final int num_a5=0x7f020043;
        public static final int num_a6=0x7f020044;
        public static final int num_a7=0x7f020045;
        public static final int num_a8=0x7f020046;
        public static final int num_a9=0x7f020047;
        public static final int num_aa=0x7f020048;
        public static final int num_b1=0x7f020049;
        public static final int num_b2=0x7f02004a;
        public static final int num_b3=0x7f02004b;
        public static final int num_b4=0x7f02004c;
        public static final int num_b5=0x7f02004d;
        public static final int num_b6=0x7f02004e;
        public static final int num_b7=0x7f02004f;
        public static final int num_b8=0x7f020050;
        public static final int num_b9=0x7f020051;
        public static final int num_ba=0x7f020052;
        public static final int num_bb=0x7f020053;
        public static final int num_c0=0x7f020054;
        public static final int num_c1=0x7f020055;
        public static final int num_c2=0x7f020056;
        public static final int num_c3=0x7f020057;
        public static final int num_c4=0x7f020058;
        public static final int num_c5=0x7f020059;
        public static final int num_c6=0x7f02005a;
        public static final int num_c7=0x7f02005b;
        public static final int num_c8=0x7f02005c;
        public static final int num_c9=0x7f02005d;
        public static final int num_d1=0x7f02005e;
        public static final int num_d2=0x7f02005f;
        public static final int num_d3=0x7f020060;
        public static final int num_d4=0x7f020061;
        public static final int num_d5=0x7f020062;
        public static final int num_d6=0x7f020063;
        public static final int num_d7=0x7f020064;
        public static final int num_d8=0x7f020065;
        public static final int num_d9=0x7f020066;
        public static final int num_da=0x7f020067;
        public static final int sel_bg=0x7f020068;
        public static final int star_1=0x7f020069;
        public static final int star_2=0x7f02006a;
        public static final int star_3=0x7f02006b;
        public static final int star_lv_1=0x7f02006c;
        public static final int star_lv_2=0x7f02006d;
        public static final int star_lv_3=0x7f02006e;
        public static final int title=0x7f02006f;
        public static final int title_1=0x7f020070;
        public static final int title_7=0x7f020071;
        public static final int title_8=0x7f020072;
        public static final int title_9=0x7f020073;
        public static final int ui_0=0x7f020074;
        public static final int ui_00=0x7f020075;
        public static final int ui_1=0x7f020076;
        public static final int ui_10=0x7f020077;
        public static final int ui_11=0x7f020078;
        public static final int ui_12=0x7f020079;
        public static final int ui_13=0x7f02007a;
        public static final int ui_14=0x7f02007b;
        public static final int ui_15=0x7f02007c;
        public static final int ui_16=0x7f02007d;
        public static final int ui_17=0x7f02007e;
        public static final int ui_2=0x7f02007f;
        public static final int ui_3=0x7f020080;
        public static final int ui_4=0x7f020081;
        public static final int ui_5=0x7f020082;
        public static final int ui_6=0x7f020083;
        public static final int ui_7=0x7f020084;
        public static final int ui_8=0x7f020085;
        public static final int ui_9=0x7f020086;
        public static final int zground_1=0x7f020087;
        public static final int zground_2=0x7f020088;
        public static final int zground_3=0x7f020089;
    }
    public static final class id {
        public static final int back=0x7f060002;
        public static final int gallery=0x7f060000;
        public static final int gamelayout=0x7f06002f;
        public static final int gameview=0x7f060030;
        public static final int ground_1=0x7f060001;
        public static final int leftmax=0x7f060009;
        public static final int leftmin=0x7f06000a;
        public static final int leftx=0x7f060008;
        public static final int lift1=0x7f060003;
        public static final int lift2=0x7f060004;
        public static final int lift3=0x7f060005;
        public static final int lift4=0x7f060006;
        public static final int lift5=0x7f060007;
        public static final int num_aa=0x7f060013;
        public static final int num_ab=0x7f060015;
        public static final int num_ac=0x7f060017;
        public static final int num_ad=0x7f060019;
        public static final int num_ae=0x7f06001b;
        public static final int num_af=0x7f06001d;
        public static final int num_ag=0x7f06001f;
        public static final int num_ah=0x7f060021;
        public static final int num_ai=0x7f060023;
        public static final int num_aj=0x7f060025;
        public static final int num_b=0x7f06000c;
        public static final int num_b2=0x7f06000d;
        public static final int num_ba=0x7f06000b;
        public static final int num_c=0x7f06002e;
        public static final int play=0x7f060026;
        public static final int snd=0x7f060029;
        public static final int snd_bg=0x7f060027;
        public static final int snd_bg_1=0x7f060028;
        public static final int snd_bmg=0x7f06002a;
        public static final int snd_eff=0x7f06002b;
        public static final int snd_vib=0x7f06002c;
        public static final int sound=0x7f06002d;
        public static final int ui_0a=0x7f060012;
        public static final int ui_0b=0x7f060014;
        public static final int ui_0c=0x7f060016;
        public static final int ui_0d=0x7f060018;
        public static final int ui_0e=0x7f06001a;
        public static final int ui_0f=0x7f06001c;
        public static final int ui_0g=0x7f06001e;
        public static final int ui_0h=0x7f060020;
        public static final int ui_0i=0x7f060022;
        public static final int ui_0j=0x7f060024;
        public static final int ui_2=0x7f06000e;
        public static final int ui_4=0x7f06000f;
        public static final int ui_5=0x7f060010;
        public static final int ui_6=0x7f060011;
    }
    public static final class layout {
        public static final int gallery=0x7f030000;
        public static final int gallerys=0x7f030001;
        public static final int main_320=0x7f030002;
        public static final int main_480=0x7f030003;
        public static final int main_800=0x7f030004;
        public static final int style=0x7f030005;
    }
    public static final class raw {
        public static final int snow001=0x7f040000;
        public static final int snow002=0x7f040001;
        public static final int snow003=0x7f040002;
        public static final int snow004=0x7f040003;
        public static final int snow005=0x7f040004;
        public static final int snow008=0x7f040005;
        public static final int snow009=0x7f040006;
        public static final int snow010=0x7f040007;
        public static final int snow011=0x7f040008;
        public static final int snow012=0x7f040009;
        public static final int snow013=0x7f04000a;
        public static final int snow014=0x7f04000b;
        public static final int snow017=0x7f04000c;
        public static final int snow018=0x7f04000d;
        public static final int snow019=0x7f04000e;
        public static final int snow027=0x7f04000f;
        public static final int snow029=0x7f040010;
        public static final int snow031=0x7f040011;
        public static final int snow032=0x7f040012;
        public static final int snow033=0x7f040013;
        public static final int snow041=0x7f040014;
        public static final int snow046=0x7f040015;
        public static final int snow047=0x7f040016;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] DetialGallery = {
            0x7f010005,
            0x7f010006,
            0x7f010007,
            0x7f010008,
            0x7f010009
        };
        public static final int DetialGallery_imgBackground1 = 2;
        public static final int DetialGallery_textColor1 = 0;
        public static final int DetialGallery_textPaddingLeft1 = 3;
        public static final int DetialGallery_textPaddingTop1 = 4;
        public static final int DetialGallery_textSize1 = 1;
        public static final int[] Graphics = {
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003,
            0x7f010004
        };
        public static final int Graphics_imgBackground = 2;
        public static final int Graphics_textColor = 0;
        public static final int Graphics_textPaddingLeft = 3;
        public static final int Graphics_textPaddingTop = 4;
        public static final int Graphics_textSize = 1;
    };
}
