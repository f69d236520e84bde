/*
 * Declares a flat table of named int constants with no methods and no mutable state, so other code
 * reads each value as a static member by name. The values start at 0x7f090000 and rise by one per
 * field in declaration order, ending at 0x7f090245. That gives the 582 fields 582 distinct values
 * with no gaps, so each value identifies exactly one name. Declaration order is plain
 * character-code order of the names: digits come first, then capital letters, then the underscore,
 * then lowercase letters. Every field except message is set in place with a literal; message is
 * assigned in the static initializer at the end, and the compiler treats it differently because of
 * that.
 */
package app.ui.resources;

/**
 * Being final, the class cannot be extended, so this declaration alone fixes the set of constants.
 * It declares no constructor, so the compiler supplies the default one, but nothing here needs an
 * instance because every member is static.
 */
public final class ViewIds {
  /**
   * Each field set in place with a literal is a compile-time constant, and the compiler copies its
   * value into every class that reads it. After a value here changes, every reader must be
   * recompiled or it keeps the old number. ALT is the base of the sequence at 0x7f090000, and CTRL
   * is one above it at 0x7f090001. All values stay below 0x80000000, so each one is a positive
   * int.
   */
  public static final int ALT = 0x7f090000;

  public static final int CTRL = 0x7f090001;

  /**
   * Content and the lowercase content further down are separate fields because Java names are
   * case-sensitive, and their values differ: 0x7f090002 here against 0x7f0900b6 there. Title at
   * 0x7f09000a and title at 0x7f09020a split the same way, so mixing up the case silently selects
   * another value.
   */
  public static final int Content = 0x7f090002;

  public static final int FUNCTION = 0x7f090003;

  public static final int IconOnLeft = 0x7f090004;

  public static final int IconOnRight = 0x7f090005;

  public static final int ImageOnly = 0x7f090006;

  public static final int META = 0x7f090007;

  public static final int SHIFT = 0x7f090008;

  public static final int SYM = 0x7f090009;

  public static final int Title = 0x7f09000a;

  /**
   * The capitalized block ends at Title with 0x7f09000a, and the lowercase names continue from
   * here at 0x7f09000b, because capital letters sort below lowercase ones in character-code order.
   */
  public static final int accessibility_action_clickable_span = 0x7f09000b;

  /**
   * Numbered names sort as text, not as numbers. After _1 come _10 through _19, then _2, then _20
   * through _29, then _3, and so on. As a result, accessibility_custom_action_10 is 0x7f09000e
   * while accessibility_custom_action_2 is 0x7f090018. The suffix therefore cannot be turned into
   * a value by arithmetic; each value has to be read by its full name.
   */
  public static final int accessibility_custom_action_0 = 0x7f09000c;

  public static final int accessibility_custom_action_1 = 0x7f09000d;

  public static final int accessibility_custom_action_10 = 0x7f09000e;

  public static final int accessibility_custom_action_11 = 0x7f09000f;

  public static final int accessibility_custom_action_12 = 0x7f090010;

  public static final int accessibility_custom_action_13 = 0x7f090011;

  public static final int accessibility_custom_action_14 = 0x7f090012;

  public static final int accessibility_custom_action_15 = 0x7f090013;

  public static final int accessibility_custom_action_16 = 0x7f090014;

  public static final int accessibility_custom_action_17 = 0x7f090015;

  public static final int accessibility_custom_action_18 = 0x7f090016;

  public static final int accessibility_custom_action_19 = 0x7f090017;

  public static final int accessibility_custom_action_2 = 0x7f090018;

  public static final int accessibility_custom_action_20 = 0x7f090019;

  public static final int accessibility_custom_action_21 = 0x7f09001a;

  public static final int accessibility_custom_action_22 = 0x7f09001b;

  public static final int accessibility_custom_action_23 = 0x7f09001c;

  public static final int accessibility_custom_action_24 = 0x7f09001d;

  public static final int accessibility_custom_action_25 = 0x7f09001e;

  public static final int accessibility_custom_action_26 = 0x7f09001f;

  public static final int accessibility_custom_action_27 = 0x7f090020;

  public static final int accessibility_custom_action_28 = 0x7f090021;

  public static final int accessibility_custom_action_29 = 0x7f090022;

  public static final int accessibility_custom_action_3 = 0x7f090023;

  public static final int accessibility_custom_action_30 = 0x7f090024;

  public static final int accessibility_custom_action_31 = 0x7f090025;

  public static final int accessibility_custom_action_4 = 0x7f090026;

  public static final int accessibility_custom_action_5 = 0x7f090027;

  public static final int accessibility_custom_action_6 = 0x7f090028;

  public static final int accessibility_custom_action_7 = 0x7f090029;

  public static final int accessibility_custom_action_8 = 0x7f09002a;

  public static final int accessibility_custom_action_9 = 0x7f09002b;

  public static final int action0 = 0x7f09002c;

