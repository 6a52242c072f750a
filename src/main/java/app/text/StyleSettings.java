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
    void setSize(int startX, int startY);
    void setAlignment(int alignment);
    void setDuration(int duration);
    int getWidth();
    void setWidth(int width);
    void setHeight(int height);
    int scaleFor(int i);
    void setLayer(int layerId);

    int getStartTime();
    void setStartTime(int time);
    String getFontName();
    void setFontSize(int typefaceId);
    int getAlignment();
    String getText2();
    String getFontPath();
    int getBackground();
    int getLayer();

    void reset();

    String getLabel();

    float getRotation();

    float getSpacing();

    String getTypeface();
}
