package support.compat.permission.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the editor.
 */
public class PermissionHelper {

    /**
     * Returns 0 when permission is granted to the app and -1 when it is denied.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
