/*
 * Turns parsed payloads into lookup maps for screens. Each load or parse method hands a char
 * payload to one parser object held in a field. On success it rebuilds the matching map: time
 * profiles from entryParser, special days from pageList, and weekly access times from groupRecord.
 * loadIntervals builds its map from a DateSchedule passed in directly. loadAccessTimes reads
 * pageList.entries for its special-day rows, so loadSpecialDays must run first for those rows to
 * appear. The payload-driven loads clear their map only after a successful parse, so a failed
 * parse keeps the previous contents.
 */
package app.settings;

import app.login.AppSession;
import app.login.StringResources;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class WeatherRepository {

    // The repository keeps both decoded domain objects and UI-ready lookup maps.
    public Header header;

    /**
     * Filled by parseSpecialDaySaved; the same instance is reused for every call.
     */
    public SaveResponse specialDaySaved;

    /**
     * Filled by parseAccessResult; callers read the decoded data from here.
     */
    public ServiceMessage accessResult;

    /**
     * SpecialDayItem values keyed by each schedule's start day as text.
     */
    public HashMap specialDaysById;

    /**
     * Parses special-day payloads; its entries also feed the HS section of loadAccessTimes.
     */
    public PageList pageList;

    /**
     * NamedEntry values: day headers H1 to H7 and HS, plus one entry per time range or matched
     * special day.
     */
    public HashMap accessTimesByKey;

    /**
     * Filled by parseSpecialDayUnlinked.
     */
    public ScheduleHeader scheduleHeader;

    /**
     * Its entries map is never cleared, so profiles from earlier payloads remain and are re-added
     * on each load.
     */
    public EntryParser entryParser;

    /**
     * Supplies the per-weekday range lists and the notes read by loadAccessTimes.
     */
    public GroupRecord groupRecord;

    /**
     * Maps each profile index, as text, to itself; rebuilt by rebuildKeys.
     */
    public HashMap keysByValue;

    /**
     * TimeProfileItem values keyed by record id as text.
     */
    public HashMap timeProfilesById;

    public DateSchedule dateSchedule;

    public WeatherRepository() {
        // Initialize every parser and cached collection up front.
        entryParser = new EntryParser();
        accessResult = new ServiceMessage();
        pageList = new PageList();
        specialDaySaved = new SaveResponse();
        groupRecord = new GroupRecord();
        scheduleHeader = new ScheduleHeader();

        timeProfilesById = new HashMap();
        keysByValue = new HashMap();
        specialDaysById = new HashMap();
        accessTimesByKey = new HashMap();
        // These two maps are declared further down but set here, so every map is non-null before
        // any load method runs.
        intervalsByKey = new HashMap();
        spare = new HashMap();
    }

    // Rebuild the key map from the currently parsed items.
    public void rebuildKeys() {
        // Profiles with the same index collapse to one key.
        keysByValue.clear();

        for(TimeProfileItem data : (Collection<TimeProfileItem>) timeProfilesById.values()) {
            keysByValue.put(String.valueOf(data.index), String.valueOf(data.index));
        }
    }

    public boolean loadIntervals(DateSchedule interval) {
        // The map is cleared unconditionally, and the method always returns true.
        intervalsByKey.clear();

        for(TimeRange range : (ArrayList<TimeRange>) interval.intervals) {
            NamedEntry data = new NamedEntry();
            // Ranges with equal start and end text collide, and the later one wins, even across
            // days.
            data.name = "S" + range.startTime + range.endTime;
            data.index = range.dayOfWeek;
            data.title = range.formatRange();
            data.schedule = range;
            // Every entry copies the same start day from the schedule passed in.
            data.endPosition = interval.startDay;

            intervalsByKey.put(data.name, data);
        }

        return true;
    }

    public HashMap spare;

    /**
     * NamedEntry values built by loadIntervals, keyed by S plus start and end.
     */
    public HashMap intervalsByKey;

        // Decode the page descriptors into lookup entries.
        public boolean loadSpecialDays(char[] payload) {
        // On a failed parse the previous special days stay in place.
        if(pageList.parse(payload)) {
            specialDaysById.clear();

            for(DateSchedule date : (Collection<DateSchedule>) pageList.entries.values()) {
                SpecialDayItem data = new SpecialDayItem();
                // Schedules sharing a start day collapse to one entry keyed by that day.
                data.extra = String.valueOf(date.startDay);
                data.name = date.startDate;
                data.label = date.endDate;
                data.rank = date.startDay;

                specialDaysById.put(data.extra, data);
            }

            return true;
        }

        return false;
    }

    /**
     * Returns whatever the parser reports; the decoded data stays in accessResult.
     */
    public boolean parseAccessResult(char[] payload) {
        if(accessResult.parse(payload))
            return true;

        return false;
    }

        /**
         * After a successful parse the map is rebuilt in a fixed layout. Monday to Sunday each get
         * a header (H1 to H7) with a localized title and isSelected set, followed by one entry per
         * range. A final HS header is followed by the special days named in the notes.
         */
        public boolean loadAccessTimes(char[] payload) {
        if(groupRecord.parse(payload)) {
            accessTimesByKey.clear();

            // HEADER - MONDAY -------------------------------------------------------------------------------------------
            NamedEntry h1 = new NamedEntry();

            h1.name = "H1";
            // Titles come from app resources, so the session context must be available before this
            // runs.
            h1.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_monday);
            h1.isSelected = true;

            accessTimesByKey.put(h1.name, h1);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.mondayEntries) {
                NamedEntry data = new NamedEntry();
                // The day prefix keeps days apart, and startIndex separates ranges with identical
                // times on the same day; e.g. index 3 appends 3 after the start and end text.
                data.name = "H1" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                // The index comes from the range's own dayOfWeek, not from the header number.
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            // HEADER - TUESDAY ------------------------------------------------------------------------------------------
            NamedEntry h2 = new NamedEntry();

            h2.name = "H2";
            h2.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_tuesday);
            h2.isSelected = true;

            accessTimesByKey.put(h2.name, h2);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.tuesdayEntries) {
                NamedEntry data = new NamedEntry();
                data.name = "H2" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            // HEADER - WEDNESDAY ----------------------------------------------------------------------------------------
            NamedEntry h3 = new NamedEntry();

            h3.name = "H3";
            h3.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_wednesday);
            h3.isSelected = true;

            accessTimesByKey.put(h3.name, h3);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.wednesdayEntries) {
                NamedEntry data = new NamedEntry();
                data.name = "H3" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            // HEADER - THURSDAY -----------------------------------------------------------------------------------------
            NamedEntry h4 = new NamedEntry();

            h4.name = "H4";
            h4.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_thursday);
            h4.isSelected = true;

            accessTimesByKey.put(h4.name, h4);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.thursdayEntries) {
                NamedEntry data = new NamedEntry();
                data.name = "H4" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            //HEADER - FRIDAY --------------------------------------------------------------------------------------------
            NamedEntry h5 = new NamedEntry();

            h5.name = "H5";
            h5.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_friday);
            h5.isSelected = true;

            accessTimesByKey.put(h5.name, h5);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.fridayEntries) {
                NamedEntry data = new NamedEntry();
                data.name = "H5" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            // HEADER - SATURDAY -----------------------------------------------------------------------------------------
            NamedEntry h6 = new NamedEntry();

            h6.name = "H6";
            h6.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_saturday);
            h6.isSelected = true;

            accessTimesByKey.put(h6.name, h6);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.saturdayEntries) {
                NamedEntry data = new NamedEntry();
                data.name = "H6" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            //HEADER - SUNDAY --------------------------------------------------------------------------------------------
            NamedEntry h7 = new NamedEntry();

            h7.name = "H7";
            h7.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_sunday);
            h7.isSelected = true;

            accessTimesByKey.put(h7.name, h7);

            for(TimeRange range : (ArrayList<TimeRange>) groupRecord.sundayEntries) {
                NamedEntry data = new NamedEntry();
                data.name = "H7" + range.startTime.toString() + range.endTime.toString() + String.valueOf(range.startIndex);
                data.index = range.dayOfWeek;
                data.title = range.formatRange();
                data.schedule = range;

                accessTimesByKey.put(data.name, data);
            }

            // HEADER - SPECIAL DAYS -------------------------------------------------------------------------------------
            NamedEntry hs = new NamedEntry();

            hs.name = "HS";
            hs.title = AppSession.getInstance().getContext().getResources().getString(StringResources.title_specialdays);
            hs.isSelected = true;

            accessTimesByKey.put(hs.name, hs);

            // Each note is parsed as an integer and compared with every pageList entry, so
            // non-numeric notes throw NumberFormatException. Repeated notes write the same HS key
            // again.
            for(String item : (ArrayList<String>) groupRecord.notes) {
                for(DateSchedule event : (Collection<DateSchedule>) pageList.entries.values()) {
                    if(event.startDay == Integer.valueOf(item)) {
                        NamedEntry data = new NamedEntry();
                        data.name = "HS" + event.startDay;
                        data.title = event.startDate;
                        data.endPosition = event.startDay;

                        accessTimesByKey.put(data.name, data);
                    }
                }
            }

            // Success does not depend on any ranges or special days being found.
            return true;
        }

        return false;
    }

    /**
     * Only on success is the time profile map cleared and rebuilt, keyed by record id as text.
     */
    public boolean loadTimeProfiles(char[] payload) {
        if(entryParser.parse(payload)) {
            timeProfilesById.clear();

            // Because entryParser accumulates, entries from earlier payloads reappear here too.
            for(TimeProfile entry : (Collection<TimeProfile>) entryParser.entries.values()) {
                TimeProfileItem data = new TimeProfileItem();
                data.description = String.valueOf(entry.id);
                data.label = entry.text;
                data.index = entry.id;
                // The sort key is the record's code, the bracketed code or "1" for unbracketed
                // text, so sorting groups by code before label.
                data.sortKey = entry.code;

                timeProfilesById.put(data.description, data);
            }

            return true;
        }

        return false;
    }

    /**
     * Initialized inline, unlike the parsers set in the constructor; the same instance is reused
     * by parseSpecialDayLinked.
     */
    public CommandResponse specialDayLinked = new CommandResponse();

    public boolean parseSpecialDayLinked(char[] payload) {
        if(specialDayLinked.parse(payload))
            return true;

        return false;
    }

    public boolean parseSpecialDaySaved(char[] payload) {
        if(specialDaySaved.parse(payload))
            return true;

        return false;
    }

    /**
     * Unlike its neighbours, this one decodes into scheduleHeader.
     */
    public boolean parseSpecialDayUnlinked(char[] payload) {
        if(scheduleHeader.parse(payload))
            return true;

        return false;
    }

    /**
     * Clears only the time profile, special day and day maps; the intervals, keys and spare maps
     * keep their contents.
     */
    public void clearAll() {
        timeProfilesById.clear();
        specialDaysById.clear();
        accessTimesByKey.clear();
    }

    /**
     * Each call replaces header with a fresh Header. Nothing is returned, so callers read header
     * directly.
     */
    public void parseSpecialDay(char[] payload) {
        header = new Header();
        header.parse(payload);
    }
}
