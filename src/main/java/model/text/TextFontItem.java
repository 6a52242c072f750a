/*
 * A font entry whose name is fixed when it is built and whose selected flag is changed freely.
 */
package model.text;

public class TextFontItem {
   public final String name;
    public boolean selected;

    public TextFontItem(String name) {
        this.name=name;
    }
}
