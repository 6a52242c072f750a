/*
 * Maps a base text size to a size for the current screen width, using fixed offset tables reached
 * through a lazily created shared instance. Widths 854 and 852 share one table, and 1280 and 1920
 * each have larger additive tables. Width 720 has a subtractive table. Any other width reuses the
 * 854 table and then scales the result by width / 854. Every table splits the input into bands
 * [0,12], (12,20], (20,30] and so on up to (90,100], and any size outside 0 to 100 returns 0.
 */
package app.selvolor.util;

import android.util.Log;

public class TextSizeScaler {
    public static TextSizeScaler instance;
    /**
     * The check and the creation both happen inside one class-level lock, so concurrent first
     * calls still end up sharing a single object.
     */
    public static TextSizeScaler getInstance() {
        synchronized (TextSizeScaler.class) {
            if (TextSizeScaler.instance == null)
                TextSizeScaler.instance = new TextSizeScaler();
            return TextSizeScaler.instance;
        }
    }
    /**
     * Width is compared by exact pixel value, so a width such as 1079 falls through to the
     * proportional branch at the end, and only a textSize from 0 to 100 gives a nonzero result.
     */
    public float scaleTextSize(int width, float textSize){

        // This stays 0 for negative, NaN or above-100 sizes, because no band condition is true for
        // them.
        float scaledSize = 0;
        if(width == 854 || width == 852) {

            Log.e("TextSizeDimension=", width + " 854_part");

            // The top bound of each band is inclusive: 12 gets +3 and returns 15, while 12.5 gets
            // +6 and returns 18.5.
            if(textSize>=0f&&textSize<=12f) {
                scaledSize = textSize + 3f;
            }else if(textSize>12f&&textSize<=20f){
                scaledSize = textSize + 6f;
            }else if(textSize>20f&&textSize<=30f){
                scaledSize = textSize + 9f;
            }else if(textSize>30f&&textSize<=40f){
                scaledSize = textSize + 12f;
            }else if(textSize>40f&&textSize<=50f){
                scaledSize = textSize + 14f;
            }else if(textSize>50f&&textSize<=60f){
                scaledSize = textSize + 15f;
            }else if(textSize>60f&&textSize<=70f){
                scaledSize = textSize + 17f;
            }else if(textSize>70f&&textSize<=80f){
                scaledSize = textSize + 19f;
            }else if(textSize>80f&&textSize<=90f){
                scaledSize = textSize + 21f;
            }else if(textSize>90f&&textSize<=100f){
                scaledSize = textSize + 23f;
            }else {
                scaledSize =0f;
            }
        }else if(width==720||width==1280||width==1920) {

            if(width==1280) {

                Log.e("TextSizeDimension=", width + " 1280_part");

                // Example: 25 falls in (20,30], gets +26 and returns 51.
                if(textSize>=0f&&textSize<=12f) {
                    scaledSize = textSize + 12f;
                }else if(textSize>12f&&textSize<=20f){
                    scaledSize = textSize + 21f;
                }else if(textSize>20f&&textSize<=30f){
                    scaledSize = textSize + 26f;
                }else if(textSize>30f&&textSize<=40f){
                    scaledSize = textSize + 31f;
                }else if(textSize>40f&&textSize<=50f){
                    scaledSize = textSize + 35f;
                }else if(textSize>50f&&textSize<=60f){
                    scaledSize = textSize + 39f;
                }else if(textSize>60f&&textSize<=70f){
                    scaledSize = textSize + 44f;
                }else if(textSize>70f&&textSize<=80f){
                    scaledSize = textSize + 60f;
                }else if(textSize>80f&&textSize<=90f){
                    scaledSize = textSize + 62f;
                }else if(textSize>90f&&textSize<=100f){
                    scaledSize = textSize + 65f;
                }else {
                    scaledSize =0f;
                }
            }else if(width==1920){

                Log.e("TextSizeDimension=", width + " hd_part");

                // Example: 10 falls in [0,12], gets +30 and returns 40.
                if(textSize>=0f&&textSize<=12f) {
                    scaledSize = textSize + 30f;
                }else if(textSize>12f&&textSize<=20f){
                    scaledSize = textSize + 40f;
                }else if(textSize>20f&&textSize<=30f){
                    scaledSize = textSize + 53f;
                }else if(textSize>30f&&textSize<=40f){
                    scaledSize = textSize + 60f;
                }else if(textSize>40f&&textSize<=50f){
                    scaledSize = textSize + 70f;
                }else if(textSize>50f&&textSize<=60f){
                    scaledSize = textSize + 97f;
                }else if(textSize>60f&&textSize<=70f){
                    scaledSize = textSize + 110f;
                }else if(textSize>70f&&textSize<=80f){
                    scaledSize = textSize + 130f;
                }else if(textSize>80f&&textSize<=90f){
                    scaledSize = textSize + 145f;
                }else if(textSize>90f&&textSize<=100f){
                    scaledSize = textSize + 153f;
                }else {
                    scaledSize =0f;
                }
            }else {

                // Only width 720 reaches this table, and because it subtracts, small sizes can
                // come out negative: 3 returns -2, and 10 returns 5.
                Log.e("TextSizeDimension=", width + " gellery_part");

                if(textSize>=0f&&textSize<=12f) {
                    scaledSize = textSize - 5f;
                }else if(textSize>12f&&textSize<=20f){
                    scaledSize = textSize - 7f;
                }else if(textSize>20f&&textSize<=30f){
                    scaledSize = textSize - 8f;
                }else if(textSize>30f&&textSize<=40f){
                    scaledSize = textSize - 10f;
                }else if(textSize>40f&&textSize<=50f){
                    scaledSize = textSize - 12f;
                }else if(textSize>50f&&textSize<=60f){
                    scaledSize = textSize - 15f;
                }else if(textSize>60f&&textSize<=70f){
                    scaledSize = textSize - 18f;
                }else if(textSize>70f&&textSize<=80f){
                    scaledSize = textSize - 20f;
                }else if(textSize>80f&&textSize<=90f){
                    scaledSize = textSize - 25f;
                }else if(textSize>90f&&textSize<=100f){
                    scaledSize = textSize - 30f;
                }else {
                    scaledSize =0f;
                }
            }

        }else {

            Log.e("TextSizeDimension=", width + " _else_part");

            // The offsets below match the 854 table, and the sum is then scaled by width / 854;
            // for example, width 1080 and size 20 give (20 + 6) * 1080 / 854, about 32.9.
            int baseWidth = 854;
            if(textSize>=0f&&textSize<=12f) {
                scaledSize = textSize + 3f;
                // Both operands are cast to float first, because integer division would truncate
                // 1080 / 854 to 1 and any width under 854 to 0.
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>12f&&textSize<=20f){
                scaledSize = textSize + 6f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>20f&&textSize<=30f){
                scaledSize = textSize + 9f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>30f&&textSize<=40f){
                scaledSize = textSize + 12f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>40f&&textSize<=50f){
                scaledSize = textSize + 14f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>50f&&textSize<=60f){
                scaledSize = textSize + 15f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>60f&&textSize<=70f){
                scaledSize = textSize + 17f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>70f&&textSize<=80f){
                scaledSize = textSize + 19f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>80f&&textSize<=90f){
                scaledSize = textSize + 21f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else if(textSize>90f&&textSize<=100f){
                scaledSize = textSize + 23f;
                scaledSize = scaledSize * ((float) width / (float) baseWidth);
            }else {
                scaledSize =0f;
            }
        }
        // Out-of-range input returns 0 rather than throwing, and a width of 0 in the proportional
        // branch also gives 0.
        return scaledSize;
    }

}
