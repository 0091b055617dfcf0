/*
 * Stores and reads one boolean under key game_bind_checked in the simgame_prefs store, reading
 * false until it has been set.
 */
package app.game.prefs;

import sdk.util.BasePrefs;

import android.content.Context;

public class GameBindPrefs extends BasePrefs {
  public static void setGameBindChecked(Context context, boolean checked) {
    BasePrefs.putBoolean("simgame_prefs", context, "game_bind_checked", checked);
  }

  public static boolean isGameBindChecked(Context context) {
    return BasePrefs.getBoolean("simgame_prefs", context, "game_bind_checked", false);
  }
}
