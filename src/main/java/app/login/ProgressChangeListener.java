package app.login;

import android.widget.SeekBar;

/**
 * Keeps the last seek bar position and shows the floor at that position when the touch stops.
 */
class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    final FloorsFragment owner;
    int progress;

    ProgressChangeListener(FloorsFragment owner) {
        this.owner = owner;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean b) {
        progress= progressValue;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.onItemChanged(progress);


    }
};