  public static final int actionIcon = 0x7f09002d;

  /**
   * Names in this run share words with fields declared later, such as authFragment at 0x7f090051
   * and loginFragment at 0x7f090171. Their values are unrelated, though, since each field simply
   * takes the next number in sort order.
   */
  public static final int action_authFragment_to_loginFragment = 0x7f09002e;

  public static final int action_authFragment_to_mainFragment = 0x7f09002f;

  public static final int action_bar = 0x7f090030;

  public static final int action_bar_activity_content = 0x7f090031;

  public static final int action_bar_container = 0x7f090032;

  public static final int action_bar_root = 0x7f090033;

  public static final int action_bar_spinner = 0x7f090034;

  public static final int action_bar_subtitle = 0x7f090035;

  public static final int action_bar_title = 0x7f090036;

  public static final int action_container = 0x7f090037;

  public static final int action_context_bar = 0x7f090038;

  public static final int action_divider = 0x7f090039;

  public static final int action_fragment = 0x7f09003a;

  public static final int action_fragment_background = 0x7f09003b;

  public static final int action_fragment_root = 0x7f09003c;

  public static final int action_image = 0x7f09003d;

  public static final int action_loginFragment_to_mainFragment = 0x7f09003e;

  public static final int action_mainFragment_to_catchupPlayerFragment = 0x7f09003f;

  public static final int action_mainFragment_to_moviePlayerFragment = 0x7f090040;

  public static final int action_mainFragment_to_seriesPlayerFragment = 0x7f090041;

  public static final int action_menu_divider = 0x7f090042;

  public static final int action_menu_presenter = 0x7f090043;

  public static final int action_mode_bar = 0x7f090044;

  public static final int action_mode_bar_stub = 0x7f090045;

  public static final int action_mode_close_button = 0x7f090046;

  public static final int action_splashFragment_to_authFragment = 0x7f090047;

  public static final int action_text = 0x7f090048;

  public static final int actions = 0x7f090049;

  public static final int activated = 0x7f09004a;

  public static final int activity_chooser_view_content = 0x7f09004b;

  /**
   * Short names such as add, all and always are ordinary members despite looking like keywords or
   * flags. They hold 0x7f09004c, 0x7f09004e and 0x7f09004f, which are spaced by the entries that
   * sort between them.
   */
  public static final int add = 0x7f09004c;

  public static final int alertTitle = 0x7f09004d;

  public static final int all = 0x7f09004e;

  public static final int always = 0x7f09004f;

  public static final int async = 0x7f090050;

  public static final int authFragment = 0x7f090051;

  public static final int auto = 0x7f090052;

  public static final int backdropView = 0x7f090053;

  public static final int backdrop_image = 0x7f090054;

  public static final int backdrop_video = 0x7f090055;

  public static final int background = 0x7f090056;

  public static final int background_container = 0x7f090057;

  public static final int background_imagein = 0x7f090058;

  public static final int background_imageout = 0x7f090059;

  /**
   * bar1, bar2 and bar3 take consecutive values 0x7f09005a to 0x7f09005c because a single trailing
   * digit sorts the same as a number. This stops holding once a suffix reaches two digits, as the
   * accessibility run above shows.
   */
  public static final int bar1 = 0x7f09005a;

  public static final int bar2 = 0x7f09005b;

  public static final int bar3 = 0x7f09005c;

  public static final int barrier = 0x7f09005d;

  public static final int beginning = 0x7f09005e;

  public static final int blocking = 0x7f09005f;

  public static final int bottom = 0x7f090060;

  public static final int bottom_spacer = 0x7f090061;

  public static final int browse_container_dock = 0x7f090062;

  public static final int browse_dummy = 0x7f090063;

  public static final int browse_frame = 0x7f090064;

  public static final int browse_grid = 0x7f090065;

  public static final int browse_grid_dock = 0x7f090066;

  public static final int browse_headers = 0x7f090067;

  public static final int browse_headers_dock = 0x7f090068;

  public static final int browse_headers_root = 0x7f090069;

  public static final int browse_title_group = 0x7f09006a;

  /**
   * The btn run shows the full ordering rule. btn0 to btn9 come first at 0x7f09006b to 0x7f090074.
   * btnClose, btnLogin, btnSave and btnSubmit follow at 0x7f090075 to 0x7f090078, because capitals
   * sort above digits. Then btn_a starts the underscore names at 0x7f090079.
   */
  public static final int btn0 = 0x7f09006b;

  public static final int btn1 = 0x7f09006c;

  public static final int btn2 = 0x7f09006d;

  public static final int btn3 = 0x7f09006e;

  public static final int btn4 = 0x7f09006f;

  public static final int btn5 = 0x7f090070;

  public static final int btn6 = 0x7f090071;

  public static final int btn7 = 0x7f090072;

  public static final int btn8 = 0x7f090073;

