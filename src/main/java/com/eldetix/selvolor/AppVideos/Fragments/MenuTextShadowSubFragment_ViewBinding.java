/*
 * Wires the views of the text shadow menu into a MenuTextShadowSubFragment. The constructor looks
 * up each view by id in the inflated source view, stores it in the target's fields and attaches
 * listeners that forward events to the target's handlers. The shadow colour icon gets only a click
 * handler. The four move arrows each get click, long-click and touch handlers that call the same
 * three target methods, and the view passed to each handler is what tells the arrows apart. The
 * remaining views are only stored, and all binding happens in the constructor.
 */
package com.eldetix.selvolor.AppVideos.Fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.GradientView;

public class MenuTextShadowSubFragment_ViewBinding implements Unbinder {

    /**
     * Silences the lint warning about touch listeners that do not call performClick; the touch
     * handlers below return true without calling it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public MenuTextShadowSubFragment_ViewBinding(final MenuTextShadowSubFragment target, View source) {
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent from source, so a layout missing any of these views fails here rather than with a
        // null later; castView likewise throws if the view is not the expected class.
        View view = Utils.findRequiredView(source, R.id.iv_shadow_color, "field 'ivShadowColor' and method 'onClickShadowMenuItem'");
        target.ivShadowColor = Utils.castView(view, R.id.iv_shadow_color, "field 'ivShadowColor'", ImageView.class);
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap reaches onClickShadowMenuItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShadowMenuItem(v);
            }
        });

        // The view variable is reused for every lookup; the listeners act on the v they are given
        // and on target, so reassigning view does not affect listeners already attached.
        view = Utils.findRequiredView(source, R.id.iv_logo_shadowdown_move, "field 'ivTextShadowMoveDown', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
        target.ivTextShadowMoveDown = Utils.castView(view, R.id.iv_logo_shadowdown_move, "field 'ivTextShadowMoveDown'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShadowMenuItem(v);
            }
        });
        // Returning true reports the long press as handled, so Android shows no context menu and
        // performs no ordinary click when the finger lifts.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.onLongClickNavigationItems(v);
                return true;
            }
        });
        // Each MotionEvent of the gesture, moves and the final up included, is forwarded;
        // returning true on ACTION_DOWN claims the gesture so its later events keep coming to this
        // listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                target.onTouchkNavigationItems(v, event);
                return true;
            }
        });
        // The left arrow gets the same three forwarding listeners as the down arrow.
        view = Utils.findRequiredView(source, R.id.iv_logo_shadowleft_move, "field 'ivTextShadowMoveLeft', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
        target.ivTextShadowMoveLeft = Utils.castView(view, R.id.iv_logo_shadowleft_move, "field 'ivTextShadowMoveLeft'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShadowMenuItem(v);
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
        // The right arrow gets the same three listeners.
        view = Utils.findRequiredView(source, R.id.iv_logo_shadowright_move, "field 'ivTextShadowMoveRight', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
        target.ivTextShadowMoveRight = Utils.castView(view, R.id.iv_logo_shadowright_move, "field 'ivTextShadowMoveRight'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShadowMenuItem(v);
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
        // The top arrow gets the same three listeners.
        view = Utils.findRequiredView(source, R.id.iv_logo_shadow_top_move, "field 'ivTextShadowMoveTop', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
        target.ivTextShadowMoveTop = Utils.castView(view, R.id.iv_logo_shadow_top_move, "field 'ivTextShadowMoveTop'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShadowMenuItem(v);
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
        // These views get no listeners; findRequiredViewAsType combines lookup and cast and throws
        // in the same way if the id is missing or the class differs.
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", GradientView.class);
        target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", GradientView.class);
        target.sbShadowOpacity = Utils.findRequiredViewAsType(source, R.id.sb_text_shadow, "field 'sbShadowOpacity'", SeekBar.class);
        target.shadowColorLayout = Utils.findRequiredViewAsType(source, R.id.layout_shadow_color, "field 'shadowColorLayout'", ConstraintLayout.class);
        target.tvShadowOpacityOutput = Utils.findRequiredViewAsType(source, R.id.tv_shadow_opacity_output, "field 'tvShadowOpacityOutput'", TextView.class);
    }

    @Override
    public void unbind() {
        // No references to the target are kept, so there is nothing to release.
    }
}
