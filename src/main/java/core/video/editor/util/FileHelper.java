package core.video.editor.util;

import java.io.File;

/**
 * Shared file helper of the editor.
 */
public class FileHelper {
    public static FileHelper instance;

    public static FileHelper getInstance() {
        synchronized (FileHelper.class) {
            if (instance == null) {
                instance = new FileHelper();
            }
            return instance;
        }
    }

    /**
     * Deletes the file at path; true when it is gone.
     */
    public boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
