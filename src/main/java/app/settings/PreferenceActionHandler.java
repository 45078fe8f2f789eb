/*
 * Maps each integer action code to a read or write on one SharedPreferences file named by the
 * caller, and returns any value under "PreferencesActionResult" in a new Bundle. Writes take their
 * values from "PreferencesActionPara1" and "PreferencesActionPara2" and are committed
 * synchronously with commit(). Codes 16 and 17 store a SystemData record under codec-encoded keys
 * and values, and codes 17 and 18 also maintain a second file, "ConfigList", that maps a system
 * title to its name. Calls on one instance are serialized, and every failure leaves as a
 * RuntimeException whose message starts with "Preferences ".
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import java.util.Map;
import app.login.StringResources;
import rpc.SecurityLevel;
import rpc.ValueCodec;

/**
 * Reads and writes the app's shared preferences for the action code passed
 * in the "PreferencesAction" entry of the request bundle.
 */
public class PreferenceActionHandler
{
  /**
   * Shared by all calls on this instance to encode and decode keys and values; the constructor
   * calls init once before any use.
   */
  private ValueCodec codec = new ValueCodec();


  public PreferenceActionHandler()
  {
    codec.init();
  }


  public Bundle handleAction(Context context, String name, Bundle action)
  {
    Bundle reply = new Bundle();

    // Locking on the handler keeps calls that share this instance from interleaving on the codec
    // or on the read-then-write of code 19.
    synchronized (this)
    {
      try
      {
        // A missing code reads as 0, which no case matches, so the reply comes back empty; the
        // same holds for any other unlisted code, such as 1.
        int mode = action.getInt("PreferencesAction", 0);
        // A null name makes length() throw NullPointerException, which the outer catch wraps in
        // the same way as these explicit checks.
        if ((context == null) || (name.length() == 0))
        {
          if (context == null) throw new RuntimeException("Preferences Context null" + String.valueOf(mode));
          if (name.length() == 0) throw new RuntimeException("Preferences Name Empty" + String.valueOf(mode));
        }


        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        try
        {
          prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
          editor = prefs.edit();
        }
        catch (Exception ex)
        {
          throw new RuntimeException("Preferences getSharedPreferences exception" + ex.getMessage());
        }

        String text;
        switch (mode)
        {
          // Boolean reads default to false when the key was never written; code 3 stores the value
          // that this code returns.
          case 2:
          {
            boolean value = prefs.getBoolean("ConfigAutostart", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 3:
          {
            boolean val = action.getBoolean("PreferencesActionPara1");
            editor.putBoolean("ConfigAutostart", val);
            editor.commit();
            break;
          }
          case 4:
          {
            boolean value = prefs.getBoolean("ConfigShowMapsFirst", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 5:
          {
            boolean val = action.getBoolean("PreferencesActionPara1");
            editor.putBoolean("ConfigShowMapsFirst", val);
            editor.commit();
            break;
          }
          case 6:
          {
            // Without a stored title, the localized default title is returned; code 7 stores the
            // title and URI together, and code 8 returns the URI with "" as its default.
            text = prefs.getString("ConfigSoundFileTitle", context.getString(StringResources.title_default));
            reply.putString("PreferencesActionResult", text);
            break;
          }
          case 7:
          {
            String soundURI = action.getString("PreferencesActionPara1");
            String soundTitle = action.getString("PreferencesActionPara2");
            editor.putString("ConfigSoundFileURI", soundURI);
            editor.putString("ConfigSoundFileTitle", soundTitle);
            editor.commit();
            break;
          }
          case 8:
          {
            text = prefs.getString("ConfigSoundFileURI", "");
            reply.putString("PreferencesActionResult", text);
            break;
          }
          case 9:
          {
            // action.getInt returns 0 when the parameter is missing, so the stored order then
            // becomes 0.
            editor.putInt("SettingAreaListOrder", action.getInt("PreferencesActionPara1"));
            editor.commit();
            break;
          }
          case 10:
          {
            // Returns 0 when no order has been stored yet.
            int result = prefs.getInt("SettingAreaListOrder", 0);
            reply.putInt("PreferencesActionResult", result);
            break;
          }
          case 11:
          {
            boolean value = prefs.getBoolean("ConfigSetupDone", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 12:
          {
            editor.putBoolean("ConfigSetupDone", action.getBoolean("PreferencesActionPara1"));
            editor.commit();
            break;
          }
          case 13:
          {
            text = prefs.getString("selectedSystemID", "");
            if (text.isEmpty()) text = "";
            reply.putString("PreferencesActionResult", text);
            break;
          }
          case 14:
          {
            editor.putString("selectedSystemID", action.getString("PreferencesActionPara1"));
            editor.commit();
            // the stored selection is returned as well
            text = prefs.getString("selectedSystemID", "");
            if (text.isEmpty()) text = "";
            reply.putString("PreferencesActionResult", text);
            break;
          }
          case 15:
          {
            // Keys come back in the map's own iteration order, joined by char 3; keys a and b give
            // "a", then char 3, then "b". An empty file throws, and the caller receives that as a
            // wrapped RuntimeException.
            Map<String, ?> configMap = prefs.getAll();
            Object[] keys = configMap.keySet().toArray();
            String result = "";
            for (int n = 0; n < keys.length; n++)
            {
              if (result.length() > 0) result += String.valueOf((char)3);
              result += (String)keys[n];
            }
            if (result.length() == 0) throw new RuntimeException("GetConfiguartionList Preferences Empty");
            reply.putString("PreferencesActionResult", result);
            break;
          }
          case 16:
          {
            String networkID = action.getString("PreferencesActionPara1");
            // The title comes from the parameter, not from storage; every other field is looked up
            // by its codec-encoded key and then decoded, with "" for any key that is missing.
            SystemData system = new SystemData();
            system.title = networkID;
            system.name = codec.decode(prefs.getString(codec.encode("ConfigNM"), ""));
            system.location = codec.decode(prefs.getString(codec.encode("ConfigPO"), ""));
            system.model = codec.decode(prefs.getString(codec.encode("ConfigAD"), ""));
            system.serial = codec.decode(prefs.getString(codec.encode("ConfigADIntern"), ""));
            system.version = codec.decode(prefs.getString(codec.encode("ConfigUC"), ""));
            system.key = codec.decode(prefs.getString(codec.encode("ConfigKY"), ""));
            // A flag counts as true when its decoded text contains "true", so a missing key gives
            // false.
            system.enabled = codec.decode(prefs.getString(codec.encode("ConfigPN"), "")).contains("true") ? true : false;
            system.readOnly = codec.decode(prefs.getString(codec.encode("ConfigCriticalAlerts"), "")).contains("true") ? true : false;
            system.legacy = codec.decode(prefs.getString(codec.encode("ConfigAuth"), "")).contains("true") ? true : false;
            system.tag = codec.decode(prefs.getString(codec.encode("ConfigUsername"), ""));
            system.altTag = codec.decode(prefs.getString(codec.encode("ConfigPassword"), ""));
            system.note = codec.decode(prefs.getString(codec.encode("ConfigFloorID"), ""));
            system.hidden = codec.decode(prefs.getString(codec.encode("ConfigRAS"), "")).contains("true") ? true : false;
            system.rasCode = codec.decode(prefs.getString(codec.encode("ConfigRASCode"), ""));
            system.data = codec.decode(prefs.getString(codec.encode("ConfigMacAdress"), ""));
            String raw = prefs.getString(codec.encode("ConfigBadgeNumber"), "");
            system.weight = ByteConverter.parseIntSafe(codec.decode(raw));
            try
            {
              // An undefined level, or any failure to decode or match the stored name, falls back
              // on the legacy flag: set gives SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION and
              // clear gives SECURITY_LEVEL_2_STATIC_KEY_USERCODE.
              SecurityLevel security = SecurityLevel.valueOf(codec.decode(prefs.getString(codec.encode("ConfigSecurityLevel"), "0")));
              system.level = security;
              if (system.level == SecurityLevel.SECURITY_LEVEL_UNDEFINED)
              {
                if (system.legacy)
                  system.level = SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION;
                else
                  system.level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
              }
            }
            catch (Exception e)
            {
              if (system.legacy)
                system.level = SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION;
              else
                system.level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
            }
            reply.putSerializable("PreferencesActionResult", system);
            break;
          }
          case 17:
          {
            // Writes every field under the same encoded keys that code 16 reads, then records the
            // title-to-name pair in ConfigList. A missing or non-SystemData parameter throws and
            // is wrapped.
            SystemData system = (SystemData)action.get("PreferencesActionPara1");
            editor.putString(codec.encode("ConfigNM"), codec.encode(system.name));
            editor.putString(codec.encode("ConfigPO"), codec.encode(system.location));
            editor.putString(codec.encode("ConfigAD"), codec.encode(system.model));
            editor.putString(codec.encode("ConfigADIntern"), codec.encode(system.serial));
            editor.putString(codec.encode("ConfigUC"), codec.encode(system.version));
            editor.putString(codec.encode("ConfigKY"), codec.encode(system.key));
            editor.putString(codec.encode("ConfigPN"), codec.encode(String.valueOf(system.enabled)));
            editor.putString(codec.encode("ConfigCriticalAlerts"), codec.encode(String.valueOf(system.readOnly)));
            editor.putString(codec.encode("ConfigAuth"), codec.encode(String.valueOf(system.legacy)));
            editor.putString(codec.encode("ConfigRAS"), codec.encode(String.valueOf(system.hidden)));
            editor.putString(codec.encode("ConfigRASCode"), codec.encode(system.rasCode));
            editor.putString(codec.encode("ConfigUsername"), codec.encode(system.tag));
            editor.putString(codec.encode("ConfigPassword"), codec.encode(system.altTag));
            editor.putString(codec.encode("ConfigFloorID"), codec.encode(system.note));
            editor.putString(codec.encode("ConfigSecurityLevel"), codec.encode(system.level.toString()));
            editor.putString(codec.encode("ConfigMacAdress"), codec.encode(system.data));
            editor.putString(codec.encode("ConfigBadgeNumber"), codec.encode(String.valueOf(system.weight)));
            editor.commit();

            // The index of known systems lives in its own file, so code 18 can clear one system's
            // file and remove only that system's entry here.
            SharedPreferences idPrefs = context.getSharedPreferences("ConfigList", Context.MODE_PRIVATE);
            SharedPreferences.Editor idEditor = idPrefs.edit();
            idEditor.putString(system.title, system.name);
            idEditor.commit();
            break;
          }
          case 18:
          {
            String networkID = action.getString("PreferencesActionPara1");
            // Clears every key in the named file, not only the system fields written by code 17.
            editor.clear();
            editor.commit();

            SharedPreferences idPrefs = context.getSharedPreferences("ConfigList", Context.MODE_PRIVATE);
            SharedPreferences.Editor idEditor = idPrefs.edit();
            idEditor.remove(networkID);
            idEditor.commit();
            break;
          }
          case 19:
          {
            // The stored counter starts at 0, so the first call returns 1 and each later call
            // returns one more.
            long lastID = prefs.getLong("ConfigLastID", 0) + 1;
            editor.putLong("ConfigLastID", lastID);
            editor.commit();
            reply.putLong("PreferencesActionResult", lastID);
            break;
          }
          case 20:
          {
            String id = prefs.getString("registration_id", "");
            // With no stored registration, the call logs this fact and returns "".
            if (id.isEmpty())
            {
              Log.i("PanelClient", "Registration not found.");
              id = "";
            }
            reply.putString("PreferencesActionResult", id);
            break;
          }
          case 21:
          {
            String regID = action.getString("PreferencesActionPara1");
            int appVersion = action.getInt("PreferencesActionPara2");
            editor.putString("registration_id", regID);
            editor.putInt("appVersion", appVersion);
            editor.commit();
            break;
          }
          case 22:
          {
            // Integer.MIN_VALUE marks that no version has been stored, as distinct from any
            // version stored by code 21.
            int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
            reply.putInt("PreferencesActionResult", registeredVersion);
            break;
          }
          case 23:
          {
            // Lets a caller tell a stored count apart from the 0 that code 24 returns for a
            // missing key.
            boolean hasValue = prefs.contains("ConfigNotificationBadgeCount");
            reply.putBoolean("PreferencesActionResult", hasValue);
            break;
          }
          case 24:
          {
            int result = prefs.getInt("ConfigNotificationBadgeCount", 0);
            reply.putInt("PreferencesActionResult", result);
            break;
          }
          case 25:
          {
            int val = action.getInt("PreferencesActionPara1");
            editor.putInt("ConfigNotificationBadgeCount", val);
            editor.commit();
            break;
          }
          case 26:
          {
            boolean val = action.getBoolean("PreferencesActionPara1");
            editor.putBoolean("ConfigPNSummary", val);
            editor.commit();
            break;
          }
          case 27:
          {
            boolean value = prefs.getBoolean("ConfigPNSummary", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 28:
          {
            // Codes 28 to 30 work on any key the caller names, as plain unencoded strings, so they
            // do not reach the encoded keys used by codes 16 and 17.
            String key = action.getString("PreferencesActionPara1");
            String value = prefs.getString(key, "");
            reply.putString("PreferencesActionResult", value);
            break;
          }
          case 29:
          {
            String key = action.getString("PreferencesActionPara1");
            String val = action.getString("PreferencesActionPara2");
            editor.putString(key, val);
            editor.commit();
            break;
          }
          case 30:
          {
            String key = action.getString("PreferencesActionPara1");
            editor.remove(key);
            editor.commit();
            break;
          }
          case 31:
          {
            // Codes 31 to 36 read or store three separate notification-channel flags, each
            // defaulting to false.
            boolean value = prefs.getBoolean("ConfigurationNotificationChannelPolicyChecked", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 32:
          {
            boolean val = action.getBoolean("PreferencesActionPara1");
            editor.putBoolean("ConfigurationNotificationChannelPolicyChecked", val);
            editor.commit();
            break;
          }
          case 33:
          {
            boolean value = prefs.getBoolean("ConfigurationNotificationChannelCriticalCreated", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 34:
          {
            boolean val = action.getBoolean("PreferencesActionPara1");
            editor.putBoolean("ConfigurationNotificationChannelCriticalCreated", val);
            editor.commit();
            break;
          }
          case 35:
          {
            boolean value = prefs.getBoolean("ConfigurationNotificationChannelCreated", false);
            reply.putBoolean("PreferencesActionResult", value);
            break;
          }
          case 36:
          {
            boolean val = action.getBoolean("PreferencesActionPara1");
            editor.putBoolean("ConfigurationNotificationChannelCreated", val);
            editor.commit();
            break;
          }
        }
      }
      catch (Exception ex)
      {
        // Every exception, including the explicit checks above, is rethrown with "Preferences "
        // before its message, so callers see one exception type.
        throw new RuntimeException("Preferences " + ex.getMessage());
      }

      return reply;
    }
  }
}
