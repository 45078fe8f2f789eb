package app.settings;

import android.media.MediaPlayer;

/**
 * Marks the owning player unusable after a playback error, so the alarm timer leaves it alone
 * until it is prepared again.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener
{
  final AlarmPlayer owner;


  PlayerErrorListener(AlarmPlayer player)
  {
    owner = player;
  }


  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    owner.playerEnabled = false;
    return owner.onError(mp, what, extra);
  }
}
