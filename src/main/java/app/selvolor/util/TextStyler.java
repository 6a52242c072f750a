/*
 * Picks a text color and three font file names from an integer, based on which of 2, 3, 4 and 5
 * divide it, and hands them to EditActivity.applyColorAndFonts. The choice is kept in public
 * fields of a lazily created shared instance until the next applyStyle call. The branches are
 * tested in order and the first match wins, so a number that is divisible by several values takes
 * the earliest branch.
 */
package app.selvolor.util;

import android.content.Context;
import android.graphics.Color;

import com.eldetix.selvolor.AppVideos.Activities.EditActivity;
import com.eldetix.selvolor.R;

public class TextStyler {


    public String titleFont = "PUSAB.ttf";
    public String subtitleFont = "Aileron-Regular.ttf";
    public String accentFont = "brookeshappelldots.ttf";
    public int textColor = Color.CYAN;

    public static TextStyler instance;

    public static synchronized TextStyler getInstance() {
        synchronized (TextStyler.class) {
            if (instance == null) {
                instance = new TextStyler();
            }

        }
        return instance;
    }


    public void applyStyle(Context context, int num) {

        if (context == null) {
            return;
        }

        // Takes 1, primes from 7 upward and negatives not divisible by 2, 3 or 5. The final else
        // gives the same style, so together every number not divisible by 2, 3 or 5 ends up light
        // blue with the default fonts.
        if ((AppUtils.getInstance().isPrime(num) && num % 2 != 0 && num % 3 != 0 && num % 5 != 0)) {
            // Default style
            textColor = context.getResources().getColor(R.color.md_light_blue_A400);
            titleFont = "PUSAB.ttf";
            subtitleFont = "Aileron-Regular.ttf";
            accentFont = "brookeshappelldots.ttf";
        } else if (num % 2 == 0 && num % 4 == 0) {

            textColor = context.getResources().getColor(R.color.app_orange);
            titleFont = "PUSAB.ttf";
            subtitleFont = "Aileron-Regular.ttf";
            accentFont = "brookeshappelldots.ttf";
        } else if (num % 3 == 0 && num % 5 == 0) {
            //Points-Of-Opinion.ttf,MfStillKindaRidiculous2.ttf
            textColor = context.getResources().getColor(R.color.md_teal_A700);
            titleFont = "Points-Of-Opinion.ttf";
            subtitleFont = "Aileron-Regular.ttf";
            accentFont = "MfStillKindaRidiculous2.ttf";
        } else if (num % 2 == 0 && num % 3 == 0) {
            textColor = context.getResources().getColor(R.color.md_yellow_900);
            titleFont = "KBPayTheLady.ttf";
            subtitleFont = "Aileron-Regular.ttf";
            accentFont = "AlexBrush-Regular.ttf";
        } else if (num % 5 == 0) {
            textColor = context.getResources().getColor(R.color.md_deep_orange_700);
            titleFont = "Blackout-Midnight.ttf";
            subtitleFont = "PermanentMarker.ttf";
            accentFont = "Blackout-Midnight.ttf";
        } else if (num % 3 == 0) {

            textColor = context.getResources().getColor(R.color.md_light_green_A700);
            titleFont = "Wil2ghanNC.ttf";
            subtitleFont = "PermanentMarker.ttf";
            accentFont = "TOXIA.ttf";

        } else if (num % 2 == 0) {
            textColor = context.getResources().getColor(R.color.md_purple_A400);
            titleFont = "POLAR-VORTEX.ttf";
            subtitleFont = "Aileron-Regular.ttf";
            accentFont = "KBFunHouse.ttf";

        } else {
            // Remaining odd numbers fall back to the default style
            textColor = context.getResources().getColor(R.color.md_light_blue_A400);
            titleFont = "PUSAB.ttf";
            subtitleFont = "Aileron-Regular.ttf";
            accentFont = "brookeshappelldots.ttf";
        }

        ((EditActivity) context).applyColorAndFonts(textColor, titleFont, subtitleFont, accentFont);
    }
}
