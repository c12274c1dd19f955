package com.fensavik.animalsoundsfree;

public final class R {

    public static final class anim {
        public static final int caption = 0x7f040000;
        public static final int captionfirstletter = 0x7f040001;
        public static final int default_in = 0x7f040002;
        public static final int default_out = 0x7f040003;
        public static final int down_to_up_in = 0x7f040004;
        public static final int down_to_up_out = 0x7f040005;
        public static final int left_to_right_in = 0x7f040006;
        public static final int left_to_right_out = 0x7f040007;
        public static final int right_to_left_in = 0x7f040008;
        public static final int right_to_left_out = 0x7f040009;
        public static final int up_to_down_in = 0x7f04000a;
        public static final int up_to_down_out = 0x7f04000b;
    }

    public static final class array {
        public static final int lockmode_modes = 0x7f0d0000;
        public static final int lockmode_modes_values = 0x7f0d0001;
    }

    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buyButtonAppearance = 0x7f010018;
        public static final int buyButtonHeight = 0x7f010015;
        public static final int buyButtonText = 0x7f010017;
        public static final int buyButtonWidth = 0x7f010016;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int environment = 0x7f010012;
        public static final int fragmentMode = 0x7f010014;
        public static final int fragmentStyle = 0x7f010013;
        public static final int mapType = 0x7f010003;
        public static final int maskedWalletDetailsBackground = 0x7f01001b;
        public static final int maskedWalletDetailsButtonBackground = 0x7f01001d;
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f01001c;
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f01001a;
        public static final int maskedWalletDetailsLogoImageType = 0x7f01001f;
        public static final int maskedWalletDetailsLogoTextColor = 0x7f01001e;
        public static final int maskedWalletDetailsTextAppearance = 0x7f010019;
        public static final int showProgress = 0x7f010022;
        public static final int textAfter = 0x7f010021;
        public static final int textBefore = 0x7f010020;
        public static final int theme = 0x7f010011;
        public static final int uiCompass = 0x7f010009;
        public static final int uiRotateGestures = 0x7f01000a;
        public static final int uiScrollGestures = 0x7f01000b;
        public static final int uiTiltGestures = 0x7f01000c;
        public static final int uiZoomControls = 0x7f01000d;
        public static final int uiZoomGestures = 0x7f01000e;
        public static final int useViewLifecycle = 0x7f01000f;
        public static final int zOrderOnTop = 0x7f010010;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 0x7f090009;
        public static final int common_signin_btn_dark_text_default = 0x7f090000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f090002;
        public static final int common_signin_btn_dark_text_focused = 0x7f090003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f090001;
        public static final int common_signin_btn_default_background = 0x7f090008;
        public static final int common_signin_btn_light_text_default = 0x7f090004;
        public static final int common_signin_btn_light_text_disabled = 0x7f090006;
        public static final int common_signin_btn_light_text_focused = 0x7f090007;
        public static final int common_signin_btn_light_text_pressed = 0x7f090005;
        public static final int common_signin_btn_text_dark = 0x7f090017;
        public static final int common_signin_btn_text_light = 0x7f090018;
        public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;
        public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;
        public static final int wallet_bright_foreground_holo_light = 0x7f090010;
        public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;
        public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;
        public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;
        public static final int wallet_highlighted_text_holo_dark = 0x7f090014;
        public static final int wallet_highlighted_text_holo_light = 0x7f090013;
        public static final int wallet_hint_foreground_holo_dark = 0x7f090012;
        public static final int wallet_hint_foreground_holo_light = 0x7f090011;
        public static final int wallet_holo_blue_light = 0x7f090015;
        public static final int wallet_link_text_light = 0x7f090016;
        public static final int wallet_primary_text_holo_light = 0x7f090019;
        public static final int wallet_secondary_text_holo_dark = 0x7f09001a;
    }

    public static final class dimen {
        public static final int ambilwarna_hsvHeight = 0x7f0c0000;
        public static final int ambilwarna_hsvWidth = 0x7f0c0001;
        public static final int ambilwarna_hueWidth = 0x7f0c0002;
        public static final int ambilwarna_spacer = 0x7f0c0003;
    }

    public static final class drawable {
        public static final int ambilwarna_arrow_down = 0x7f020000;
        public static final int ambilwarna_arrow_right = 0x7f020001;
        public static final int ambilwarna_cursor = 0x7f020002;
        public static final int ambilwarna_hue = 0x7f020003;
        public static final int ambilwarna_target = 0x7f020004;
        public static final int bear = 0x7f020005;
        public static final int bird = 0x7f020006;
        public static final int btnrepeatsound = 0x7f020007;
        public static final int btnsayname = 0x7f020008;
        public static final int btnsayname_down = 0x7f020009;
        public static final int btnsayname_up = 0x7f02000a;
        public static final int btnsound_down = 0x7f02000b;
        public static final int btnsound_up = 0x7f02000c;
        public static final int camel = 0x7f02000d;
        public static final int cat = 0x7f02000e;
        public static final int common_signin_btn_icon_dark = 0x7f02000f;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020010;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020011;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020012;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020013;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020014;
        public static final int common_signin_btn_icon_focus_light = 0x7f020015;
        public static final int common_signin_btn_icon_light = 0x7f020016;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020017;
        public static final int common_signin_btn_icon_normal_light = 0x7f020018;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020019;
        public static final int common_signin_btn_icon_pressed_light = 0x7f02001a;
        public static final int common_signin_btn_text_dark = 0x7f02001b;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02001c;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001d;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001e;
        public static final int common_signin_btn_text_disabled_light = 0x7f02001f;
        public static final int common_signin_btn_text_focus_dark = 0x7f020020;
        public static final int common_signin_btn_text_focus_light = 0x7f020021;
        public static final int common_signin_btn_text_light = 0x7f020022;
        public static final int common_signin_btn_text_normal_dark = 0x7f020023;
        public static final int common_signin_btn_text_normal_light = 0x7f020024;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020025;
        public static final int common_signin_btn_text_pressed_light = 0x7f020026;
        public static final int cow = 0x7f020027;
        public static final int crocodile = 0x7f020028;
        public static final int defaultthumbnile = 0x7f020029;
        public static final int dog = 0x7f02002a;
        public static final int dolphin = 0x7f02002b;
        public static final int donkey = 0x7f02002c;
        public static final int duck = 0x7f02002d;
        public static final int eagle = 0x7f02002e;
        public static final int elephant = 0x7f02002f;
        public static final int elk = 0x7f020030;
        public static final int exitbutton = 0x7f020031;
        public static final int fish = 0x7f020032;
        public static final int frog = 0x7f020033;
        public static final int giraffe = 0x7f020034;
        public static final int goat = 0x7f020035;
        public static final int hedgehog = 0x7f020036;
        public static final int horse = 0x7f020037;
        public static final int ic_plusone_medium_off_client = 0x7f020038;
        public static final int ic_plusone_small_off_client = 0x7f020039;
        public static final int ic_plusone_standard_off_client = 0x7f02003a;
        public static final int ic_plusone_tall_off_client = 0x7f02003b;
        public static final int icon = 0x7f02003c;
        public static final int kangaroo = 0x7f02003d;
        public static final int lion = 0x7f02003e;
        public static final int monkey = 0x7f02003f;
        public static final int mouse = 0x7f020040;
        public static final int owl = 0x7f020041;
        public static final int panda = 0x7f020042;
        public static final int parrot = 0x7f020043;
        public static final int peacock = 0x7f020044;
        public static final int penguin = 0x7f020045;
        public static final int pig = 0x7f020046;
        public static final int pixelicon = 0x7f020047;
        public static final int player_browse_default = 0x7f020048;
        public static final int player_browse_disabled = 0x7f020049;
        public static final int player_delete_default = 0x7f02004a;
        public static final int player_delete_disabled = 0x7f02004b;
        public static final int player_play_default = 0x7f02004c;
        public static final int player_play_disabled = 0x7f02004d;
        public static final int player_play_pressed = 0x7f02004e;
        public static final int player_record_default = 0x7f02004f;
        public static final int player_record_disabled = 0x7f020050;
        public static final int player_record_pressed = 0x7f020051;
        public static final int powered_by_google_dark = 0x7f020052;
        public static final int powered_by_google_light = 0x7f020053;
        public static final int quizicon1 = 0x7f020054;
        public static final int quizicon2 = 0x7f020055;
        public static final int quizicon3 = 0x7f020056;
        public static final int quizicon4 = 0x7f020057;
        public static final int quizicon5 = 0x7f020058;
        public static final int quizicon6 = 0x7f020059;
        public static final int rooster = 0x7f02005a;
        public static final int seal = 0x7f02005b;
        public static final int sheep = 0x7f02005c;
        public static final int snake = 0x7f02005d;
        public static final int squirrel = 0x7f02005e;
        public static final int thumb_bear = 0x7f02005f;
        public static final int thumb_bee = 0x7f020060;
        public static final int thumb_bird = 0x7f020061;
        public static final int thumb_camel = 0x7f020062;
        public static final int thumb_cat = 0x7f020063;
        public static final int thumb_chimpanzee = 0x7f020064;
        public static final int thumb_cow = 0x7f020065;
        public static final int thumb_crocodile = 0x7f020066;
        public static final int thumb_dog = 0x7f020067;
        public static final int thumb_dolphin = 0x7f020068;
        public static final int thumb_donkey = 0x7f020069;
        public static final int thumb_duck = 0x7f02006a;
        public static final int thumb_eagle = 0x7f02006b;
        public static final int thumb_elephant = 0x7f02006c;
        public static final int thumb_elk = 0x7f02006d;
        public static final int thumb_fish = 0x7f02006e;
        public static final int thumb_fox = 0x7f02006f;
        public static final int thumb_frog = 0x7f020070;
        public static final int thumb_giraffe = 0x7f020071;
        public static final int thumb_goat = 0x7f020072;
        public static final int thumb_hedgehog = 0x7f020073;
        public static final int thumb_horse = 0x7f020074;
        public static final int thumb_kangaroo = 0x7f020075;
        public static final int thumb_leopard = 0x7f020076;
        public static final int thumb_lion = 0x7f020077;
        public static final int thumb_monkey = 0x7f020078;
        public static final int thumb_mouse = 0x7f020079;
        public static final int thumb_owl = 0x7f02007a;
        public static final int thumb_panda = 0x7f02007b;
        public static final int thumb_parrot = 0x7f02007c;
        public static final int thumb_peacock = 0x7f02007d;
        public static final int thumb_penguin = 0x7f02007e;
        public static final int thumb_pig = 0x7f02007f;
        public static final int thumb_rhino = 0x7f020080;
        public static final int thumb_rooster = 0x7f020081;
        public static final int thumb_seal = 0x7f020082;
        public static final int thumb_seaturtle = 0x7f020083;
        public static final int thumb_sheep = 0x7f020084;
        public static final int thumb_snake = 0x7f020085;
        public static final int thumb_squirrel = 0x7f020086;
        public static final int thumb_tiger = 0x7f020087;
        public static final int thumb_toucan = 0x7f020088;
        public static final int thumb_turkey = 0x7f020089;
        public static final int thumb_turtle = 0x7f02008a;
        public static final int thumb_wolf = 0x7f02008b;
        public static final int thumb_zebra = 0x7f02008c;
        public static final int tiger = 0x7f02008d;
        public static final int toucan = 0x7f02008e;
        public static final int turkey = 0x7f02008f;
        public static final int turtle = 0x7f020090;
        public static final int wolf = 0x7f020091;
        public static final int zebra = 0x7f020092;
    }

    public static final class id {
        public static final int ImageSwitcher = 0x7f0a0046;
        public static final int LinearLayout01 = 0x7f0a0023;
        public static final int MainLayout = 0x7f0a0045;
        public static final int RelativeLayout01 = 0x7f0a003e;
        public static final int ScrollView01 = 0x7f0a0024;
        public static final int adView = 0x7f0a0018;
        public static final int ambilwarna_cursor = 0x7f0a001c;
        public static final int ambilwarna_state = 0x7f0a001e;
        public static final int ambilwarna_target = 0x7f0a001d;
        public static final int ambilwarna_viewContainer = 0x7f0a0019;
        public static final int ambilwarna_viewHue = 0x7f0a001b;
        public static final int ambilwarna_viewSatBri = 0x7f0a001a;
        public static final int ambilwarna_warnaBaru = 0x7f0a0020;
        public static final int ambilwarna_warnaLama = 0x7f0a001f;
        public static final int book_now = 0x7f0a0010;
        public static final int btnAddImage = 0x7f0a003f;
        public static final int btnAdsClose = 0x7f0a0017;
        public static final int btnBuyFullVersion = 0x7f0a0015;
        public static final int btnChangeColorCaption = 0x7f0a002d;
        public static final int btnChangeColorFirstLetterCaption = 0x7f0a002c;
        public static final int btnDeleteImage = 0x7f0a0031;
        public static final int btnEULAAccept = 0x7f0a0043;
        public static final int btnEULARefuse = 0x7f0a0044;
        public static final int btnExit = 0x7f0a004b;
        public static final int btnHelpPlay = 0x7f0a0027;
        public static final int btnRepeatSound = 0x7f0a0048;
        public static final int btnResetImage = 0x7f0a0032;
        public static final int btnSayName = 0x7f0a0047;
        public static final int btnSoundBrowse = 0x7f0a003b;
        public static final int btnSoundDelete = 0x7f0a003d;
        public static final int btnSoundPlay = 0x7f0a003c;
        public static final int btnSoundRecord = 0x7f0a003a;
        public static final int btnVoiceBrowse = 0x7f0a0036;
        public static final int btnVoiceDelete = 0x7f0a0038;
        public static final int btnVoicePlay = 0x7f0a0037;
        public static final int btnVoiceRecord = 0x7f0a0035;
        public static final int buyButton = 0x7f0a000a;
        public static final int buy_now = 0x7f0a000f;
        public static final int buy_with_google = 0x7f0a000e;
        public static final int chkHideImage = 0x7f0a0030;
        public static final int chkboxShowHelpOnStart = 0x7f0a0026;
        public static final int classic = 0x7f0a0011;
        public static final int dialogHomeChooser_Main = 0x7f0a0028;
        public static final int dialogHomeChooser_chkboxShowDialog = 0x7f0a0029;
        public static final int editCaption = 0x7f0a002b;
        public static final int grayscale = 0x7f0a0012;
        public static final int gridview = 0x7f0a0040;
        public static final int holo_dark = 0x7f0a0005;
        public static final int holo_light = 0x7f0a0006;
        public static final int hybrid = 0x7f0a0004;
        public static final int imgExitQuiz1 = 0x7f0a004d;
        public static final int imgExitQuiz2 = 0x7f0a004e;
        public static final int imgExitQuiz3 = 0x7f0a004f;
        public static final int imgExitQuiz4 = 0x7f0a0050;
        public static final int imgExitQuiz5 = 0x7f0a0051;
        public static final int imgExitQuiz6 = 0x7f0a0052;
        public static final int imgPreview = 0x7f0a002e;
        public static final int launcher_main = 0x7f0a0041;
        public static final int layBottom1 = 0x7f0a0033;
        public static final int layCaption = 0x7f0a002a;
        public static final int layCredits = 0x7f0a0021;
        public static final int layExitQuiz = 0x7f0a004c;
        public static final int layTop1 = 0x7f0a002f;
        public static final int match_parent = 0x7f0a000c;
        public static final int monochrome = 0x7f0a0013;
        public static final int none = 0x7f0a0000;
        public static final int normal = 0x7f0a0001;
        public static final int prefButtonExit = 0x7f0a0054;
        public static final int prefButtonPlay = 0x7f0a0053;
        public static final int production = 0x7f0a0007;
        public static final int sandbox = 0x7f0a0008;
        public static final int satellite = 0x7f0a0002;
        public static final int selectionDetails = 0x7f0a000b;
        public static final int strict_sandbox = 0x7f0a0009;
        public static final int terrain = 0x7f0a0003;
        public static final int txtEULA = 0x7f0a0042;
        public static final int txtImageCaption = 0x7f0a0049;
        public static final int txtImageCaptionFirstLetter = 0x7f0a004a;
        public static final int txtRecordSound = 0x7f0a0039;
        public static final int txtRecordVoice = 0x7f0a0034;
        public static final int txt_ads_checkourapps = 0x7f0a0016;
        public static final int txt_ads_welcome_message = 0x7f0a0014;
        public static final int webviewCredits = 0x7f0a0022;
        public static final int webviewHelp = 0x7f0a0025;
        public static final int wrap_content = 0x7f0a000d;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }

    public static final class layout {
        public static final int ads = 0x7f030000;
        public static final int ambilwarna_dialog = 0x7f030001;
        public static final int credits = 0x7f030002;
        public static final int help = 0x7f030003;
        public static final int homechooserdialog = 0x7f030004;
        public static final int imageeditor = 0x7f030005;
        public static final int imagegrid = 0x7f030006;
        public static final int launcher = 0x7f030007;
        public static final int main = 0x7f030008;
        public static final int preferences = 0x7f030009;
    }

    public static final class raw {
        public static final int bear = 0x7f060000;
        public static final int bear_name = 0x7f060001;
        public static final int bee_name = 0x7f060002;
        public static final int bird = 0x7f060003;
        public static final int bird_name = 0x7f060004;
        public static final int camel = 0x7f060005;
        public static final int camel_name = 0x7f060006;
        public static final int cat = 0x7f060007;
        public static final int cat_name = 0x7f060008;
        public static final int chimpanzee = 0x7f060009;
        public static final int chimpanzee_name = 0x7f06000a;
        public static final int cow = 0x7f06000b;
        public static final int cow_name = 0x7f06000c;
        public static final int crocodile = 0x7f06000d;
        public static final int crocodile_name = 0x7f06000e;
        public static final int dog = 0x7f06000f;
        public static final int dog_name = 0x7f060010;
        public static final int dolphin = 0x7f060011;
        public static final int dolphin_name = 0x7f060012;
        public static final int donkey = 0x7f060013;
        public static final int donkey_name = 0x7f060014;
        public static final int duck = 0x7f060015;
        public static final int duck_name = 0x7f060016;
        public static final int eagle = 0x7f060017;
        public static final int eagle_name = 0x7f060018;
        public static final int elephant = 0x7f060019;
        public static final int elephant_name = 0x7f06001a;
        public static final int elk = 0x7f06001b;
        public static final int elk_name = 0x7f06001c;
        public static final int eula = 0x7f06001d;
        public static final int fish = 0x7f06001e;
        public static final int fish_name = 0x7f06001f;
        public static final int fox_name = 0x7f060020;
        public static final int frog = 0x7f060021;
        public static final int frog_name = 0x7f060022;
        public static final int giraffe = 0x7f060023;
        public static final int giraffe_name = 0x7f060024;
        public static final int goat = 0x7f060025;
        public static final int goat_name = 0x7f060026;
        public static final int hedgehog = 0x7f060027;
        public static final int hedgehog_name = 0x7f060028;
        public static final int horse = 0x7f060029;
        public static final int horse_name = 0x7f06002a;
        public static final int kangaroo = 0x7f06002b;
        public static final int kangaroo_name = 0x7f06002c;
        public static final int leopard_name = 0x7f06002d;
        public static final int lion = 0x7f06002e;
        public static final int lion_name = 0x7f06002f;
        public static final int monkey = 0x7f060030;
        public static final int monkey_name = 0x7f060031;
        public static final int mouse = 0x7f060032;
        public static final int mouse_name = 0x7f060033;
        public static final int owl = 0x7f060034;
        public static final int owl_name = 0x7f060035;
        public static final int panda = 0x7f060036;
        public static final int panda_name = 0x7f060037;
        public static final int parrot = 0x7f060038;
        public static final int parrot_name = 0x7f060039;
        public static final int peacock = 0x7f06003a;
        public static final int peacock_name = 0x7f06003b;
        public static final int penguin = 0x7f06003c;
        public static final int penguin_name = 0x7f06003d;
        public static final int pig = 0x7f06003e;
        public static final int pig_name = 0x7f06003f;
        public static final int rhino_name = 0x7f060040;
        public static final int rooster = 0x7f060041;
        public static final int rooster_name = 0x7f060042;
        public static final int seal = 0x7f060043;
        public static final int seal_name = 0x7f060044;
        public static final int seaturtle = 0x7f060045;
        public static final int seaturtle_name = 0x7f060046;
        public static final int sheep = 0x7f060047;
        public static final int sheep_name = 0x7f060048;
        public static final int snake = 0x7f060049;
        public static final int snake_name = 0x7f06004a;
        public static final int squirrel = 0x7f06004b;
        public static final int squirrel_name = 0x7f06004c;
        public static final int tiger = 0x7f06004d;
        public static final int tiger_name = 0x7f06004e;
        public static final int toucan = 0x7f06004f;
        public static final int toucan_name = 0x7f060050;
        public static final int turkey = 0x7f060051;
        public static final int turkey_name = 0x7f060052;
        public static final int turtle = 0x7f060053;
        public static final int turtle_name = 0x7f060054;
        public static final int wolf = 0x7f060055;
        public static final int wolf_name = 0x7f060056;
        public static final int zebra = 0x7f060057;
        public static final int zebra_name = 0x7f060058;
    }

    public static final class string {
        public static final int Bear = 0x7f080071;
        public static final int Bee = 0x7f080096;
        public static final int Bird = 0x7f080072;
        public static final int Camel = 0x7f08009c;
        public static final int Cat = 0x7f080073;
        public static final int Chimpanzee = 0x7f080095;
        public static final int Cow = 0x7f080074;
        public static final int Crocodile = 0x7f080094;
        public static final int Dog = 0x7f080075;
        public static final int Dolphin = 0x7f08008e;
        public static final int Donkey = 0x7f080076;
        public static final int Duck = 0x7f080077;
        public static final int Eagle = 0x7f080078;
        public static final int Elephant = 0x7f080079;
        public static final int Elk = 0x7f08009d;
        public static final int ExitInstructions = 0x7f080028;
        public static final int Fish = 0x7f080091;
        public static final int Fox = 0x7f080097;
        public static final int Frog = 0x7f08007a;
        public static final int Giraffe = 0x7f080093;
        public static final int Goat = 0x7f08007b;
        public static final int Hedgehog = 0x7f08009b;
        public static final int Horse = 0x7f08007c;
        public static final int Kangaroo = 0x7f080090;
        public static final int Leopard = 0x7f080098;
        public static final int Lion = 0x7f08007d;
        public static final int Monkey = 0x7f08007e;
        public static final int Mouse = 0x7f08007f;
        public static final int Owl = 0x7f080080;
        public static final int Panda = 0x7f080081;
        public static final int Parrot = 0x7f080082;
        public static final int Peacock = 0x7f080083;
        public static final int Penguin = 0x7f08008d;
        public static final int Pig = 0x7f080084;
        public static final int Rhino = 0x7f080099;
        public static final int Rooster = 0x7f080085;
        public static final int SeaTurtle = 0x7f08009a;
        public static final int Seal = 0x7f08009e;
        public static final int Sheep = 0x7f080086;
        public static final int Snake = 0x7f080087;
        public static final int Squirrel = 0x7f080088;
        public static final int Tiger = 0x7f080089;
        public static final int Toucan = 0x7f08008a;
        public static final int Turkey = 0x7f08008f;
        public static final int Turtle = 0x7f080092;
        public static final int Wolf = 0x7f08008b;
        public static final int Zebra = 0x7f08008c;
        public static final int ads_buy_full = 0x7f0800a9;
        public static final int ads_checkourapps1 = 0x7f0800aa;
        public static final int ads_checkourapps2 = 0x7f0800ab;
        public static final int ads_checkourapps3 = 0x7f0800ac;
        public static final int ads_close_button = 0x7f0800a7;
        public static final int ads_paid_feature = 0x7f0800ad;
        public static final int ads_welcome_message = 0x7f0800a8;
        public static final int app_name = 0x7f080020;
        public static final int auth_client_needs_enabling_title = 0x7f080001;
        public static final int auth_client_needs_installation_title = 0x7f080002;
        public static final int auth_client_needs_update_title = 0x7f080003;
        public static final int auth_client_play_services_err_notification_msg = 0x7f080004;
        public static final int auth_client_requested_by_msg = 0x7f080005;
        public static final int auth_client_using_bad_version_title = 0x7f080000;
        public static final int btnAddImage = 0x7f080052;
        public static final int btnDeleteImage = 0x7f080054;
        public static final int btnEditImage = 0x7f080053;
        public static final int btnExitPreferenceScreen = 0x7f080029;
        public static final int btnPlayPreferenceScreen = 0x7f08002a;
        public static final int btnResetImage = 0x7f080055;
        public static final int chkHideImage = 0x7f080056;
        public static final int common_google_play_services_enable_button = 0x7f080011;
        public static final int common_google_play_services_enable_text = 0x7f080010;
        public static final int common_google_play_services_enable_title = 0x7f08000f;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f08000a;
        public static final int common_google_play_services_install_button = 0x7f08000e;
        public static final int common_google_play_services_install_text_phone = 0x7f08000c;
        public static final int common_google_play_services_install_text_tablet = 0x7f08000d;
        public static final int common_google_play_services_install_title = 0x7f08000b;
        public static final int common_google_play_services_invalid_account_text = 0x7f080017;
        public static final int common_google_play_services_invalid_account_title = 0x7f080016;
        public static final int common_google_play_services_needs_enabling_title = 0x7f080009;
        public static final int common_google_play_services_network_error_text = 0x7f080015;
        public static final int common_google_play_services_network_error_title = 0x7f080014;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f080007;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f080008;
        public static final int common_google_play_services_notification_ticker = 0x7f080006;
        public static final int common_google_play_services_unknown_issue = 0x7f080018;
        public static final int common_google_play_services_unsupported_date_text = 0x7f08001b;
        public static final int common_google_play_services_unsupported_text = 0x7f08001a;
        public static final int common_google_play_services_unsupported_title = 0x7f080019;
        public static final int common_google_play_services_update_button = 0x7f08001c;
        public static final int common_google_play_services_update_text = 0x7f080013;
        public static final int common_google_play_services_update_title = 0x7f080012;
        public static final int common_signin_button_text = 0x7f08001d;
        public static final int common_signin_button_text_long = 0x7f08001e;
        public static final int crash_dialog_comment_prompt = 0x7f0800a4;
        public static final int crash_dialog_ok_toast = 0x7f0800a5;
        public static final int crash_dialog_text = 0x7f0800a3;
        public static final int crash_dialog_title = 0x7f0800a2;
        public static final int crash_notif_text = 0x7f0800a1;
        public static final int crash_notif_ticker_text = 0x7f08009f;
        public static final int crash_notif_title = 0x7f0800a0;
        public static final int crash_toast_text = 0x7f0800a6;
        public static final int dialogHomeChooser_rememberchoice = 0x7f08006b;
        public static final int dialogHomeChooser_text = 0x7f08006a;
        public static final int dialogHomeChooser_title = 0x7f080069;
        public static final int dialogHomeLauncherReminderOnExit = 0x7f08006d;
        public static final int dialog_NO = 0x7f080050;
        public static final int dialog_OK = 0x7f08004e;
        public static final int dialog_YES = 0x7f08004f;
        public static final int dlg_select_picture = 0x7f080070;
        public static final int dlg_select_sound = 0x7f080068;
        public static final int eula_accept = 0x7f080023;
        public static final int eula_refuse = 0x7f080024;
        public static final int gridImageHelp = 0x7f080057;
        public static final int help_not_available_html = 0x7f080027;
        public static final int help_play_button = 0x7f080025;
        public static final int help_show_help_on_start_checkbox = 0x7f080026;
        public static final int imageeditor_AddedConfirmation = 0x7f08005d;
        public static final int imageeditor_CannotAddSelectedImage = 0x7f08005f;
        public static final int imageeditor_CannotPlaySelectedSound = 0x7f080067;
        public static final int imageeditor_LoadingDialogMessage = 0x7f08005c;
        public static final int imageeditor_RecordingStarted = 0x7f080060;
        public static final int imageeditor_RecordingStopped = 0x7f080061;
        public static final int imageeditor_RemovedConfirmation = 0x7f08005e;
        public static final int imageeditor_btnChangeColorCaption = 0x7f080063;
        public static final int imageeditor_btnChangeColorFirstLetterCaption = 0x7f080062;
        public static final int imageeditor_caption = 0x7f080059;
        public static final int imageeditor_deleteimagedialog = 0x7f080064;
        public static final int imageeditor_deletesounddialog = 0x7f080066;
        public static final int imageeditor_recordyoursound = 0x7f08005a;
        public static final int imageeditor_recordyourvoice = 0x7f08005b;
        public static final int imageeditor_resetimagedialog = 0x7f080065;
        public static final int imageeditor_title = 0x7f080058;
        public static final int imagegrid_title = 0x7f080051;
        public static final int launcher_conflictdialog_text = 0x7f08006c;
        public static final int marketURL_amazon = 0x7f080022;
        public static final int marketURL_google = 0x7f080021;
        public static final int msg_error_cannotenterlockmode = 0x7f08006f;
        public static final int pleasewaitmessage = 0x7f08006e;
        public static final int prefs_addyourpictures_desc = 0x7f08002e;
        public static final int prefs_addyourpictures_noSDCardMessage = 0x7f08002f;
        public static final int prefs_addyourpictures_notEnoughSpaceOnSDCardMessage = 0x7f080030;
        public static final int prefs_addyourpictures_title = 0x7f08002d;
        public static final int prefs_credits = 0x7f08004c;
        public static final int prefs_delay_click_desc = 0x7f08003d;
        public static final int prefs_delay_click_title = 0x7f08003c;
        public static final int prefs_help_title = 0x7f08002c;
        public static final int prefs_lockvolume_desc = 0x7f080036;
        public static final int prefs_lockvolume_title = 0x7f080035;
        public static final int prefs_nextimagetimeout_text_after = 0x7f080049;
        public static final int prefs_nextimagetimeout_text_before = 0x7f080048;
        public static final int prefs_nextimagetimeout_title = 0x7f080047;
        public static final int prefs_novoice_desc = 0x7f080034;
        public static final int prefs_novoice_title = 0x7f080033;
        public static final int prefs_page_title = 0x7f08002b;
        public static final int prefs_resetlockmode_title = 0x7f08004d;
        public static final int prefs_shakingonoff_desc = 0x7f08003f;
        public static final int prefs_shakingonoff_title = 0x7f08003e;
        public static final int prefs_shakingsensitivity_text_after = 0x7f080042;
        public static final int prefs_shakingsensitivity_text_before = 0x7f080041;
        public static final int prefs_shakingsensitivity_title = 0x7f080040;
        public static final int prefs_showanimalnames_desc = 0x7f08003b;
        public static final int prefs_showanimalnames_title = 0x7f08003a;
        public static final int prefs_soundonoff_desc = 0x7f080032;
        public static final int prefs_soundonoff_title = 0x7f080031;
        public static final int prefs_soundvolume_text_after = 0x7f080039;
        public static final int prefs_soundvolume_text_before = 0x7f080038;
        public static final int prefs_soundvolume_title = 0x7f080037;
        public static final int prefs_switch_image_auto_desc = 0x7f080046;
        public static final int prefs_switch_image_auto_title = 0x7f080045;
        public static final int prefs_switch_image_random_desc = 0x7f080044;
        public static final int prefs_switch_image_random_title = 0x7f080043;
        public static final int prefs_uninstall_desc = 0x7f08004b;
        public static final int prefs_uninstall_title = 0x7f08004a;
        public static final int wallet_buy_button_place_holder = 0x7f08001f;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f070000;
        public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f070003;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f070002;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f070001;
        public static final int WalletFragmentDefaultStyle = 0x7f070004;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0x00000000;
        public static final int AdsAttrs_adSizes = 0x00000001;
        public static final int AdsAttrs_adUnitId = 0x00000002;
        public static final int[] AdsAttrs = {
            com.fensavik.animalsoundsfree.R.attr.adSize,
            com.fensavik.animalsoundsfree.R.attr.adSizes,
            com.fensavik.animalsoundsfree.R.attr.adUnitId
        };
        public static final int MapAttrs_cameraBearing = 0x00000001;
        public static final int MapAttrs_cameraTargetLat = 0x00000002;
        public static final int MapAttrs_cameraTargetLng = 0x00000003;
        public static final int MapAttrs_cameraTilt = 0x00000004;
        public static final int MapAttrs_cameraZoom = 0x00000005;
        public static final int MapAttrs_mapType = 0x00000000;
        public static final int MapAttrs_uiCompass = 0x00000006;
        public static final int MapAttrs_uiRotateGestures = 0x00000007;
        public static final int MapAttrs_uiScrollGestures = 0x00000008;
        public static final int MapAttrs_uiTiltGestures = 0x00000009;
        public static final int MapAttrs_uiZoomControls = 0x0000000a;
        public static final int MapAttrs_uiZoomGestures = 0x0000000b;
        public static final int MapAttrs_useViewLifecycle = 0x0000000c;
        public static final int MapAttrs_zOrderOnTop = 0x0000000d;
        public static final int[] MapAttrs = {
            com.fensavik.animalsoundsfree.R.attr.mapType,
            com.fensavik.animalsoundsfree.R.attr.cameraBearing,
            com.fensavik.animalsoundsfree.R.attr.cameraTargetLat,
            com.fensavik.animalsoundsfree.R.attr.cameraTargetLng,
            com.fensavik.animalsoundsfree.R.attr.cameraTilt,
            com.fensavik.animalsoundsfree.R.attr.cameraZoom,
            com.fensavik.animalsoundsfree.R.attr.uiCompass,
            com.fensavik.animalsoundsfree.R.attr.uiRotateGestures,
            com.fensavik.animalsoundsfree.R.attr.uiScrollGestures,
            com.fensavik.animalsoundsfree.R.attr.uiTiltGestures,
            com.fensavik.animalsoundsfree.R.attr.uiZoomControls,
            com.fensavik.animalsoundsfree.R.attr.uiZoomGestures,
            com.fensavik.animalsoundsfree.R.attr.useViewLifecycle,
            com.fensavik.animalsoundsfree.R.attr.zOrderOnTop
        };
        public static final int SeekBarPreference_showProgress = 0x00000002;
        public static final int SeekBarPreference_textAfter = 0x00000001;
        public static final int SeekBarPreference_textBefore = 0x00000000;
        public static final int[] SeekBarPreference = {
            com.fensavik.animalsoundsfree.R.attr.textBefore, com.fensavik.animalsoundsfree.R.attr.textAfter, com.fensavik.animalsoundsfree.R.attr.showProgress
        };
        public static final int WalletFragmentOptions_environment = 0x00000001;
        public static final int WalletFragmentOptions_fragmentMode = 0x00000003;
        public static final int WalletFragmentOptions_fragmentStyle = 0x00000002;
        public static final int WalletFragmentOptions_theme = 0x00000000;
        public static final int[] WalletFragmentOptions = {
            com.fensavik.animalsoundsfree.R.attr.theme, com.fensavik.animalsoundsfree.R.attr.environment, com.fensavik.animalsoundsfree.R.attr.fragmentStyle, com.fensavik.animalsoundsfree.R.attr.fragmentMode
        };
        public static final int WalletFragmentStyle_buyButtonAppearance = 0x00000003;
        public static final int WalletFragmentStyle_buyButtonHeight = 0x00000000;
        public static final int WalletFragmentStyle_buyButtonText = 0x00000002;
        public static final int WalletFragmentStyle_buyButtonWidth = 0x00000001;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 0x00000006;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 0x00000008;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 0x00000007;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 0x00000005;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 0x0000000a;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 0x00000009;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 0x00000004;
        public static final int[] WalletFragmentStyle = {
            com.fensavik.animalsoundsfree.R.attr.buyButtonHeight,
            com.fensavik.animalsoundsfree.R.attr.buyButtonWidth,
            com.fensavik.animalsoundsfree.R.attr.buyButtonText,
            com.fensavik.animalsoundsfree.R.attr.buyButtonAppearance,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsTextAppearance,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsHeaderTextAppearance,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsBackground,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsButtonTextAppearance,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsButtonBackground,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsLogoTextColor,
            com.fensavik.animalsoundsfree.R.attr.maskedWalletDetailsLogoImageType
        };
    }

    public static final class xml {
        public static final int preferences = 0x7f050000;
    }
}