  public static final int btn9 = 0x7f090074;

  public static final int btnClose = 0x7f090075;

  public static final int btnLogin = 0x7f090076;

  public static final int btnSave = 0x7f090077;

  public static final int btnSubmit = 0x7f090078;

  /**
   * The lettered btn_ names are not spaced evenly by letter, because other names fall in among
   * them by spelling. For example, btn_at at 0x7f09007a sits between btn_a and btn_b, and
   * btn_backspace at 0x7f09007c sits between btn_b and btn_c.
   */
  public static final int btn_a = 0x7f090079;

  public static final int btn_at = 0x7f09007a;

  public static final int btn_b = 0x7f09007b;

  public static final int btn_backspace = 0x7f09007c;

  public static final int btn_c = 0x7f09007d;

  public static final int btn_clear = 0x7f09007e;

  public static final int btn_comma = 0x7f09007f;

  public static final int btn_d = 0x7f090080;

  public static final int btn_dash = 0x7f090081;

  public static final int btn_done = 0x7f090082;

  public static final int btn_dot = 0x7f090083;

  public static final int btn_e = 0x7f090084;

  public static final int btn_exclamation = 0x7f090085;

  public static final int btn_f = 0x7f090086;

  public static final int btn_g = 0x7f090087;

  public static final int btn_h = 0x7f090088;

  public static final int btn_i = 0x7f090089;

  public static final int btn_j = 0x7f09008a;

  public static final int btn_k = 0x7f09008b;

  public static final int btn_l = 0x7f09008c;

  public static final int btn_m = 0x7f09008d;

  public static final int btn_n = 0x7f09008e;

  public static final int btn_o = 0x7f09008f;

  public static final int btn_p = 0x7f090090;

  public static final int btn_q = 0x7f090091;

  public static final int btn_question = 0x7f090092;

  public static final int btn_r = 0x7f090093;

  public static final int btn_s = 0x7f090094;

  public static final int btn_space = 0x7f090095;

  public static final int btn_star = 0x7f090096;

  public static final int btn_t = 0x7f090097;

  public static final int btn_u = 0x7f090098;

  public static final int btn_v = 0x7f090099;

  public static final int btn_w = 0x7f09009a;

  public static final int btn_x = 0x7f09009b;

  public static final int btn_y = 0x7f09009c;

  public static final int btn_z = 0x7f09009d;

  /**
   * A name that is a prefix of a longer name sorts first, so button takes 0x7f09009e and button1
   * takes 0x7f09009f. buttonPanel comes next at 0x7f0900a2 after button2 and button3, again
   * because digits sort below capitals.
   */
  public static final int button = 0x7f09009e;

  public static final int button1 = 0x7f09009f;

  public static final int button2 = 0x7f0900a0;

  public static final int button3 = 0x7f0900a1;

  public static final int buttonPanel = 0x7f0900a2;

  public static final int button_start = 0x7f0900a3;

  public static final int cancel_action = 0x7f0900a4;

  public static final int catchupPlayerFragment = 0x7f0900a5;

  public static final int center = 0x7f0900a6;

  public static final int center_horizontal = 0x7f0900a7;

  public static final int center_vertical = 0x7f0900a8;

  public static final int chains = 0x7f0900a9;

  public static final int checkbox = 0x7f0900aa;

  public static final int checked = 0x7f0900ab;

  public static final int chronometer = 0x7f0900ac;

  public static final int clip_horizontal = 0x7f0900ad;

  public static final int clip_vertical = 0x7f0900ae;

  public static final int clipper = 0x7f0900af;

  public static final int coil_bitmap = 0x7f0900b0;

  public static final int coil_request_manager = 0x7f0900b1;

  public static final int collapseActionView = 0x7f0900b2;

  public static final int column = 0x7f0900b3;

  /**
   * container at 0x7f0900b4 comes before container_list at 0x7f0900b5 by the prefix rule. content
   * at 0x7f0900b6 then follows, because the letter n of container sorts below the t of content.
   */
  public static final int container = 0x7f0900b4;

  public static final int container_list = 0x7f0900b5;

  public static final int content = 0x7f0900b6;

  public static final int contentPanel = 0x7f0900b7;

  public static final int content_container = 0x7f0900b8;

  public static final int content_fragment = 0x7f0900b9;

  public static final int content_frame = 0x7f0900ba;

  public static final int content_text = 0x7f0900bb;

  public static final int control_bar = 0x7f0900bc;

  public static final int controls_card = 0x7f0900bd;

  public static final int controls_card_right_panel = 0x7f0900be;

  public static final int controls_container = 0x7f0900bf;

  public static final int controls_dock = 0x7f0900c0;

  public static final int coordinator = 0x7f0900c1;

  public static final int current_time = 0x7f0900c2;

  public static final int custom = 0x7f0900c3;

  public static final int customPanel = 0x7f0900c4;

  public static final int data_content = 0x7f0900c5;

