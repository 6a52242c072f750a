package com.eldetix.selvolor.AppVideos.Activities;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.media.ClipCache;
import app.text.MoveCallback;
import app.text.NudgeCallback;
import app.text.StyleSettings;
import app.dialog.ErrorDialog;
import app.ffmpeg.EditSessionHolder;
import app.ffmpeg.FfmpegManager;
import video.text.overlay.BorderedTextFilter;
import video.text.overlay.EndAlignedTextFilter;
import video.text.overlay.LibBorderedTextFilter;
import video.text.overlay.ShadowedTextFilter;
import video.text.overlay.StartAlignedTextFilter;
import app.filter.drawtext.AnimatedTextFilter;
import app.filter.drawtext.BounceInsideTextFilter;
import app.filter.drawtext.BounceTextFilter;
import app.filter.drawtext.BounceTextFilter2;
import app.filter.drawtext.FontSizeSweepFilter;
import app.filter.drawtext.PulseTextFilter;
import app.filter.drawtext.ScrollLeftTextFilter;
import app.filter.drawtext.ScrollRightTextFilter;
import app.filter.drawtext.SlideFromLeftFilter;
import app.filter.drawtext.SlideFromRightFilter;
import app.filter.drawtext.SlideTextFilter;
import app.filter.drawtext.SlideVerticalFilter;
import app.subtitle.filter.ScaleDownFilter;
import app.subtitle.filter.ScaleUpFilter;
import app.subtitle.filter.ScaleUpTimedFilter;
import app.subtitle.filter.StaticTextFilter;
import app.video.drawtext.ScrollInFromBottom;
import app.video.drawtext.ScrollInFromLeft;
import app.video.drawtext.ScrollInFromRight;
import app.video.drawtext.ScrollInFromTop;
import app.video.drawtext.ScrollOutToBottom;
import app.video.drawtext.ScrollOutToLeft;
import app.video.drawtext.ScrollOutToRight;
import app.video.drawtext.ScrollOutToTop;
import model.text.TextStyleConfig;
import app.selvolor.util.AppPaths;
import app.selvolor.util.AppUtils;
import d.g.a.a.d_2;
import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ResourceType")
public class EditActivity extends AppCompatActivity
        implements  StyleSettings, MoveCallback, NudgeCallback{

    public List<TextStyleConfig> textItems;
    public String audioPath = "";
    public int selectedIndex;
    public boolean audioPrepared;
    public int screenWidth;
    public MediaPlayer mediaPlayer;
    public VideoView viVideo;

    public boolean pendingReset;
    public String centerXExpression = "((w-text_w)/2)";

    /**
     * Builds the ffmpeg drawtext chains from textItems and starts the export. Item 0 also carries
     * the export-wide settings, so the list must not be empty, and the logs below need at least
     * three items.
     */
    public void exportVideo() {

        Log.e("text1Size=",textItems.get(0).yPosition+"   "+textItems.get(0).rotation);
        Log.e("text2Size=",textItems.get(1).yPosition+"   "+textItems.get(1).rotation);
        Log.e("text3Size=",textItems.get(2).yPosition+"   "+textItems.get(2).rotation);


        EditSessionHolder holder =EditSessionHolder.getInstance();
        List<TextStyleConfig> items = this.textItems;
        holder.context=this;
        holder.items=items;
        holder.builderA = new StringBuilder();
        holder.builderB = new StringBuilder();
        holder.builderC = new StringBuilder();


        for (int i = 0; i < holder.items.size(); i++) {
            Log.e(i+" Duration=",holder.items.get(i).lineSpacing+"");
            // This changes the shared items in place. Each call lowers lineSpacing by another 0.1,
            // so two exports subtract 0.2 in total.
            holder.items.get(i).lineSpacing=holder.items.get(i).lineSpacing-0.1f;
            Log.e(i+" Duration Updated=",holder.items.get(i).lineSpacing+"");
            // An index outside 0–13 adds no filter, but the comma after it is still appended.
            switch (holder.items.get(i).strokeColorIndex) {
                case 0:
                    holder.builderA.append(ShadowedTextFilter.getInstance().buildShadowedFilter(holder.items.get(i)));
                    break;
                case 1:
                    holder.builderA.append(ScrollInFromLeft.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 2:
                    holder.builderA.append(ScrollInFromRight.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 3:
                    holder.builderA.append(ScrollInFromTop.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 4:
                    holder.builderA.append(ScrollInFromBottom.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 5:
                    holder.builderA.append(BorderedTextFilter.getInstance().buildBorderedFilter(holder.items.get(i)));
                    break;
                case 6:
                    holder.builderA.append(ScaleDownFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 7:
                    holder.builderA.append(ScaleUpFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 8:
                    holder.builderA.append(SlideFromLeftFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 9:
                    holder.builderA.append(ScrollRightTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 10:
                    holder.builderA.append(SlideTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 11:
                    holder.builderA.append(SlideVerticalFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 12:
                    holder.builderA.append(BounceInsideTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 13:
                    holder.builderA.append(FontSizeSweepFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
            }
            // Entries are separated by commas with none after the last one, because the three
            // builders are later joined with their own commas.
            if (i != holder.items.size() - 1) {
                holder.builderA.append(",");
            }
            // builderC gets one start-aligned entry per item, whatever its style indexes are.
            holder.builderC.append(StartAlignedTextFilter.getInstance().buildStartAlignedFilter(holder.items.get(i)));
            if (i != holder.items.size() - 1) {
                holder.builderC.append(",");
            }
            // builderB holds the exit or second-phase filter chosen by shadowColorIndex. It uses
            // the same 0–13 range and the same empty-entry behaviour.
            switch (holder.items.get(i).shadowColorIndex) {
                case 0:
                    holder.builderB.append(EndAlignedTextFilter.getInstance().buildEndAlignedFilter(holder.items.get(i)));
                    break;
                case 1:
                    holder.builderB.append(ScrollOutToRight.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 2:
                    holder.builderB.append(ScrollOutToLeft.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 3:
                    holder.builderB.append(ScrollOutToBottom.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 4:
                    holder.builderB.append(ScrollOutToTop.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 5:
                    holder.builderB.append(LibBorderedTextFilter.getInstance().buildLibBorderedFilter(holder.items.get(i)));
                    break;
                case 6:
                    holder.builderB.append(StaticTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 7:
                    holder.builderB.append(ScaleUpTimedFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 8:
                    holder.builderB.append(SlideFromRightFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 9:
                    holder.builderB.append(ScrollLeftTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 10:
                    holder.builderB.append(AnimatedTextFilter.getInstance().buildAnimatedFilter(holder.items.get(i)));
                    break;
                case 11:
                    holder.builderB.append(BounceTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 12:
                    holder.builderB.append(PulseTextFilter.getInstance().buildFilter(holder.items.get(i)));
                    break;
                case 13:
                    holder.builderB.append(BounceTextFilter2.getInstance().buildFilter(holder.items.get(i)));
                    break;
            }
            if (i != holder.items.size() - 1) {
                holder.builderB.append(",");
            }
        }
        String audiopath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/myfile.mp3";

        // Only item 0 is read for these export settings. Its fields are reused under other names,
        // for example gravity as the duration in seconds.
        String videoName = holder.items.get(0).note;
        String resolution = holder.items.get(0).resolution;
        String videoDurationSeconds = String.valueOf(holder.items.get(0).gravity);
        boolean waterMarkAdded = holder.items.get(0).visible;
        boolean BgmAdded = holder.items.get(0).isLocked();
        boolean audioContain= holder.items.get(0).hidden;
        int textCount = holder.items.get(0).layer;
        int watermark = holder.items.get(0).canvasWidth;
        int startTime = holder.items.get(0).canvasHeight;
        float waterMarkStart = holder.items.get(0).spacing;
        float waterMarkEnd = holder.items.get(0).opacity;

        // The project name is compared case-insensitively. Both branches point tempPath and
        // commandLine at the same Downloads file.
        if (holder.items.get(0).getProjectName().equalsIgnoreCase("selvolor")) {
            String jj= String.valueOf(holder.items.get(0));
            String videoPath1 = jj;
            Log.println(Log.ASSERT, "videoPath1111", videoPath1+"");

            FfmpegManager ffmpeg = FfmpegManager.getInstance();
            ffmpeg.context = holder.context;
            ffmpeg.tempPath = audiopath;
            ffmpeg.resolution =  resolution;
            Log.e("cmd-video-path", "SELVOLOR "+ffmpeg.tempPath);
            ffmpeg.fileName = videoName;
            // Here sourcePath is kept unless fileName is non-null, while the other branch always
            // overwrites it.
            if (ffmpeg.fileName != null) {
                ffmpeg.sourcePath = ffmpeg.fileName;
            }

            ffmpeg.commandLine =audiopath;
            Log.e("input_selvolor=", ffmpeg.tempPath + "");
            Log.e("inputVideoPath_introM", ffmpeg.commandLine + "");
        }

        else{

            String videoPath1 = audiopath;
            Log.println(Log.ASSERT, "videoPath222", videoPath1+"");
            FfmpegManager ffmpeg = FfmpegManager.getInstance();
            ffmpeg.context = holder.context;
            ffmpeg.tempPath = audiopath;
            ffmpeg.fileName = videoName;
            ffmpeg.resolution =  resolution;
            ffmpeg.sourcePath = ffmpeg.fileName;
            ffmpeg.commandLine= audiopath;
            Log.e("input_gallery=", ffmpeg.tempPath + "");
            Log.e("inputVideoPath_gallery", ffmpeg.commandLine + "");
        }


        FfmpegManager ffmpeg = FfmpegManager.getInstance();
        StringBuilder animIn = holder.builderA;
        StringBuilder animOut = holder.builderB;
        StringBuilder animPause = holder.builderC;
        ffmpeg.context = holder.context;

            // This parse happens before the try block, so a non-numeric duration is not caught by
            // the handler below.
            ffmpeg.duration = Double.parseDouble(videoDurationSeconds);
        // Builds the "-t" value: a one-character value is zero-padded, so "7" becomes "00:00:07",
        // and "15" becomes "00:00:15".
        if (videoDurationSeconds.length()<2){
            videoDurationSeconds = "00:00:0"+videoDurationSeconds ;
        }else {
        videoDurationSeconds = "00:00:" + videoDurationSeconds;
    }
        Log.e("run+video_dur",videoDurationSeconds+"");


       Log.e("cachePath==",AppPaths.cachePath+"");


        try {
            // Watermark text shown from 0 to the full duration. It ends with a comma so that
            // animIn can be appended directly. With w=1280 and text_w=180, x is 1100/1.03, about
            // 1068 px. y is 94% of the height.
            String text_padding_in = "drawtext=enable='between(t,0.0,"+ffmpeg.duration+")':fontfile="+AppPaths.cachePath+"/Android Insomnia.ttf:fontsize=32.0:fontcolor=white:text='SelvoLor':x='((w-text_w)/1.03)':y=(h * 0.94),";

            if (AppPaths.status.equalsIgnoreCase("CmdFailure")) {
                AppUtils appUtils = AppUtils.getInstance();
                Integer.parseInt(ffmpeg.tempPath);
                ffmpeg.commandLine = appUtils.getDownloadPath(ffmpeg.context);

                Log.e("inputVideoPath-cmd1" , ffmpeg.commandLine+"");
            } else {
                Log.e("inputVideoPath-cmd2" , ffmpeg.commandLine+"");
            }

            // Converts the start from seconds to milliseconds for adelay, so 1.5 s gives 1500. A
            // start of zero is replaced by 10 ms.
            int textDelay = (int) (waterMarkStart * 1000);
            if (textDelay == 0) {
                textDelay = 10;
            }


            // Rounds the audio length to two decimals, so 12.5 - 2.25 gives "10.25". The ".##"
            // pattern writes 0.5 as ".5", which parseFloat still accepts.
            float audioDuration = Float.parseFloat(new DecimalFormat(".##").format(waterMarkEnd - waterMarkStart));


            ffmpeg.executor =  d_2.a(ffmpeg.context);
            if (waterMarkAdded) {
                Log.e("waterMarkadded:", "Yes");
                if (BgmAdded) {
                    //Watermark+Audio
                    Log.e("audioadded:", "YES...audioDuration="+audioDuration+"   delay="+textDelay);
                    // Input 0 is commandLine and supplies [0:v]; input 1 is sourcePath and
                    // supplies [1:a]. aud1 is a zero-length slice of input 1 passed through
                    // adelay, and aud2 is a slice starting at AppPaths.trimStart. concat places
                    // aud1 before aud2 to form [aout]. The text chain is drawn on the video as
                    // [tout].
                    String[] cmd = new String[]{
                            "-y",
                            "-i",ffmpeg.commandLine ,
                            "-i",
                            ffmpeg.sourcePath,
                            "-filter_complex",
                            "[1:a]atrim=end=0,asetpts=PTS-STARTPTS[aud1];[aud1]adelay="+textDelay+"[delayedaudio];[1:a]atrim="+AppPaths.trimStart+":"+audioDuration+",asetpts=PTS-STARTPTS[aud2];[delayedaudio][aud2]concat=n=2:v=0:a=1[aout];[0:v]" +text_padding_in + animIn + "," + animPause + "," + animOut + "[tout]",
                            "-map",
                            "[tout]",
                            "-map",
                            "[aout]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds, //here pass the duration
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };
                    Log.e("Case1:animIn=watr+aud", animIn.toString());
                    Log.e("animPause=watr+aud", animPause.toString());
                    Log.e("IntroMakerut=watr+aud", animOut.toString());

                    ffmpeg.logLong(animIn.toString());
                    ffmpeg.logLong(animPause.toString());
                    ffmpeg.logLong(animOut.toString());

                    ffmpeg.executor =  d_2.a(ffmpeg.context);
                    ffmpeg.runCommand(cmd);

                } else {
                    Log.e("audioadded:", "NO");
                    // Video-only path: a single input, a simple "-vf" chain and no audio map. "-t"
                    // caps the output at the formatted duration, and "-y" overwrites outputPath.
                    String[] cmd = new String[]{
                            "-y",
                            "-i",
                            ffmpeg.commandLine,
                            "-vf",
                            "[in]" +text_padding_in+ animIn + "," + animPause + "," + animOut + "[out]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds,
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };

                    Log.e("Case2:animIn_water", animIn.toString());
                    Log.e("animPause", animPause.toString());
                    Log.e("IntroMakerut", animOut.toString());
                    ffmpeg.logLong(animIn.toString());
                    ffmpeg.logLong(animPause.toString());
                    ffmpeg.logLong(animOut.toString());
                    ffmpeg.executor =  d_2.a(ffmpeg.context);
                    ffmpeg.runCommand(cmd);
                }
                }
            else {
                Log.e("waterMarkadded:", "NO");
                if (BgmAdded) {
                    Log.e("audioadded:", "YES");

                    // Same audio graph as the watermark case, but the chain starts directly with
                    // animIn and has no watermark drawtext.
                    String[] cmd = new String[]{
                            "-y",
                            "-i",ffmpeg.commandLine ,
                            "-i",
                            ffmpeg.sourcePath,
                            "-filter_complex",
                            "[1:a]atrim=end=0,asetpts=PTS-STARTPTS[aud1];[aud1]adelay="+textDelay+"[delayedaudio];[1:a]atrim="+AppPaths.trimStart+":"+audioDuration+",asetpts=PTS-STARTPTS[aud2];[delayedaudio][aud2]concat=n=2:v=0:a=1[aout];[0:v]" + animIn + "," + animPause + "," + animOut + "[tout]",
                            "-map",
                            "[tout]",
                            "-map",
                            "[aout]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds, //here pass the duration
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };

                    Log.e("Case3:animIn=Audio", animIn.toString());
                    Log.e("animPause=Audio", animPause.toString());
                    Log.e("IntroMakerut=Audio", animOut.toString());

                    ffmpeg.logLong(animIn.toString());
                    ffmpeg.logLong(animPause.toString());
                    ffmpeg.logLong(animOut.toString());
                    ffmpeg.executor =  d_2.a(ffmpeg.context);

                    ffmpeg.runCommand(cmd);

                } else {
                    Log.e("audioadded:", "NO");

                    // Text only: no watermark and no audio input.
                    String[] cmd = new String[]{
                            "-y",
                            "-i",
                            ffmpeg.commandLine,
                            "-vf",
                            "[in]" +animIn + "," + animPause + "," + animOut + "[out]",
                            "-s",
                            ffmpeg.resolution,
                            "-t",
                            videoDurationSeconds,
                            "-preset",
                            "ultrafast",
                            "-crf",
                            "24",
                            ffmpeg.outputPath
                    };

                    Log.e("Case4:animIn_only_text", animIn.toString());
                    Log.e("animPause", animPause.toString());
                    Log.e("IntroMakerut", animOut.toString());
                    ffmpeg.logLong(animIn.toString());
                    ffmpeg.logLong(animPause.toString());
                    ffmpeg.logLong(animOut.toString());
                    ffmpeg.executor =  d_2.a(ffmpeg.context);
                    ffmpeg.runCommand(cmd);

                }

            }


        } catch (Exception e) {
            // Any exception raised inside the try, including parse errors, shows this
            // storage-space message.
            ErrorDialog.getInstance().showErrorDialog(ffmpeg.context, "ALERT", "Please delete some files as not enough space available.");
        }

    }
    @Override
    public void setSize(int value, int type) {
        switch (type) {

            case 1:
                // selectedIndex 1–5 map to items 0–4. Every other value, including 0, falls
                // through to item 5, so the list needs six items for that case.
                TextStyleConfig item1 = (selectedIndex == 1) ? textItems.get(0) :
                        (selectedIndex == 2) ? textItems.get(1) :
                                (selectedIndex == 3) ? textItems.get(2) :
                                        (selectedIndex == 4) ? textItems.get(3) :
                                                (selectedIndex == 5) ? textItems.get(4) : textItems.get(5);

                item1.outlineIndex = value;
                break;

            case 2:
                TextStyleConfig item2 = (selectedIndex == 1) ? textItems.get(0) :
                        (selectedIndex == 2) ? textItems.get(1) :
                                (selectedIndex == 3) ? textItems.get(2) :
                                        (selectedIndex == 4) ? textItems.get(3) :
                                                (selectedIndex == 5) ? textItems.get(4) : textItems.get(5);

                item2.alignIndex = value;
                break;
        }

    }


    public void saveTextItems() {
        // Stores a reference to the same list, so later edits to textItems are visible through
        // ClipCache.
        ClipCache.getInstance().items = textItems;
    }


    /**
     * Reuses the existing MediaPlayer by resetting it and only creates one when none exists yet.
     */
    public void loadVideo(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.reset(); // Stop current track
        } else {
            mediaPlayer = new MediaPlayer();
        }
        this.audioPath = path;
        // audioPrepared is set here without calling prepare on the player in this method.
        this.audioPrepared = true;
        // Setting locked on item 0 changes that item's state before the video is restarted below.
        textItems.get(0).locked = true;
        pendingReset = false;


        viVideo.a(0L);
        togglePlayPause();
    }

}
