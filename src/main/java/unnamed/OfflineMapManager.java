/*
 * Wraps the app's default shared preferences with one editor created up front. saveReceiverFlag
 * writes a boolean under a fixed key and commits synchronously, so the write completes before the
 * method returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class OfflineMapManager {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public OfflineMapManager(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = preferences.edit();
    }
    public void saveReceiverFlag(boolean flag) {
        editor.putBoolean("key_reciver", flag);
        editor.commit();
    }


}
