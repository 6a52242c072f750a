/*
 * Binds the shadow controls of the text-style menu to the hosting activity, which onAttach casts
 * to StyleSettings and which receives every change. Three methods coordinate through the static
 * AppPaths.longPressActive flag. A long click sets the flag and starts a background loop. The
 * touch handler clears the flag on release or cancel. The loop stops after the pass in which it
 * finds the flag false. The colour button reveals a gradient picker bound to the same settings.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.GradientView;

import app.util.DebugLog;
import app.text.StyleSettings;
import ui.text.menu.ShadowOpacityListener;
import app.selvolor.util.AppPaths;
import app.selvolor.util.ViewHelper;

/**
 * Shadow settings page. The direction buttons call styleSettings.nudgeShadow once on a tap and
 * repeatedly during a long press, and the seek bar sets opacity.
 */
public class MenuTextShadowSubFragment extends Fragment {

    public ImageView ivTextShadowMoveTop;

    public ImageView ivTextShadowMoveRight;

    public ImageView ivTextShadowMoveLeft;

    public ImageView ivTextShadowMoveDown;

    public SeekBar sbShadowOpacity;

    /**
     * Layout made visible when the shadow colour button is tapped.
     */
    public ConstraintLayout shadowColorLayout;

    public TextView tvShadowOpacityOutput;
    /**
     * Hosting activity, set in onAttach before onCreateView reads the opacity label from it.
     */
    public StyleSettings styleSettings;
    public ImageView ivShadowColor;

    public GradientView mTop;

    public GradientView mBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sub_fragment_text_shadow_layout, container, false);
        ButterKnife.bind(this, inflate);
        // The four direction icons are tinted through ViewHelper before the page is shown.
        ViewHelper.getInstance().applyWhiteFilter(this.ivTextShadowMoveRight);
        ViewHelper.getInstance().applyWhiteFilter(this.ivTextShadowMoveLeft);
        ViewHelper.getInstance().applyWhiteFilter(this.ivTextShadowMoveTop);
        ViewHelper.getInstance().applyWhiteFilter(this.ivTextShadowMoveDown);
        // getShadowOpacityLabel() must hold a decimal integer here, or parseInt throws
        // NumberFormatException. The same text also fills the label.
        this.tvShadowOpacityOutput.setText(this.styleSettings.getShadowOpacityLabel());
        this.sbShadowOpacity.setProgress(Integer.parseInt(this.styleSettings.getShadowOpacityLabel()));
        AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        this.sbShadowOpacity.setOnSeekBarChangeListener(new ShadowOpacityListener(this));
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.styleSettings = (StyleSettings) getActivity();
    }

    /**
     * The direction codes passed to nudgeShadow follow the buttons: top 3, down 2, left 0, right
     * 1. onLongClickNavigationItems uses the same mapping.
     */
    public void onClickShadowMenuItem(View view) {
        switch (view.getId()) {
            case R.id.iv_logo_shadow_top_move:
                this.styleSettings.nudgeShadow(3);
                return;
            case R.id.iv_logo_shadowdown_move:
                this.styleSettings.nudgeShadow(2);
                return;
            case R.id.iv_logo_shadowleft_move:
                this.styleSettings.nudgeShadow(0);
                return;
            case R.id.iv_logo_shadowright_move:
                this.styleSettings.nudgeShadow(1);
                return;
            case R.id.iv_shadow_color:
                // Shows the colour layout, then bindGradient links both gradient views to
                // styleSettings.
                this.shadowColorLayout.setVisibility(View.VISIBLE);
                ViewHelper.getInstance().bindGradient(this.mTop, this.mBottom, 3, this.styleSettings);
                return;
            default:
                Log.e("default", "default");
                return;
        }
    }

    /**
     * Returning true consumes the long click, so the view does not also report a normal click when
     * the finger lifts. Unknown ids return true as well.
     */
    public boolean onLongClickNavigationItems(View view) {
        switch (view.getId()) {
            case R.id.iv_logo_shadow_top_move:
                // The flag is set before the loop thread starts, because the loop reads it to
                // decide whether to run another pass.
                AppPaths.longPressActive = true;
                startRepeatingMove(3);
                return true;
            case R.id.iv_logo_shadowdown_move:
                AppPaths.longPressActive = true;
                startRepeatingMove(2);
                return true;
            case R.id.iv_logo_shadowleft_move:
                AppPaths.longPressActive = true;
                startRepeatingMove(0);
                return true;
            case R.id.iv_logo_shadowright_move:
                AppPaths.longPressActive = true;
                startRepeatingMove(1);
                return true;
            default:
                Log.e("default", "default");
                return true;
        }
    }

    /**
     * The event goes to the view first so its own click and long-click handling still runs. Action
     * 1 is ACTION_UP and 3 ACTION_CANCEL: releasing a direction button during a long press, or the
     * gesture being cancelled, clears the flag, which ends the repeat loop. Every path returns true.
     */
    public boolean onTouchkNavigationItems(View view, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        switch (view.getId()) {
            case R.id.iv_logo_shadow_top_move:
                // The flag is cleared only if it was set, that is, while a long press is
                // repeating. An ordinary tap's ACTION_UP leaves it false.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && AppPaths.longPressActive) {
                    AppPaths.longPressActive = false;
                    return true;
                }
                break;
            case R.id.iv_logo_shadowdown_move:
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && AppPaths.longPressActive) {
                    AppPaths.longPressActive = false;
                    return true;
                }
                break;
            case R.id.iv_logo_shadowleft_move:
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && AppPaths.longPressActive) {
                    AppPaths.longPressActive = false;
                    return true;
                }
                break;
            case R.id.iv_logo_shadowright_move:
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && AppPaths.longPressActive) {
                    AppPaths.longPressActive = false;
                    return true;
                }
                break;
        }
        // Reached for every event except one that ends a long press, including down and move
        // events and any other view id.
        Log.e("default", "default");
        return true;
    }

    // Repeats the shadow move every 100 ms while the button stays pressed
    public final void startRepeatingMove(final int i) {
        // A do-while on a new thread. Each pass sleeps 100 ms and posts one move before checking
        // the flag. For example, a release 250 ms after the long click yields moves at about 100,
        // 200 and 300 ms: the third pass was already sleeping when the flag cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    final long currentTimeMillis = System.currentTimeMillis();
                    try {
                        Thread.sleep(100L);
                        // getActivity() returns null once the fragment is detached. The resulting
                        // exception is caught below and the loop keeps running while the flag
                        // stays set.
                        MenuTextShadowSubFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // currentTimeMillis was captured before the 100 ms sleep. By the
                                // time the UI thread runs this, the clock has normally moved past
                                // it, so the nudge is applied.
                                if (System.currentTimeMillis() > currentTimeMillis) {
                                    MenuTextShadowSubFragment.this.styleSettings.nudgeShadow(i);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // An interruption or any other exception from the sleep or the post is
                        // only logged. The loop continues as long as the flag stays set.
                        DebugLog.logError(e, "", "ThreadException=");
                    }
                } while (AppPaths.longPressActive);
            }
        }).start();
    }
}
