/*
 * Turns incoming push data messages into system notifications. onMessageReceived splits the
 * payload into sender and text, picks a notification id and passes everything to showNotification.
 * In summary mode showNotification folds the text into a per-sender history kept through the
 * settings controller. It then chooses sound, priority and channel, updates badge counters when a
 * device token is present, and posts the notification. The history and sound helpers synchronize
 * on this instance and swallow failures.
 */
package app.login;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.settings.SettingsManager;
import app.settings.SystemData;

import com.google.firebase.messaging.RemoteMessage;
import com.mirazo.shared.NotificationDeleteReceiver;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class NotificationHelper {
    /**
     * Sender used when the payload text has no colon to split a sender from.
     */
    private String defaultSender = "Unknown system";

    // The stored history keeps message text and time separated by '@', entries joined by '@'
    private String composeMessage(Context context, String sender, String msg, androidx.core.app.NotificationCompat.InboxStyle inboxStyle, boolean noSound) {
        // A leading timestamp is taken as 16 characters plus two separators: for "DD.MM.YYYY
        // hh:mm" followed by two spaces and text, text gets the timestamp and msg keeps what
        // follows index 18.
        boolean isNewMsg = hasTimestamp(msg);
        String text = "";
        if (isNewMsg) {
            text = msg.substring(0, 16);
            msg = msg.substring(18);
        } else {
            // Without a timestamp, the current time in the default locale format is used, minus
            // its last three characters.
            Date date = new Date();
            text = DateFormat.getDateTimeInstance().format(date.getTime());
            text = text.substring(0, text.length() - 3);
        }
        String dateTime = normalizeTimestamp(text);
        String currentMessages = loadMessages(context, sender);
        StringBuilder returnMessage = new StringBuilder();
        returnMessage.append(currentMessages);
        String rest = "";
        // The first word moves behind the time: msg "ALPHA disk full" with time T gives " disk
        // full@T ALPHA", so each entry adds a text piece and a time piece.
        int x = msg.indexOf(" ");
        if (x < 0) {
            rest = msg;
        } else {
            rest = msg.substring(x);
        }
        String addMessage = rest + "@";
        addMessage += dateTime;
        if (x >= 0) {
            addMessage += " ";
            addMessage += msg.substring(0, x);
        }
        // An identical entry already in the history is not appended again, so a repeated push
        // leaves the stored history unchanged.
        if (!currentMessages.contains(addMessage)) {
            if (currentMessages.length() > 0)
                returnMessage.append("@");
            returnMessage.append(addMessage);
        }
        currentMessages = returnMessage.toString();
        saveMessages(context, sender, currentMessages);
        // Walking the pieces backwards puts the newest entry first, as its time line followed by
        // its text line, joined by CRLF and also added to inboxStyle; this needs text and time to
        // be free of '@'.
        String[] mSplits = currentMessages.split("@");
        returnMessage.setLength(0);
        int lineCount = 0;
        for (int i = mSplits.length - 1; i >= 0; i--) {
            if (lineCount > 0) {
                returnMessage.append("\r\n");
            }
            returnMessage.append(mSplits[i]);
            inboxStyle.addLine(mSplits[i]);
            lineCount++;
        }
        return returnMessage.toString();
    }

    /**
     * Removes characters 5 to 9 when the string has at least 16 characters and dots at indexes 2
     * and 5, so "DD.MM.YYYY hh:mm" becomes "DD.MM hh:mm"; other input is returned as is.
     */
    private String normalizeTimestamp(String x) {
        if (x.length() >= 16) {
            String sep = x.substring(2, 3);
            String sep2 = x.substring(5, 6);
            if ((sep.compareTo(".") == 0) && (sep2.compareTo(".") == 0)) {
                x = x.substring(0, 5) + x.substring(10);
            }
        }
        return x;
    }

    /**
     * Only the length above 19 and the dots at indexes 2 and 5 are checked; nothing else in the
     * text is validated.
     */
    private boolean hasTimestamp(String msg) {
        if (msg.length() > 19) {
            String sep = msg.substring(2, 3);
            String sep2 = msg.substring(5, 6);
            if ((sep.compareTo(".") == 0) && (sep2.compareTo(".") == 0))
                return true;
        }
        return false;
    }

    /**
     * Each entry yields two '@' pieces, so half the piece count is the entry count: "a@t1@b@t2"
     * gives 2. An empty history or any failure gives 0.
     */
    private int countMessages(Context dc, String sender) {
        synchronized (this) {
            try {
                String messages = loadMessages(dc, sender);
                if (messages.length() == 0)
                    return 0;
                return messages.split("@").length / 2;
            } catch (Exception ex) {
                return 0;
            }
        }
    }

    /**
     * Configs with non-empty data are critical. The one matching devToken takes serverValue as its
     * weight, and a drop in that weight is subtracted from a positive stored badge count; others
     * add their stored weight. With no tokenless config the badge count resets to 0, and it never
     * goes below 0. Example: badge 5, matching weight 4, server 1, another weight 2, one tokenless
     * config: badge saved as 2, result 1 + 2 + 2 = 5.
     */
    private int updateCriticalCount(Context dc, Integer serverValue, String devToken) {
        Integer counterValue = 0;
        Integer critical = 0;
        Integer noncritical = 0;
        SettingsManager settingsManager = AppSession.getInstance().getMainController();
        if (settingsManager.hasBadgeCount(dc)) {
            counterValue = settingsManager.getBadgeCount(dc);
        }
        String[] configs = settingsManager.loadConfigList();
        for (int i = 0; i < configs.length; i++) {
            SystemData settings = settingsManager.loadSavedConfig(dc, configs[i]);
            if (settings != null) {
                String devToken_ = settings.data;
                if (devToken_.length() > 0) {
                    Integer counter_ = settings.weight;
                    if (devToken_.contentEquals(devToken)) {
                        Integer newValue = serverValue - counter_;
                        if ((newValue < 0) && (counterValue > 0)) {
                            counterValue += newValue;
                        }
                        counter_ = serverValue;
                        settings.weight = counter_;
                        settingsManager.saveSiteConfig(dc, settings);
                        critical += serverValue;
                        settings.weight = counter_;
                        settingsManager.saveSiteConfig(dc, settings);
                    } else {
                        critical += counter_;
                    }
                } else {
                    noncritical++;
                }
            }
        }
        if (noncritical == 0) {
            counterValue = 0;
        }
        if (counterValue < 0) {
            counterValue = 0;
        }
        Integer overallCounter = critical + counterValue;
        settingsManager.setBadgeCount(dc, counterValue);
        return overallCounter;
    }

    private String getAlarmUri(Context dc) {
        return "android.resource://" + dc.getPackageName() + "/" + AlarmResourceIds.alarm;
    }


    /**
     * The action embeds the sender, so each sender gets its own broadcast PendingIntent although
     * the request code is always 0. Returns null if building fails, and callers then skip the
     * delete intent.
     */
    private PendingIntent createDeleteIntent(Context context, String sender) {
        PendingIntent intent = null;
        try {
            Intent deletedIntent = new Intent(context, NotificationDeleteReceiver.class);
            deletedIntent.setAction(AppSession.getInstance().getBaseUrl() + "NotificationDelete;" + sender);
            return PendingIntent.getBroadcast(context,
                    0, deletedIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception ex) {
            return intent;
        }
    }

    /**
     * An exception from the controller yields an empty history.
     */
    private String loadMessages(Context x, String s) {
        synchronized (this) {
            String r = "";
            try {
                r = AppSession.getInstance().getMainController().getNotificationSetting(x, s);
            } catch (Exception ex) {
            }
            return r;
        }
    }

    private String loadSoundUri(Context x) {
        synchronized (this) {
            String r = "";
            try {
                r = AppSession.getInstance().getMainController().getStoredSoundUri(x);
            } catch (Exception ex) {
            }
            return r;
        }
    }

    /**
     * A failed save is silently dropped.
     */
    private void saveMessages(Context context, String sender, String messages) {
        synchronized (this) {
            try {
                AppSession.getInstance().getMainController().saveNotificationPair(context, sender, messages);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * noSound marks summary mode: only then is the text merged into the stored history and the
     * title counted from it; otherwise the raw message is shown with a count of 1. An empty
     * message builds no notification but still updates the badge counters.
     */
    private void showNotification(Context context, NotificationManager notificationManager, AudioManager audioManager,
                                  int notificationId, String message, String sender, boolean noSound, Intent notificationIntent,
                                  int myIconId, String category, String devToken, Integer serverValue) {
        Integer messageCount = 1;
        PendingIntent pending = null;
        androidx.core.app.NotificationCompat.InboxStyle inboxStyle = new androidx.core.app.NotificationCompat.InboxStyle();
        SettingsManager settingsManager = null;
        try {
            settingsManager = AppSession.getInstance().getMainController();
        } catch (Exception ex) {
        }
        androidx.core.app.NotificationCompat.Builder notificationBuilder = null;
        String content = "";
        String title = "";
        String alarmUri = "";
        Uri alarmSound = null;
        Boolean critical = false;
        int priority = androidx.core.app.NotificationCompat.PRIORITY_LOW;
        if (message.length() > 0) {
            if (noSound) {
                try {
                    content = composeMessage(context, sender, message, inboxStyle, noSound);
                    // If composing fails, the raw text is shown and serverValue is used as the
                    // count.
                    messageCount = countMessages(context, sender);
                } catch (Exception ex) {
                    content = message;
                    messageCount = serverValue;
                }
            } else {
                content = message;
            }
            // Sender "Srv" with 3 stored entries gives "Srv 3" followed by the plural title
            // string.
            if (messageCount > 1) {
                title = String.format("%s %d %s", sender, messageCount, context.getString(StringResources.title_notifications));
            } else {
                title = String.format("%s %s", sender, context.getString(StringResources.title_notification));
            }
            try {
                alarmUri = loadSoundUri(context);
            } catch (Exception ex) {
            }

            // The bundled alarm resource is used only when no stored sound URI is returned; a
            // non-empty stored value leaves alarmSound null.
            if (alarmUri == null || alarmUri.length() == 0) {
                try {
                    alarmSound = Uri.parse(getAlarmUri(context));
                } catch (Exception ex) {
                    try {
                        alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + AlarmResourceIds.alarm);
                    } catch (Exception e) {
                        try {
                            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        } catch (Exception ex2) {
                            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        }
                    }
                }
            }

            // The sender reaches the opened activity as the NotificationClicked extra; NEW_TASK
            // with CLEAR_TASK starts it in a fresh task.
            notificationIntent.putExtra("NotificationClicked", sender);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Using notificationId as request code keeps PendingIntents for different ids apart;
            // summary notifications all use id 1.
            pending = PendingIntent.getActivity(
                    context,
                    notificationId,
                    notificationIntent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            // Criticality is a plain substring test, so only the exact text "critical":1 without
            // spaces matches. A critical message forces the ringer to normal mode and raises
            // priority to max.
            if (category.contains("\"critical\":1")) {
                critical = true;
                try {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } catch (Exception e) {
                    Log.e("Notification", e.getMessage());
                }
                priority = androidx.core.app.NotificationCompat.PRIORITY_MAX;
            }
        }
        // The total returned by updateCriticalCount is not used here; only the change notification
        // is sent, and failures are ignored.
        if (devToken.length() > 0) {
            try {
                updateCriticalCount(context, serverValue, devToken);
                AppSession.getInstance().getCommService().notifyBadgeNumberChanged();
            } catch (Exception ex) {
            }
        } else {
            Integer monitorCount = serverValue;
        }

        String channelId = "0";
        String APP_ID = "1";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Stays on the app channel when the channel lookup fails
            channelId = APP_ID;
            try {
                List<NotificationChannel> notifChannels = notificationManager.getNotificationChannels();
                String matchedId = "0";
                // Takes the first fitting channel in list order. A non-critical message uses the
                // first id without "Critical". A critical one uses the first "Critical" id when
                // the config is read-only, otherwise the first channel. If nothing fits, channelId
                // ends as "0".
                for (int x = 0; x < notifChannels.size(); x++) {
                    boolean protect = false;
                    if (settingsManager.config != null) {
                        protect = settingsManager.config.readOnly;
                    }
                    if ((notifChannels.get(x).getId().contains("Critical") && critical && protect) ||
                            (!notifChannels.get(x).getId().contains("Critical") && !critical)) {
                        matchedId = notifChannels.get(x).getId();
                        break;
                    }
                    if (critical && !protect) {
                        matchedId = notifChannels.get(x).getId();
                        break;
                    }
                }
                channelId = matchedId;
            }
            catch (Exception ex) {
            }

            try {
                // A channelId still holding the "0" literal means no channel matched, and no
                // notification is built.
                if ((content.length() > 0) && (channelId != "0")) {
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                    notificationChannel.setShowBadge(true);
                    notificationManager.getNotificationChannel(channelId).canBypassDnd();
                    // title, text, icon, priority, category, number, sound, style, content intent
                    notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, channelId)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setSmallIcon(myIconId)
                            .setPriority(priority)
                            .setCategory(androidx.core.app.NotificationCompat.CATEGORY_MESSAGE)
                            .setNumber(1)
                            .setSound(alarmSound, AudioManager.STREAM_ALARM)
                            .setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(content))
                            .setContentIntent(pending);
                    // A delete intent that cannot be built leaves the notification without one
                    // instead of dropping it.
                    try {
                        PendingIntent deleteIntent = createDeleteIntent(context, sender);
                        if (deleteIntent != null) {
                            notificationBuilder.setDeleteIntent(deleteIntent);
                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception e) {
                // Any failure while building leaves notificationBuilder null, so nothing is
                // posted.
                notificationBuilder = null;
            }
        } else {
            try {
                // This branch has no channel, so the sound is set directly on the builder and the
                // computed priority is not applied.
                if (content.length() > 0) {
                    // title, text, icon, style, content intent, sound
                    notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setSmallIcon(myIconId)
                            .setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(content))
                            .setContentIntent(pending)
                            .setSound(alarmSound);
                    try {
                        PendingIntent deleteIntent = createDeleteIntent(context, sender);
                        if (deleteIntent != null) {
                            notificationBuilder.setDeleteIntent(deleteIntent);
                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
                notificationBuilder = null;
            }
        }

        // Posting with an id already shown replaces that notification, which keeps summary
        // notifications (id 1) as one entry.
        if (notificationBuilder != null) {
            try {
                notificationBuilder.setAutoCancel(true);
                notificationManager.notify(notificationId, notificationBuilder.build());
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Data values are read by position: text, an integer server value, a category and an optional
     * device token; the second value must parse as an integer. Messages from senders starting with
     * /topics/ are ignored.
     */
    public void onMessageReceived(Context context, RemoteMessage rm, Intent intent, NotificationManager notificationManager, AudioManager audioManager, int iconId) {
        Object[] objects = rm.getData().values().toArray();
        String notificationMessage = (String) objects[0];
        Integer serverValue = Integer.valueOf((String) objects[1]);
        String category = (String) objects[2];
        String devToken = "";
        if (objects.length > 3) {
            devToken = (String) objects[3];
        }
        String from = rm.getFrom();
        String sender = "";
        if (!from.startsWith("/topics/")) {
            String[] messages = null;
            String actualMessage = "";
            int notificationId;
            boolean noSound = false;
            messages = notificationMessage.split(":");
            boolean alertEnabled = false;
            try {
                alertEnabled = AppSession.getInstance().getMainController().isPushSummary(context);
            } catch (Exception ex) {
            }
            // With push summary on and more than one part, the id is fixed at 1 and the remaining
            // parts are rejoined with spaces, so colons in the text become spaces.
            if ((messages.length > 1) && alertEnabled) {
                noSound = true;
                notificationId = 1;
                sender = messages[0];
                switch (sender) {
                    default:
                        break;
                }
                StringBuilder sb = new StringBuilder();
                String pi = "";
                for (int i = 1; i < messages.length; i++) {
                    pi = messages[i];
                    if (i > 1) {
                        sb.append(" ");
                    }
                    sb.append(pi);
                }
                actualMessage = sb.toString();
                // Keeps characters 0 to 12, inserts ':', keeps 14 and 15, adds a space, then
                // everything from index 19: "DD.MM.YYYY hh mm ss text" becomes "DD.MM.YYYY hh:mm
                // text", the prefix and two separators composeMessage expects.
                if (hasTimestamp(actualMessage)) {
                    String mTime = actualMessage.substring(0, 13);
                    mTime = mTime + ":";
                    mTime += actualMessage.substring(14, 16);
                    mTime += " ";
                    mTime += actualMessage.substring(19);
                    actualMessage = mTime;
                }
            } else {
                if (messages.length == 2) {
                    sender = messages[0];
                    actualMessage = messages[1];
                } else if (messages.length > 2) {
                    sender = messages[0];
                    // The text is everything after the first colon, colons kept, so the same
                    // rewrite turns "DD.MM.YYYY hh:mm:ss text" into "DD.MM.YYYY hh:mm  text".
                    int index = notificationMessage.indexOf(":");
                    actualMessage = notificationMessage.substring(index + 1);
                    if (hasTimestamp(actualMessage)) {
                        String mTime = actualMessage.substring(0, 13);
                        mTime = mTime + ":";
                        mTime += actualMessage.substring(14, 16);
                        mTime += " ";
                        mTime += actualMessage.substring(19);
                        actualMessage = mTime;
                    } else {
                        StringBuilder sb1 = new StringBuilder();
                        String pi = "";
                        for (int i = 1; i < messages.length; i++) {
                            pi = messages[i];
                            if (i > 1) {
                                sb1.append(" ");
                            }
                            sb1.append(pi);
                        }
                        actualMessage = sb1.toString();
                    }
                } else {
                    sender = defaultSender;
                    actualMessage = notificationMessage;
                }
                Date now = new Date();
                // Outside summary mode the id is the low 32 bits of the current time in
                // milliseconds, so it may be negative and successive notifications normally appear
                // separately.
                notificationId = (int) now.getTime();
            }
            showNotification(context, notificationManager, audioManager, notificationId,
                    actualMessage, sender, noSound, intent, iconId, category, devToken, serverValue);
        }
    }
}
