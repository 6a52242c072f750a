/*
 * Mutable holder for text style and layout settings, with defaults on most fields. Callers mostly
 * read and write the public fields directly; the few accessors wrap single fields. Several setters
 * have empty bodies, so those values change only by writing the field.
 */
package model.text;

public class TextStyleConfig {

    public String textAlignment;
    public String textCase;
    public float scale;
    public float xPosition;
    public float yPosition;
    /**
     * Not used by getLineSpacing, which returns lineHeight.
     */
    public float lineSpacing = 0f;

    public float letterSpacing = 0f;
    public float shadowDx;
    public float shadowDy = 0f;
    public float strokeAlpha = 0f;
    public int strokeColorIndex = 0;
    public int shadowColorIndex = 0;
    public int outlineIndex = 0;
    public int alignIndex = 0;
    public float opacity = 0f;
    public float spacing = 0f;
    public float lineHeight = 1.5f;
    public int offsetX = -30;
    public int offsetY = -30;
    public String fontName;
    public float shadowRadius;
    /**
     * Numeric defaults in this group are kept as text.
     */
    public String durationText = "100";
    public String defaultSize = "30";
    public String colorHex;
    public String shadowColor;
    public String defaultSpacing = "0";
    public int defaultColor = -788737;
    public String loopCount = "1";
    public float defaultLineHeight = 1.2f;
    public String resolution = "1280*720";
    public String note = "";
    public float strokeWidth;
    public CharSequence text;
    public String fontPath;

    /**
     * Font file name used as a default.
     */
    public String defaultFont = "Aileron-Regular.ttf";
    public int gravity;
    public String hint;
    public boolean locked = false;
    public boolean hidden = false;
    public boolean visible = true;
    public float rotation;
    public int layer = 0;
public String projectName="selvolor";
    public int width;
    public int canvasWidth = 720;

    public int height;
    public int canvasHeight = 1280;





    /**
     * Returns lineHeight, so the lineSpacing field can only be read directly.
     */
    public float getLineSpacing() {
        return lineHeight;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Empty body; strokeColorIndex changes only by writing the field.
     */
    public void setStrokeColorIndex(int index) {
    }

    public void setTextAlignment(String alignment) {
        textAlignment = alignment;
    }

    /**
     * There is no matching setter for offsetX, so the field is written directly.
     */
    public int getOffsetX() {
       return offsetX;
    }

    public void setXPosition(float xPosition) {
        this.xPosition = xPosition;
    }

    /**
     * Empty body; offsetY keeps its current value, -30 unless it was assigned directly.
     */
    public void setOffsetY(int offset) {
    }

    public void setTextCase(String textCase) {
        this.textCase = textCase;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Empty body, and there is no rotation-index field in this class.
     */
    public void setRotationIndex(int rotationIndex) {
    }

    /**
     * Empty body; hint changes only by writing the field.
     */
    public void setHint(String hint) {
    }

    public float getXPosition() {
        return xPosition;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public String getLoopCount() {
        return loopCount;
    }

    public String getProjectName() {
        return projectName;
    }

    public boolean isLocked() {
        return locked;
    }
}
