package app.settings;

public class StateName {
    public int id;

    public String color;

    public int type;

    public String title;

    public String name;

    /**
     * The payload needs at least name and title fields split by char 3; a missing color becomes
     * empty.
     */
    public boolean parse(char[] data) {
        type = data[1];

        if(type != 2) {
            id = (int)ByteConverter.readBigEndianLong(data, 2, 2);
            String[] entries = ByteConverter.charRangeToString(data, 4, data.length - 4).split(Character.toString((char)3));

            name = entries[0];
            title = entries[1];

            color = entries.length > 2 ? entries[2] : "";
        }

        return type != 2;
    }
}