  public static final int decor_content_parent = 0x7f0900c6;

  public static final int default_activity_button = 0x7f0900c7;

  public static final int description = 0x7f0900c8;

  public static final int description_dock = 0x7f0900c9;

  public static final int design_bottom_sheet = 0x7f0900ca;

  public static final int design_menu_item_action_area = 0x7f0900cb;

  public static final int design_menu_item_action_area_stub = 0x7f0900cc;

  public static final int design_menu_item_text = 0x7f0900cd;

  public static final int design_navigation_view = 0x7f0900ce;

  public static final int details = 0x7f0900cf;

  public static final int details_background_view = 0x7f0900d0;

  public static final int details_fragment_root = 0x7f0900d1;

  public static final int details_frame = 0x7f0900d2;

  public static final int details_overview = 0x7f0900d3;

  public static final int details_overview_actions = 0x7f0900d4;

  public static final int details_overview_actions_background = 0x7f0900d5;

  public static final int details_overview_description = 0x7f0900d6;

  public static final int details_overview_image = 0x7f0900d7;

  public static final int details_overview_right_panel = 0x7f0900d8;

  public static final int details_root = 0x7f0900d9;

  public static final int details_rows_dock = 0x7f0900da;

  public static final int dialog_button = 0x7f0900db;

  public static final int dimensions = 0x7f0900dc;

  public static final int direct = 0x7f0900dd;

  public static final int disableHome = 0x7f0900de;

  public static final int divider = 0x7f0900df;

  public static final int dummy = 0x7f0900e0;

  public static final int edit_query = 0x7f0900e1;

  public static final int end = 0x7f0900e2;

  public static final int end_padder = 0x7f0900e3;

  public static final int enterAlways = 0x7f0900e4;

  public static final int enterAlwaysCollapsed = 0x7f0900e5;

  public static final int error_frame = 0x7f0900e6;

  /**
   * etConfirm at 0x7f0900e7 precedes etConfirmPassword at 0x7f0900e8 by the prefix rule. The
   * remaining et names continue in alphabetical order of their capitalized words up to etUsername
   * at 0x7f0900ec.
   */
  public static final int etConfirm = 0x7f0900e7;

  public static final int etConfirmPassword = 0x7f0900e8;

  public static final int etNewPassword = 0x7f0900e9;

  public static final int etOldPassword = 0x7f0900ea;

  public static final int etPassword = 0x7f0900eb;

  public static final int etUsername = 0x7f0900ec;

  public static final int exitUntilCollapsed = 0x7f0900ed;

  public static final int expand_activities_button = 0x7f0900ee;

  public static final int expanded_menu = 0x7f0900ef;

  public static final int extra = 0x7f0900f0;

  public static final int extra_badge = 0x7f0900f1;

  public static final int fade_out_edge = 0x7f0900f2;

  public static final int fill = 0x7f0900f3;

  public static final int fill_horizontal = 0x7f0900f4;

  public static final int fill_vertical = 0x7f0900f5;

  public static final int filled = 0x7f0900f6;

  public static final int fixed = 0x7f0900f7;

  public static final int foreground_container = 0x7f0900f8;

  public static final int forever = 0x7f0900f9;

  public static final int fragment_container_view_tag = 0x7f0900fa;

  public static final int ghost_view = 0x7f0900fb;

  public static final int give_us_a_review_landmine_button = 0x7f0900fc;

  public static final int give_us_a_review_landmine_main_layout = 0x7f0900fd;

  public static final int give_us_a_review_landmine_text_1 = 0x7f0900fe;

  public static final int give_us_a_review_landmine_text_2 = 0x7f0900ff;

  public static final int gone = 0x7f090100;

  public static final int grid_frame = 0x7f090101;

  public static final int group_divider = 0x7f090102;

  public static final int groups = 0x7f090103;

  public static final int guidance_breadcrumb = 0x7f090104;

  public static final int guidance_container = 0x7f090105;

  public static final int guidance_description = 0x7f090106;

  public static final int guidance_icon = 0x7f090107;

  public static final int guidance_title = 0x7f090108;

  public static final int guidedactions_activator_item = 0x7f090109;

  public static final int guidedactions_content = 0x7f09010a;

  public static final int guidedactions_content2 = 0x7f09010b;

  public static final int guidedactions_item_checkmark = 0x7f09010c;

  public static final int guidedactions_item_chevron = 0x7f09010d;

  public static final int guidedactions_item_content = 0x7f09010e;

  public static final int guidedactions_item_description = 0x7f09010f;

  public static final int guidedactions_item_icon = 0x7f090110;

  public static final int guidedactions_item_title = 0x7f090111;

  public static final int guidedactions_list = 0x7f090112;

  public static final int guidedactions_list2 = 0x7f090113;

  public static final int guidedactions_list_background = 0x7f090114;

  public static final int guidedactions_list_background2 = 0x7f090115;

