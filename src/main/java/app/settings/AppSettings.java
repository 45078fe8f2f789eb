/*
 * Holds the settings screen's data: a list of localized language names, a map of parsed entries,
 * and a cache of config records that getEntry reads from. storeEntry and clearEntries maintain the
 * entries map, while getEntry reads only cache.records, so the two maps are filled and read
 * independently.
 */
package app.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.login.AppSession;
import app.login.StringResources;

public class AppSettings
{
  /**
   * Built with this instance as its argument, so the cache can reach back to these settings.
   */
  public ZoneListPacket cache = new ZoneListPacket(this);
  public ServiceResult profile = new ServiceResult();
  public EntryParser parser = new EntryParser();
  public HashMap entries = new HashMap();
  public List languages;


  public AppSettings()
  {
    // Each name is resolved through the session context, so AppSession must already hold a context
    // when this constructor runs.
    languages = new ArrayList();
    languages.clear();
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_english));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_german));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_french));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_italian));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_romanian));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_spanish));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_danish));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_portugese));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_swedish));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_norwegian));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_dutch));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_croatian));
    languages.add(AppSession.getInstance().getContext().getString(StringResources.language_hungarian));
  }

  public boolean storeEntry(char[] rawEntry)
  {
    ItemInfo item = new ItemInfo();
    // An entry is kept only if it parses and has a non-empty title; a later entry with the same id
    // replaces the earlier one because the key is the id as text.
    if (item.parse(rawEntry))
      if (item.title.length() > 0)
      {
        entries.put(String.valueOf(item.id), item);
        return true;
      }
    return false;
  }

  public SortItem getEntry(String key)
  {
    // A key absent from the cache yields null here, and the next field read then throws
    // NullPointerException.
    ConfigRecord cfg = (ConfigRecord)cache.records.get(key);
    SortItem descriptor = new SortItem();
    descriptor.rank = cfg.channel;
    descriptor.name = cfg.title;

    return descriptor;
  }

  public void clearEntries()
  {
    entries.clear();
  }
}
