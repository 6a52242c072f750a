/*
 * Wires the views of a text-editing menu layout into a MenubarTextFragment's fields and routes
 * their events to its handler methods. The constructor looks up each view by id in source, assigns
 * it to the matching field on target, and attaches listeners that forward clicks, long clicks and
 * touches to target. onClickTextbarItem receives clicks from the add icon and the six text
 * entries. onClickMenuItem receives clicks from the four menu icons, the four move arrows and the
 * cancel label, and the arrows also forward long clicks and touches. Construct it only after
 * source has been inflated, since every lookup happens immediately.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.selvolor.R;

/**
 * Holds no state of its own: all work happens in the constructor, which leaves the fragment's
 * fields set and the listeners attached to the views.
 */
public class MenubarTextFragment_ViewBinding implements Unbinder {
  /**
   * Lint flags views that get touch listeners without calling performClick, and this silences that
   * warning for the four move arrows below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public MenubarTextFragment_ViewBinding(final MenubarTextFragment target, View source) {
    // Each required lookup throws IllegalStateException, naming the field from its quoted
    // description, when source has no view with that id or the view is not of the requested class.
    // A layout missing any of these views therefore makes construction fail.
    target.etEditText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etEditText'", EditText.class);
    // Reused for each view that needs both a field and listeners: the view is found once and cast
    // into the field, and then that same instance receives the listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'ivAdd' and method 'onClickTextbarItem'");
    target.ivAdd = Utils.castView(view, R.id.iv_add_text, "field 'ivAdd'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a rapid double tap reaches onClickTextbarItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    // The four drop-down icons are stored without any listeners.
    target.ivDropDownColor = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_color, "field 'ivDropDownColor'", ImageView.class);
    target.ivDropDownFonts = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_fonts, "field 'ivDropDownFonts'", ImageView.class);
    target.ivDropDownShadow = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_shadow_edit, "field 'ivDropDownShadow'", ImageView.class);
    target.ivDropDownStroke = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_stroke, "field 'ivDropDownStroke'", ImageView.class);
    // The four menu icons share onClickMenuItem, which receives the clicked view and so can tell
    // them apart, for example by id.
    view = Utils.findRequiredView(source, R.id.iv_menu_color, "field 'ivMenuAdjustColor' and method 'onClickMenuItem'");
    target.ivMenuAdjustColor = Utils.castView(view, R.id.iv_menu_color, "field 'ivMenuAdjustColor'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_fonts, "field 'ivMenuFonts' and method 'onClickMenuItem'");
    target.ivMenuFonts = Utils.castView(view, R.id.iv_menu_fonts, "field 'ivMenuFonts'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_shadow_edit, "field 'ivMenuShadow' and method 'onClickMenuItem'");
    target.ivMenuShadow = Utils.castView(view, R.id.iv_menu_shadow_edit, "field 'ivMenuShadow'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_stroke, "field 'ivMenuStroke' and method 'onClickMenuItem'");
    target.ivMenuStroke = Utils.castView(view, R.id.iv_menu_stroke, "field 'ivMenuStroke'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    // Each move arrow gets three listeners that all pass the same view, so one set of handlers
    // serves the down, left, right and top arrows.
    view = Utils.findRequiredView(source, R.id.iv_logo_down_move, "field 'ivTextMoveDown', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveDown = Utils.castView(view, R.id.iv_logo_down_move, "field 'ivTextMoveDown'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    // Returning true marks the long press as handled, so Android does not also deliver a click
    // when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClickNavigationItems(v);
        return true;
      }
    });
    // The raw MotionEvent is passed along with the view, so the fragment sees each touch action,
    // such as press, move and release.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onTouchkNavigationItems(v, event);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_left_move, "field 'ivTextMoveLeft', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveLeft = Utils.castView(view, R.id.iv_logo_left_move, "field 'ivTextMoveLeft'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClickNavigationItems(v);
        return true;
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onTouchkNavigationItems(v, event);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_right_move, "field 'ivTextMoveRight', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveRight = Utils.castView(view, R.id.iv_logo_right_move, "field 'ivTextMoveRight'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClickNavigationItems(v);
        return true;
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onTouchkNavigationItems(v, event);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_top_move, "field 'ivTextMoveTop', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveTop = Utils.castView(view, R.id.iv_logo_top_move, "field 'ivTextMoveTop'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClickNavigationItems(v);
        return true;
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onTouchkNavigationItems(v, event);
        return true;
      }
    });
    // The two seek bars and the two output labels bound just after them are stored without
    // listeners.
    target.sbTextSize = Utils.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sbTextSize'", SeekBar.class);
    target.sbTextSpace = Utils.findRequiredViewAsType(source, R.id.sb_text_space, "field 'sbTextSpace'", SeekBar.class);
    // The container is cast to ConstraintLayout here, so binding fails if the layout declares a
    // different class under this id.
    target.subFragmentContainer = Utils.findRequiredViewAsType(source, R.id.container_sub_fragment, "field 'subFragmentContainer'", ConstraintLayout.class);
    // The cancel label routes to onClickMenuItem, like the menu icons, rather than to
    // onClickTextbarItem.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancelFrag' and method 'onClickMenuItem'");
    target.tvCancelFrag = Utils.castView(view, R.id.tv_cancel, "field 'tvCancelFrag'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenuItem(v);
      }
    });
    target.tvSizeOutput = Utils.findRequiredViewAsType(source, R.id.tv_size_output, "field 'tvSizeOutput'", TextView.class);
    target.tvSpacingOutput = Utils.findRequiredViewAsType(source, R.id.tv_space_output, "field 'tvSpacingOutput'", TextView.class);
    // The six text entries are bound in the order five, four, one, six, three, two. Each lookup is
    // independent of the others, so the order has no effect, and all six send their clicks to
    // onClickTextbarItem.
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_five, "field 'tvTextFive' and method 'onClickTextbarItem'");
    target.tvTextFive = Utils.castView(view, R.id.tv_textbar_text_five, "field 'tvTextFive'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_four, "field 'tvTextFour' and method 'onClickTextbarItem'");
    target.tvTextFour = Utils.castView(view, R.id.tv_textbar_text_four, "field 'tvTextFour'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_one, "field 'tvTextOne' and method 'onClickTextbarItem'");
    target.tvTextOne = Utils.castView(view, R.id.tv_textbar_text_one, "field 'tvTextOne'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_six, "field 'tvTextSix' and method 'onClickTextbarItem'");
    target.tvTextSix = Utils.castView(view, R.id.tv_textbar_text_six, "field 'tvTextSix'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_three, "field 'tvTextThree' and method 'onClickTextbarItem'");
    target.tvTextThree = Utils.castView(view, R.id.tv_textbar_text_three, "field 'tvTextThree'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_two, "field 'tvTextTwo' and method 'onClickTextbarItem'");
    target.tvTextTwo = Utils.castView(view, R.id.tv_textbar_text_two, "field 'tvTextTwo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextbarItem(v);
      }
    });
    // These four are kept as plain View with no cast, so any view class in the layout is accepted
    // for these ids.
    target.viewMenuAdjustColor = Utils.findRequiredView(source, R.id.view_menu_color, "field 'viewMenuAdjustColor'");
    target.viewMenuFonts = Utils.findRequiredView(source, R.id.view_menu_fonts, "field 'viewMenuFonts'");
    target.viewMenuShadow = Utils.findRequiredView(source, R.id.view_menu_shadow_edit, "field 'viewMenuShadow'");
    target.viewMenuStroke = Utils.findRequiredView(source, R.id.view_menu_stroke, "field 'viewMenuStroke'");
  }

  @Override
  public void unbind() {
    // No references to the target are kept, so there is nothing to release.
  }
}
