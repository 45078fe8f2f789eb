/*
 * Caches decoded observations and their display forms in two maps keyed by each observation's key.
 * parse decodes a payload into a fresh Observation and stores it. It then builds a ReadingDisplay
 * with formatted amount text for special samples, or humidity and temperature text for regular
 * ones. A repeated key replaces the earlier entry in both maps.
 */
package app.settings;

import java.util.HashMap;

public class ReadingCache {

    public HashMap readingsByKey;
    public HashMap displayByKey;
    public SampleSeries parser;

    public ReadingCache() {
        readingsByKey = new HashMap();
        displayByKey = new HashMap();
        parser = new SampleSeries();
    }

    private void storeReading(Observation sample) {
        // Samples with code 0 stay in readingsByKey but get no display entry.
        if(sample.code == 0)
            return;

        ReadingDisplay item = new ReadingDisplay();
        item.key = sample.key;
        item.code = sample.code;
        item.unit = sample.code;
        item.name = sample.name;
        item.isEmpty = sample.isEmpty;
        item.dayText = sample.dayText;
        // Empty samples get a C label, e.g. day text 15 gives C0015; other samples get two digits,
        // so 15 stays 15.
        item.dayLabel = item.isEmpty ? String.format("C%04d", Integer.parseInt(sample.dayText)) : String.format("%02d", Integer.parseInt(sample.dayText));

        if(sample.isSpecial) {
            item.isSpecial = sample.isSpecial;
            item.amount = sample.amount;

            int dec_pos = sample.rawValue.indexOf(".");

            if (dec_pos == -1)
                dec_pos = sample.rawValue.indexOf(",");

            String format_string = "err";

            try {
                // The pattern mirrors the shape of rawValue: 12.50 gives %2.2f plus the unit, and
                // 125 gives %3.0f. A formatting exception is swallowed, and the text keeps its
                // last assigned value.
                format_string = dec_pos == -1 ? String.format("%s%d%s %s", "%", sample.rawValue.length(), ".0f", sample.unit) : String.format("%s%d.%d%s %s", "%", dec_pos, sample.rawValue.length() - dec_pos - 1, "f", sample.unit);
                format_string = String.format(format_string, sample.amount);
            }
            catch (Exception e) {}

            item.amountText = format_string;
        } else {
            item.humidityText = String.format("%3d %%rH", item.humidity = sample.humidity);
            item.temperatureRaw = sample.temperatureRaw;

            // Raw values above 10000 carry a minus sign: 10250 shows as "- 2.5 ºC", while 2150
            // shows as "21.5 ºC".
            item.temperatureText = sample.temperatureRaw > 10000 ? String.format("- %3.1f ºC", ((double) sample.temperatureRaw - 10000.0) / 100.0) : String.format("%3.1f ºC", ((double) sample.temperatureRaw) / 100.0);
        }

        displayByKey.put(item.key, item);
    }

    public Observation parse(char[] payload) {
        Observation sample = new Observation();
        // Type-2 or rejected payloads store nothing and yield null.
        if(sample.parse(payload)) {
            readingsByKey.put(sample.key, sample);
            storeReading(sample);
            return sample;
        }

        return null;
    }

    public int size() { return readingsByKey.size(); }

    public void clear() {
        readingsByKey.clear();
        displayByKey.clear();
    }
}
