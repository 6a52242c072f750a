/*
 * Holds a fixed table of named int constants with no behaviour, read elsewhere as ResIds fields.
 * The entries run in strictly ascending value, which here also matches the ASCII order of their
 * names, so no two names share a value. Each is a static final int set from a literal, so it is a
 * compile-time constant that the compiler copies into every class reading it, and a changed value
 * reaches those classes only when they are recompiled.
 */
package app.ui.res;

/**
 * Declared final so no subclass can be made; it only groups the static fields and keeps no state.
 */
public final class ResIds {
  /**
   * Values are not consecutive: gaps appear between neighbours, for example from 2131361839 to
   * 2131361841, so a value cannot be worked out from an entry's position in the list.
   */
  public static final int action0=2131361832;
  public static final int action_bar=2131361833;
  public static final int action_bar_activity_content=2131361834;
  public static final int action_bar_container=2131361835;
  public static final int action_bar_root=2131361836;
  public static final int action_bar_spinner=2131361837;
  public static final int action_bar_subtitle=2131361838;
  public static final int action_bar_title=2131361839;
  public static final int action_context_bar=2131361841;
  public static final int action_divider=2131361842;
  public static final int action_menu_divider=2131361844;
  public static final int action_menu_presenter=2131361845;
  public static final int action_mode_bar=2131361846;
  public static final int action_mode_bar_stub=2131361847;
  public static final int action_mode_close_button=2131361848;
  public static final int activity_chooser_view_content=2131361851;
  public static final int alertTitle=2131361865;
  public static final int always=2131361867;
  public static final int beginning=2131361878;
  public static final int buttonPanel=2131361894;
  public static final int cancel_action=2131361895;
  public static final int checkbox=2131361903;
  public static final int chronometer=2131361905;
  public static final int collapseActionView=2131361924;
  public static final int contentPanel=2131361929;
  public static final int custom=2131361932;
  public static final int customPanel=2131361933;
  public static final int decor_content_parent=2131361935;
  public static final int default_activity_button=2131361936;
  public static final int disableHome=2131361944;
  public static final int edit_query=2131361946;
  public static final int end=2131361947;
  public static final int end_padder=2131361948;
  public static final int expand_activities_button=2131361995;
  public static final int expanded_menu=2131361996;
  public static final int hidden_panel=2131362087;
  public static final int home=2131362088;
  public static final int homeAsUp=2131362089;
  public static final int icon=2131362091;
  public static final int ifRoom=2131362095;
  /**
   * Being compile-time constants, any of these can serve as a case label in a switch over an int.
   */
  public static final int image=2131362096;
  public static final int info=2131362103;
  public static final int line1=2131362169;
  public static final int line3=2131362170;
  public static final int listMode=2131362172;
  public static final int list_item=2131362173;
  public static final int media_actions=2131362177;
  public static final int middle=2131362181;
  public static final int multiply=2131362189;
  public static final int never=2131362201;
  public static final int none=2131362202;
  public static final int normal=2131362203;
  public static final int parentPanel=2131362217;
  /**
   * These two entries differ from their neighbours only in the spacing around the equals sign;
   * they are the same kind of constant as the rest.
   */
  public static final int picker_line_bottom = 2131362220;
  public static final int picker_line_top = 2131362221;
  public static final int picker_ui_listview=2131362222;
  public static final int progress_circular=2131362232;
  public static final int progress_horizontal=2131362233;
  public static final int radio=2131362235;
  public static final int screen=2131362275;
  public static final int scrollIndicatorDown=2131362277;
  public static final int scrollIndicatorUp=2131362278;
  public static final int scrollView=2131362279;
  public static final int search_badge=2131362281;
  public static final int search_bar=2131362282;
  public static final int search_button=2131362283;
  public static final int search_close_btn=2131362284;
  public static final int search_edit_frame=2131362285;
  public static final int search_go_btn=2131362286;
  public static final int search_mag_icon=2131362287;
  public static final int search_plate=2131362288;
  public static final int search_src_text=2131362289;
  public static final int search_voice_btn=2131362290;
  public static final int select_dialog_listview=2131362292;
  public static final int shortcut=2131362296;
  public static final int showCustom=2131362297;
  public static final int showHome=2131362298;
  public static final int showTitle=2131362299;
  public static final int spacer=2131362308;
  public static final int split_action_bar=2131362310;
  public static final int src_atop=2131362314;
  public static final int src_in=2131362315;
  public static final int src_over=2131362316;
  public static final int status_bar_latest_event_content=2131362319;
  public static final int submit_area=2131362323;
  public static final int tabMode=2131362326;
  public static final int text=2131362336;
  public static final int text2=2131362337;
  public static final int textSpacerNoButtons=2131362339;
  public static final int time=2131362350;
  public static final int title=2131362356;
  public static final int title_template=2131362358;
  public static final int topPanel=2131362362;
  public static final int tv_item=2131362389;
  public static final int up=2131362429;
  public static final int useLogo=2131362430;
  public static final int withText=2131362448;
  /**
   * The last and largest value, 2131362450, is still below Integer.MAX_VALUE (2147483647), so
   * every entry fits a positive int.
   */
  public static final int wrap_content=2131362450;

}
