package app.game.prefs;

import app.sdk.core.common.util.SharedPrefsHelper;

import android.content.Context;

public class GameBindPrefs extends SharedPrefsHelper {
  /**
   * Readers must use the same "simgame_prefs" file name and key.
   */
  public static void setGameBindChecked(Context context, boolean checked) {
    SharedPrefsHelper.putBoolean("simgame_prefs", context, "game_bind_checked", checked);
  }
}
