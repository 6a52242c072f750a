package app.text;

/**
 * Settings for the selected text item: text, font, colours, size, spacing, stroke, shadow, position,
 * animation and timing. Some values have both a setter and a getter; reset() is declared
 * here with no stated effect.
 */
public interface StyleSettings {
    void applyStrokeWidth(float strokeWidth, int progress);
    void setAnimationSpeed(float speed, boolean pauseVideo);
    void applyTextSize(int textSize, int progress);
    void setSelectedTextColor(int color, boolean useDefault);
    void setText(CharSequence text);
    void applyFont(String fontName);
    void applyTextSpacing(String spacing, int progress);
    void applyShadowOpacity(float shadowAlpha, int progress);
    void setAnimationMode(int mode);
    void setAnimationIndex(int value, int type);
    void nudgeShadow(int direction);
    void applyStrokeColor(int strokeColor);
    int getStrokeColor();
    void setTextCount(int count);
    void applyAnimation(int position);
    int animationIndexFor(int i);
    void selectTextSlot(int slot);

    int getTextCount();
    void moveText(int direction);
    String getTextSizeLabel();
    void applyShadowColor(int shadowColor);
    int getShadowColor();
    String getSelectedSpacing();
    String getShadowOpacityLabel();
    int getSelectedSlot();
    int getTextColor();

    void reset();

    String getSelectedViewText();

    float getInDuration();

    float getOutDuration();

    String getStrokeWidthLabel();
}
