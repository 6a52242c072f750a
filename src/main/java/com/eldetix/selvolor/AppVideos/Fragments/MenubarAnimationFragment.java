/*
 * Drives an editor menu for choosing the entry and exit animation of each text slot. The menu has
 * a horizontal list of 14 presets, an in/out toggle, a five-step speed slider and up to six text
 * tabs. The host activity is cast to StyleSettings and kept in listener: each choice is pushed to
 * it and each refresh reads back from it, so the fragment keeps little state of its own.
 * onCreateView binds the views and then calls onAnimationInOutChanged, which reports the mode and
 * rebuilds the list and adapter. onActivityCreated then shows tabs by text count and selects the
 * current slot, and every tab or mode change ends in updateSelectedItem and updateSpeedView.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selvolor.util.AppPaths;
import app.selvolor.util.ConnectivityChecker;
import app.selvolor.util.ViewHelper;
import app.dialog.ErrorDialog;
import app.music.ui.AnimationAdapter;
import app.prefs.AnimationPrefs;
import app.util.DebugLog;
import app.text.StyleSettings;
import model.text.TextFontItem;

import butterknife.ButterKnife;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Arrays;
import java.util.List;

public class MenubarAnimationFragment extends Fragment {


    /**
     * Whole seconds from the "duration" argument, set in onCreateView; the int division truncates
     * before widening to float, so 2500 becomes 2.0 and 999 becomes 0.0.
     */
    public float duration;
    /**
     * Last speed picked on the slider: 1, 0.75, 0.5, 0.25 or 0.1. It starts at 0 and keeps its
     * previous value if a drag reports any other thumb position.
     */
    public float speed;
    /**
     * Must be bound before onAnimationInOutChanged runs, because initAnimationList sets its layout
     * manager and adapter.
     */
    public RecyclerView animationItemScrollView;

    /**
     * Clicks on it need a network connection, and onActivityCreated hides it when the text count
     * is 6.
     */
    public ImageView ivAdd;


    public ImageView ivSliderToolTip;
    public IndicatorSeekBar sbAnimationDuration_Speed;
    public TextView tvAnimationDurationOutput;


    /**
     * onAnimationInOutChanged colours the active mode tab app_orange and the other app_white.
     */
    public TextView tvAnimationIN;

    public TextView tvAnimationOut;

    public TextView tvSpeedOutput;

    /**
     * onActivityCreated reveals tabs four to six only when the text count reaches them; tabs one
     * to three keep their layout visibility.
     */
    public TextView tvTextFive;

    public TextView tvTextFour;

    public TextView tvTextOne;


    public TextView tvTextSix;

    public TextView tvTextThree;

    public TextView tvTextTwo;

    /**
     * Rebuilt from new items on every initAnimationList call, so selected flags from the previous
     * mode are dropped with the old objects.
     */
    public List<TextFontItem> animationItems;
    /**
     * The fragment reads animation indexes, durations, text count and slot from this object, and
     * sends mode, slot and speed to it.
     */
    public StyleSettings listener;
    /**
     * True selects mode 1 (in) for animationIndexFor, setAnimationMode and the adapter, and false selects mode 2
     * (out).
     */
    public boolean animationIn = true;
    /**
     * Read from ViewHelper on each initAnimationList call and handed to the new adapter.
     */
    public int screenWidth, screenHeight;
    /**
     * Null until the first initAnimationList call; each mode switch replaces it with a new
     * adapter.
     */
    public AnimationAdapter animationAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // StyleSettings; setting it here makes listener ready before onCreateView calls
        // onAnimationInOutChanged.
        listener = ((StyleSettings) getActivity());
    }

    /**
     * Does nothing until initAnimationList has created the adapter. animationIndexFor must return an index
     * in 0..13, or the list lookup throws.
     */
    public void updateSelectedItem() {
        if (animationAdapter != null) {
            int optionSelected;
            if (animationIn)
                optionSelected = listener.animationIndexFor(1);
            else
                optionSelected = listener.animationIndexFor(2);

            // Clears the flag at the adapter's previous selectedPosition before the position
            // moves, so that item stops showing as selected; notifyDataSetChanged below redraws
            // every row.
            animationAdapter.items.get(animationAdapter.selectedPosition).selected = false;
            animationAdapter.selectedPosition = optionSelected;
            animationItems.get(optionSelected).selected = true;
            animationItemScrollView.scrollToPosition(optionSelected);
            animationAdapter.notifyDataSetChanged();
        }
    }

    public void initAnimationList() {
        screenWidth = ViewHelper.getInstance().getDisplayDimension(getActivity(), "width");
        screenHeight = ViewHelper.getInstance().getDisplayDimension(getActivity(), "height");
        // Fixed-size list of 14 presets with "None" at index 0. Stored prefs positions and
        // animationIndexFor results are indexes into it, so inserting or reordering entries shifts every
        // saved choice.
        animationItems = Arrays.asList(new TextFontItem("None"),
                //////////////////// slide
                new TextFontItem("Slide Right"),
                new TextFontItem("Slide Left"),
                new TextFontItem("Slide Down"),
                new TextFontItem("Slide Up"),
                //////////////////// fade
                new TextFontItem("Fade"),
                ////////////////////  scale down
                new TextFontItem("Scale Down"),
                ////////////////////  scale up
                new TextFontItem("Scale Up"),
                ////////////////////  Bounce
                new TextFontItem("Bounce Right"),
                new TextFontItem("Bounce Left"),
                new TextFontItem("Bounce Down"),
                new TextFontItem("Bounce Up"),
                new TextFontItem("Bounce In"),
                new TextFontItem("Bounce Out")

        );
        animationItemScrollView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        animationItemScrollView.setItemAnimator(new DefaultItemAnimator());


        if (animationIn) {
            // The stored prefs position is marked first and must also lie in 0..13;
            // updateSelectedItem below then marks the listener's index for the current slot.
            animationItems.get(AnimationPrefs.getInstance(getActivity()).getInPosition()).selected = true;
            // Mode 1 for in and 2 for out, the same numbers onAnimationInOutChanged passes to
            // setAnimationMode.
            animationAdapter = new AnimationAdapter(getContext(), animationItems, screenWidth, screenHeight, 1, getActivity());
        } else {
            animationItems.get(AnimationPrefs.getInstance(getActivity()).getOutPosition()).selected = true;
            animationAdapter = new AnimationAdapter(getContext(), animationItems, screenWidth, screenHeight, 2, getActivity());
        }

        animationItemScrollView.setAdapter(animationAdapter);
        // Runs once the new adapter is set, bringing the highlight and slider to the listener's
        // values for the current mode and slot.
        updateSelectedItem();
        updateSpeedView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the cast from onAttach; getActivity() returns null when the fragment is
        // detached, so both branches below are then skipped.
        listener = ((StyleSettings) getActivity());
        if (listener != null) {
            // Count 4 shows tab four, 5 shows four and five, and 6 shows four to six and hides the
            // add button; any other count changes nothing here.
            if (listener.getTextCount() == 4) {
                tvTextFour.setVisibility(View.VISIBLE);
            } else if (listener.getTextCount() == 5) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
            } else if (listener.getTextCount() == 6) {
                tvTextFour.setVisibility(View.VISIBLE);
                tvTextFive.setVisibility(View.VISIBLE);
                tvTextSix.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
            }
            // Values outside 1..6 leave every tab unhighlighted and skip selectTextSlot.
            switch (listener.getSelectedSlot()) {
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_menubar_animation, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here; a missing key reads as 0. Example: 1500 ms gives 1
        // because of the int division.
        duration = getArguments().getInt("duration") / 1000;
        // Runs after bind because it needs the tabs and animationItemScrollView. listener is
        // already set by onAttach: it is told the mode the menu shows, then the list is built.
        this.onAnimationInOutChanged();
        return view;
    }

    /**
     * One handler for every clickable view wired by the binding class; it branches on the view id.
     */
    public void onClickAnimationInOut(View view) {
        switch (view.getId()) {
            case R.id.tv_animation_in:
                // The flag is set before onAnimationInOutChanged because that call reads
                // animationIn to choose the colours, the mode number and the adapter mode.
                animationIn = true;
                onAnimationInOutChanged();
                break;
            case R.id.tv_animation_out:
                animationIn = false;
                onAnimationInOutChanged();
                break;
            case R.id.iv_add_text:

                // Without a connection it shows the error dialog and returns before cycleIndex or
                // the button is touched.
                if (!ConnectivityChecker.getInstance(getActivity()).isConnected()) {
                    ErrorDialog.getInstance().showErrorDialog(getActivity(), "ALERT",
                            getActivity().getResources().getString(R.string.noInternetConnection));
                    return;
                }
                // Resets the shared AppPaths.cycleIndex once it exceeds 2: 3 becomes 0, while 0, 1
                // and 2 stay as they are.
                if (AppPaths.cycleIndex > 2) {
                    AppPaths.cycleIndex = 0;
                }
                ViewHelper.getInstance().disableTemporarily(ivAdd);
                break;
            case R.id.tv_cancel:
                ((EditActivity) getContext()).removeFragment(((EditActivity) getContext()).activeFragment);
                break;

            case R.id.tv_textbar_text_five:
                selectTextFive();
                break;
            case R.id.tv_textbar_text_four:
                selectTextFour();
                break;
            case R.id.tv_textbar_text_one:
                selectTextOne();
                break;
            case R.id.tv_textbar_text_six:
                selectTextSix();
                break;
            case R.id.tv_textbar_text_three:
                selectTextThree();
                break;
            case R.id.tv_textbar_text_two:
                selectTextTwo();
                break;
            default:
                Log.e("default", "default");
                break;
        }

    }

    /**
     * Sends the mode to the listener before rebuilding the list; the rebuild takes its prefs
     * position and adapter mode from animationIn.
     */
    public final void onAnimationInOutChanged() {

        if (animationIn) {
            DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvAnimationOut);
            DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvAnimationIN);
            listener.setAnimationMode(1);

        } else {
            DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange,tvAnimationOut);
            DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvAnimationIN);
            listener.setAnimationMode(2);

        }
        initAnimationList();
    }

    //////////////////////////////   speed

    public void updateSpeedView() {
        // Maps the stored duration to the label and progress: 0.1 gives 4 and x_fast, 0.25 gives
        // 3, 0.5 gives 2, 0.75 gives 1, and 1 gives 0 and x_slow. Exact float equality is used, so
        // any other duration leaves the text and progress unchanged.
        if (animationIn) {
            if (listener.getInDuration() == 0.1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_fast));
                sbAnimationDuration_Speed.setProgress(4);
            } else if (listener.getInDuration() == 0.25f) {
                tvSpeedOutput.setText(getResources().getString(R.string.fast));
                sbAnimationDuration_Speed.setProgress(3);
            } else if (listener.getInDuration() == 0.5f) {
                tvSpeedOutput.setText(getResources().getString(R.string.normal));
                sbAnimationDuration_Speed.setProgress(2);
            } else if (listener.getInDuration() == 0.75f) {
                tvSpeedOutput.setText(getResources().getString(R.string.slow));
                sbAnimationDuration_Speed.setProgress(1);
            } else if (listener.getInDuration() == 1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_slow));
                sbAnimationDuration_Speed.setProgress(0);
            }
        } else {
            if (listener.getOutDuration() == 0.1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_fast));
                sbAnimationDuration_Speed.setProgress(4);
            } else if (listener.getOutDuration() == 0.25f) {
                tvSpeedOutput.setText(getResources().getString(R.string.fast));
                sbAnimationDuration_Speed.setProgress(3);
            } else if (listener.getOutDuration() == 0.5f) {
                tvSpeedOutput.setText(getResources().getString(R.string.normal));
                sbAnimationDuration_Speed.setProgress(2);
            } else if (listener.getOutDuration() == 0.75f) {
                tvSpeedOutput.setText(getResources().getString(R.string.slow));
                sbAnimationDuration_Speed.setProgress(1);
            } else if (listener.getOutDuration() == 1f) {
                tvSpeedOutput.setText(getResources().getString(R.string.x_slow));
                sbAnimationDuration_Speed.setProgress(0);
            }
        }
        // A new listener is installed on every call, that is, on each mode or slot change.
        sbAnimationDuration_Speed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only changes flagged fromUser are acted on; changes reported with fromUser false
                // are ignored.
                if (seekParams.fromUser) {


                    // Inverse of the mapping above. For example, thumb 3 gives speed 0.25 and the
                    // fast label, the same pair updateSpeedView shows for a 0.25 duration.
                    if (seekParams.thumbPosition == 0) {
                        speed = 1f;
                        tvSpeedOutput.setText(getResources().getString(R.string.x_slow));

                    } else if (seekParams.thumbPosition == 1) {
                        speed = 0.75f;
                        tvSpeedOutput.setText(getResources().getString(R.string.slow));
                    } else if (seekParams.thumbPosition == 2) {
                        speed = 0.5f;
                        tvSpeedOutput.setText(getResources().getString(R.string.normal));
                    } else if (seekParams.thumbPosition == 3) {
                        speed = 0.25f;
                        tvSpeedOutput.setText(getResources().getString(R.string.fast));
                    } else if (seekParams.thumbPosition == 4) {
                        speed = 0.1f;
                        tvSpeedOutput.setText(getResources().getString(R.string.x_fast));
                    }
                    Log.e("setDur=", speed + "");
                    boolean isAnimationIn = animationIn;
                    // fromUser is always true at this point. No mode is passed with the speed; the
                    // last mode sent went through setAnimationMode in onAnimationInOutChanged.
                    listener.setAnimationSpeed(speed, seekParams.fromUser);

                }


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Each selectText method highlights only its own tab and passes its number to selectTextSlot. It
     * then re-reads the list selection and speed from the listener.
     */
    public final void selectTextFive() {
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvTextFive);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextSix);
        listener.selectTextSlot(5);
        updateSelectedItem();
        updateSpeedView();
    }

    public final void selectTextFour() {
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvTextFour);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextSix);
        listener.selectTextSlot(4);
        updateSelectedItem();
        updateSpeedView();
    }

    public final void selectTextOne() {
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvTextOne);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextSix);
        // selectTextSlot comes first so that both refreshes read the listener after the slot has
        // changed.
        listener.selectTextSlot(1);
        updateSelectedItem();
        updateSpeedView();
    }

    public final void selectTextSix() {
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvTextSix);
        listener.selectTextSlot(6);
        updateSelectedItem();
        updateSpeedView();
    }

    public final void selectTextThree() {
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextTwo);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvTextThree);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextSix);
        listener.selectTextSlot(3);
        updateSelectedItem();
        updateSpeedView();
    }

    public final void selectTextTwo() {
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextOne);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_orange, tvTextTwo);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextThree);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFour);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextFive);
        DebugLog.applyTextColor(MenubarAnimationFragment.this,R.color.app_white, tvTextSix);
        listener.selectTextSlot(2);
        updateSelectedItem();
        updateSpeedView();
    }
}
