package app.selvolor.util;

import android.util.Log;

/**
 * Maps a text size to a size for one screen width using fixed offset tables. The widths 852/854,
 * 1280, 1920 and 720 each have their own table; any other width scales the 854 table.
 */
public class TextSizeScaler {
    public static TextSizeScaler instance;
    /**
     * The class lock makes concurrent first calls share one instance.
     */
    public static TextSizeScaler getInstance() {
        synchronized (TextSizeScaler.class) {
            if (TextSizeScaler.instance == null)
                TextSizeScaler.instance = new TextSizeScaler();
            return TextSizeScaler.instance;
        }
    }
    /**
     * Sizes are bucketed in bands that include their upper bound, so 12 falls in the first band
     * and 12.5 in the second. A negative size, one above 100, or NaN yields 0.
     */
    public float scaleTextSize(int width, float textSize){

        float dimWidth = 0;
        // 852 uses the same table as 854.
        if(width == 854 || width == 852) {

            Log.e("TextSizeDimension=", width + " 854_part");

            if(textSize>=0f&&textSize<=12f) {
                dimWidth = textSize + 3f;
            }else if(textSize>12f&&textSize<=20f){
                dimWidth = textSize + 6f;
            }else if(textSize>20f&&textSize<=30f){
                dimWidth = textSize + 9f;
            }else if(textSize>30f&&textSize<=40f){
                dimWidth = textSize + 12f;
            }else if(textSize>40f&&textSize<=50f){
                dimWidth = textSize + 14f;
            }else if(textSize>50f&&textSize<=60f){
                dimWidth = textSize + 15f;
            }else if(textSize>60f&&textSize<=70f){
                dimWidth = textSize + 17f;
            }else if(textSize>70f&&textSize<=80f){
                dimWidth = textSize + 19f;
            }else if(textSize>80f&&textSize<=90f){
                dimWidth = textSize + 21f;
            }else if(textSize>90f&&textSize<=100f){
                dimWidth = textSize + 23f;
            }else {
                dimWidth =0f;
            }
        }else if(width==720||width==1280||width==1920) {

            // Inside this branch, 720 is the only width that reaches the final else.
            if(width==1280) {

                Log.e("TextSizeDimension=", width + " 1280_part");

                if(textSize>=0f&&textSize<=12f) {
                    dimWidth = textSize + 12f;
                }else if(textSize>12f&&textSize<=20f){
                    dimWidth = textSize + 21f;
                }else if(textSize>20f&&textSize<=30f){
                    dimWidth = textSize + 26f;
                }else if(textSize>30f&&textSize<=40f){
                    dimWidth = textSize + 31f;
                }else if(textSize>40f&&textSize<=50f){
                    dimWidth = textSize + 35f;
                }else if(textSize>50f&&textSize<=60f){
                    dimWidth = textSize + 39f;
                }else if(textSize>60f&&textSize<=70f){
                    dimWidth = textSize + 44f;
                }else if(textSize>70f&&textSize<=80f){
                    dimWidth = textSize + 60f;
                }else if(textSize>80f&&textSize<=90f){
                    dimWidth = textSize + 62f;
                }else if(textSize>90f&&textSize<=100f){
                    dimWidth = textSize + 65f;
                }else {
                    dimWidth =0f;
                }
            }else if(width==1920){

                Log.e("TextSizeDimension=", width + " hd_part");

                if(textSize>=0f&&textSize<=12f) {
                    dimWidth = textSize + 30f;
                }else if(textSize>12f&&textSize<=20f){
                    dimWidth = textSize + 40f;
                }else if(textSize>20f&&textSize<=30f){
                    dimWidth = textSize + 53f;
                }else if(textSize>30f&&textSize<=40f){
                    dimWidth = textSize + 60f;
                }else if(textSize>40f&&textSize<=50f){
                    dimWidth = textSize + 70f;
                }else if(textSize>50f&&textSize<=60f){
                    dimWidth = textSize + 97f;
                }else if(textSize>60f&&textSize<=70f){
                    dimWidth = textSize + 110f;
                }else if(textSize>70f&&textSize<=80f){
                    dimWidth = textSize + 130f;
                }else if(textSize>80f&&textSize<=90f){
                    dimWidth = textSize + 145f;
                }else if(textSize>90f&&textSize<=100f){
                    dimWidth = textSize + 153f;
                }else {
                    dimWidth =0f;
                }
            }else {

                // These offsets subtract, so small sizes can come out negative. For example, 2
                // gives -3.
                Log.e("TextSizeDimension=", width + " gellery_part");

                if(textSize>=0f&&textSize<=12f) {
                    dimWidth = textSize - 5f;
                }else if(textSize>12f&&textSize<=20f){
                    dimWidth = textSize - 7f;
                }else if(textSize>20f&&textSize<=30f){
                    dimWidth = textSize - 8f;
                }else if(textSize>30f&&textSize<=40f){
                    dimWidth = textSize - 10f;
                }else if(textSize>40f&&textSize<=50f){
                    dimWidth = textSize - 12f;
                }else if(textSize>50f&&textSize<=60f){
                    dimWidth = textSize - 15f;
                }else if(textSize>60f&&textSize<=70f){
                    dimWidth = textSize - 18f;
                }else if(textSize>70f&&textSize<=80f){
                    dimWidth = textSize - 20f;
                }else if(textSize>80f&&textSize<=90f){
                    dimWidth = textSize - 25f;
                }else if(textSize>90f&&textSize<=100f){
                    dimWidth = textSize - 30f;
                }else {
                    dimWidth =0f;
                }
            }

        }else {

            Log.e("TextSizeDimension=", width + " _else_part");

            // Other widths take the 854 offsets and scale them by width/854. For example, width
            // 1080 with size 20 gives (20+6)*1080/854 ≈ 32.9. Width 0 gives 0.
            int widthTemp = 854;
            if(textSize>=0f&&textSize<=12f) {
                dimWidth = textSize + 3f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>12f&&textSize<=20f){
                dimWidth = textSize + 6f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>20f&&textSize<=30f){
                dimWidth = textSize + 9f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>30f&&textSize<=40f){
                dimWidth = textSize + 12f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>40f&&textSize<=50f){
                dimWidth = textSize + 14f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>50f&&textSize<=60f){
                dimWidth = textSize + 15f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>60f&&textSize<=70f){
                dimWidth = textSize + 17f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>70f&&textSize<=80f){
                dimWidth = textSize + 19f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>80f&&textSize<=90f){
                dimWidth = textSize + 21f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else if(textSize>90f&&textSize<=100f){
                dimWidth = textSize + 23f;
                dimWidth = dimWidth * ((float) width / (float) widthTemp);
            }else {
                dimWidth =0f;
            }
        }
        return dimWidth;
    }

}
