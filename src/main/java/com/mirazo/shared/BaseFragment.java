/*
 * Fragment counterpart of BaseCommActivity that binds CommService through its host activity once
 * that activity exists, and unbinds in onDestroy. FragmentServiceConnection stores the service in
 * commService, and FragmentHandler forwards codes it does not handle itself to handleCommMessage.
 * Logout and reconnect are passed to the host, which must be a ControlActivity. The alarm menu
 * item is found in setupMenu and then shown or hidden as alarm codes arrive.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.login.AppSession;
import app.login.ViewIds;
import com.google.android.material.R;
import com.mirazo.shared.Communication.CommService;

public class BaseFragment extends androidx.fragment.app.Fragment {

   /**
    * A FragmentHandler built around this fragment in the constructor.
    */
   protected final Handler handler;
   /**
    * Set and cleared by FragmentServiceConnection; null while not connected.
    */
   protected CommService commService;
   private ServiceConnection serviceConnection;
   private boolean bound;
   /**
    * Null until setupMenu runs; the alarm methods do nothing while it is null.
    */
   protected MenuItem alarmMenuItem;
   protected boolean paused;
   protected ControlActivity activity;
   private int pendingAction = -1;


   public int getResourceId(String name) {
      return this.getResources().getIdentifier(name, "id", AppSession.getInstance().getPackageName());
   }

   /**
    * Searches the whole host activity's view tree, not only this fragment's view.
    */
   public View findViewByName(String name) {
      int id = this.getResources().getIdentifier(name, "id", AppSession.getInstance().getPackageName());
      return this.getActivity().findViewById(id);
   }

   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Binding waits until here because bindService is called on getActivity().
      this.bindCommService();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Throws ClassCastException if the host is any other activity type.
      this.activity = (ControlActivity)this.getActivity();
   }

   public void onDestroy() {
      super.onDestroy();
      this.unbindCommService();
   }

   public void onPause() {
      super.onPause();
      this.paused = true;
   }

   public void onResume() {
      super.onResume();
      this.paused = false;
      // onServiceReady runs on resume only when already connected; the first connection calls
      // onServiceConnected instead.
      if(this.commService != null) {
         this.onServiceReady();
      }

   }

   public BaseFragment()
   {
      this.pendingAction = -1;
      this.handler = new FragmentHandler(this);
      this.serviceConnection = new FragmentServiceConnection(this);
   }

   private void bindCommService()
   {
      // The binding is made on the host activity, so unbindCommService must also go through
      // getActivity().
      Intent intent = new Intent(this.getContext(), CommService.class);
      if(this.getActivity().bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE))
      {
         this.bound = true;
      } else {
         Log.e("MY_APP_TAG", "Error: The requested service doesn\'t exist, or this client isn\'t allowed access to it.");
      }
   }

   void unbindCommService()
   {
      // A second call does nothing because bound is cleared.
      if(this.bound) {
         this.onServiceUnbinding();
         this.getActivity().unbindService(this.serviceConnection);
         this.bound = false;
      }

   }

   protected void onAutoLogout() {
      this.activity.onAutoLogout();
   }

   /**
    * 1003 shows the alarm item without checking a count; 27 and 30 set its visibility from the
    * service's alarm count and are skipped while not connected; other codes are ignored.
    */
   protected void handleCommMessage(Message msg)
   {
      switch(msg.arg1)
      {
         case 1003:
            showAlarmItem();
            break;
         case 1004:
            onReconnecting();
            break;
         case 30:
         case 27:
            if(this.commService != null)
            {
               this.updateAlarmIcon(this.commService.getAlarmCount());
            }
            break;
      }
   }

   protected void onReconnect() {
      this.activity.onReconnect();
   }

   protected void onServiceReady() {}

   protected void onServiceConnected()
   {
   }

   protected void onServiceDisconnected()
   {
   }

   protected void onServiceUnbinding()
   {
   }

   /**
    * For example, a count of 0 hides the item and a count of 3 shows it.
    */
   protected void updateAlarmIcon(int alarmCount)
   {
      if(this.alarmMenuItem != null) {
         this.alarmMenuItem.setVisible(alarmCount > 0);
      }

   }

   protected void showErrorSnackbar(String message) {
      // Anchored to the host view named "content"; duration 0 is Snackbar.LENGTH_LONG.
      com.google.android.material.snackbar.Snackbar snack = com.google.android.material.snackbar.Snackbar.make(this.findViewByName("content"), message, 0);
      View snackBarView = snack.getView();
      snackBarView.setBackgroundColor(Color.RED);
      TextView tv = (TextView)snackBarView.findViewById(R.id.snackbar_text);
      tv.setTextColor(Color.WHITE);
      snack.show();
   }


   /**
    * The menu must contain ViewIds.action_alarm. The item is visible only when connected and the
    * session's alarm store count is above 0.
    */
   protected void setupMenu(Menu menu) {
      this.alarmMenuItem = menu.findItem(ViewIds.action_alarm);
      if(this.commService != null && AppSession.getInstance().getAlarmStore().getCount() > 0) {
         this.alarmMenuItem.setVisible(true);

      } else {
         this.alarmMenuItem.setVisible(false);
      }

   }
   protected void showAlarmItem() {
      if(this.alarmMenuItem != null) {
         this.alarmMenuItem.setVisible(true);
      }

   }


   protected void onReconnecting()
   {
   }
}
