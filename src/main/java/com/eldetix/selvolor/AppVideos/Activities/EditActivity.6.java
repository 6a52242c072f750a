package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import app.common.debug.log.DebugLog;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import model.text.TextStyleConfig;
import app.music.listeners.EditFragmentRunnable;
import app.selvolor.util.ConnectivityChecker;
import app.selvolor.util.TextStyler;
import app.selvolor.util.ViewHelper;
import b.b.k.l;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarAnimationFragment;
import com.eldetix.selvolor.AppVideos.Fragments.MenubarTextFragment;
import com.eldetix.selvolor.R;
import com.eldetix.selvolor.utils1.MagicTextview;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import d.h.b.b.f.a.uf1;
import java.util.List;

@SuppressLint("ResourceType")
public class EditActivity extends l implements StyleSettings, MoveCallback, NudgeCallback{
    public ImageView ivMenubarText, ivMenuBarAnimation;
    public VideoView viVideo;
    public MagicTextview tv_text_one, tv_text_two, tv_text_three, tv_text_four, tv_text_five, tv_text_six;
    public int textCount;
    public List<TextStyleConfig> textItems;
    public Fragment activeFragment;
    public CharSequence appName="Intro Maker",welcomeText="Welcome",connectorText;
    public String audioPath="",shadowYOffset="+3";
    public float videoDuration,videoViewHeight,endOffset;
    public boolean audioPrepared;
    public String centerXExpression = "((w-text_w)/2)";
    public int videoWidth;


