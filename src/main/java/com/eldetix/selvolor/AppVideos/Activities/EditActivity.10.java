package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import b.b.k.l;
import com.eldetix.selvolor.utils1.MagicTextview;

import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import model.text.TextStyleConfig;
import java.util.List;

@SuppressLint({"ResourceType"})
public class EditActivity extends l implements StyleSettings, MoveCallback, NudgeCallback {

    public ImageView iv_save;
    public ProgressBar progressBar;

    // The shadow offsets come in pairs per text. The first of each pair goes to setShadowLayer as
    // dx and the second as dy: scaleG/scaleH for text one, scaleI/scaleJ for two, scaleK/scaleL
    // for three, scaleM/endScale for four, scaleO/scaleP for five and scaleQ/scaleR for six. Each
    // starts at 1.0, so the first shadow sits 1 px right and 1 px down before any nudge.
    public float scaleG = 1.0f;

    public float scaleH = 1.0f;

    public float scaleI = 1.0f;

    public float scaleJ = 1.0f;

    public float scaleK = 1.0f;

    public float scaleL = 1.0f;

    public float scaleM = 1.0f;

    // Despite its name, this is text four's vertical shadow offset, paired with scaleM.
    public float endScale = 1.0f;

    public float scaleO = 1.0f;

    public float scaleP = 1.0f;

    public float scaleQ = 1.0f;

    public float scaleR = 1.0f;

    // These are prefixes written into the saved text. audioDelay leads an up nudge whose value
    // matches defaultLineSpacing, and offsetFour leads every horizontal nudge.
    public String audioDelay = "+3";

    public String offsetFour = "+4";

    // The nudge limits are dW, the lowest vertical offset, dX, the highest vertical offset, dY,
    // the lowest horizontal offset, and dZ, the highest horizontal offset. Left unset they stay 0.
    // A right or down nudge from the starting 1.0 then never moves, while left and up nudges move
    // until the offset drops to 0 or below.
    public float dW;

    public float dX;

    public float dY;

    public float dZ;

    // This is the step factor multiplied by a text view's height on each nudge. It must be
    // non-null before setAlignment is first called.
    public Float endTime;
    public String defaultLineSpacing;
    // Item n-1 belongs to tv_text_n and carries rotation index n. Every index used here assumes
    // that order.
    public List<TextStyleConfig> textItems;
    public boolean pendingReset;

    public MagicTextview tv_text_one;
    public MagicTextview tv_text_six;
    public MagicTextview tv_text_three;
    public MagicTextview tv_text_two;

    public int selectedIndex;

    public MagicTextview tv_text_four;
    public MagicTextview tv_text_five;

    // This holds the last accepted count from setWidth, between 0 and 6 for normal use. It can
    // differ from textItems.size() when counts 1 to 3 are passed.
    public int textCount;

