package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import b.b.k.l;
import com.eldetix.selvolor.utils1.MagicTextview;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.animation.effects.AnimationHelper;
import model.text.TextStyleConfig;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.selvolor.util.AnimationMapper;
import app.selvolor.util.AppUtils;
import app.selvolor.util.ViewHelper;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Editor screen for up to six text slots. selectedIndex is 1-based: slot 1 maps to textItems index
 * 0. The getters send any value other than 1 to 5 to index 5, so textItems needs six entries
 * whenever that can happen.
 */
@SuppressLint({"ResourceType"})
public class EditActivity extends l implements StyleSettings, MoveCallback, NudgeCallback {
    public int screenWidth;
    public MagicTextview tv_text_one;
    public MagicTextview tv_text_two;
    public MagicTextview tv_text_three;
    public MagicTextview tv_text_four;
    public MagicTextview tv_text_five;
    public MagicTextview tv_text_six;
    public List<TextStyleConfig> textItems;
    public int textCount;
    // One-based slot number. In getLayer, getRotation, getSpacing, getTypeface and setHeight, any
    // value outside 1 to 5 acts as slot six.
    public int selectedIndex;

    public CharSequence defaultText = "Intro Maker";

    public float scaleL = 1.0f;

    public int actionMode = 1;
    public String audioDelay = "+3";
    public String offsetFour = "+4";
    // An x-position expression in terms of w and text_w, the same form as the "((w)*ratio)"
    // strings built in onClickSaveVideo.
    public String centerXExpression = "((w-text_w)/2)";

    public boolean pendingReset;
    public boolean strokeEnabled;
    public AnimationHelper.AnimationController firstAnimator;
    public AnimationHelper.AnimationController fourthAnimator;
    public AnimationHelper.AnimationController fifthAnimator;

