package app.text;

/**
 * Settings for one styled text item: text, label, font, color, size, position, rotation, spacing,
 * alignment, timing and layer. Some values have both a setter and a getter; reset() is declared
 * here with no stated effect.
 */
public interface StyleSettings {
    void setSpacing(float spacing, int seekbar);
    void setScale(float scale, boolean relative);
    void setPosition(int x, int y);
    void setVisible(int type, boolean visible);
    void setText(CharSequence text);
    void setLabel(String label);
    void setFont(String fontPath, int timeType);
    void setRotation(final float rotation, final int data);
    void setColor(int color);
    void setAnimationIndex(int value, int type);
    void nudgeShadow(int direction);
    void setDuration(int duration);
    int getWidth();
    void setWidth(int width);
    void setHeight(int height);
    int animationIndexFor(int i);
    void setLayer(int layerId);

    int getStartTime();
    void moveText(int direction);
    String getFontName();
    void setFontSize(int typefaceId);
    int getAlignment();
    String getSelectedSpacing();
    String getFontPath();
    int getBackground();
    int getLayer();

    void reset();

    String getLabel();

    float getRotation();

    float getSpacing();

    String getTypeface();
}
