/*
 * Holds one process-wide list of TextStyleConfig items behind a lazily created shared instance.
 * The list stays null until some caller assigns it.
 */
package app.media;

import java.util.List;

import model.text.TextStyleConfig;

public class ClipCache {

    public static ClipCache instance;
    public List<TextStyleConfig> items;

    public static ClipCache getInstance() {
        synchronized (ClipCache.class) {
            synchronized (ClipCache.class) {
                if (instance == null)
                    instance = new ClipCache();
                return instance;
            }
        }
    }
}