    // A pending restart runs first and the flag is cleared only after it, so it runs once per
    // pending request. Per-item spacing is then applied, special characters are checked, x
    // positions are measured, and export starts last.
    public void onClickSaveVideo() {
        if (pendingReset) {
            restartVideo();
            pendingReset = false;
        }
        boolean showDialog = true;
        // This is a character class, so one listed symbol anywhere in a hint is enough for find()
        // to match. The trailing hyphen is literal.
        Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
        int i = 0;
        // showDialog is overwritten by every hint that matches. Only the last matching item's
        // checkSpecialChars result decides whether export runs.
        while (i < this.textItems.size()) {
            // Null or empty hints are skipped by both the spacing step and the special-character
            // step.
            if (this.textItems.get(i).hint != null) {
                if (this.textItems.get(i).hint.length() > 0) {
                    // defaultSpacing must parse as a float. A non-numeric value throws
                    // NumberFormatException and aborts the save.
                    AppUtils.getInstance().applySpacing(i, this.textItems.get(i).hint, this, Float.parseFloat(this.textItems.get(i).defaultSpacing));
                }

                if (this.textItems.get(i).hint.length() > 0 && pattern.matcher(this.textItems.get(i).hint).find()) {
                    Log.d("Special CHAR FOUND= ", "YES  ");
                    showDialog = AppUtils.getInstance().checkSpecialChars(i, this.textItems.get(i).hint, this);
                }
            }

            i++;
        }
        if (showDialog) {
            loadFonts();
            Log.e("isMusicAddedinSave", "" + this.textItems.get(0).locked);
            // file starts as the cached Insomnia font. If textItems is empty, it is the file
            // probed below.
            File insomnia = new File(getCacheDir(), "Android Insomnia.ttf");
            File file = insomnia;
            // Each pass replaces file, so only the last item's font path is checked. The path is
            // joined by plain string concatenation, with no separator added between the cache dir
            // and defaultFont.
            for (int i2 = 0; i2 < this.textItems.size(); i2++) {
                file = new File(getCacheDir() + this.textItems.get(i2).defaultFont);
            }
            if (file.exists()) {
                Log.e("SAVED=", "FONTS");
            }
            // These are two-element buffers for getLocationOnScreen: [0] is x and [1] is y. "six"
            // is reused for slots 4 to 6 because each x is read right after it is filled.
            int[] six = new int[2];
            int[] five = new int[2];
            int[] four = new int[2];
            int[] three = new int[2];
            // Width is re-read on every save so the ratios match the current display. A zero width
            // would turn every ratio into NaN or infinity.
            this.screenWidth = ViewHelper.getInstance().getDisplayDimension(this, "width");
            this.tv_text_one.getLocationOnScreen(three);
            // This is the horizontal position as a fraction of screen width. For example, a view
            // at x = 270 on a 1080-wide screen gives 0.25.
            float positionx0 = ((float) three[0]) / ((float) this.screenWidth);
            // Stores the slot's x as an expression scaled by w. If adjustSpacingStep returned
            // 0.25, colorHex becomes "((w)*0.25)". defaultSize must parse as a float.
            this.textItems.get(0).colorHex = "((w)*" + adjustSpacingStep(positionx0, Float.parseFloat(this.textItems.get(0).defaultSize)) + ")";
            this.tv_text_two.getLocationOnScreen(four);
            float positionx1 = ((float) four[0]) / ((float) this.screenWidth);
            this.textItems.get(1).colorHex = "((w)*" + adjustSpacingStep(positionx1, Float.parseFloat(this.textItems.get(1).defaultSize)) + ")";
            this.tv_text_three.getLocationOnScreen(five);
            float positionx2 = ((float) five[0]) / ((float) this.screenWidth);
            this.textItems.get(2).colorHex = "((w)*" + adjustSpacingStep(positionx2, Float.parseFloat(this.textItems.get(2).defaultSize)) + ")";
            // Slots 1 to 3 are always measured. Slots 4 to 6 are measured only when textCount is
            // exactly 4, 5 or 6; any other count exports with three measured slots. The three
            // checks are mutually exclusive.
            if (this.textCount == 4) {
                this.tv_text_four.getLocationOnScreen(six);
                float positionx3 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(3).colorHex = "((w)*" + adjustSpacingStep(positionx3, Float.parseFloat(this.textItems.get(3).defaultSize)) + ")";
                Log.e(this.textItems.get(3).colorHex + "", "command X Text 4=");
            }
            if (this.textCount == 5) {
                this.tv_text_four.getLocationOnScreen(six);
                float positionx4 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(3).colorHex = "((w)*" + adjustSpacingStep(positionx4, Float.parseFloat(this.textItems.get(3).defaultSize)) + ")";
                Log.e(this.textItems.get(3).colorHex + "", "command X Text 4=");
                this.tv_text_five.getLocationOnScreen(six);
                float positionx5 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(4).colorHex = "((w)*" + adjustSpacingStep(positionx5, Float.parseFloat(this.textItems.get(4).defaultSize)) + ")";
                Log.e(this.textItems.get(4).colorHex + "", "command X Text 5=");
            }
            if (this.textCount == 6) {
                this.tv_text_four.getLocationOnScreen(six);
                float positionx6 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(3).colorHex = "((w)*" + adjustSpacingStep(positionx6, Float.parseFloat(this.textItems.get(3).defaultSize)) + ")";
                Log.e(this.textItems.get(3).colorHex + "", "command X Text 4=");
                this.tv_text_five.getLocationOnScreen(six);
                float positionx7 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(4).colorHex = "((w)*" + adjustSpacingStep(positionx7, Float.parseFloat(this.textItems.get(4).defaultSize)) + ")";
                Log.e(this.textItems.get(4).colorHex + "", "command X Text 5=");
                this.tv_text_six.getLocationOnScreen(six);
                float positionx8 = ((float) six[0]) / ((float) this.screenWidth);
                this.textItems.get(5).colorHex = "((w)*" + adjustSpacingStep(positionx8, Float.parseFloat(this.textItems.get(5).defaultSize)) + ")";
                Log.e(this.textItems.get(5).colorHex + "", "command X Text 6=");
            }

            this.textItems.size();
            exportVideo();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are held by singletons, so they can outlive this activity. They are dismissed
        // here so a shown dialog is not left attached to a destroyed window.
        super.onDestroy();
        Log.e("Activity=", "onDestroy");
        if (ProgressDialog2.getInstance().dialog != null && ProgressDialog2.getInstance().dialog.isShowing()) {
            Log.e("Activity_onDestroy", "ProgressDialogClass");
            ProgressDialog2.getInstance().dismiss();
        }
        if (ErrorDialog.getInstance().dialog != null && ErrorDialog.getInstance().dialog.isShowing()) {
            Log.e("Activity_onDestroy", "ErrorDialogError");
            ErrorDialog errorDialog = ErrorDialog.getInstance();
            Dialog dialog = errorDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                // A failing dismiss is only logged, so releaseMediaPlayer below still runs.
                try {
                    errorDialog.dialog.dismiss();
                } catch (Exception e) {
                    Log.e("Error_Dia_DismissExcp", "" + e.getMessage());
                }
            }
        }
        releaseMediaPlayer();
    }

