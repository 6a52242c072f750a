package app.ui.blur;

/**
 * Holds the globally used blur radius.
 */
public class BlurConfig {

    /**
     * This field is static and mutable, so an assignment is seen by every reader in the process.
     */
    public static float radius = 5f;
}