  public static final int guidedactions_root = 0x7f090116;

  public static final int guidedactions_root2 = 0x7f090117;

  public static final int guidedactions_sub_list = 0x7f090118;

  public static final int guidedactions_sub_list_background = 0x7f090119;

  public static final int guidedstep_background = 0x7f09011a;

  public static final int guidedstep_background_view_root = 0x7f09011b;

  public static final int guidedstep_root = 0x7f09011c;

  /**
   * guideline1 and guideline2 at 0x7f09011d and 0x7f09011e come before guideline_paused_end at
   * 0x7f09011f, because digits sort below the underscore.
   */
  public static final int guideline1 = 0x7f09011d;

  public static final int guideline2 = 0x7f09011e;

  public static final int guideline_paused_end = 0x7f09011f;

  public static final int guideline_paused_start = 0x7f090120;

  public static final int home = 0x7f090121;

  public static final int homeAsUp = 0x7f090122;

  public static final int homeFragment = 0x7f090123;

  public static final int host = 0x7f090124;

  public static final int hovercard_panel = 0x7f090125;

  public static final int icon = 0x7f090126;

  public static final int icon_group = 0x7f090127;

  public static final int ifRoom = 0x7f090128;

  public static final int image = 0x7f090129;

  public static final int imgIcon = 0x7f09012a;

  public static final int imgLogo = 0x7f09012b;

  public static final int imgQRCode = 0x7f09012c;

  public static final int img_arrow_down = 0x7f09012d;

  public static final int img_arrow_forward = 0x7f09012e;

  public static final int img_arrow_up = 0x7f09012f;

  public static final int img_background = 0x7f090130;

  public static final int img_channel_logo = 0x7f090131;

  public static final int img_icon = 0x7f090132;

  public static final int img_item_logo = 0x7f090133;

  public static final int img_logo = 0x7f090134;

  public static final int img_poster = 0x7f090135;

  public static final int img_sidebar_bg = 0x7f090136;

  public static final int info = 0x7f090137;

  public static final int infoOver = 0x7f090138;

  public static final int infoUnder = 0x7f090139;

  public static final int infoUnderWithExtra = 0x7f09013a;

  public static final int info_field = 0x7f09013b;

  public static final int initial = 0x7f09013c;

  public static final int invisible = 0x7f09013d;

  public static final int italic = 0x7f09013e;

  public static final int item_touch_helper_previous_elevation = 0x7f09013f;

  public static final int keyboard = 0x7f090140;

  public static final int keyboard_layout = 0x7f090141;

  public static final int label = 0x7f090142;

  public static final int labeled = 0x7f090143;

  public static final int largeLabel = 0x7f090144;

  /**
   * layoutExpiry, layoutStatus and layoutUsername take 0x7f090145 to 0x7f090147. layout_info
   * follows at 0x7f090148 because capitals sort below the underscore. After it, the lb_ names
   * begin at 0x7f090149, since b sorts above a in the second letter.
   */
  public static final int layoutExpiry = 0x7f090145;

  public static final int layoutStatus = 0x7f090146;

  public static final int layoutUsername = 0x7f090147;

  public static final int layout_info = 0x7f090148;

  /**
   * The lb_ run takes 0x7f090149 through 0x7f090168 without gaps. left then follows at 0x7f090169,
   * because e sorts above b in the second letter.
   */
  public static final int lb_action_button = 0x7f090149;

  public static final int lb_control_closed_captioning = 0x7f09014a;

  public static final int lb_control_fast_forward = 0x7f09014b;

  public static final int lb_control_fast_rewind = 0x7f09014c;

  public static final int lb_control_high_quality = 0x7f09014d;

  public static final int lb_control_more_actions = 0x7f09014e;

  public static final int lb_control_picture_in_picture = 0x7f09014f;

  public static final int lb_control_play_pause = 0x7f090150;

  public static final int lb_control_repeat = 0x7f090151;

  public static final int lb_control_shuffle = 0x7f090152;

  public static final int lb_control_skip_next = 0x7f090153;

  public static final int lb_control_skip_previous = 0x7f090154;

  public static final int lb_control_thumbs_down = 0x7f090155;

  public static final int lb_control_thumbs_up = 0x7f090156;

  public static final int lb_details_description_body = 0x7f090157;

  public static final int lb_details_description_subtitle = 0x7f090158;

  public static final int lb_details_description_title = 0x7f090159;

  public static final int lb_focus_animator = 0x7f09015a;

  public static final int lb_guidedstep_background = 0x7f09015b;

  public static final int lb_parallax_source = 0x7f09015c;

  public static final int lb_results_frame = 0x7f09015d;

  public static final int lb_row_container_header_dock = 0x7f09015e;

  public static final int lb_search_bar = 0x7f09015f;

  public static final int lb_search_bar_badge = 0x7f090160;

  public static final int lb_search_bar_items = 0x7f090161;