    @Override
    public int getLayer() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).height;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).height;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).height;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).height;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).height;
        }
        return this.textItems.get(5).height;
    }

    @Override
    public void reset() {
        // Texts are made visible before the null check, so this runs even when textItems is not
        // loaded.
        makeTextsVisible();
        if (this.textItems != null) {
            Log.e("Hello", "Shadow Resumed");
            // Shadow is reapplied only when loopCount parses into the inclusive range 0 to 100;
            // outside it, the view keeps its current shadow. A non-numeric loopCount throws.
            if (Float.parseFloat(this.textItems.get(0).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(0).loopCount) <= 100.0f) {
                this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, this.textItems.get(0).offsetX);
            }
            if (Float.parseFloat(this.textItems.get(1).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(1).loopCount) <= 100.0f) {
                this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, this.textItems.get(1).offsetX);
            }
            if (Float.parseFloat(this.textItems.get(2).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(2).loopCount) <= 100.0f) {
                this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, this.textItems.get(2).offsetX);
            }
            // As in onClickSaveVideo, slots 4 to 6 are handled only for a textCount of exactly 4,
            // 5 or 6.
            if (this.textCount == 4 && Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(3).loopCount) <= 100.0f) {
                this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, this.textItems.get(3).offsetX);
            }
            if (this.textCount == 5) {
                if (Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(3).loopCount) <= 100.0f) {
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, this.textItems.get(3).offsetX);
                }
                if (Float.parseFloat(this.textItems.get(4).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(4).loopCount) <= 100.0f) {
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, this.textItems.get(4).offsetX);
                }
            }
            if (this.textCount == 6) {
                if (Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(3).loopCount) <= 100.0f) {
                    this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, this.textItems.get(3).offsetX);
                }
                if (Float.parseFloat(this.textItems.get(4).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(4).loopCount) <= 100.0f) {
                    this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, this.textItems.get(4).offsetX);
                }
                if (Float.parseFloat(this.textItems.get(5).loopCount) >= 0.0f && Float.parseFloat(this.textItems.get(5).loopCount) <= 100.0f) {
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, this.textItems.get(5).offsetX);
                }
            }
        }
    }

    @Override
    public float getRotation() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).lineSpacing;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).lineSpacing;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).lineSpacing;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).lineSpacing;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).lineSpacing;
        }
        return this.textItems.get(5).lineSpacing;
    }

    @Override
    public float getSpacing() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).shadowDy;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).shadowDy;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).shadowDy;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).shadowDy;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).shadowDy;
        }
        return this.textItems.get(5).shadowDy;
    }

    @Override
    public String getTypeface() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).loopCount;
        }
        if (this.selectedIndex == 2) {
            return this.textItems.get(1).loopCount;
        }
        if (this.selectedIndex == 3) {
            return this.textItems.get(2).loopCount;
        }
        if (this.selectedIndex == 4) {
            return this.textItems.get(3).loopCount;
        }
        if (this.selectedIndex == 5) {
            return this.textItems.get(4).loopCount;
        }
        return this.textItems.get(5).loopCount;
    }

    @Override
    public void setHeight(int height) {
        if (this.pendingReset) {
            restartVideo();
            this.pendingReset = false;
        }
        if (this.selectedIndex == 1) {
            // In mode 1 the pivot comes from the item's stored strokeWidth and shadowRadius, the
            // duration from lineSpacing, and height is kept in strokeColorIndex.
            if (this.actionMode == 1) {
                Log.e("IN getY()=", "" + this.tv_text_one.getY());
                Log.e("getTextPositionY=", "" + this.textItems.get(0).shadowRadius);
                AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(0).strokeWidth;
                builder.pivotY = this.textItems.get(0).shadowRadius;
                builder.listeners.add(this.flashListener);
                // Seconds become milliseconds and the long cast truncates: 1.2345 gives 1234 ms,
                // and values below 0.001 give 0 ms.
                builder.duration = (long) (this.textItems.get(0).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_one);
                this.textItems.get(0).strokeColorIndex = height;
                return;
            }
            // In any other mode the pivot is the view's current X and Y, the duration comes from
            // shadowDy, and height is kept in shadowColorIndex.
            Log.e(" OUT getY()=", "" + this.tv_text_one.getY());
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_one.getX();
            builder.pivotY = this.tv_text_one.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(0).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_one);
            this.textItems.get(0).shadowColorIndex = height;
        } else if (this.selectedIndex == 2) {
            if (this.actionMode == 1) {
                // Unlike slot 1, the mode-1 path for slots 2 to 6 adds no flashListener.
                AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(1).strokeWidth;
                builder.pivotY = this.textItems.get(1).shadowRadius;
                builder.duration = (long) (this.textItems.get(1).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_two);
                this.textItems.get(1).strokeColorIndex = height;
                return;
            }
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_two.getX();
            builder.pivotY = this.tv_text_two.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(1).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_two);
            this.textItems.get(1).shadowColorIndex = height;
        } else if (this.selectedIndex == 3) {
            if (this.actionMode == 1) {
                AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(2).strokeWidth;
                builder.pivotY = this.textItems.get(2).shadowRadius;
                builder.duration = (long) (this.textItems.get(2).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_three);
                this.textItems.get(2).strokeColorIndex = height;
                return;
            }
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_three.getX();
            builder.pivotY = this.tv_text_three.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(2).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_three);
            this.textItems.get(2).shadowColorIndex = height;
        } else if (this.selectedIndex == 4) {
            if (this.actionMode == 1) {
                AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(3).strokeWidth;
                builder.pivotY = this.textItems.get(3).shadowRadius;
                builder.duration = (long) (this.textItems.get(3).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_four);
                this.textItems.get(3).strokeColorIndex = height;
                return;
            }
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_four.getX();
            builder.pivotY = this.tv_text_four.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(3).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_four);
            this.textItems.get(3).shadowColorIndex = height;
        } else if (this.selectedIndex == 5) {
            if (this.actionMode == 1) {
                AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
                builder.pivotX = this.textItems.get(4).strokeWidth;
                builder.pivotY = this.textItems.get(4).shadowRadius;
                builder.duration = (long) (this.textItems.get(4).lineSpacing * 1000.0f);
                builder.repeat(0);
                builder.playOn(this.tv_text_five);
                this.textItems.get(4).strokeColorIndex = height;
                return;
            }
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_five.getX();
            builder.pivotY = this.tv_text_five.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(4).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_five);
            this.textItems.get(4).shadowColorIndex = height;
        } else if (this.actionMode == 1) {
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.textItems.get(5).strokeWidth;
            builder.pivotY = this.textItems.get(5).shadowRadius;
            builder.duration = (long) (this.textItems.get(5).lineSpacing * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_six);
            this.textItems.get(5).strokeColorIndex = height;
        } else {
            AnimationHelper.Builder builder = AnimationHelper.with(AnimationMapper.getInstance().toAnimation(this.actionMode, height));
            builder.pivotX = this.tv_text_six.getX();
            builder.pivotY = this.tv_text_six.getY();
            builder.listeners.add(this.flashListener);
            builder.duration = (long) (this.textItems.get(5).shadowDy * 1000.0f);
            builder.repeat(0);
            builder.playOn(this.tv_text_six);
            this.textItems.get(5).shadowColorIndex = height;
        }
    }

    // Shows the third text while the given position lies inside its time window.
    public void updateThreeVisibility(float initValue, float MinValue, float MaxValue) {
        if (MinValue <= this.textItems.get(2).letterSpacing && MaxValue >= this.textItems.get(2).letterSpacing) {
            this.tv_text_three.setVisibility(View.VISIBLE);
        }
        // The final state depends only on this check. The text is visible when initValue lies in
        // the inclusive window from letterSpacing to shadowDy + strokeAlpha; for example, 2, 3 and
        // 1 give the window 2 to 4. A position of exactly 0 always shows it.
        if (initValue >= this.textItems.get(2).letterSpacing && initValue <= this.textItems.get(2).shadowDy + this.textItems.get(2).strokeAlpha) {
            this.tv_text_three.setVisibility(View.VISIBLE);
        } else if (initValue == 0.0f) {
            this.tv_text_three.setVisibility(View.VISIBLE);
        } else {
            this.tv_text_three.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDuration(int duration) {
        if (this.pendingReset) {
            restartVideo();
            this.pendingReset = false;
        }
        if (this.strokeEnabled) {
            if (this.selectedIndex == 1) {
                this.tv_text_one.invalidate();
                // The stroke uses duration only when loopCount is below -1 or above 0. For
                // loopCount from -1 to 0 inclusive, it is drawn with 0. loopCount must parse as a
                // float.
                if (Float.parseFloat(this.textItems.get(0).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(0).loopCount) > 0.0f) {
                    this.tv_text_one.setStroke(this.textItems.get(0).defaultLineHeight, duration);
                } else {
                    this.tv_text_one.setStroke(this.textItems.get(0).defaultLineHeight, 0);
                }
                this.textItems.get(0).defaultColor = duration;
            } else if (this.selectedIndex == 2) {
                this.tv_text_two.invalidate();
                if (Float.parseFloat(this.textItems.get(1).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(1).loopCount) > 0.0f) {
                    this.tv_text_two.setStroke(this.textItems.get(1).defaultLineHeight, duration);
                } else {
                    this.tv_text_two.setStroke(this.textItems.get(1).defaultLineHeight, 0);
                }
                this.textItems.get(1).defaultColor = duration;
            } else if (this.selectedIndex == 3) {
                this.tv_text_three.invalidate();
                if (Float.parseFloat(this.textItems.get(2).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(2).loopCount) > 0.0f) {
                    this.tv_text_three.setStroke(this.textItems.get(2).defaultLineHeight, duration);
                } else {
                    this.tv_text_three.setStroke(this.textItems.get(2).defaultLineHeight, 0);
                }
                this.textItems.get(2).defaultColor = duration;
            } else if (this.selectedIndex == 4) {
                this.tv_text_four.invalidate();
                if (Float.parseFloat(this.textItems.get(3).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(3).loopCount) > 0.0f) {
                    this.tv_text_four.setStroke(this.textItems.get(3).defaultLineHeight, duration);
                } else {
                    this.tv_text_four.setStroke(this.textItems.get(3).defaultLineHeight, 0);
                }
                this.textItems.get(3).defaultColor = duration;
            } else if (this.selectedIndex == 5) {
                this.tv_text_five.invalidate();
                if (Float.parseFloat(this.textItems.get(4).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(4).loopCount) > 0.0f) {
                    this.tv_text_five.setStroke(this.textItems.get(4).defaultLineHeight, duration);
                } else {
                    this.tv_text_five.setStroke(this.textItems.get(4).defaultLineHeight, 0);
                }
                this.textItems.get(4).defaultColor = duration;
            } else {
                this.tv_text_six.invalidate();
                if (Float.parseFloat(this.textItems.get(5).loopCount) < -1.0f || Float.parseFloat(this.textItems.get(5).loopCount) > 0.0f) {
                    this.tv_text_six.setStroke(this.textItems.get(5).defaultLineHeight, duration);
                } else {
                    this.tv_text_six.setStroke(this.textItems.get(5).defaultLineHeight, 0);
                }
                this.textItems.get(5).defaultColor = duration;
            }
        } else if (this.selectedIndex == 1) {
            this.textItems.get(0).defaultColor = duration;
        } else if (this.selectedIndex == 2) {
            this.textItems.get(1).defaultColor = duration;
        } else if (this.selectedIndex == 3) {
            this.textItems.get(2).defaultColor = duration;
        } else if (this.selectedIndex == 4) {
            this.textItems.get(3).defaultColor = duration;
        } else if (this.selectedIndex == 5) {
            this.textItems.get(4).defaultColor = duration;
        } else if (this.selectedIndex == 6) {
            this.textItems.get(5).defaultColor = duration;
        }
    }

}
