package app.realm.migration;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Holds the application context for code that has no context of its own. LocalDatabase.initialize
 * sets it at start-up.
 */
public class AppContextHolder {

    public static Context context;

    /**
     * The file the debug panel shares, in the app's external files directory. It is created when
     * missing.
     */
    public File getShareFile() {
        File file = new File(context.getExternalFilesDir(null), "debug.txt");
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }
}