  public static final int lb_search_bar_speech_orb = 0x7f090162;

  public static final int lb_search_frame = 0x7f090163;

  public static final int lb_search_text_editor = 0x7f090164;

  public static final int lb_shadow_focused = 0x7f090165;

  public static final int lb_shadow_impl = 0x7f090166;

  public static final int lb_shadow_normal = 0x7f090167;

  public static final int lb_slide_transition_value = 0x7f090168;

  public static final int left = 0x7f090169;

  public static final int line1 = 0x7f09016a;

  public static final int line3 = 0x7f09016b;

  public static final int listMode = 0x7f09016c;

  public static final int list_item = 0x7f09016d;

  public static final int llButtons = 0x7f09016e;

  public static final int llLogin = 0x7f09016f;

  public static final int loader = 0x7f090170;

  public static final int loginFragment = 0x7f090171;

  public static final int logo = 0x7f090172;

  public static final int main = 0x7f090173;

  public static final int mainFragment = 0x7f090174;

  public static final int mainOnly = 0x7f090175;

  public static final int main_icon = 0x7f090176;

  public static final int main_image = 0x7f090177;

  public static final int main_root = 0x7f090178;

  public static final int masked = 0x7f090179;

  public static final int maxLines = 0x7f09017a;

  /**
   * The mediaItem names take 0x7f09017b to 0x7f090180 and are followed by the other media names up
   * to media_actions at 0x7f090184. mediaListHeader at 0x7f090181 sorts after mediaItemRow because
   * L sorts above I.
   */
  public static final int mediaItemActionsContainer = 0x7f09017b;

  public static final int mediaItemDetails = 0x7f09017c;

  public static final int mediaItemDuration = 0x7f09017d;

  public static final int mediaItemName = 0x7f09017e;

  public static final int mediaItemNumberViewFlipper = 0x7f09017f;

  public static final int mediaItemRow = 0x7f090180;

  public static final int mediaListHeader = 0x7f090181;

  public static final int mediaRowSelector = 0x7f090182;

  public static final int mediaRowSeparator = 0x7f090183;

  public static final int media_actions = 0x7f090184;

  /**
   * message is a blank final with no value given here; it is assigned once in the static
   * initializer at the end of the class. Because of that it is not a compile-time constant:
   * readers fetch it at run time instead of having the number copied in, and it cannot serve as a
   * case label in a switch. Its value, 0x7f090185, still fits the sequence between media_actions
   * at 0x7f090184 and middle at 0x7f090186.
   */
  public static final int message;

  public static final int middle = 0x7f090186;

  public static final int mini = 0x7f090187;

  public static final int more_actions_dock = 0x7f090188;

  public static final int moviePlayerFragment = 0x7f090189;

  public static final int movie_progress = 0x7f09018a;

  public static final int mtrl_child_content_container = 0x7f09018b;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09018c;

  public static final int multiply = 0x7f09018d;

  public static final int nav_content = 0x7f09018e;

  public static final int nav_controller_view_tag = 0x7f09018f;

  public static final int nav_host_fragment_container = 0x7f090190;

  public static final int navigation_header_container = 0x7f090191;

  public static final int navigator_container = 0x7f090192;

  public static final int never = 0x7f090193;

  public static final int none = 0x7f090194;

  public static final int normal = 0x7f090195;

  public static final int notification_background = 0x7f090196;

  public static final int notification_main_column = 0x7f090197;

  public static final int notification_main_column_container = 0x7f090198;

  public static final int off = 0x7f090199;

  public static final int on = 0x7f09019a;

  public static final int onboarding_fragment_root = 0x7f09019b;

  public static final int outline = 0x7f09019c;

  public static final int packed = 0x7f09019d;

  public static final int page_container = 0x7f09019e;

  public static final int page_indicator = 0x7f09019f;

  public static final int parallax = 0x7f0901a0;

  public static final int parent = 0x7f0901a1;

  public static final int parentPanel = 0x7f0901a2;

  public static final int parent_matrix = 0x7f0901a3;

  /**
   * parental_category_item at 0x7f0901a4 sorts after parent_matrix at 0x7f0901a3. That is because
   * the a in parental sorts above the underscore in parent_, and both come after parentPanel at
   * 0x7f0901a2.
   */
  public static final int parental_category_item = 0x7f0901a4;

  public static final int paused = 0x7f0901a5;

  public static final int pausedView = 0x7f0901a6;

  public static final int percent = 0x7f0901a7;

  public static final int picker = 0x7f0901a8;

  public static final int pin = 0x7f0901a9;

  public static final int playback_controls_dock = 0x7f0901aa;

  public static final int playback_fragment_background = 0x7f0901ab;

  public static final int playback_fragment_root = 0x7f0901ac;

  public static final int playback_progress = 0x7f0901ad;

  public static final int playing = 0x7f0901ae;

