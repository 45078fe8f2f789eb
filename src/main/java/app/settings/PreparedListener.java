/*
 * Marks the owning AlarmPlayer as ready to play once its MediaPlayer reports that it is prepared.
 */
package app.settings;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener
{
  final AlarmPlayer owner;


  PreparedListener(AlarmPlayer player)
  {
    owner = player;
  }


  @Override
  public void onPrepared(MediaPlayer mp)
  {
    owner.playerEnabled = true;
  }
}
