/*
 * Base activity that binds CommService in onCreate and unbinds it in onDestroy.
 * BaseServiceConnection stores the bound service in commService, but several methods check the
 * session's service from AppSession instead of that field. Subclasses override the empty hooks
 * rather than the lifecycle methods. Logout and reconnect both close communication on the
 * session's service, then finish with RESULT_OK and a ResultAction extra (1 or 16) for the calling
 * activity. Resource ids are looked up by name in the session's package.
 */
package com.mirazo.shared;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.login.AppSession;
import app.login.StringResources;
import com.google.android.material.R;
import com.mirazo.shared.Communication.CommService;
import rpc.Logger;

public abstract class BaseCommActivity
extends androidx.appcompat.app.AppCompatActivity implements DialogInterface.OnDismissListener {

   /**
    * Saved and restored under "INIT_KEY", so it survives recreation; starts false.
    */
   protected boolean initialized;
   /**
    * -1 until a child activity returns RESULT_OK, then its ResultAction extra or 0.
    */
   private int resultAction;
   protected Context context;
   /**
    * Created in the constructor around this activity, so it exists before onCreate runs.
    */
   protected final Handler handler;
   /**
    * Set by BaseServiceConnection on connect and cleared on disconnect; null until binding
    * completes.
    */
   protected CommService commService;
   private ServiceConnection serviceConnection;
   /**
    * True only between a successful bindService and unbindCommService.
    */
   private boolean bound;
   private boolean toolbarBackEnabled;
   private Toolbar toolbar;
   protected boolean paused;


   /**
    * Installs the layout's toolbar as the action bar. Any exception, such as getSupportActionBar
    * returning null when no view is named toolbar, is only logged, so the screen still opens.
    */
   public void setupToolbar(boolean backEnabled) {
      this.toolbarBackEnabled = backEnabled;

      try {
         Toolbar toolbar = this.getToolbar();
         this.setSupportActionBar(toolbar);
         if(backEnabled) {
            this.getSupportActionBar().setHomeAsUpIndicator(this.getDrawableId("icon"));
         }

         // The up button is shown either way; backEnabled only changes the icon and how
         // onOptionsItemSelected treats the press.
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      } catch (Exception ex) {
         Log.d("AddToolbar", ex.getMessage());
      }
   }

   protected void onAlarmTick() {}

   protected void onReconnecting() {}

   /**
    * Resources are looked up by name within the package named by the session's package name; 0 comes
    * back if the name is not found.
    */
   public int getDrawableId(String name) {
      return this.getResources().getIdentifier(name, "drawable", AppSession.getInstance().getPackageName());
   }

   public int getViewId(String name) {
      return this.getResources().getIdentifier(name, "id", AppSession.getInstance().getPackageName());
   }

   public int getLayoutId(String name) {
      return this.getResources().getIdentifier(name, "layout", AppSession.getInstance().getPackageName());
   }

   public View findViewByName(String name) {
      return this.findViewById(this.getResources().getIdentifier(name, "id", AppSession.getInstance().getPackageName()));
   }

   /**
    * Other result codes leave resultAction unchanged.
    */
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // Only for RESULT_OK is the action read, defaulting to 0 when the extra is absent.
      if(resultCode == RESULT_OK) {
         this.resultAction = intent.getIntExtra("ResultAction", 0);
      }

   }

   /**
    * Closes the session's communication if a service exists, then returns ResultAction 1 with
    * LogoutManually set to the activity that started this one.
    */
   protected void onAutoLogout() {
      Logger.log("AutoLogout Event", "");
      if(AppSession.getInstance().getCommService() != null) {
         AppSession.getInstance().getCommService().closeCommunication(true);
      }

      Intent data = new Intent();
      data.putExtra("ResultAction", 1);
      data.putExtra("LogoutManually", true);
      this.setResult(RESULT_OK, data);
      this.finish();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // context is set before binding, so hooks called once the service connects can already use
      // it.
      this.context = this;
      this.bindCommService();
   }

   /**
    * Every managed dialog goes through configureDialog, and this activity is registered as its
    * dismiss listener, which is how onDialogDismissed is reached.
    */
   protected Dialog onCreateDialog(int id) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      this.configureDialog(id, builder);
      AlertDialog dialog = builder.create();
      dialog.setOnDismissListener(this);
      return dialog;
   }

   /**
    * Only id 12 is configured here, as a non-cancelable no-internet error with a close button;
    * other ids give a bare AlertDialog unless a subclass overrides this.
    */
   protected void configureDialog(int id, AlertDialog.Builder builder) {
      switch(id) {
      case 12:
         builder.setTitle(StringResources.title_error);
         builder.setMessage(StringResources.error_no_internet);
         builder.setCancelable(false);
         builder.setNeutralButton(StringResources.button_title_close, new DismissDialogListener(this));
      default:
      }
   }

   protected void onDestroy() {
      super.onDestroy();
      this.unbindCommService();
   }

   protected void onDialogDismissed(DialogInterface dialog) {}

   public void onDismiss(DialogInterface dialog) {
      this.onDialogDismissed(dialog);
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      // With back enabled the home press is consumed here and nothing else happens.
      if(id == android.R.id.home && this.toolbarBackEnabled) {
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   protected void onPause() {
      super.onPause();
      this.paused = true;
   }

   protected void onPrepareDialog(int id, Dialog dialog) {
      this.onPrepareDialogExtra(id, dialog);
   }

   protected void onPrepareDialogExtra(int id, Dialog dialog) {}

   public void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // A bundle without the key gives false.
      this.initialized = savedInstanceState.getBoolean("INIT_KEY");
   }

   protected void onResume() {
      super.onResume();
      this.paused = false;
      // Checks the session-wide service, not the commService field, so the hook runs on resume
      // only when the session already holds one; a fresh connection is reported through
      // onServiceReady instead.
      if(AppSession.getInstance().getCommService() != null) {

         onResumeWithService();
      }
   }

   protected void onResumeWithService() {
   }


   /**
    * Like onAutoLogout, but returns ResultAction 16 and no LogoutManually extra.
    */
   protected void onReconnect() {
      Logger.log("Reconnect Event", "");
      if(AppSession.getInstance().getCommService() != null) {
         AppSession.getInstance().getCommService().closeCommunication(true);
      }

      Intent data = new Intent();
      data.putExtra("ResultAction", 16);
      this.setResult(RESULT_OK, data);
      this.finish();
   }

   public void onSaveInstanceState(Bundle outState) {
      // Written before super so the value is in the bundle the framework keeps.
      outState.putBoolean("INIT_KEY", this.initialized);
      super.onSaveInstanceState(outState);
   }

   /**
    * Each touch or key press resets the auto-logout timer of the session's service; nothing
    * happens without one.
    */
   public void onUserInteraction() {
      if(AppSession.getInstance().getCommService() != null) {
         AppSession.getInstance().getCommService().resetAutoLogout();
      }

   }

   public BaseCommActivity()
   {
      this.resultAction = -1;
      this.initialized = false;
      this.handler = new ActivityMessageHandler(this);
      // Created here because onCreate binds with it immediately.
      this.serviceConnection = new BaseServiceConnection(this);
   }

   private void bindCommService()
   {
      // BIND_AUTO_CREATE starts the service if it is not running.
      Intent intent = new Intent(this, CommService.class);
      // bound is set only on success, so unbinding never targets a connection that was not made.
      if(this.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE))
      {
         this.bound = true;
      } else {
         Log.e("MY_APP_TAG", "Error: The requested service doesn\'t exist, or this client isn\'t allowed access to it.");
      }
   }

   /**
    * A second call does nothing because bound is cleared; onBeforeServiceUnbind runs while the
    * binding is still in place.
    */
   void unbindCommService()
   {
      if(this.bound) {
         this.onBeforeServiceUnbind();
         this.unbindService(this.serviceConnection);
         this.bound = false;
      }

   }

   protected void onServiceReady() {}

   protected void onServiceDisconnectedHook()
   {
   }

   protected void onBeforeServiceUnbind()
   {
   }

   protected Toolbar getToolbar() {
      // Lazy lookup; a null result is not cached, so the lookup is repeated on the next call.
      if(this.toolbar == null) {
         this.toolbar = (Toolbar)this.findViewById(this.getViewId("toolbar"));
      }

      return this.toolbar;
   }

   /**
    * Dispatches on arg1: 27 and 30 pass the session service's alarm count to onStateChanged, 1003
    * calls onAlarmTick, 1004 calls onReconnecting, and other codes are ignored.
    */
   protected void handleCommMessage(Message msg)
   {
      switch(msg.arg1)
      {
         case 27:
         case 30:
            onStateChanged(AppSession.getInstance().getCommService().getAlarmCount());
            break;
         case 1003:
            onAlarmTick();
            break;
         case 1004:
            onReconnecting();
      }
   }

   protected void onStateChanged(int numAlerts)
   {
   }

   protected void hideKeyboard() {
      // Any exception, for example when no view has focus and getCurrentFocus returns null, is
      // ignored.
      try {
         InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
      } catch (Exception ex) {
         ;
      }

   }

   public void showErrorSnackbar(String message) {
      // The snackbar shows red with white text.
      com.google.android.material.snackbar.Snackbar snack = com.google.android.material.snackbar.Snackbar.make(this.findViewById(android.R.id.content), message, -1);
      View snackBarView = snack.getView();
      snackBarView.setBackgroundColor(Color.RED);
      // The text view is found by the Material library's snackbar_text id, imported as R.
      TextView tv = (TextView)snackBarView.findViewById(R.id.snackbar_text);
      tv.setTextColor(Color.WHITE);
      snack.show();
   }

}
