package app.settings;

import java.util.HashMap;

/**
 * Decodes type-tagged payloads into TimeProfile entries keyed by id; entries are never cleared here,
 * so repeated parses accumulate.
 */
public class EntryParser {
    public HashMap entries;
    int kind;
    String name;
    int maxIndex;
    String rawData;

    // Split the payload into tab-delimited sections and then split each
    // section again to rebuild the records.
    public boolean parse(char[] data) {
        kind = data[1];
        maxIndex = 0;
        if(kind != 2) {
            // Data starts after the two header chars at indices 0 and 1.
            rawData = ByteConverter.charRangeToString(data, 2, data.length - 2);
            String[] chunks = rawData.split(Character.toString((char)9));
            for(int i = 0; i < chunks.length; ++i) {
                // Each chunk contains a record id and optional styling data.
                String[] fields = chunks[i].split(Character.toString((char) 3));
                // Chunks with fewer than two fields are skipped without error.
                if(fields.length >= 2) {
                    TimeProfile record = new TimeProfile();
                    // A non-numeric id throws NumberFormatException and ends the parse.
                    record.id = Integer.valueOf(fields[0]);
                    if(fields[1].startsWith("{")) {
                        // Keep the bracketed code and track the highest numeric index.
                        record.code = fields[1].substring(0, 5);
                        name = record.code.substring(1, 4);
                        int index = Integer.valueOf(name);
                        if(index > maxIndex)
                            maxIndex = index;
                        record.text = fields[1].substring(6);
                    } else {
                        // Fall back to a default code when the item is not bracketed.
                        record.code = "1";
                        // An unbracketed record resets maxIndex to 1, even if a higher index was
                        // seen earlier.
                        maxIndex = 1;
                        record.text = fields[1];
                    }
                    entries.put(String.valueOf(record.id), record);
                }
            }
        }

        return kind != 2;
    }

    public EntryParser() {
        entries = new HashMap();
    }
}
