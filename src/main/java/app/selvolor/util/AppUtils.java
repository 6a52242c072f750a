/*
 * Groups helpers for a video editing screen and its media output: number and time formatting,
 * output paths under external storage or the app cache, text spacing and escaping for the editor,
 * a screen-size divisor, asset copying and folder cleanup. Several path builders call hasFreeSpace
 * first and return a sentinel when it fails: null for videos, "" for audio and "empty" for
 * downloads, so each caller has to test for its own sentinel. The text and screen helpers cast the
 * Context to EditActivity and push their results back through that activity's setters, so they
 * only work with that activity. getVideoOutputPath also leaves its folder in the outputDir field.
 */
package app.selvolor.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.util.DebugLog;
import app.dialog.ErrorDialog;

import com.eldetix.selvolor.AppDashboard.Activities.DashBoardActivity;
import com.eldetix.selvolor.AppVideos.Activities.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static AppUtils instance;
    public File outputDir;

    // Cleared when the user leaves the edit screen and drops the editing.
    public static boolean isEditing;


    public static AppUtils getInstance() {

        if (instance == null) {
            return new AppUtils();
        }


        return instance;
    }


    /**
     * Rounds by going through text: "##.##" with US symbols always writes a dot, so parseFloat can
     * read the result back. DecimalFormat rounds half-even by default, so 1.125f becomes "1.12",
     * 3.14159f becomes 3.14, and 2.0f becomes "2".
     */
    public float roundToTwoDecimals(float value) {
        String dotValue = "";
        String str = String.valueOf(value);
        if (str.contains(",")) {
            dotValue = str.replace(",", ".");
            value = Float.parseFloat(dotValue);
        }

        DecimalFormat twoDForm = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        dotValue = twoDForm.format(value);
        return Float.parseFloat(dotValue);
    }


    /**
     * Sets outputDir to the SelvoLor folder on every call, even when it then returns null. It only
     * builds a name and does not create the file.
     */
    public String getVideoOutputPath() {

        // Returns null when hasFreeSpace fails or the folder cannot be created. Names use the
        // current millisecond, "<millis>_SelvoLor.mp4", so two calls in the same millisecond get
        // the same path.
        outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "SelvoLor");
        File outputFile = null;
        // hasFreeSpace compares free external space with this folder's own length, not with the
        // size of any video to be written.
        if (hasFreeSpace(outputDir)) {
            if (!outputDir.exists()) {
                if (!outputDir.mkdirs()) {
                    Log.d("MyApp", "failed to create directory");
                    return null;
                }
            }
            try {

                String timeStamp = System.currentTimeMillis() + "";
                outputFile = new File(outputDir.getPath() + File.separator + timeStamp + "_SelvoLor.mp4");
                Log.e("FileHandler==:", "" + outputFile);
                return outputFile.getAbsolutePath();
            } catch (Exception e) {
                Log.e("FileHandler", "=GetIntroOutputVideoFilePathException");
                return outputFile.getAbsolutePath();

            }
        }

        return null;
    }


    /**
     * Truncates to int and drops whole hours, because minutes are taken modulo 60: 3725 seconds (1
     * h 2 min 5 s) gives "02:05", and 59 gives "00:59".
     */
    public String formatDuration(long seconds) {
        int sec = (int) seconds;
        String secondsText = String.valueOf(sec % 60);
        String minutesText = String.valueOf((sec / 60) % 60);


        if (minutesText.length() < 2) {
            minutesText = "0" + minutesText;
        }

        if (secondsText.length() < 2) {
            secondsText = "0" + secondsText;
        }

        return minutesText + ":" + secondsText;

    }


    /**
     * Splits at 1000 and keeps the first two of the remainder's three digits: 1234 gives "01:23",
     * 3003 gives "03:00", 12345 gives "12:34". The left part does not wrap, so 125000 gives "125:00".
     */
    public String formatTimestamp(long millis) {
        int ms = (int) millis;
        // %03d pads the remainder to three digits before the first two are kept, so 5 ms becomes
        // "005" and then "00".
        String hundredthsText = String.format("%03d", ms % 1000).substring(0, 2);
        String secondText = String.valueOf(ms / 1000);


        if (secondText.length() < 2) {
            secondText = "0" + secondText;
        }

        return secondText + ":" + hundredthsText;

    }


    /**
     * Names the file "AUD_<yyyyMMdd_HHmmss>_out.mp3" from the device's current time, so two calls
     * in the same second get the same path. It returns "" for a null context or when the cache
     * check fails, and it only builds the path.
     */
    public String getAudioOutputPath(Context context) {
        if (context == null) {
            return "";
        }


        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (hasFreeSpace(context.getCacheDir())) {
            return new File(context
                    .getCacheDir(), "AUD_" + timeStamp + "_out.mp3").getAbsolutePath();
        } else {

            Log.e("checkSize", "Space is not enough in your device");
            return "";
        }


    }


    /**
     * Returns "" instead of a path when there is no context.
     */
    public String getCachePath(Context context) {
        if (context != null) {

            File cacheDirectory = context.getCacheDir();
            return cacheDirectory.getAbsolutePath();

        }


        return "";
    }


    /**
     * Always names the same file, myfile.mp3 in the public Downloads folder, so each use
     * overwrites the previous one. The space check is made on the cache directory, not on
     * Downloads.
     */
    public String getDownloadPath(Context context) {
        if (context == null) {
            return "empty";
        }


        if (hasFreeSpace(context.getCacheDir())) {

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/myfile.mp3");
            return file.getAbsolutePath();
        } else {

            Log.e("checkSize", "Space is not enough in your device");
            return "empty";
        }


    }


    /**
     * Same body as getDownloadPath, so both return identical results for the same state.
     */
    public String getDownloadPathOrEmpty(Context context) {
        if (context == null) {
            return "empty";
        }


        if (hasFreeSpace(context.getCacheDir())) {

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/myfile.mp3");
            return file.getAbsolutePath();
        } else {

            Log.e("checkSize", "Space is not enough in your device");
            return "empty";
        }

    }


    // Spreads the characters of the text apart depending on the divisor
    public void applySpacing(int pos, CharSequence s, Context context, float spacingDivisor) {

        Log.e("checkSpaceInText=", "" + s);

        // The cast requires s to be a String. After this, s is only logged; the text that gets
        // spaced is read again from the activity at pos.
        String finalValue = (String) s;

        // A NaN divisor fails all three comparisons, so nothing is written back to the activity.
        if (spacingDivisor <= 10.0f) {

            String currentText = ((EditActivity) context).getTextAt(pos);
            String spacedText = currentText;
            finalValue = spacedText;

            ((EditActivity) context).updateTextSpaceValue(pos, finalValue);


        } else if (spacingDivisor > 10.0f && spacingDivisor <= 20.0f) {
            String currentText = ((EditActivity) context).getTextAt(pos);
            // The regex matches every character that is not last, and "$0 " puts a space after it,
            // so "abc" becomes "a b c"; the next branch uses two spaces, giving "a  b  c".
            String spacedText = currentText.replaceAll(".(?!$)", "$0 ");
            finalValue = spacedText;

            ((EditActivity) context).updateTextSpaceValue(pos, finalValue);

        } else if (spacingDivisor > 20.0f) {
            String currentText = ((EditActivity) context).getTextAt(pos);
            String spacedText = currentText.replaceAll(".(?!$)", "$0  ");
            finalValue = spacedText;

            ((EditActivity) context).updateTextSpaceValue(pos, finalValue);

        }
        Log.e("Output=", finalValue);
    }




    // Rejects unsupported symbols and escapes ':', ',' and '/' in the item label
    public boolean checkSpecialChars(int pos, CharSequence s, Context context) {

        boolean isValid = true;
        // The cast requires a String; a null context then returns true before any check.
        final String text = (String) s;
        if (context == null) {
            return true;
        }

        // Empty text skips every check and stays valid.
        if (text.length() > 0) {

            // The % and ' checks are independent, so text with both shows two dialogs. The
            // escaping below runs even when the text is invalid.
            if (text.contains("%")) {
                ErrorDialog.getInstance().showErrorDialog(context,"ALERT","SelvoLor is not supporting \n % symbol.Please remove from your text ");
                isValid = false;

            }

            if (text.contains("'")) {
                ErrorDialog.getInstance().showErrorDialog(context,"ALERT","SelvoLor is not supporting \n ' symbol.Please remove from your text ");
                isValid = false;
            }

            // Escapes ':' first, then ',', then '/', and sets the label again after each step, so
            // the final setItemLabel call holds all three: "a:b,c/d" ends as "a\:b\,c\/d".
            // Backslashes already in the text are left as they are.
            if (text.contains(":")) {

                String escapedOnce = text.replace(":", "\\:");
                ((EditActivity) context).setItemLabel(pos, escapedOnce);

                if (escapedOnce.contains(",")) {
                    String escapedTwice = escapedOnce.replace(",","\\,");
                    ((EditActivity) context).setItemLabel(pos, escapedTwice);

                    if(escapedTwice.contains("/")){
                        String escapedThrice = escapedTwice.replace("/","\\/");
                        ((EditActivity) context).setItemLabel(pos, escapedThrice);
                    }
                }else if(escapedOnce.contains("/")){
                    String escapedTwice = escapedOnce.replace("/","\\/");
                    ((EditActivity) context).setItemLabel(pos, escapedTwice);
                }


            } else  if (text.contains(",")) {

                String escapedOnce = text.replace(",", "\\,");
                ((EditActivity) context).setItemLabel(pos, escapedOnce);

                if (escapedOnce.contains("/")) {
                    String escapedTwice = escapedOnce.replace("/", "\\/");
                    ((EditActivity) context).setItemLabel(pos, escapedTwice);
                }
            } else if(text.contains("/")){
                String escapedOnce = text.replace("/", "\\/");
                ((EditActivity) context).setItemLabel(pos, escapedOnce);

            }
        }

        return isValid;

    }

    /**
     * The mask drops the alpha byte and %06X pads to six uppercase digits: 0xFF336699 gives
     * "#336699", and 0xFF0000FF gives "#0000FF".
     */
    public String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    // Escapes text for a drawtext option value inside a single-quoted filtergraph argument, for
    // every drawtext builder: "it's 7:30" becomes "it\'\''s 7\:30", and null becomes "null".
    public String escapeFilterText(String text) {
        // Backslashes are doubled first, so the backslashes added for ':' and the quote are not
        // doubled again.
        return String.valueOf(text).replace("\\", "\\\\").replace(":", "\\:").replace("'", "\\'\\''");
    }

    public void adjustTextSizeForScreen(Context context) {

        if (context == null) {
            return;
        }


        // Find screen size
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Keeps only the size bits of screenLayout, so the cases below compare sizes alone.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // Divisors pushed to the activity: small 14, normal 2, large 3, extra large and any
        // unknown size 10. A context that is not an EditActivity gets nothing.
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                //     Small screen

                if (context instanceof EditActivity) {
                    (((EditActivity) context)).updateDivisorValue(14.0f);
                } else {
                    return;
                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                //       Medium screen

                if (context instanceof EditActivity) {
                    (((EditActivity) context)).updateDivisorValue(2.0f);
                } else {
                    return;
                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                //        Large screen

                if (context instanceof EditActivity) {
                    (((EditActivity) context)).updateDivisorValue(3.0f);
                } else {
                    return;
                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                //        Extra Large screen
                if (context instanceof EditActivity) {
                    (((EditActivity) context)).updateDivisorValue(10.0f);
                } else {
                    return;
                }
                break;
            default:
                if (context instanceof EditActivity) {
                    (((EditActivity) context)).updateDivisorValue(10.0f);
                }
        }

    }


    /**
     * Only logs the default display's pixel height and width; nothing is returned or stored.
     */
    public void logScreenSize(Context context) {


        if (context == null) {
            return;
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        Log.e("DEvice Height=", outMetrics.heightPixels + "  width=" + outMetrics.widthPixels);

    }


    /**
     * Copies the named asset from the assets root into the cache directory under the same name, in
     * 1 KB chunks, overwriting any existing file. Errors are logged, not thrown.
     */
    public void copyAssetFile(String fileName, Context mContext) {
        if (mContext == null) {
            return;
        }

        Log.d("typeface", "" + fileName);
        AssetManager assetManager = mContext.getAssets();

        String[] files = null;
        try {
            // The listing is used only as a gate: if it fails, files stays null and the copy is
            // skipped.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (files != null) {

            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = assetManager.open(fileName);
                out = new FileOutputStream(new File(mContext.getCacheDir(), fileName));

                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + fileName, e);
            } finally {
                // Each stream is closed in its own try, so a failing input close still lets the
                // output be closed.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    // NOOP
                }

                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    // NOOP
                }
            }

        }
    }

    /**
     * Uses trial division up to num/2. For 0, 1 and negative numbers the loop never runs, so they
     * return true; for 9 it tests 2, 3 and stops at 3 with false.
     */
    public boolean isPrime(int num) {
        for (int i = 2; i <= num / 2; i++) {
            // condition for nonprime number
            if (num % i == 0) {
                return false;
            }

        }
        return true;
    }


    public void deleteRecursively(String directory) {
        // Does nothing unless the dashboard flag is set.
        if(DashBoardActivity.isDashboardVisible) {

            File file = new File(directory);
            if (!file.exists()) {
                return;
            }

            // For a directory, deletes only its direct entries and keeps the directory itself; a
            // subfolder that is not empty stays. Results of delete are ignored.
            if (file.isDirectory()) {
                String[] files = file.list();
                if (files != null) {
                    for (String entryName : files) {
                        File entryFile = new File(file, entryName);
                        entryFile.delete();

                    }
                }
            } else {

                file.delete();
            }

        }
    }


    // Compares the free external storage with the size of the given path, both in MB
    public boolean hasFreeSpace(File path) {
        long size = 0;
        long fileSize = 0;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
            // Both sizes are cut to whole MB, so a 900 KB file counts as 0, and any free space of
            // at least 1 MB passes for it.
            size = bytesAvailable / (1024 * 1024);

            // For a directory, File.length is unspecified by Java, so the result mostly rests on
            // free space alone.
            File file = new File(path.getAbsolutePath());
            fileSize = file.length() / (1024 * 1024);

            // Strictly greater: 500 MB free against a 500 MB file returns false.
            if (size > fileSize) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            DebugLog.concat(e,"","chackSizeExcp");
          // Any exception, including a null path, arrives here with size still 0 or a non-negative
          // MB count, so the method returns false.
          if(size >= 0){
              return false;
          }
        }


        return true;

    }

}