  public static final int playingView = 0x7f0901af;

  public static final int preview = 0x7f0901b0;

  public static final int preview_anchor = 0x7f0901b1;

  public static final int program_guide = 0x7f0901b2;

  public static final int program_progress = 0x7f0901b3;

  public static final int progress_circular = 0x7f0901b4;

  public static final int progress_horizontal = 0x7f0901b5;

  public static final int radio = 0x7f0901b6;

  public static final int rgp_time = 0x7f0901b7;

  public static final int right = 0x7f0901b8;

  public static final int right_icon = 0x7f0901b9;

  public static final int right_side = 0x7f0901ba;

  public static final int row_content = 0x7f0901bb;

  public static final int row_header = 0x7f0901bc;

  public static final int row_header_description = 0x7f0901bd;

  /**
   * The rv_ names take four consecutive values, 0x7f0901be to 0x7f0901c1, in the order categories,
   * content, menu, search.
   */
  public static final int rv_categories = 0x7f0901be;

  public static final int rv_content = 0x7f0901bf;

  public static final int rv_menu = 0x7f0901c0;

  public static final int rv_search = 0x7f0901c1;

  public static final int save_image_matrix = 0x7f0901c2;

  public static final int save_non_transition_alpha = 0x7f0901c3;

  public static final int save_scale_type = 0x7f0901c4;

  public static final int scale_frame = 0x7f0901c5;

  public static final int screen = 0x7f0901c6;

  public static final int scroll = 0x7f0901c7;

  public static final int scrollIndicatorDown = 0x7f0901c8;

  public static final int scrollIndicatorUp = 0x7f0901c9;

  public static final int scrollView = 0x7f0901ca;

  public static final int scrollable = 0x7f0901cb;

  public static final int search_badge = 0x7f0901cc;

  public static final int search_bar = 0x7f0901cd;

  public static final int search_button = 0x7f0901ce;

  public static final int search_close_btn = 0x7f0901cf;

  public static final int search_edit_frame = 0x7f0901d0;

  public static final int search_go_btn = 0x7f0901d1;

  public static final int search_mag_icon = 0x7f0901d2;

  public static final int search_orb = 0x7f0901d3;

  public static final int search_plate = 0x7f0901d4;

  public static final int search_src_text = 0x7f0901d5;

  public static final int search_view = 0x7f0901d6;

  public static final int search_voice_btn = 0x7f0901d7;

  public static final int secondary_controls_dock = 0x7f0901d8;

  public static final int select_dialog_listview = 0x7f0901d9;

  public static final int selected = 0x7f0901da;

  public static final int separate_time = 0x7f0901db;

  public static final int separator = 0x7f0901dc;

  public static final int seriesPlayerFragment = 0x7f0901dd;

  public static final int shortcut = 0x7f0901de;

  public static final int showCustom = 0x7f0901df;

  public static final int showHome = 0x7f0901e0;

  public static final int showTitle = 0x7f0901e1;

  public static final int smallLabel = 0x7f0901e2;

  public static final int snackbar_action = 0x7f0901e3;

  public static final int snackbar_text = 0x7f0901e4;

  public static final int snap = 0x7f0901e5;

  public static final int snapMargins = 0x7f0901e6;

  public static final int spacer = 0x7f0901e7;

  public static final int splashFragment = 0x7f0901e8;

  public static final int split_action_bar = 0x7f0901e9;

  public static final int spread = 0x7f0901ea;

  public static final int spread_inside = 0x7f0901eb;

  public static final int src_atop = 0x7f0901ec;

  public static final int src_in = 0x7f0901ed;

  public static final int src_over = 0x7f0901ee;

  public static final int standard = 0x7f0901ef;

  public static final int start = 0x7f0901f0;

  public static final int status_bar_latest_event_content = 0x7f0901f1;

  public static final int stretch = 0x7f0901f2;

  public static final int submenuarrow = 0x7f0901f3;

  public static final int submit_area = 0x7f0901f4;

  public static final int switcher = 0x7f0901f5;

  public static final int tabMode = 0x7f0901f6;

  /**
   * The tag_ names sit between tabMode at 0x7f0901f6 and text at 0x7f0901ff. tag_ sorts after
   * tabMode because g sorts above b in the third letter, and before text because a sorts below e
   * in the second.
   */
  public static final int tag_accessibility_actions = 0x7f0901f7;

  public static final int tag_accessibility_clickable_spans = 0x7f0901f8;

  public static final int tag_accessibility_heading = 0x7f0901f9;

  public static final int tag_accessibility_pane_title = 0x7f0901fa;

  public static final int tag_screen_reader_focusable = 0x7f0901fb;

  public static final int tag_transition_group = 0x7f0901fc;

  public static final int tag_unhandled_key_event_manager = 0x7f0901fd;

  public static final int tag_unhandled_key_listeners = 0x7f0901fe;

  public static final int text = 0x7f0901ff;

