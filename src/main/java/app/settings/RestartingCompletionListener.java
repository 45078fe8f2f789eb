/*
 * When playback ends, clears the owner's ready flag, then resets the player and loads the same
 * sound into it again so it can be restarted.
 */
package app.settings;

import android.media.MediaPlayer;
import android.net.Uri;
import app.login.AppSession;

class RestartingCompletionListener implements MediaPlayer.OnCompletionListener
{
  final Uri uri;
  final AlarmPlayer owner;


  RestartingCompletionListener(AlarmPlayer alarmPlayer, Uri soundUri)
  {
    owner = alarmPlayer;
    uri = soundUri;
  }


  @Override
  public void onCompletion(MediaPlayer mp)
  {
    try
    {
      owner.playerEnabled = false;
      mp.reset();
      mp.setDataSource(AppSession.getInstance().getContext(), uri);
      mp.prepare();
    }
    catch (Exception ex)
    {
      // A failed reload is ignored, which leaves playerEnabled false.
      return;
    }
  }
}
