/*
 * Applies a picked date to the session's input store, then updates the fragment's menu titles and
 * reloads logs, in that order. monthOfYear is zero-based, with 0 for January, and is passed on
 * unchanged.
 */
package com.mirazo.shared;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.login.AppSession;

class LogsDateSetListener
implements DatePickerDialog.OnDateSetListener {

   private final LogsFragment logsFragment;

   LogsDateSetListener(LogsFragment logsFragment)
   {
      this.logsFragment = logsFragment;
   }

   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
   {
      AppSession.getInstance().getInputStore().setDate(year, monthOfYear, dayOfMonth);
      logsFragment.updateMenuTitles();
      logsFragment.reloadLogs();
   }
}