  public static final int text2 = 0x7f090200;

  public static final int textSpacerNoButtons = 0x7f090201;

  public static final int textSpacerNoTitle = 0x7f090202;

  public static final int textStart = 0x7f090203;

  public static final int text_input_password_toggle = 0x7f090204;

  public static final int textinput_counter = 0x7f090205;

  public static final int textinput_error = 0x7f090206;

  public static final int textinput_helper_text = 0x7f090207;

  public static final int thumbs_row = 0x7f090208;

  public static final int time = 0x7f090209;

  public static final int title = 0x7f09020a;

  public static final int titleDividerNoCustom = 0x7f09020b;

  public static final int title_badge = 0x7f09020c;

  public static final int title_orb = 0x7f09020d;

  public static final int title_template = 0x7f09020e;

  public static final int title_text = 0x7f09020f;

  public static final int top = 0x7f090210;

  public static final int topPanel = 0x7f090211;

  public static final int total_time = 0x7f090212;

  public static final int touch_outside = 0x7f090213;

  public static final int transitionPosition = 0x7f090214;

  public static final int transition_current_scene = 0x7f090215;

  public static final int transition_layout_save = 0x7f090216;

  public static final int transition_position = 0x7f090217;

  public static final int transition_scene_layoutid_cache = 0x7f090218;

  public static final int transition_transform = 0x7f090219;

  public static final int transport_row = 0x7f09021a;

  /**
   * txtAccountStatus through txtUsername take 0x7f09021b to 0x7f09021f. Only after them does
   * txt_channel_name start the underscore run at 0x7f090220, once more because capitals sort below
   * the underscore.
   */
  public static final int txtAccountStatus = 0x7f09021b;

  public static final int txtExpiryDate = 0x7f09021c;

  public static final int txtInformation = 0x7f09021d;

  public static final int txtTitle = 0x7f09021e;

  public static final int txtUsername = 0x7f09021f;

  /**
   * txt_channel_name at 0x7f090220 precedes txt_channel_num at 0x7f090221 because a sorts below u
   * in the character after channel_n.
   */
  public static final int txt_channel_name = 0x7f090220;

  public static final int txt_channel_num = 0x7f090221;

  public static final int txt_current_time = 0x7f090222;

  public static final int txt_info = 0x7f090223;

  public static final int txt_line1 = 0x7f090224;

  public static final int txt_line2 = 0x7f090225;

  public static final int txt_line3 = 0x7f090226;

  public static final int txt_menu_title = 0x7f090227;

  public static final int txt_movie_title = 0x7f090228;

  public static final int txt_playing_time = 0x7f090229;

  public static final int txt_program_desc = 0x7f09022a;

  public static final int txt_program_end_time = 0x7f09022b;

  public static final int txt_program_start_time = 0x7f09022c;

  public static final int txt_program_title = 0x7f09022d;

  public static final int txt_row_title = 0x7f09022e;

  public static final int txt_search = 0x7f09022f;

  public static final int txt_setting_subtitle = 0x7f090230;

  public static final int txt_setting_title = 0x7f090231;

  public static final int txt_start_time = 0x7f090232;

  public static final int txt_text = 0x7f090233;

  public static final int txt_time = 0x7f090234;

  public static final int txt_title = 0x7f090235;

  public static final int txt_total_time = 0x7f090236;

  public static final int unchecked = 0x7f090237;

  public static final int uniform = 0x7f090238;

  public static final int unlabeled = 0x7f090239;

  public static final int up = 0x7f09023a;

  public static final int useLogo = 0x7f09023b;

  /**
   * videoView at 0x7f09023c comes before video_surface at 0x7f09023d because capital V sorts below
   * the underscore. video_surface_container at 0x7f09023e then follows by the prefix rule.
   */
  public static final int videoView = 0x7f09023c;

  public static final int video_surface = 0x7f09023d;

  public static final int video_surface_container = 0x7f09023e;

  public static final int view_offset_helper = 0x7f09023f;

  public static final int view_pager = 0x7f090240;

  public static final int visible = 0x7f090241;

  public static final int visible_removing_fragment_view_tag = 0x7f090242;

  public static final int withText = 0x7f090243;

  public static final int wrap = 0x7f090244;

  /**
   * wrap_content is the last field, at 0x7f090245, so the sequence holds 0x245 + 1 = 582 values. A
   * new field given the next free value, 0x7f090246, leaves every existing value untouched.
   * Inserting a name in sort order while keeping the numbers contiguous would shift every later
   * value by one, and already compiled readers would keep the old numbers.
   */
  public static final int wrap_content = 0x7f090245;

  static {
    // This is the only assignment to message, and the language requires a blank final static field
    // to be assigned exactly once in a static initializer; removing the line would stop the class
    // compiling. Reading message from another class first initializes this class, which runs this
    // assignment.
    message = 0x7f090185;
  }
}