    public final void applyTextStyle(int i) {
        float[] values=new float[9];
        Rect viViewRect = new Rect();
        tv_text_four.getGlobalVisibleRect(viViewRect);
        Matrix matrix = tv_text_four.getMatrix();
        matrix.getValues(values);
        // positionY below is scaled from this view's visible height. If the view has not been laid
        // out yet, the height is 0 and so is the position.
        float stringX = viViewRect.height();


        int shadowcolor=ViewHelper.getInstance().withAlpha(-30,1);
        // textCount picks which view gets the default look, while i picks which model entry is
        // reset. textItems must hold at least textCount entries, because item textCount-1 is read
        // here.
        if (textCount == 4) {
            tv_text_four.setTextColor(Color.CYAN);
            tv_text_four.setTypeface(Typeface.createFromAsset(getAssets(), "Aileron-Regular.ttf"));
            tv_text_four.setTextSize(30);
            tv_text_four.applyEffect(textItems.get(3).effectType, textItems.get(3).effectValue);
            tv_text_four.setText("Text");
            tv_text_four.setShadowLayer(1.5f,0,3,shadowcolor);
            tv_text_four.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
            tv_text_four.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
        }
        if (textCount == 5) {
            tv_text_five.setTextColor(Color.CYAN);
            tv_text_five.setTypeface(Typeface.createFromAsset(getAssets(), "Aileron-Regular.ttf"));
            tv_text_five.setTextSize(30);
            tv_text_five.applyEffect(textItems.get(4).effectType, textItems.get(4).effectValue);
            tv_text_five.setText("Text");
            tv_text_five.setShadowLayer(1.5f,0,3,shadowcolor);
            tv_text_five.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
            tv_text_five.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
        }
        if (textCount == 6) {
            tv_text_six.setTextColor(Color.CYAN);
            tv_text_six.setTypeface(Typeface.createFromAsset(getAssets(), "Aileron-Regular.ttf"));
            tv_text_six.setTextSize(30);
            tv_text_six.applyEffect(textItems.get(5).effectType, textItems.get(5).effectValue);
            tv_text_six.setText("Text");
            tv_text_six.setShadowLayer(1.5f,0,3,shadowcolor);
            tv_text_six.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
            tv_text_six.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.4));
        }


        // The model gets the same defaults as the preview: cyan, the Aileron font, centred
        // horizontally and placed at 45.45 % of the frame height.
        textItems.get(i).text = "Text";
        textItems.get(i).textColor = Color.CYAN;
        textItems.get(i).borderColor = Color.CYAN;
        textItems.get(i).fontFile = "Aileron-Regular.ttf";
        // text size in the rendered video depends on the video resolution
        if(videoWidth<=854) {
            textItems.get(i).textSize=30;
            textItems.get(i).videoTextSize=70;
        }else if(videoWidth>=854 && videoWidth<=1280){
            textItems.get(i).textSize=30;
            textItems.get(i).videoTextSize=108;
        }else {
            textItems.get(i).textSize=30;
            textItems.get(i).videoTextSize=160;
        }

        textItems.get(i).xExpression = centerXExpression;
        textItems.get(i).yExpression = "(h*0.4545)";
        textItems.get(i).positionX =(float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.40);
        textItems.get(i).positionY = (float)(stringX*0.729);
        textItems.get(i).shadowXExpression = "+0";
        // The render shadow offset "+3" matches the preview shadowDy of 3. Keep the two in step.
        textItems.get(i).shadowYExpression = shadowYOffset;
        textItems.get(i).shadowRadius = 1.5f;
        textItems.get(i).shadowAlpha = 1;
        // The raw shadow colour -30 is the value the preview converts with withAlpha(-30,1).
        textItems.get(i).shadowColor=-30;
        textItems.get(i).shadowDx = 0;
        textItems.get(i).shadowDy = 3;
        // Timing is in seconds, and videoDuration is in milliseconds. For 10000 ms the text comes
        // in at (5-1)/2 = 2 s. That value stays non-negative only for videos of at least 2000 ms.
        textItems.get(i).inAnimationStart = (videoDuration/2000-1f)/2f;
        textItems.get(i).inAnimationDuration = 0.5f;
        textItems.get(i).inAnimationType = 9;
        endOffset=videoDuration/1000-1f;
        float startPos=videoDuration/1000/2f+1f;
        // The out animation starts halfway between one second past the midpoint and one second
        // before the end. For 10000 ms: endOffset 9, startPos 6, so it starts at 7.5 s.
        textItems.get(i).outAnimationStart = (endOffset-startPos)/2f+startPos;
        textItems.get(i).outAnimationDuration = 0.5f;
        textItems.get(i).outAnimationType = 1;
    }
    /**
     * Entry 0 is read from the model's displayText. The others are read from their views. Any
     * position other than 0 to 4 falls through to tv_text_six.
     */
    public String getTextAt(int position) {
        switch (position) {
            case 0: return textItems.get(0).displayText.toString();
            default:
                MagicTextview magicTextview = (position==1) ? tv_text_two:
                        (position==2) ? tv_text_three:
                                (position==3) ? tv_text_four:
                                                (position==4) ? tv_text_five:tv_text_six;
                return magicTextview.getText().toString();
        }
    }

    /**
     * Resets the first three texts to the welcome, connector and app-name layout, both on screen
     * and in textItems. textItems needs at least three entries.
     */
    public void resetTextLayout(int id) {
        int dropShadowColor=ViewHelper.getInstance().withAlpha(-30,1);

        TextStyler.getInstance().applyStyle(this,id);
        tv_text_one.setText(welcomeText);
        tv_text_one.setShadowLayer(1.5f,0,3,dropShadowColor);
        tv_text_one.setTextSize(30);
        tv_text_one.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.22));
        tv_text_one.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.22));
        tv_text_one.applyEffect(textItems.get(0).effectType, textItems.get(0).effectValue);

        tv_text_two.setTextSize(20);
        tv_text_two.setText(connectorText);
        tv_text_two.setShadowLayer(1.5f,0,3,dropShadowColor);
        tv_text_two.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.45));
        tv_text_two.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.45));
        tv_text_two.applyEffect(textItems.get(1).effectType, textItems.get(1).effectValue);

        tv_text_three.setTextSize(40);
        tv_text_three.setText(appName);
        tv_text_three.setShadowLayer(1.5f,0,3,dropShadowColor);
        tv_text_three.setX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.2));
        tv_text_three.setPivotX((float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.2));
        tv_text_three.applyEffect(textItems.get(2).effectType,textItems.get(2).effectValue);


        float[] values=new float[9];

        Rect viViewRect = new Rect();
        tv_text_one.getGlobalVisibleRect(viViewRect);
        Matrix matrix = tv_text_one.getMatrix();
        matrix.getValues(values);
        // These heights come from each view's on-screen rectangle, so they only mean something
        // after layout. viViewRect is reused and overwritten by every call.
        float stringX = viViewRect.height();

        tv_text_two.getGlobalVisibleRect(viViewRect);
        matrix = tv_text_two.getMatrix();
        matrix.getValues(values);
        float some = viViewRect.height();

        tv_text_three.getGlobalVisibleRect(viViewRect);
        matrix = tv_text_three.getMatrix();
        matrix.getValues(values);
        float somthing = viViewRect.height();

        viVideo.getGlobalVisibleRect(viViewRect);
        matrix = viVideo.getMatrix();
        matrix.getValues(values);
        // The preview height is kept in a field for later use. It is read from the rectangle just
        // filled for viVideo.
        videoViewHeight = viViewRect.height();

        float vid_width = viViewRect.width();

        //text -1
        textItems.get(0).text = welcomeText;
        textItems.get(0).displayText = welcomeText;

        textItems.get(0).xExpression = centerXExpression;
        textItems.get(0).yExpression = "(h*0.23)";
        textItems.get(0).positionX =(float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.22);
        Log.e("setTextPositionX=", "" + textItems.get(0).positionX);
        // The Y offsets are fractions of each text view's own height: 0.253, 0.729 and 1.504 for
        // items 0, 1 and 2.
        textItems.get(0).positionY = (float)(stringX*0.253);
        Log.e("setTextPositionY=", "" + textItems.get(0).positionY);
        String Y_Axis = String.valueOf(stringX * 0.253);

        textItems.get(0).shadowXExpression = "+0";
        textItems.get(0).shadowYExpression = shadowYOffset;
        textItems.get(0).shadowRadius = 1.5f;
        textItems.get(0).shadowAlpha = 1;
        textItems.get(0).shadowColor=-30;
        textItems.get(0).shadowDx = 0;
        textItems.get(0).shadowDy = 3;
        textItems.get(0).inAnimationStart = (videoDuration/2000-1f)/2f;
        textItems.get(0).inAnimationDuration = 0.5f;
        textItems.get(0).inAnimationType = 1;
        // endOffset is a field written here and reused for items 1 and 2 below, so it must be set
        // before their outAnimationStart is computed.
        endOffset=videoDuration/1000-1f;
        float midpoint=videoDuration/1000/2f+1f;
        // Same formula as the in-editor defaults. For 10000 ms the out animation starts at
        // (9-6)/2+6 = 7.5 s.
        textItems.get(0).outAnimationStart = (endOffset-midpoint)/2f+midpoint;
        textItems.get(0).outAnimationDuration = 0.5f;
        textItems.get(0).outAnimationType = 1;


        // Resetting marks entry 0 as not customized and gives it index 0.
        textItems.get(0).setIndex(0);
        textItems.get(0).previewText = "abc";
        textItems.get(0).customized = false;

        //text_2
        textItems.get(1).text = connectorText;
        textItems.get(1).xExpression = centerXExpression;
        textItems.get(1).yExpression = "(h*0.4545)";
        textItems.get(1).positionX =(float)(ViewHelper.getInstance().getDisplayDimension(this, "width")*0.45);
        textItems.get(1).positionY = (float)(some*0.729);
        String Y_Axis1 = String.valueOf(some*0.729);

        textItems.get(1).shadowXExpression = "+0";
        textItems.get(1).shadowYExpression = shadowYOffset;
        textItems.get(1).shadowRadius = 1.5f;
        textItems.get(1).shadowAlpha = 1;
        textItems.get(1).shadowColor=-30;
        textItems.get(1).shadowDx = 0;
        textItems.get(1).shadowDy = 3;
        textItems.get(1).inAnimationStart = (videoDuration/2000-1f)/2f;
        textItems.get(1).inAnimationDuration = 0.5f;
        textItems.get(1).inAnimationType = 2;
        textItems.get(1).outAnimationStart = (endOffset-midpoint)/2f+midpoint;
        textItems.get(1).outAnimationDuration = 0.5f;
        textItems.get(1).outAnimationType = 2;


        textItems.get(2).text = appName;
        textItems.get(2).xExpression = centerXExpression;
        textItems.get(2).yExpression = "(h*0.5882)";
        textItems.get(2).positionX =(float)(ViewHelper.getInstance().getDisplayDimension(this,"width")*0.20);
        textItems.get(2).positionY = (float)(somthing*1.504);
        String Y_Axis2 = String.valueOf(somthing * 1.504);

        textItems.get(2).shadowXExpression = "+0";
        textItems.get(2).shadowYExpression = shadowYOffset;
        textItems.get(2).shadowRadius = 1.5f;
        textItems.get(2).shadowAlpha = 1;
        textItems.get(2).shadowColor=-30;
        textItems.get(2).shadowDx = 0;
        textItems.get(2).shadowDy = 3;
        textItems.get(2).inAnimationStart = (videoDuration/2000-1f)/2f;
        textItems.get(2).inAnimationDuration = 0.5f;
        textItems.get(2).inAnimationType = 1;
        textItems.get(2).outAnimationStart = (endOffset-midpoint)/2f+midpoint;
        textItems.get(2).outAnimationDuration = 0.5f;
        textItems.get(2).outAnimationType = 1;


        // These labels hold the preview sizes as strings. They match the textSize values set
        // below.
        textItems.get(0).textSizeLabel= String.valueOf(30);
        textItems.get(1).textSizeLabel= String.valueOf(20);
        textItems.get(2).textSizeLabel = String.valueOf(40);

        // text size in the rendered video depends on the video resolution
        if(videoWidth<=854) {
            textItems.get(0).textSize=30;
            textItems.get(1).textSize=20;
            textItems.get(2).textSize=40;
            textItems.get(0).videoTextSize=70;
            textItems.get(1).videoTextSize=45;
            textItems.get(2).videoTextSize=100;

        }else if(videoWidth>=854 && videoWidth<=1280){
            textItems.get(0).textSize=30;
            textItems.get(1).textSize=20;
            textItems.get(2).textSize=40;
            textItems.get(0).videoTextSize=108;
            textItems.get(1).videoTextSize=72;
            textItems.get(2).videoTextSize=150;

        }else {
            textItems.get(0).textSize=30;
            textItems.get(1).textSize=20;
            textItems.get(2).textSize=40;
            textItems.get(0).videoTextSize=160;
            textItems.get(1).videoTextSize=110;
            textItems.get(2).videoTextSize=220;
        }
    }

    /**
     * Tapping the tab that is already open creates no new fragment. Only the icons and the menubar
     * are refreshed.
     */
    public void onClickMenubarItem(View view) {
        Handler handler;
        if (view.getId() == R.id.iv_menubar_animation) {
            if (!(this.activeFragment instanceof MenubarAnimationFragment)) {
                if (this.activeFragment != null && activeFragment.y()) {
                    Log.e("close_Frag=", "From Animation");
                    removeFragment(this.activeFragment);
                }
                this.ivMenubarText.setImageResource(R.drawable.icon_bottom_bar_text);
                this.ivMenuBarAnimation.setImageResource(R.drawable.animation_s);
                Bundle b = new Bundle();
                // The duration is passed in whole milliseconds, truncated to int.
                b.putInt("duration",(int)viVideo.getDuration());
                // activeFragment is replaced before the delayed runnable is posted. The runnable
                // gets the activity, so it is given no fragment directly.
                this.activeFragment = new MenubarAnimationFragment();
                this.activeFragment.d(b);
                handler = new Handler();
                EditFragmentRunnable editFragmentRunnable = new EditFragmentRunnable(EditActivity.this);
                handler.postDelayed(editFragmentRunnable, 100);
            }
        }
        if (view.getId() == R.id.iv_menubar_audio) {
            ivMenubarText.setImageResource(R.drawable.icon_bottom_bar_text);
            ivMenuBarAnimation.setImageResource(R.drawable.icon_bottom_bar_animation);
            if (this.activeFragment != null && this.activeFragment.y()) {
                Log.e("close_Frag=", "From Audio");
                removeFragment(this.activeFragment);
            }
            // Request code 77 is handled in onActivityResult as the picked audio result.
            startActivityForResult(new Intent(this, MusicActivity.class), 77);
        }
        if (view.getId() == R.id.iv_menubar_text) {
            ivMenubarText.setImageResource(R.drawable.text);
            ivMenuBarAnimation.setImageResource(R.drawable.icon_bottom_bar_animation);
            if (!(this.activeFragment instanceof MenubarTextFragment)) {
                Log.e("Text Click=", "else Text");
                if (this.activeFragment != null && activeFragment.y()) {
                    Log.e("close_Frag=", "From Text");
                    removeFragment(this.activeFragment);
                }
                this.activeFragment = new MenubarTextFragment();
                handler = new Handler();
                EditFragmentRunnable editFragmentRunnable = new EditFragmentRunnable(EditActivity.this);
                handler.postDelayed(editFragmentRunnable, 100);
            } else {
                Log.e("Text Click=", "if Text");
            }
        }
        updateMenubar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The connectivity check only logs. Results are processed either way.
            if (!ConnectivityChecker.getInstance(this).isConnected()) {
                Log.e("EA onActRes", "No Internet");
            }
            switch (requestCode) {
                case 66:
                    // -1 is Activity.RESULT_OK.
                    if (resultCode == -1) {
                        Uri selectedVideoUri = data.getData();
                        if (selectedVideoUri != null) {
                            Intent it = new Intent(EditActivity.this, TrimmerActivity.class);
                            String sourcePath;
                            sourcePath = uf1.a(this, selectedVideoUri);
                            it.putExtra("EXTRA_VIDEO_PATH",sourcePath);
                            startActivity(it);
                            return;
                        } else {
                            // 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(this, "cannot_retrieve_selected_video", 0).show();
                            return;
                        }
                    }
                    return;
                case 77:
                    if (resultCode == -1 && data != null) {
                        String path = data.getStringExtra("path");
                        Log.e("GalleryAudioPath=", path);
                        // Only the first audio pick adds the slider label and sets the range. It
                        // runs from 0 to the whole video length in seconds, truncated, so 12500 ms
                        // gives 12.
                        if(!audioPrepared){
                            addSliderLabel("M1");
                            textItems.get(0).audioStart=0;
                            textItems.get(0).audioEnd=(int)(videoDuration/1000);
                        }
                        // A later pick replaces the path but keeps the existing range.
                        audioPath = path;
                        viVideo.a(0f);
                        loadAudio(audioPath);
                    }
                    return;
                case 136:
                    if (resultCode == -1) {
                        Log.e("update subs", "Edit Activity");
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            DebugLog.logException(e, "", "GalleryExcp-Failure");
        }
    }
}