    /*
     * Shifts the shadow of the selected text: 0 moves it left, 1 right,
     * 2 down and 3 up, by endTime times the text view's height, within
     * the dY/dZ (horizontal) and dW/dX (vertical) limits.
     */
    @Override
    public void setAlignment(int i) {
        // A pending reset is handled before the direction is read, so restartVideo runs even for a
        // direction value outside 0 to 3. The flag is cleared only after restartVideo returns, so
        // if that call throws, the reset is tried again on the next nudge.
        if (this.pendingReset) {
            restartVideo();
            this.pendingReset = false;
        }
        // Only 0 to 3 choose a direction. Any other value changes no offset.
        if (i != 0) {
            if (i == 1) {
                if (this.selectedIndex == 1) {
                    // The loop count is parsed as a float on every nudge, so it must hold numeric
                    // text. A null throws NullPointerException and text that isn't a number throws
                    // NumberFormatException. When the value lies in -100 to -1 inclusive, nothing
                    // is nudged and only the stored shadow is reapplied.
                    if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                        float f = this.scaleG;
                        // The limit is tested before the step is added, so the offset can pass dZ
                        // by up to one step. With dZ 10, scaleG 8 and a step of 6, the result is
                        // 14, and later right nudges then do nothing.
                        if (f < this.dZ) {
                            // Each step is the view's height times endTime. A 120 px view with
                            // endTime 0.05 gives 6 px per nudge. endTime is unboxed here, so it
                            // must be set before any nudge or a NullPointerException follows. A
                            // view not yet laid out reports height 0, and the nudge then moves
                            // nothing.
                            Float valueOf = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                            this.scaleG = f + valueOf;
                            this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.scaleG, this.scaleH, this.textItems.get(0).getOffsetX());
                            this.textItems.get(0).setScale((float) this.scaleG);
                            // Right nudges record the offset as text with an explicit plus between
                            // the prefix and the value. With offsetFour "+4" and scaleG 7.0 the
                            // stored text is "(+4+7.0)".
                            this.textItems.get(0).setTextAlignment("(" + this.offsetFour + "+" + this.scaleG + ")");
                            return;
                        }
                        return;
                    }
                    // In the skip case the shadow is rebuilt from the item's stored scale and x
                    // position rather than from the live fields, with the literal colour 251 in
                    // place of getOffsetX().
                    this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
                } else if (this.selectedIndex == 2) {
                    if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                        float f2 = this.scaleI;
                        if (f2 < this.dZ) {
                            Float valueOf2 = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                            this.scaleI = f2 + valueOf2;
                            this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.scaleI, this.scaleJ, this.textItems.get(1).getOffsetX());
                            this.textItems.get(1).setScale((float) this.scaleI);
                            this.textItems.get(1).setTextAlignment("(" + this.offsetFour + "+" + this.scaleI + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
                } else if (this.selectedIndex == 3) {
                    if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                        float f3 = this.scaleK;
                        if (f3 < this.dZ) {
                            Float valueOf3 = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                            this.scaleK = f3 + valueOf3;
                            this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.scaleK, this.scaleL, this.textItems.get(2).getOffsetX());
                            this.textItems.get(2).setScale((float) this.scaleK);
                            this.textItems.get(2).setTextAlignment("(" + this.offsetFour + "+" + this.scaleK + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
                } else if (this.selectedIndex == 4) {
                    if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                        float f4 = this.scaleM;
                        if (f4 < this.dZ) {
                            Float valueOf4 = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                            this.scaleM = f4 + valueOf4;
                            this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.scaleM, this.endScale, this.textItems.get(3).getOffsetX());
                            this.textItems.get(3).setScale((float) this.scaleM);
                            this.textItems.get(3).setTextAlignment("(" + this.offsetFour + "+" + this.scaleM + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
                } else if (this.selectedIndex == 5) {
                    if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                        float f5 = this.scaleO;
                        if (f5 < this.dZ) {
                            Float valueOf5 = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                            this.scaleO = f5 + valueOf5;
                            this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.scaleO, this.scaleP, this.textItems.get(4).getOffsetX());
                            this.textItems.get(4).setScale((float) this.scaleO);
                            this.textItems.get(4).setTextAlignment("(" + this.offsetFour + "+" + this.scaleO + ")");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
                } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                    float f6 = this.scaleQ;
                    if (f6 < this.dZ) {
                        Float valueOf6 = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                        this.scaleQ = f6 + valueOf6;
                        this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.scaleQ, this.scaleR, this.textItems.get(5).getOffsetX());
                        this.textItems.get(5).setScale((float) this.scaleQ);
                        this.textItems.get(5).setTextAlignment("(" + this.offsetFour + "+" + this.scaleQ + ")");
                    }
                } else {
                    this.tv_text_one.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
                }

            } else if (i == 2) {
                if (this.selectedIndex == 1) {
                    if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                        float f7 = this.scaleH;
                        if (f7 < this.dX) {
                            Float valueOf7 = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                            this.scaleH = f7 + valueOf7;
                            this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.scaleG, this.scaleH, this.textItems.get(0).getOffsetX());
                            this.textItems.get(0).setXPosition((float) this.scaleH);
                            // Down nudges store the plain decimal form of the new offset, for
                            // example "6.0", with no prefix.
                            this.textItems.get(0).setTextCase(String.valueOf(this.scaleH));
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
                } else if (this.selectedIndex == 2) {
                    if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                        float f8 = this.scaleJ;
                        if (f8 < this.dX) {
                            Float valueOf8 = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                            this.scaleJ = f8 + valueOf8;
                            this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.scaleI, this.scaleJ, this.textItems.get(1).getOffsetX());
                            this.textItems.get(1).setXPosition((float) this.scaleJ);
                            this.textItems.get(1).setTextCase(String.valueOf(this.scaleJ));
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
                } else if (this.selectedIndex == 3) {
                    if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                        float f9 = this.scaleL;
                        if (f9 < this.dX) {
                            Float valueOf9 = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                            this.scaleL = f9 + valueOf9;
                            this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.scaleK, this.scaleL, this.textItems.get(2).getOffsetX());
                            this.textItems.get(2).setXPosition((float) this.scaleL);
                            this.textItems.get(2).setTextCase(String.valueOf(this.scaleL));
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
                } else if (this.selectedIndex == 4) {
                    if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                        float f10 = this.endScale;
                        if (f10 < this.dX) {
                            Float valueOf10 = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                            this.endScale = f10 + valueOf10;
                            this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.scaleM, this.endScale, this.textItems.get(3).getOffsetX());
                            this.textItems.get(3).setXPosition((float) this.endScale);
                            this.textItems.get(3).setTextCase(String.valueOf(this.endScale));
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
                } else if (this.selectedIndex == 5) {
                    if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                        float f11 = this.scaleP;
                        if (f11 < this.dX) {
                            Float valueOf11 = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                            this.scaleP = f11 + valueOf11;
                            this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.scaleO, this.scaleP, this.textItems.get(4).getOffsetX());
                            this.textItems.get(4).setXPosition((float) this.scaleP);
                            this.textItems.get(4).setTextCase(String.valueOf(this.scaleP));
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
                } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                    float f12 = this.scaleR;
                    if (f12 < this.dX) {
                        Float valueOf12 = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                        this.scaleR = f12 + valueOf12;
                        this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.scaleQ, this.scaleR, this.textItems.get(5).getOffsetX());
                        this.textItems.get(5).setXPosition((float) this.scaleR);
                        this.textItems.get(5).setTextCase(String.valueOf(this.scaleR));
                    }
                } else {
                    this.tv_text_one.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
                }

            } else if (i == 3) {
                if (this.selectedIndex == 1) {
                    if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                        float f13 = this.scaleH;
                        if (f13 > this.dW) {
                            Float valueOf13 = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                            this.scaleH = f13 - valueOf13;
                            this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.scaleG, this.scaleH, this.textItems.get(0).getOffsetX());
                            String value = String.valueOf(this.scaleH);
                            String str = this.defaultLineSpacing;
                            // The match is on text, not on number. String.valueOf gives forms such
                            // as "4.0", which equal a defaultLineSpacing of "4.0" but not "4". A
                            // null defaultLineSpacing never matches, since equalsIgnoreCase
                            // returns false for null.
                            if (value.equalsIgnoreCase(str)) {
                                // On a match the stored text becomes audioDelay, a minus and the
                                // value. With "+3" and 4.0 that is "+3-4.0". Otherwise the value
                                // is followed by the literal "-2.0f", so -2.0 gives "-2.0-2.0f".
                                this.textItems.get(0).setTextCase(this.audioDelay + "-" + String.valueOf(this.scaleH));
                            } else {
                                this.textItems.get(0).setTextCase(String.valueOf(this.scaleH) + "-2.0f");
                            }
                            this.textItems.get(0).setXPosition((float) this.scaleH);
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
                } else if (this.selectedIndex == 2) {
                    if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                        float f14 = this.scaleJ;
                        if (f14 > this.dW) {
                            Float valueOf14 = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                            this.scaleJ = f14 - valueOf14;
                            this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.scaleI, this.scaleJ, this.textItems.get(1).getOffsetX());
                            this.textItems.get(1).setXPosition((float) this.scaleJ);
                            if (String.valueOf(this.scaleJ).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(1).setTextCase(this.audioDelay + "-" + String.valueOf(this.scaleJ));
                                return;
                            }
                            this.textItems.get(1).setTextCase(String.valueOf(this.scaleJ) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
                } else if (this.selectedIndex == 3) {
                    if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                        float f15 = this.scaleL;
                        if (f15 > this.dW) {
                            Float valueOf15 = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                            this.scaleL = f15 - valueOf15;
                            this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.scaleK, this.scaleL, this.textItems.get(2).getOffsetX());
                            this.textItems.get(2).setXPosition((float) this.scaleL);
                            if (String.valueOf(this.scaleL).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(2).setTextCase(this.audioDelay + "-" + String.valueOf(this.scaleL));
                                return;
                            }
                            this.textItems.get(2).setTextCase(String.valueOf(this.scaleL) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
                } else if (this.selectedIndex == 4) {
                    if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                        float f16 = this.endScale;
                        if (f16 > this.dW) {
                            Float valueOf16 = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                            this.endScale = f16 - valueOf16;
                            this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.scaleM, this.endScale, this.textItems.get(3).getOffsetX());
                            this.textItems.get(3).setXPosition((float) this.endScale);
                            if (String.valueOf(this.endScale).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(3).setTextCase(this.audioDelay + "-" + String.valueOf(this.endScale));
                                return;
                            }
                            this.textItems.get(3).setTextCase(String.valueOf(this.endScale) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
                } else if (this.selectedIndex == 5) {
                    if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                        float f17 = this.scaleP;
                        if (f17 > this.dW) {
                            Float valueOf17 = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                            this.scaleP = f17 - valueOf17;
                            this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.scaleO, this.scaleP, this.textItems.get(4).getOffsetX());
                            this.textItems.get(4).setXPosition((float) this.scaleP);
                            if (String.valueOf(this.scaleP).equalsIgnoreCase(this.defaultLineSpacing)) {
                                this.textItems.get(4).setTextCase(this.audioDelay + "-" + String.valueOf(this.scaleP));
                                return;
                            }
                            this.textItems.get(4).setTextCase(String.valueOf(this.scaleP) + "-2.0f");
                            return;
                        }
                        return;
                    }
                    this.tv_text_one.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
                } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                    float f18 = this.scaleR;
                    if (f18 > this.dW) {
                        Float valueOf18 = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                        this.scaleR = f18 - valueOf18;
                        this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.scaleQ, this.scaleR, this.textItems.get(5).getOffsetX());
                        this.textItems.get(5).setXPosition((float) this.scaleR);
                        if (String.valueOf(this.scaleR).equalsIgnoreCase(this.defaultLineSpacing)) {
                            this.textItems.get(5).setTextCase(this.audioDelay + "-" + String.valueOf(this.scaleR));
                            return;
                        }
                        this.textItems.get(5).setTextCase(String.valueOf(this.scaleR) + "-2.0f");
                        return;
                    }
                    return;
                } else {
                    this.tv_text_one.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
                }

            }
        } else {
            if (this.selectedIndex == 1) {
                if (!(Float.parseFloat(this.textItems.get(0).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(0).getLoopCount()) <= -1.0f)) {
                    float f19 = this.scaleG;
                    if (f19 > this.dY) {
                        Float valueOf19 = Float.valueOf(this.tv_text_one.getHeight() * this.endTime.floatValue());
                        this.scaleG = f19 - valueOf19;
                        this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.scaleG, this.scaleH, this.textItems.get(0).getOffsetX());
                        this.textItems.get(0).setScale((float) this.scaleG);
                        // Left nudges put no plus between the prefix and the value, so the value's
                        // own sign follows the prefix. A scaleG of -5.0 gives "(+4-5.0)".
                        this.textItems.get(0).setTextAlignment("(" + this.offsetFour + this.scaleG + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_one.setShadowLayer(this.textItems.get(0).getLineSpacing(), this.textItems.get(0).getScale(), this.textItems.get(0).getXPosition(), 251);
            } else if (this.selectedIndex == 2) {
                if (!(Float.parseFloat(this.textItems.get(1).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(1).getLoopCount()) <= -1.0f)) {
                    float f20 = this.scaleI;
                    if (f20 > this.dY) {
                        Float valueOf20 = Float.valueOf(this.tv_text_two.getHeight() * this.endTime.floatValue());
                        this.scaleI = f20 - valueOf20;
                        this.tv_text_two.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.scaleI, this.scaleJ, this.textItems.get(1).getOffsetX());
                        this.textItems.get(1).setScale((float) this.scaleI);
                        this.textItems.get(1).setTextAlignment("(" + this.offsetFour + this.scaleI + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_one.setShadowLayer(this.textItems.get(1).getLineSpacing(), this.textItems.get(1).getScale(), this.textItems.get(1).getXPosition(), 251);
            } else if (this.selectedIndex == 3) {
                if (!(Float.parseFloat(this.textItems.get(2).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(2).getLoopCount()) <= -1.0f)) {
                    float f21 = this.scaleK;
                    if (f21 > this.dY) {
                        Float valueOf21 = Float.valueOf(this.tv_text_three.getHeight() * this.endTime.floatValue());
                        this.scaleK = f21 - valueOf21;
                        this.tv_text_three.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.scaleK, this.scaleL, this.textItems.get(2).getOffsetX());
                        this.textItems.get(2).setScale((float) this.scaleK);
                        this.textItems.get(2).setTextAlignment("(" + this.offsetFour + this.scaleK + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_one.setShadowLayer(this.textItems.get(2).getLineSpacing(), this.textItems.get(2).getScale(), this.textItems.get(2).getXPosition(), 251);
            } else if (this.selectedIndex == 4) {
                if (!(Float.parseFloat(this.textItems.get(3).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(3).getLoopCount()) <= -1.0f)) {
                    float f22 = this.scaleM;
                    if (f22 > this.dY) {
                        Float valueOf22 = Float.valueOf(this.tv_text_four.getHeight() * this.endTime.floatValue());
                        this.scaleM = f22 - valueOf22;
                        this.tv_text_four.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.scaleM, this.endScale, this.textItems.get(3).getOffsetX());
                        this.textItems.get(3).setScale((float) this.scaleM);
                        this.textItems.get(3).setTextAlignment("(" + this.offsetFour + this.scaleM + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_one.setShadowLayer(this.textItems.get(3).getLineSpacing(), this.textItems.get(3).getScale(), this.textItems.get(3).getXPosition(), 251);
            } else if (this.selectedIndex == 5) {
                if (!(Float.parseFloat(this.textItems.get(4).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(4).getLoopCount()) <= -1.0f)) {
                    float f23 = this.scaleO;
                    if (f23 > this.dY) {
                        Float valueOf23 = Float.valueOf(this.tv_text_five.getHeight() * this.endTime.floatValue());
                        this.scaleO = f23 - valueOf23;
                        this.tv_text_five.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.scaleO, this.scaleP, this.textItems.get(4).getOffsetX());
                        this.textItems.get(4).setScale((float) this.scaleO);
                        this.textItems.get(4).setTextAlignment("(" + this.offsetFour + this.scaleO + ")");
                        return;
                    }
                    return;
                }
                this.tv_text_one.setShadowLayer(this.textItems.get(4).getLineSpacing(), this.textItems.get(4).getScale(), this.textItems.get(4).getXPosition(), 251);
            } else if (!(Float.parseFloat(this.textItems.get(5).getLoopCount()) >= -100.0f && Float.parseFloat(this.textItems.get(5).getLoopCount()) <= -1.0f)) {
                float f24 = this.scaleQ;
                if (f24 > this.dY) {
                    Float valueOf24 = Float.valueOf(this.tv_text_six.getHeight() * this.endTime.floatValue());
                    this.scaleQ = f24 - valueOf24;
                    this.tv_text_six.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.scaleQ, this.scaleR, this.textItems.get(5).getOffsetX());
                    this.textItems.get(5).setScale((float) this.scaleQ);
                    this.textItems.get(5).setTextAlignment("(" + this.offsetFour + this.scaleQ + ")");
                }
            } else {
                this.tv_text_one.setShadowLayer(this.textItems.get(5).getLineSpacing(), this.textItems.get(5).getScale(), this.textItems.get(5).getXPosition(), 251);
            }

        }
    }

    public void setSaveEnabled(boolean z) {
        this.iv_save.setEnabled(z);
    }

    public void setProgressVisible(boolean z) {
        // GONE also gives up the bar's layout space, while INVISIBLE would keep the space and only
        // hide the bar.
        this.progressBar.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWidth(int i) {
        // Counts above 6 are ignored and leave textCount unchanged. Counts up to 6, including 0
        // and negatives, are stored, but only 4, 5 and 6 add a text.
        if (i <= 6) {
            this.textCount = i;
            if (this.textCount == 4) {
                // Each of these steps appends one item and then reads it back by fixed index. The
                // list must therefore hold exactly count minus one items beforehand. Going from 3
                // to 4 needs three items, so the new one lands at index 3. Counts should rise one
                // at a time and each should be applied once.
                this.textItems.add(new TextStyleConfig());
                // The rotation index is one-based, so item 3 gets 4, matching tv_text_four and the
                // "T4" label.
                this.textItems.get(3).setRotationIndex(4);
                this.tv_text_four.setVisibility(View.VISIBLE);
                applyTextStyle(3);
                addSliderLabel("T4");
            }
            if (this.textCount == 5) {
                this.textItems.add(new TextStyleConfig());
                this.textItems.get(4).setRotationIndex(5);
                this.tv_text_five.setVisibility(View.VISIBLE);
                applyTextStyle(4);
                addSliderLabel("T5");
            }
            if (this.textCount == 6) {
                this.textItems.add(new TextStyleConfig());
                this.textItems.get(5).setRotationIndex(6);
                this.tv_text_six.setVisibility(View.VISIBLE);
                applyTextStyle(5);
                addSliderLabel("T6");
            }
        }
    }

    @Override
    public void setLayer(int i) {
        // The selected index is one-based: 1 picks item 0 and tv_text_one. Nothing checks the
        // range, and values outside 1 to 5 behave as 6 in setAlignment.
        this.selectedIndex = i;
    }

    @Override
    public int getStartTime() {
        // This reports how many texts exist, and 0 before the list is created, so callers need no
        // null check.
        if (this.textItems != null) {
            return this.textItems.size();
        }
        return 0;
    }

}
