/*
 * Hosts the text-editing menubar inside an activity that must implement StyleSettings, which this
 * fragment drives as editor. Tabs pick one of up to six text slots and load that slot's text into
 * the EditText, whose watcher writes every change back to the editor. Seek bars and arrow buttons
 * adjust size, spacing and position. Menu icons toggle a single child panel (fonts, stroke, color
 * or shadow), held in subFragment and shown in subFragmentContainer. A long press on an arrow
 * starts a background thread that keeps moving the text until the static AppPaths.moveRepeatActive
 * flag is cleared on touch release.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;

import app.util.DebugLog;
import app.text.StyleSettings;
import app.selvolor.util.AppPaths;
import app.selvolor.util.ViewHelper;
import ui.text.menu.TextColorFragment;
import ui.text.menu.TextSizeListener;
import ui.text.menu.TextSpacingListener;

public class MenubarTextFragment extends Fragment {

    /**
     * The host activity used as the editor; it is assigned in both onAttach and onActivityCreated.
     */
    public StyleSettings editor;
    /**
     * The child panel opened last. It still points at a removed panel after removeSubFragment, so
     * callers test isVisible() rather than null to choose between closing and opening.
     */
    public Fragment subFragment = null;
    public ImageView ivMenuFonts;
    public ImageView ivMenuStroke;
    public ImageView ivMenuAdjustColor;
    public ImageView ivMenuShadow;

    /**
     * Indicator views under the four menu icons. onClickMenuItem makes at most one of them
     * visible, and removeSubFragment hides them all.
     */
    public View viewMenuFonts;
    public View viewMenuStroke;
    public View viewMenuAdjustColor;
    public View viewMenuShadow;

    /**
     * Progress comes from the editor's spacing and size labels parsed as integers. Changes are
     * reported through TextSpacingListener and TextSizeListener.
     */
    public SeekBar sbTextSpace;
    public SeekBar sbTextSize;

    public TextView tvSizeOutput;
    public TextView tvSpacingOutput;

    public ImageView ivTextMoveTop;
    public ImageView ivTextMoveDown;
    public ImageView ivTextMoveRight;
    public ImageView ivTextMoveLeft;

    public ImageView ivDropDownFonts;
    public ImageView ivDropDownStroke;

    public ImageView ivAdd;
    public ImageView ivDropDownColor;
    public ImageView ivDropDownShadow;
    public TextView tvCancelFrag;
    /**
     * Tabs for slots one to six. The selectTextN methods tint the chosen tab orange and the rest
     * white, and tabs four to six are revealed as the editor's text count grows.
     */
    public TextView tvTextOne;
    public TextView tvTextTwo;
    public TextView tvTextThree;
    public TextView tvTextFour;
    public TextView tvTextFive;
    public TextView tvTextSix;

    public EditText etEditText;

    public String pendingText;

    /**
     * Holds the child panel added under container_sub_fragment; addSubFragment makes it visible
     * and removeSubFragment hides it.
     */
    public ConstraintLayout subFragmentContainer;


    public MenubarTextFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        editor = (StyleSettings) getActivity();
        // The watcher is attached here, after onCreateView has already selected the initial slot,
        // so that first setText does not echo back to the editor.
        etEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips only leading whitespace before storing, so typing "  hi " sends "hi " to
                // the editor. The selectTextN methods also land here, because their setText on the
                // EditText fires this watcher after the slot has been switched.
                editor.setText(s.toString().replaceFirst("^\\s*", ""));
                if (subFragment != null && subFragment.isVisible()) {
                    removeSubFragment(subFragment);
                }
                // reset runs immediately on every change, and again 500 ms later via
                // afterTextChanged.
                editor.reset();
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Handler() binds to the current thread's Looper, the main thread here, so the
                // delayed reset runs on the UI thread. Each keystroke schedules its own reset, and
                // none of them is cancelled.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (editor != null) {
                            editor.reset();
                        }
                    }
                }, 500);
            }
        });
        // Each touch on the field schedules the same 500 ms delayed reset.
        etEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (editor != null) {
                            editor.reset();
                        }
                    }
                }, 500);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally (cursor placement, focus, keyboard).
                return false;
            }
        });


        // Shows the current slot's size and spacing labels once the editor is known.
        tvSizeOutput.setText(editor.getTextSizeLabel());
        tvSpacingOutput.setText(editor.getSelectedSpacing());


        AnimationUtils.loadAnimation(getActivity(),
                R.anim.fadein);
    }

    /**
     * Click handler for the menubar icons, arrows and cancel. Each of the four style icons toggles
     * against whatever panel is open: with the fonts panel visible, tapping stroke only closes
     * fonts, and a second tap opens stroke. Opening shows the matching indicator, hides the
     * others, and stores a new panel in subFragment before adding it.
     */
    public void onClickMenuItem(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_fonts:
                if (subFragment != null && subFragment.isVisible()) {
                    removeSubFragment(subFragment);
                } else {
                    viewMenuFonts.setVisibility(View.VISIBLE);
                    viewMenuStroke.setVisibility(View.GONE);
                    viewMenuAdjustColor.setVisibility(View.GONE);
                    viewMenuShadow.setVisibility(View.GONE);
                    ivDropDownFonts.setVisibility(View.VISIBLE);
                    ivDropDownShadow.setVisibility(View.GONE);
                    ivDropDownColor.setVisibility(View.GONE);
                    ivDropDownStroke.setVisibility(View.GONE);

                    subFragment = new MenuTextFontSubFragment();
                    addSubFragment(subFragment, "MenuTextFontSubFragment");

                }
                break;
            case R.id.iv_menu_stroke:
                if (subFragment != null && subFragment.isVisible()) {
                    removeSubFragment(subFragment);
                } else {
                    viewMenuStroke.setVisibility(View.VISIBLE);
                    viewMenuAdjustColor.setVisibility(View.GONE);
                    viewMenuFonts.setVisibility(View.GONE);
                    viewMenuShadow.setVisibility(View.GONE);
                    ivDropDownFonts.setVisibility(View.GONE);
                    ivDropDownColor.setVisibility(View.GONE);
                    ivDropDownShadow.setVisibility(View.GONE);
                    ivDropDownStroke.setVisibility(View.VISIBLE);

                    subFragment = new MenuTextStrokeSubFragment();
                    addSubFragment(subFragment, "MenuTextStrokeSubFragment");
                }
                break;


            case R.id.iv_menu_color:
                if (subFragment != null && subFragment.isVisible()) {
                    removeSubFragment(subFragment);
                } else {
                    viewMenuAdjustColor.setVisibility(View.VISIBLE);
                    viewMenuStroke.setVisibility(View.GONE);
                    viewMenuFonts.setVisibility(View.GONE);
                    viewMenuShadow.setVisibility(View.GONE);
                    ivDropDownFonts.setVisibility(View.GONE);
                    ivDropDownShadow.setVisibility(View.GONE);
                    ivDropDownColor.setVisibility(View.GONE);
                    ivDropDownStroke.setVisibility(View.GONE);


                    subFragment = new TextColorFragment();
                    addSubFragment(subFragment, "MenuTextColorSubFragment");

                }
                break;
            case R.id.iv_menu_shadow_edit:
                if (subFragment != null && subFragment.isVisible()) {
                    removeSubFragment(subFragment);
                } else {
                    viewMenuShadow.setVisibility(View.VISIBLE);
                    viewMenuAdjustColor.setVisibility(View.GONE);
                    viewMenuFonts.setVisibility(View.GONE);
                    viewMenuStroke.setVisibility(View.GONE);
                    ivDropDownFonts.setVisibility(View.GONE);
                    ivDropDownColor.setVisibility(View.GONE);
                    ivDropDownShadow.setVisibility(View.VISIBLE);
                    ivDropDownStroke.setVisibility(View.GONE);
                    subFragment = new MenuTextShadowSubFragment();
                    addSubFragment(subFragment, "MenuTextShadowSubFragment");
                }
                break;


            // Direction codes passed to moveText are 0 left, 1 right, 2 down and 3 top, the same
            // codes onLongClickNavigationItems passes to startMoveRepeat.
            case R.id.iv_logo_top_move:
                editor.moveText(3);
                break;
            case R.id.iv_logo_right_move:
                editor.moveText(1);
                break;
            case R.id.iv_logo_left_move:
                editor.moveText(0);
                break;
            case R.id.iv_logo_down_move:
                editor.moveText(2);
                break;
            // Requires the host context to be EditActivity, and removes whatever that activity
            // holds as activeFragment.
            case R.id.tv_cancel:
                ((EditActivity) getContext()).removeFragment(((EditActivity) getContext()).activeFragment);
                break;
        }
    }

    /**
     * Each call starts a new thread. MoveRepeatTask sleeps 100 ms per tick and posts the move back
     * to the UI thread, stopping once AppPaths.moveRepeatActive is false.
     */
    public final void startMoveRepeat(int step) {
        new Thread(new MoveRepeatTask(this, step)).start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the menubar, binds the views, and restores the tabs and seek bars from the
        // editor's current state. editor is already set here because onAttach runs first.
        View view = inflater.inflate(R.layout.fragment_layout_menubar_text, container, false);
        ButterKnife.bind(this, view);
        ivDropDownFonts.setImageResource(R.drawable.triangle_drop_down);
        ivDropDownShadow.setImageResource(R.drawable.triangle_drop_down);
        ivDropDownStroke.setImageResource(R.drawable.triangle_drop_down);
        ivDropDownColor.setImageResource(R.drawable.triangle_drop_down);
        ViewHelper.getInstance().applyWhiteFilter(ivDropDownColor);

        ViewHelper.getInstance().applyWhiteFilter(ivTextMoveDown);
        ViewHelper.getInstance().applyWhiteFilter(ivTextMoveLeft);
        ViewHelper.getInstance().applyWhiteFilter(ivTextMoveRight);
        ViewHelper.getInstance().applyWhiteFilter(ivTextMoveTop);
        if (editor != null) {
            // Reveals the extra tabs for the current text count. At 5, tabs four and five show; at
            // 6, tab six also shows and the add button is hidden because no slot is left. A count
            // of 3 or below changes nothing here.
            if (editor.getTextCount() == 4) {
                tvTextFour.setVisibility(View.VISIBLE);
            } else if (editor.getTextCount() == 5) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
            } else if (editor.getTextCount() == 6) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
                tvTextSix.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);

            }

            // Re-highlights the editor's selected slot; a value outside 1 to 6 selects no tab.
            switch (editor.getSelectedSlot()) {
                case 1:
                    selectTextOne();
                    break;
                case 2:
                    selectTextTwo();
                    break;
                case 3:
                    selectTextThree();
                    break;
                case 4:
                    selectTextFour();
                    break;
                case 5:
                    selectTextFive();
                    break;
                case 6:
                    selectTextSix();
                    break;
            }
        }
        // Both labels must be decimal integer strings, or Integer.parseInt throws
        // NumberFormatException. Progress is set before the listeners are attached, so this
        // initial setProgress is not reported to them.
        sbTextSpace.setProgress(Integer.parseInt(editor.getSelectedSpacing()));
        sbTextSize.setProgress(Integer.parseInt(editor.getTextSizeLabel()));
        sbTextSize.setOnSeekBarChangeListener(new TextSizeListener(this));
        sbTextSpace.setOnSeekBarChangeListener(new TextSpacingListener(this));
        return view;
    }

    /**
     * Click handler for the slot tabs and the add button. Picking a tab switches the slot and then
     * refreshes the size and spacing read-outs for it.
     */
    public void onClickTextbarItem(View view) {
        switch (view.getId()) {
            case R.id.tv_textbar_text_one:
                selectTextOne();
                refreshTextOutputs();
                break;
            case R.id.tv_textbar_text_two:
                selectTextTwo();
                refreshTextOutputs();
                break;
            case R.id.tv_textbar_text_three:
                selectTextThree();
                refreshTextOutputs();
                break;
            case R.id.tv_textbar_text_four:
                selectTextFour();
                refreshTextOutputs();
                break;
            case R.id.tv_textbar_text_five:
                selectTextFive();
                refreshTextOutputs();
                break;
            case R.id.tv_textbar_text_six:
                selectTextSix();
                refreshTextOutputs();
                break;
            case R.id.iv_add_text:
                // Add grows the count by one and selects the new slot. At 3 it reveals tab four
                // and sets 4; at 5 it reveals tab six, sets 6 and hides the add button. A count of
                // 6 matches no branch.
                if (editor.getTextCount() < 3) {
                    // nothing happens below three texts
                } else if (editor.getTextCount() == 3) {
                    tvTextFour.setVisibility(View.VISIBLE);
                    editor.setTextCount(4);
                    selectTextFour();
                } else if (editor.getTextCount() == 4) {
                    tvTextFour.setVisibility(View.VISIBLE);
                    tvTextFive.setVisibility(View.VISIBLE);
                    editor.setTextCount(5);
                    selectTextFive();
                } else if (editor.getTextCount() == 5) {
                    tvTextFour.setVisibility(View.VISIBLE);
                    tvTextFive.setVisibility(View.VISIBLE);
                    tvTextSix.setVisibility(View.VISIBLE);
                    editor.setTextCount(6);
                    ivAdd.setVisibility(View.GONE);
                    selectTextSix();
                }

                break;
            default:
                Log.e("default", "default");
        }
    }

    /**
     * Copies the selected slot's size and spacing into both the labels and the seek bars. The
     * listeners are attached by now, so setProgress reaches them with fromUser false whenever the
     * value changes.
     */
    public final void refreshTextOutputs() {
        tvSizeOutput.setText(editor.getTextSizeLabel());
        tvSpacingOutput.setText(editor.getSelectedSpacing());
        sbTextSpace.setProgress(Integer.parseInt(editor.getSelectedSpacing()));
        sbTextSize.setProgress(Integer.parseInt(editor.getTextSizeLabel()));
    }

    /**
     * Highlights tab one, makes slot 1 current, loads its text into the EditText, puts the cursor
     * at the end, and closes any open panel. The slot must be selected before setText, because the
     * watcher writes the field's text into whichever slot is current.
     */
    public final void selectTextOne() {
        DebugLog.applyTextColor(this, R.color.app_orange, tvTextOne);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextSix);
        editor.selectTextSlot(1);
        etEditText.setText(editor.getSelectedViewText());
        // Moves the cursor to the end; for slot text "Hello" the selection index is 5.
        etEditText.setSelection(etEditText.getText().toString().length());
        if (subFragment != null && subFragment.isVisible()) {
            removeSubFragment(subFragment);
        }

    }


    /**
     * Same steps as selectTextOne, for slot 2.
     */
    public final void selectTextTwo() {
        DebugLog.applyTextColor(this, R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(this, R.color.app_orange, tvTextTwo);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextSix);
        editor.selectTextSlot(2);
        etEditText.setText(editor.getSelectedViewText());
        etEditText.setSelection(etEditText.getText().toString().length());
        if (subFragment != null && subFragment.isVisible()) {
            removeSubFragment(subFragment);
        }

    }


    /**
     * Same steps as selectTextOne, for slot 3.
     */
    public final void selectTextThree() {
        DebugLog.applyTextColor(this, R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(this, R.color.app_orange, tvTextThree);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextSix);
        editor.selectTextSlot(3);
        etEditText.setText(editor.getSelectedViewText());
        etEditText.setSelection(etEditText.getText().toString().length());

        if (subFragment != null && subFragment.isVisible()) {
            removeSubFragment(subFragment);
        }

    }

    /**
     * Same steps as selectTextOne, for slot 4.
     */
    public final void selectTextFour() {
        DebugLog.applyTextColor(this, R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(this, R.color.app_orange, tvTextFour);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextSix);
        editor.selectTextSlot(4);
        etEditText.setText(editor.getSelectedViewText());
        etEditText.setSelection(etEditText.getText().toString().length());

        if (subFragment != null && subFragment.isVisible()) {
            removeSubFragment(subFragment);
        }

    }

    /**
     * Same steps as selectTextOne, for slot 5.
     */
    public final void selectTextFive() {
        DebugLog.applyTextColor(this, R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(this, R.color.app_orange, tvTextFive);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextSix);
        editor.selectTextSlot(5);
        etEditText.setText(editor.getSelectedViewText());
        etEditText.setSelection(etEditText.getText().toString().length());

        if (subFragment != null && subFragment.isVisible()) {
            removeSubFragment(subFragment);
        }

    }

    /**
     * Same steps as selectTextOne, for slot 6.
     */
    public final void selectTextSix() {
        DebugLog.applyTextColor(this, R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(this, R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(this, R.color.app_orange, tvTextSix);
        editor.selectTextSlot(6);
        etEditText.setText(editor.getSelectedViewText());
        etEditText.setSelection(etEditText.getText().toString().length());

        if (subFragment != null && subFragment.isVisible()) {
            removeSubFragment(subFragment);
        }

    }


    /**
     * Touch listener for the four arrows. It first hands the event to the view's own onTouchEvent
     * so click and long-click detection still run, since returning true consumes the event. On
     * down it swaps in the selected arrow image. On up or cancel it restores the plain image and
     * clears AppPaths.moveRepeatActive, which ends any repeat thread after its current tick.
     */
    public boolean onTouchkNavigationItems(View v, MotionEvent event) {
        v.onTouchEvent(event);
        switch (v.getId()) {
            case R.id.iv_logo_top_move:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivTextMoveTop.setImageResource(R.mipmap.up);
                    if (AppPaths.moveRepeatActive) {
                        AppPaths.moveRepeatActive = false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveTop.setImageResource(R.mipmap.up_sel);
                }
                break;
            case R.id.iv_logo_down_move:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivTextMoveDown.setImageResource(R.mipmap.down);
                    if (AppPaths.moveRepeatActive) {
                        AppPaths.moveRepeatActive = false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveDown.setImageResource(R.mipmap.down_sel);
                }
                break;
            case R.id.iv_logo_left_move:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivTextMoveLeft.setImageResource(R.mipmap.left);
                    if (AppPaths.moveRepeatActive) {
                        AppPaths.moveRepeatActive = false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveLeft.setImageResource(R.mipmap.left_sel);
                }
                break;
            case R.id.iv_logo_right_move:
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivTextMoveRight.setImageResource(R.mipmap.right);
                    if (AppPaths.moveRepeatActive) {
                        AppPaths.moveRepeatActive = false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTextMoveRight.setImageResource(R.mipmap.right_sel);
                }

                break;
            default:
                Log.e("default", "default");
        }

        return true;
    }

    /**
     * A long press on an arrow sets the shared flag before starting the thread. MoveRepeatTask
     * rechecks the flag after each tick, so if it were still false the loop would stop after one
     * move. Returning true consumes the long press, so no click follows on release.
     */
    public boolean onLongClickNavigationItems(View view) {
        switch (view.getId()) {
            case R.id.iv_logo_top_move:
                AppPaths.moveRepeatActive = true;
                startMoveRepeat(3);
                break;
            case R.id.iv_logo_down_move:
                AppPaths.moveRepeatActive = true;
                startMoveRepeat(2);
                break;
            case R.id.iv_logo_right_move:
                AppPaths.moveRepeatActive = true;
                startMoveRepeat(1);
                break;
            case R.id.iv_logo_left_move:
                AppPaths.moveRepeatActive = true;
                startMoveRepeat(0);
                break;
            default:
                Log.e("default", "default");
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement StyleSettings, or it throws
        // ClassCastException.
        editor = (StyleSettings) getActivity();

    }

    /**
     * Commits the removal through the child fragment manager, logging rather than propagating
     * IllegalStateException, which is thrown for example when committing after the state has been
     * saved. The container, indicators and triangles are hidden regardless. subFragment is not
     * cleared, but a removed panel reports isVisible() false, so the next icon tap opens a new
     * one.
     */
    public void removeSubFragment(Fragment fragment) {

        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        } catch (IllegalStateException e) {
            Log.d("TextFrag Excep", "" + e.getMessage());
        }

        subFragmentContainer.setVisibility(View.GONE);
        viewMenuStroke.setVisibility(View.GONE);
        viewMenuAdjustColor.setVisibility(View.GONE);
        viewMenuFonts.setVisibility(View.GONE);
        viewMenuShadow.setVisibility(View.GONE);
        ivDropDownShadow.setVisibility(View.GONE);
        ivDropDownColor.setVisibility(View.GONE);
        ivDropDownFonts.setVisibility(View.GONE);
        ivDropDownStroke.setVisibility(View.GONE);
    }

    /**
     * Posts the add to the main thread's queue so it runs after the current click handling
     * returns. It then makes the container visible and adds the panel under container_sub_fragment
     * with the given tag, logging any IllegalStateException from the commit.
     */
    public final void addSubFragment(final Fragment fragment, final String name) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    subFragmentContainer.setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.container_sub_fragment, fragment, name);
                    transaction.commit();
                } catch (IllegalStateException e) {
                    Log.d("TextFrag Excep", "" + e.getMessage());
                }

            }
        });

    }
}
