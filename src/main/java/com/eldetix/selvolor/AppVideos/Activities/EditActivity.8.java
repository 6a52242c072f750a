package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import model.text.TextStyleConfig;
import app.dialog.ErrorDialog;
import app.main.core.listeners.ColorChangeListener;
import app.main.core.listeners.SizeChangeListener;
import app.main.core.listeners.StyleChangeListener;
import app.selvolor.util.TextSizeScaler;
import app.selvolor.util.ViewHelper;
import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.util.List;

/**
 * Every listener callback edits only the text picked by selectedIndex. Values 1 to 5 map to
 * textItems 0 to 4 and tv_text_one to tv_text_five. Any other value falls through to index 5 and
 * tv_text_six, except in setJustOffset, where only 6 reaches it and other values do nothing.
 * textItems must hold six entries whenever that last branch can run.
 */
@SuppressLint("ResourceType")
public class EditActivity extends AppCompatActivity implements StyleChangeListener,
        ColorChangeListener, SizeChangeListener {

    public VideoView viVideo;
    public ImageView ivMenuBarPause;

    public int clickedPosition;
    public MediaPlayer mediaPlayer;

    public float videoDuration;

    public int selectedIndex;

    public MagicTextview tv_text_one, tv_text_two, tv_text_three, tv_text_four, tv_text_five, tv_text_six;

    public String audioDelay = "+3";
    public int durationMs;
    public float divisorValue;


    public boolean strokeEdited;
    public boolean audioPaused;

    public int textCount;
    public boolean isFirstTouch = true;

    public boolean pendingReset;
    public boolean audioPrepared;

    public List<TextStyleConfig> textItems;
    public float scaleFactor = 1f;
    public String videoPath;
    public int videoWidth = 720, videoHeight = 1280;

    /**
     * textItems must already hold at least one entry, because the first step writes to item 0. Any
     * failure is caught and shown as an error dialog, including a null list, a bad URI, unreadable
     * metadata, or an exception from the later calls.
     */
    public void loadVideo2(String path) {
        try {
            this.textItems.get(0).fontPath = "0003";
            this.textItems.get(0).fontName = "0003";
            this.videoPath = path;
            // Width and height are reset to 720 by 1280 before loadVideoDimensions runs. Any
            // dimensions left from a previous video do not carry over.
            this.videoHeight = 1280;
            this.videoWidth = 720;
            Uri uri = Uri.parse(path);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, uri);
            // The value under key 9 is parsed as a number. A null result throws
            // NullPointerException and text throws NumberFormatException, and both reach the catch
            // below.
            this.videoDuration = (float) Double.parseDouble(retriever.extractMetadata(9));
            this.viVideo.setVideoURI(uri);
            this.ivMenuBarPause.setImageResource(R.drawable.icon_bottom_bar_pause);
            initVideo(0);
            retriever.release();
            loadVideoDimensions();
            String play = String.valueOf(this.videoDuration);
            resetTextLayout(this.clickedPosition);
            // Audio is restarted only once the player exists and has been prepared. Otherwise only
            // the video is started.
            if (this.mediaPlayer != null && this.audioPrepared) {
                this.mediaPlayer.start();
                this.audioPaused = false;
            }
        } catch (Exception ex) {
            Log.e("ScaleCmd_Excp", "" + ex);
            ErrorDialog.getInstance().showErrorDialog(EditActivity.this, "Error", "Invalid data please try again");
        }
    }

    @Override
    public void setRotation(float shadowAlpha, int progress) {
        // Any edit made while pendingReset is set restarts the video once and clears the flag.
        // Later edits do not restart it again.
        if (pendingReset) {
            this.restartVideo();
            this.pendingReset = false;
        }

        int color;
        if (this.selectedIndex == 1) {
            // loopCount holds the stroke progress that setSpacing stored as a string. A null value
            // throws here, outside any catch. For integer progress the shadow path runs below -100
            // or from 0 up. Values from -100 to -1 get the fixed colour 251 instead, and in that
            // case alpha and progress are not stored.
            if (Float.parseFloat(this.textItems.get(0).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(0).loopCount) > -1.0F) {
                // Applies the new alpha to the colour last saved in offsetY. offsetX keeps the
                // combined colour and shadowDx keeps the alpha, so setJustOffset can reuse the
                // alpha later.
                color = ViewHelper.getInstance().withAlpha(textItems.get(0).offsetY, shadowAlpha);
                this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, color);
                this.textItems.get(0).offsetX = color;
                this.textItems.get(0).shadowDx = shadowAlpha;
                this.textItems.get(0).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, 251);
        } else if (this.selectedIndex == 2) {
            if (Float.parseFloat(this.textItems.get(1).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(1).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(1).offsetY, shadowAlpha);
                this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, color);
                this.textItems.get(1).offsetX = color;
                this.textItems.get(1).shadowDx = shadowAlpha;
                this.textItems.get(1).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, 251);
        } else if (this.selectedIndex == 3) {
            if (Float.parseFloat(this.textItems.get(2).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(2).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(2).offsetY, shadowAlpha);
                this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, color);
                this.textItems.get(2).offsetX = color;
                this.textItems.get(2).shadowDx = shadowAlpha;
                this.textItems.get(2).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, 251);
        } else if (this.selectedIndex == 4) {
            if (Float.parseFloat(this.textItems.get(3).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(3).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(3).offsetY, shadowAlpha);
                this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, color);
                this.textItems.get(3).offsetX = color;
                this.textItems.get(3).shadowDx = shadowAlpha;
                this.textItems.get(3).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, 251);
        } else if (this.selectedIndex == 5) {
            if (Float.parseFloat(this.textItems.get(4).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(4).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(4).offsetY, shadowAlpha);
                this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, color);
                this.textItems.get(4).offsetX = color;
                this.textItems.get(4).shadowDx = shadowAlpha;
                this.textItems.get(4).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, 251);
        } else {
            if (Float.parseFloat(this.textItems.get(5).loopCount) < -100.0F || Float.parseFloat(this.textItems.get(5).loopCount) > -1.0F) {
                color = ViewHelper.getInstance().withAlpha(textItems.get(5).offsetY, shadowAlpha);
                this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, color);
                this.textItems.get(5).offsetX = color;
                this.textItems.get(5).shadowDx = shadowAlpha;
                this.textItems.get(5).durationText = String.valueOf(progress);
                return;
            }

            this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, 251);
        }
    }

    @Override
    public void setSpacing(float strokeWidth, int progress) {
        if (this.pendingReset) {
            this.restartVideo();
            this.pendingReset = false;
        }

        // The first call after isFirstTouch is set does not count as an edit. Only the calls after
        // it set strokeEdited.
        if (this.isFirstTouch) {
            this.strokeEdited = false;
            this.isFirstTouch = false;
        } else {
            this.strokeEdited = true;
        }

        if (this.selectedIndex == 1) {
            // A progress of -1 or 0 draws the stroke with colour 0, which is fully transparent.
            // Any other value uses the item's defaultColor. The progress is kept in loopCount,
            // where the shadow methods read it.
            if (progress >= -1 && progress <= 0) {
                this.tv_text_one.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_one.setStroke(strokeWidth, this.textItems.get(0).defaultColor);
            }

            this.textItems.get(0).defaultLineHeight = strokeWidth;
            this.textItems.get(0).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 2) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_two.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_two.setStroke(strokeWidth, this.textItems.get(1).defaultColor);
            }

            this.textItems.get(1).defaultLineHeight = strokeWidth;
            this.textItems.get(1).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 3) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_three.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_three.setStroke(strokeWidth, this.textItems.get(2).defaultColor);
            }

            this.textItems.get(2).defaultLineHeight = strokeWidth;
            this.textItems.get(2).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 4) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_four.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_four.setStroke(strokeWidth, this.textItems.get(3).defaultColor);
            }

            this.textItems.get(3).defaultLineHeight = strokeWidth;
            this.textItems.get(3).loopCount = String.valueOf(progress);
        } else if (this.selectedIndex == 5) {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_five.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_five.setStroke(strokeWidth, this.textItems.get(4).defaultColor);
            }

            this.textItems.get(4).defaultLineHeight = strokeWidth;
            this.textItems.get(4).loopCount = String.valueOf(progress);
        } else {
            if (progress >= -1 && progress <= 0) {
                this.tv_text_six.setStroke(strokeWidth, 0);
            } else {
                this.tv_text_six.setStroke(strokeWidth, this.textItems.get(5).defaultColor);
            }

            this.textItems.get(5).defaultLineHeight = strokeWidth;
            this.textItems.get(5).loopCount = String.valueOf(progress);
        }
    }

    @Override
    public void setJustOffset(int shadowColor) {
        if (this.pendingReset) {
            this.restartVideo();
            this.pendingReset = false;
        }

        int color;
        if (this.selectedIndex == 1) {
            // The bounds are inclusive here and exclusive in setRotation. A loopCount of exactly
            // -100 therefore takes the shadow path here but the fixed-colour path there. Every
            // other integer value is treated the same by both methods.
            if (Float.parseFloat(this.textItems.get(0).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(0).loopCount) >= 0.0F) {
                // Recombines the new shadow colour with the alpha that setRotation last saved in
                // shadowDx. The result is cached in offsetX and the raw colour in offsetY, so the
                // next alpha change starts from this colour.
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(0).shadowDx);
                this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, color);
                this.textItems.get(0).offsetX = color;
                this.textItems.get(0).offsetY = shadowColor;
                return;
            }

            this.tv_text_one.setShadowLayer(this.textItems.get(0).lineHeight, this.textItems.get(0).scale, this.textItems.get(0).xPosition, 251);
        } else if (this.selectedIndex == 2) {
            if (Float.parseFloat(this.textItems.get(1).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(1).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(1).shadowDx);
                this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, color);
                this.textItems.get(1).offsetX = color;
                this.textItems.get(1).offsetY = shadowColor;
                return;
            }

            this.tv_text_two.setShadowLayer(this.textItems.get(1).lineHeight, this.textItems.get(1).scale, this.textItems.get(1).xPosition, 251);
        } else if (this.selectedIndex == 3) {
            if (Float.parseFloat(this.textItems.get(2).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(2).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(2).shadowDx);
                this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, color);
                this.textItems.get(2).offsetX = color;
                this.textItems.get(2).offsetY = shadowColor;
                return;
            }

            this.tv_text_three.setShadowLayer(this.textItems.get(2).lineHeight, this.textItems.get(2).scale, this.textItems.get(2).xPosition, 251);
        } else if (this.selectedIndex == 4) {
            if (Float.parseFloat(this.textItems.get(3).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(3).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(3).shadowDx);
                this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, color);
                this.textItems.get(3).offsetX = color;
                this.textItems.get(3).offsetY = shadowColor;
                return;
            }

            this.tv_text_four.setShadowLayer(this.textItems.get(3).lineHeight, this.textItems.get(3).scale, this.textItems.get(3).xPosition, 251);
        } else if (this.selectedIndex == 5) {
            if (Float.parseFloat(this.textItems.get(4).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(4).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(4).shadowDx);
                this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, color);
                this.textItems.get(4).offsetX = color;
                this.textItems.get(4).offsetY = shadowColor;
                return;
            }

            this.tv_text_five.setShadowLayer(this.textItems.get(4).lineHeight, this.textItems.get(4).scale, this.textItems.get(4).xPosition, 251);
        } else if (this.selectedIndex == 6) {
            if (Float.parseFloat(this.textItems.get(5).loopCount) <= -100.0F || Float.parseFloat(this.textItems.get(5).loopCount) >= 0.0F) {
                color = ViewHelper.getInstance().withAlpha(shadowColor, textItems.get(5).shadowDx);
                this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, color);
                this.textItems.get(5).offsetX = color;
                this.textItems.get(5).offsetY = shadowColor;
                return;
            }

            this.tv_text_six.setShadowLayer(this.textItems.get(5).lineHeight, this.textItems.get(5).scale, this.textItems.get(5).xPosition, 251);
        }
    }

    @Override
    public void setVisible(int color, boolean useDefault) {
        // Priority 7 is Log.ASSERT, so this line is logged at the highest level.
        Log.println(7, "color", color + "---------");
        if (this.pendingReset) {
            this.restartVideo();
            this.pendingReset = false;
        }

        if (this.selectedIndex == 1) {
            // With useDefault the view is painted opaque black, but the passed colour is still
            // stored in width. height changes only when the passed colour is actually shown.
            if (!useDefault) {
                this.tv_text_one.setTextColor(color);
                this.textItems.get(0).height = color;
            } else {
                this.tv_text_one.setTextColor(0xFF000000);
            }

            this.textItems.get(0).width = color;
        } else if (this.selectedIndex == 2) {
            if (!useDefault) {
                this.tv_text_two.setTextColor(color);
                this.textItems.get(1).height = color;
            } else {
                this.tv_text_two.setTextColor(0xFF000000);
            }

            this.textItems.get(1).width = color;
        } else if (this.selectedIndex == 3) {
            if (!useDefault) {
                this.tv_text_three.setTextColor(color);
                this.textItems.get(2).height = color;
            } else {
                this.tv_text_three.setTextColor(0xFF000000);
            }

            this.textItems.get(2).width = color;
        } else if (this.selectedIndex == 4) {
            if (!useDefault) {
                this.tv_text_four.setTextColor(color);
                this.textItems.get(3).height = color;
            } else {
                this.tv_text_four.setTextColor(0xFF000000);
            }

            this.textItems.get(3).width = color;
        } else if (this.selectedIndex == 5) {
            if (!useDefault) {
                this.tv_text_five.setTextColor(color);
                this.textItems.get(4).height = color;
            } else {
                this.tv_text_five.setTextColor(0xFF000000);
            }

            this.textItems.get(4).width = color;
        } else {
            if (!useDefault) {
                this.tv_text_six.setTextColor(color);
                this.textItems.get(5).height = color;
            } else {
                this.tv_text_six.setTextColor(0xFF000000);
            }

            this.textItems.get(5).width = color;
        }
    }

    /**
     * Returns the defaultColor of the selected item, the same colour setSpacing uses for a visible
     * stroke.
     */
    @Override
    public int getWidth() {
        if (this.selectedIndex == 1) {
            return this.textItems.get(0).defaultColor;
        } else if (this.selectedIndex == 2) {
            return this.textItems.get(1).defaultColor;
        } else if (this.selectedIndex == 3) {
            return this.textItems.get(2).defaultColor;
        } else if (this.selectedIndex == 4) {
            return this.textItems.get(3).defaultColor;
        } else {
            return this.selectedIndex == 5 ? this.textItems.get(4).defaultColor : this.textItems.get(5).defaultColor;
        }
    }

    @Override
    public void setSize(int textSize, int progress) {
        float fontSize;
        if (this.pendingReset) {
            this.restartVideo();
            this.pendingReset = false;
        }

        if (this.selectedIndex == 1) {
            // Sizes of 10 or less are replaced by 12, and the replaced value is what gets stored.
            // With divisorValue 2, a size of 8 becomes 12 and shows as 6, while 30 shows as 15.
            // This is float division, so a divisorValue of 0 gives Infinity instead of throwing.
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_one.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_one.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(0).yPosition = (float) textSize / this.divisorValue;
            Log.e("TEXT 1 SIZE= ", "" + (float) textSize / this.divisorValue);
            // rotation receives the scaler result for durationMs and the unscaled size.
            // defaultSize keeps the raw progress as a string.
            Log.e("TEXT 1 Command SIZE= ", "" + TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize));
            this.textItems.get(0).rotation = TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize);
            this.textItems.get(0).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 2) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_two.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_two.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(1).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(1).rotation = TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize);
            this.textItems.get(1).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 3) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_three.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_three.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(2).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(2).rotation = TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize);
            this.textItems.get(2).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 4) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_four.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_four.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(3).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(3).rotation = TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize);
            this.textItems.get(3).defaultSize = String.valueOf(progress);
        } else if (this.selectedIndex == 5) {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_five.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_five.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(4).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(4).rotation = TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize);
            this.textItems.get(4).defaultSize = String.valueOf(progress);
        } else {
            if (textSize > 10) {
                fontSize = (float) textSize;
                this.tv_text_six.setTextSize(fontSize / this.divisorValue);
            } else {
                textSize = 12;
                this.tv_text_six.setTextSize((float) textSize / this.divisorValue);
            }

            this.textItems.get(5).yPosition = (float) textSize / this.divisorValue;
            this.textItems.get(5).rotation = TextSizeScaler.getInstance().scaleTextSize(this.durationMs, (float) textSize);
            this.textItems.get(5).defaultSize = String.valueOf(progress);
        }
    }

    /**
     * Runs only when textCount is 5. Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. An
     * item's window runs from its letterSpacing to shadowDy plus strokeAlpha. For example,
     * letterSpacing 2, shadowDy 1.5 and strokeAlpha 3 give a window of 2 to 4.5.
     */
    public void updateTextFiveVisibility(float position, float startVisible, float endVisible) {
        if (this.textCount == 5) {
            // Shows text four when its letterSpacing lies inside the range from startVisible to
            // endVisible. This check only ever shows the view and never hides it.
            if (startVisible <= this.textItems.get(3).letterSpacing && endVisible >= this.textItems.get(3).letterSpacing) {
                this.tv_text_four.setVisibility(0);
            }

            if (position >= this.textItems.get(3).letterSpacing && position <= this.textItems.get(3).shadowDy + this.textItems.get(3).strokeAlpha) {
                this.tv_text_four.setVisibility(0);
                if (startVisible <= this.textItems.get(4).letterSpacing && endVisible >= this.textItems.get(4).letterSpacing) {
                    this.tv_text_five.setVisibility(0);
                }

                if (position >= this.textItems.get(4).letterSpacing && position <= this.textItems.get(4).shadowDy + this.textItems.get(4).strokeAlpha) {
                    this.tv_text_five.setVisibility(0);
                } else {
                    // Inside text four's window but outside text five's, text five stays visible.
                    // It is hidden only when position is exactly 0.
                    if (position != 0.0F) {
                        this.tv_text_five.setVisibility(0);
                    } else {
                        this.tv_text_five.setVisibility(4);
                    }
                }
            } else {
                // At position 0 text four stays visible even outside its window. Text five is
                // always shown on this path.
                if (position == 0.0F) {
                    this.tv_text_four.setVisibility(0);
                } else {
                    this.tv_text_four.setVisibility(4);
                }

                this.tv_text_five.setVisibility(0);
                float textFiveStart = this.textItems.get(4).letterSpacing;
            }
        }

    }

    /**
     * Runs only when textCount is 4. It uses the same window rule for item 3 as
     * updateTextFiveVisibility: from letterSpacing to shadowDy plus strokeAlpha.
     */
    public void updateTextFourVisibility(float position, float startVisible, float endVisible) {
        if (this.textCount == 4) {
            if (startVisible <= this.textItems.get(3).letterSpacing && endVisible >= this.textItems.get(3).letterSpacing) {
                this.tv_text_four.setVisibility(0);
            }

            if (position >= this.textItems.get(3).letterSpacing && position <= this.textItems.get(3).shadowDy + this.textItems.get(3).strokeAlpha) {
                this.tv_text_four.setVisibility(0);
            } else {
                // Outside the window, text four is hidden unless position is exactly 0.
                if (position == 0.0F) {
                    this.tv_text_four.setVisibility(0);
                } else {
                    this.tv_text_four.setVisibility(4);
                }
            }
        }

    }


}
