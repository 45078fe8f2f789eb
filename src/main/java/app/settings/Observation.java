/*
 * Decodes one observation payload into public fields. Char 1 is a type tag: type 2 leaves the
 * other fields untouched and returns false. Otherwise a two-char big-endian code picks the layout.
 * Codes from 10000 up are special samples with fixed fields from char 4 to 20, followed by either
 * tab-separated annotations or a plain name. A negative code returns false. Any other code is a
 * regular sample with fixed readings through char 30 and tab-separated text after them. Each
 * accepted sample gets a ten-digit key.
 */
package app.settings;

public class Observation {
    public int type;
    public int humidity;
    public int windDirection;

    public long rainfall;

    public String dayText;
    public long pressure;
    public int temperatureRaw;
    public int cloudCover;

    public double amount;
    public String key;

    public long sunshine;

    public int station;
    public long windSpeed;
    public int visibility;
    public String unit;
    public int code;
    public boolean isSpecial;
    public String name;

    public int gust;
    public String rawValue;
    public boolean isEmpty;

    public boolean parse(char[] data) {
        type = data[1];

        if(type != 2) {
            code = (int)ByteConverter.readBigEndianLong(data, 2, 2);

            // Codes from 10000 up mark special samples with a compact payload.
            if(code >= 10000) {
                isSpecial = true;
                // The offset is removed, so 10042 becomes code 42 with isSpecial set.
                code -= 10000;

                station = data[4];
                windSpeed = ByteConverter.readBigEndianLong(data, 5, 4);
                pressure = ByteConverter.readBigEndianLong(data, 9, 4);
                rainfall = ByteConverter.readBigEndianLong(data, 13, 4);
                sunshine = ByteConverter.readBigEndianLong(data, 17, 4);

                // The text starts with the tab itself, so element 0 of the split is empty and the
                // annotations begin at index 1; fewer than six parts throws
                // ArrayIndexOutOfBoundsException.
                if(data[21] == '\t') {
                    // Some records append tab-delimited annotations after the binary block.
                    String[] values = ByteConverter.charRangeToString(data, 21, data.length - 21).split(Character.toString((char)9));

                    dayText = values[1];
                    name = values[2];
                    unit = values[3];

                    try {
                        // A value that cannot be parsed as a number leaves amount at 0.0 instead
                        // of failing the whole parse.
                        amount = Double.valueOf(values[4]);
                    } catch(NumberFormatException ex) {
                        amount = 0.0;
                    }

                    rawValue = values[5];
                }
                else
                    name = ByteConverter.charRangeToString(data, 21, data.length - 21);

                // Special keys are the code padded to four digits plus six zeros, e.g. code 42
                // gives 0042000000.
                key = String.format("%04d%06d", code, Integer.parseInt("0"));
            } else if(code < 0) {
                return false;
            } else {
                // Regular samples carry all readings inline.
                temperatureRaw = (int)ByteConverter.readBigEndianLong(data, 4, 2);
                humidity = data[6];
                windSpeed = ByteConverter.readBigEndianLong(data, 7, 4);
                pressure = ByteConverter.readBigEndianLong(data, 11, 4);
                rainfall = ByteConverter.readBigEndianLong(data, 15, 4);
                sunshine = ByteConverter.readBigEndianLong(data, 19, 4);
                gust = (int)ByteConverter.readBigEndianLong(data, 23, 2);
                windDirection = (int)ByteConverter.readBigEndianLong(data, 25, 2);
                visibility = (int)ByteConverter.readBigEndianLong(data, 27, 2);
                cloudCover = (int)ByteConverter.readBigEndianLong(data, 29, 2);

                // Only parts 1 and 2 are read, so the text must hold at least two tabs.
                String[] parts = ByteConverter.charRangeToString(data, 31, data.length - 31).split(Character.toString((char)9));

                dayText = parts[1];
                name = parts[2];

                // When both rainfall and sunshine are zero the day text becomes part of the key.
                if(rainfall != 0 || sunshine != 0)
                    key = String.format("%04d%06d", code, Integer.parseInt("0"));
                else {
                    isEmpty = true;
                    // Here the day text must be numeric: code 42 with day text 15 gives key
                    // 0042000015, and non-numeric text throws NumberFormatException.
                    key = String.format("%04d%06d", code, Integer.parseInt(dayText));
                }
            }
        }

        return type != 2;
    }
}
