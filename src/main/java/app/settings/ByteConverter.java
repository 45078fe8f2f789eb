/*
 * Moves binary data between several forms: char arrays that hold one byte per char, byte arrays,
 * hex text and Base64 text, with big- and little-endian number reading and writing at given
 * offsets. Chars and bytes are converted through ISO-8859-1, so values 0–255 map one to one and a
 * char array can pass through Base64 and back unchanged. The write helpers return the offset just
 * past the field they fill, so calls can be chained to build a record field by field. Timestamps
 * are seconds counted from midnight 01.01.2000 in the default time zone, with a one-hour
 * daylight-saving correction. Bitmaps are saved as PNG to, and loaded from, the app's files
 * directory.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import app.login.AppSession;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/* Conversion helpers between char arrays (one byte per char), byte arrays, hex strings and Base64 text,
 * plus helpers for timestamps counted from 01.01.2000 and for bitmaps stored in the app's files directory.
 */
public abstract class ByteConverter {
	
	//Read numbers from char arrays where each char holds one byte.
	
    public static int readLittleEndianInt(char[] chars, int offset, int len) {
        // Walks from the last byte to the first, weighting each by a power of 256; chars {0x34,
        // 0x12} with offset 0 and len 2 give 0x12*256 + 0x34 = 4660.
        int total = 0;
        for (int i = 0; i < len; i++) {
            total += (chars[offset + len - i -1]) * Math.pow(256,len - i - 1);
        }
        
        return total;
    }
    
    public static long readBigEndianLong(char[] chars, int offset, int len) {
        long total = 0;
        for (int i = 0; i < len; i++) {
            int value = chars[offset + i];
            // The first byte gets the highest weight; chars {0x12, 0x34} with len 2 give 0x12*256
            // + 0x34 = 4660, the same value readLittleEndianLong reads from {0x34, 0x12}.
            total += value * Math.pow(256,len - i - 1);
        }
        return total;
    }
    
    public static long readLittleEndianLong(char[] chars, int offset, int len) {
        long total = 0;
        for (int i = 0; i < len; i++) {
        	int value = chars[offset + len -i-1];
                            total += value * Math.pow(256,len - i - 1);
        }
        return total;
    }
        
    public static String charsToString(char[] chars) {
        String str = String.copyValueOf(chars);
        return str;
    }
    
    public static String charRangeToString(char[] chars, int offset, int len) {
    	String str = String.copyValueOf(chars, offset, len);
        return str;
    }
    
    //Convert a timestamp in seconds since 01.01.2000 to a date
    public static Date dateFromTimestamp(long no){
    	//set time to 01.01.2000
    	Calendar calendar = new GregorianCalendar(2000, 0, 1);
    	// The base is midnight 01.01.2000 in the default time zone, so the stored seconds are
    	// relative to local time, not UTC.
    	long currentTimeMillis = calendar.getTimeInMillis();
    	currentTimeMillis += no * 1000;
    	calendar.setTimeInMillis(currentTimeMillis);
    	// Undoes the hour that dateDiffSeconds adds for dates in daylight time, so a value from
    	// dateDiffSeconds maps back to the wall-clock time it was built from.
    	if( calendar.getTimeZone().inDaylightTime( calendar.getTime() ) ){
    	    // shift back one hour during daylight saving time
    	    calendar.setTimeInMillis(currentTimeMillis-(1000*60*60));
    	}
        return calendar.getTime();
    }
    
    public static String formatTimestamp(long no) {
    	Calendar calendar = new GregorianCalendar(2000, 0, 1);
    	long currentTimeMillis = calendar.getTimeInMillis();
    	currentTimeMillis += no * 1000;
    	
    	calendar.setTimeInMillis(currentTimeMillis);
    	if( calendar.getTimeZone().inDaylightTime( calendar.getTime())){
    	    // shift back one hour during daylight saving time
    	    calendar.setTimeInMillis(currentTimeMillis-(1000l*60l*60l));
    	}
        calendar.getTime().toString();

    	
    	// Two-digit year; 3600 seconds gives "01.01.00 01:00:00" when the zone has no daylight
    	// time on that date.
    	return new SimpleDateFormat("dd.MM.yy HH:mm:ss").format(calendar.getTime());
    }
    
    //Parses hex pairs from the string into the array, starting at offset
    public static int writeHexChars(char[] existing, String newChars, Integer length, Integer offset) {
        int chars;
        int idx = 0;
        int hexInt;
        String hexpair;
        
        try { 
            // Every two characters make one byte, and at most length bytes are written starting at
            // existing[offset].
            while (idx < newChars.length()  &&  idx / 2 < length) {
                // An odd trailing character makes substring throw, and a non-hex pair makes
                // parseInt throw; either ends the loop, and bytes already written stay in place.
                hexpair = (newChars.substring(idx,idx+2));
                chars = offset + (idx / 2);
                hexInt = Integer.parseInt(hexpair,16);
                existing[chars] = (char) hexInt;
                idx += 2;
            }
        }
        catch (Exception e) {
            //stops at the first malformed or incomplete pair
        }
        // Returns the end of the field whether or not every pair was parsed; "0AFF" with length 2
        // and offset 3 sets existing[3]=10 and existing[4]=255 and returns 5.
        return offset + length;
    } 
    
    public static int writeStringChars(char[] existing, String newChars, Integer length, Integer offset) {
        // Copies at most length chars; a shorter string leaves the rest of the field as it was,
        // yet the returned offset still skips the whole field.
        for (int i=0; i < newChars.length() && i < length; i++) {
            existing[offset + i] = newChars.charAt(i);
        }
        return offset + length;
    }
    
    public static int writeChars(char[] existing, char[] newChars, int offset, int length) {
        for (int i=0; i < length; i++) {
            // newChars needs at least length elements, since exactly length chars are copied.
            existing[i+ offset] = newChars[i];
        }
        return offset + length;
    }
 
    //Writes the lowest length bytes of a number into the array at offset, one byte per char
    
    public static int writeLongBytes(char[] bytes, long no, Integer length, Integer offset, Boolean littleEndian) {
        // Big-endian starts at the highest byte of the field and steps down; little-endian starts
        // at bit 0 and steps up. 0x1234 with length 2 gives {0x12, 0x34} big-endian and {0x34,
        // 0x12} little-endian.
        long leftShift =  littleEndian ? 0:8*(length-1);
        
        for (int i = 0; i< length; i++) {
            if ( littleEndian ) {
                bytes[offset +i] = (char) ((no >> leftShift) & 0xFF);
                leftShift += 8;
            }
            else {
                bytes[offset +i] = (char) ((no >> leftShift) & 0xFF);
                leftShift -= 8;
            }
        }
        
        return offset + length;
    }
    
    public static char[] encodeUInt16(int no) {
    	char[] returnBytes = new char[2];
        Arrays.fill(returnBytes,(char) 0);
        // High byte first: 300 gives 300/256 = 1, then 300 - 256 = 44, so the result is {1, 44}.
        returnBytes[0] = (char) (no /(Math.pow(256,1)));
        no = no - (returnBytes[0] * (int)(Math.pow(256,1)));
        returnBytes[1] = (char) (no);     
        return returnBytes;
    }
    
    public static char[] encodeUInt32(long no) {
    	char[] returnBytes = new char[4];
        // Fills from index 3 down, taking the low byte each time, so 0x01020304 becomes {1, 2, 3,
        // 4} in big-endian order.
        for (int i=3;i>=0;i--) {
            returnBytes[i] = (char) (no & 0xFF);
            no = no >> 8;
        }
        return returnBytes;
    }
        
    public static boolean parseOneFlag(String o){
        // Only the exact text "1" counts as true; it matches what booleanToString writes.
        if(o.contentEquals("1")){
            return true;
        } else {
            return false;
        }
    }
    
    public static void saveBitmapToFiles(Context ctx, String filename, Bitmap bitmap) {
        try {
            String file_path = ctx.getFilesDir().getPath();
            String path = file_path + "/" + filename;
            OutputStream fOut = new FileOutputStream(path);
            Bitmap pictureBitmap = bitmap; 
            // PNG is lossless, so the quality value 100 has no effect on the output.
            pictureBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        }catch (Exception e) {
        	// Failures are only printed; the caller gets no signal that the file was not written.
        	e.printStackTrace();
        }
    }

    public static Bitmap makeColorTransparent(Bitmap src, int color) {
		int w = src.getWidth();
		int h = src.getHeight();
    	
			Bitmap mutableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			int[] allpixels = new int[mutableBitmap.getHeight() * mutableBitmap.getWidth()];
			// Copies the source pixels into a new ARGB_8888 bitmap, so the caller's bitmap is left
			// unchanged.
			src.getPixels(allpixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
			mutableBitmap.setPixels(allpixels, 0, w, 0, 0, w, h);
		
			//Replace every pixel of the given color with a transparent one
			for (int i = 0; i < mutableBitmap.getHeight() * mutableBitmap.getWidth(); i++)
				if (allpixels[i] == color) {
					// Color.alpha(0) is 0, so matching pixels become fully transparent black.
					allpixels[i] = Color.alpha(0);
				}
	
			//Set it to the target array
			mutableBitmap.setPixels(allpixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
			return mutableBitmap;

    	}
    
    public static Bitmap loadBitmapFromFiles(Context context, String imageResource) {
        Bitmap bitmap = null;
        // Returns null when the file is not present, so callers must check for null.
        if( AppSession.getInstance().getMainController().fileExists( imageResource )) {
            String file_path = context.getFilesDir().getPath();
            String path = file_path + "/" + imageResource;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(path, options);
            // Copy to a mutable bitmap
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.setHasAlpha(true);
            }
        return bitmap;
    }

    public static int parseIntSafe(String optional){
        String o = optional;
        int l=o.length();
        //Empty
        if(l==0){
            return 0;
        }
        // A comma decimal separator is accepted by turning it into a point before parsing.
        if(o.contains(",")){
            o = o.replaceAll(",", ".");
        }
        int i = 0;
        try {
            // Parses as a double and truncates toward zero: "3,7" gives 3 and "-2.9" gives -2;
            // text that is not a number gives 0.
            i = (int) Double.parseDouble(o);
        } catch (NumberFormatException nfe) {
            return 0;
        }      
        return i;
    }
    
    // Seconds from 01.01.2000 until now, plus the given number of days
    public static long currentTimestampPlusDays(int days) {
        Calendar calendar = new GregorianCalendar(2000, 0, 1);
        // Elapsed seconds from midnight 01.01.2000 local time to now, plus days*86400; days may be
        // negative.
        return (new GregorianCalendar().getTimeInMillis() - calendar.getTimeInMillis()) / 1000L + days * 24 * 3600;
    }
    
    public static long dateDiffSeconds(int year, int month, int date, int hourOfDay, int minute){
        // Reference point is 01.01.2000
        Calendar calendar = new GregorianCalendar(2000, 0, 1);
        long startMillis = calendar.getTimeInMillis();
        
        // month is zero-based as in Calendar; seconds and milliseconds stay 0 from the
        // constructor, so the result is a whole minute.
        calendar.set(year, month, date, hourOfDay , minute);
        long epochMillis = calendar.getTimeInMillis();
    
        long diffMillis = epochMillis - startMillis;
    
        // Adds an hour for dates in daylight time; dateFromTimestamp and formatTimestamp subtract
        // it again.
        if( calendar.getTimeZone().inDaylightTime( calendar.getTime() ) ){
            diffMillis+=(1000l*60l*60l);
        }
        
        return diffMillis/1000l;
    }
    
    public static long parseLongSafe(String optional){
        String o = optional;
        int l=o.length();
        // Empty
        if(l==0){
            return 0;
        }
        if(o.contains(",")){
            o = o.replaceAll(",", ".");
        }
        long i = 0;
        try {
            // Only whole numbers parse; after the comma swap "3,7" becomes "3.7", which
            // Long.parseLong rejects, so it returns 0.
            i = Long.parseLong(o);
        } catch (NumberFormatException nfe) {
            return 0;
        }      
        return i;
    }
    
    public static char booleanToChar(boolean b){
        if(b){
           return '1';
        } else {
           return '0';
        }
    }
    
    public static char booleanToCharCode(boolean b){
        if(b){
           // Returns the char with code 1 or 0, not the digit; isCharOne reads this form, while
           // booleanToChar gives the digits '1' and '0'.
           return 1;
        } else {
           return 0;
        }
    }
    
    public static String booleanToString(boolean b){
        if(b){
           return "1";
        } else {
           return "0";
        }
    }
    
    public static char[] bytesToChars(byte[] bytes) {
        return bytesToString(bytes).toCharArray();
    }
    
    public static String bytesToString(byte[] bytes) {
        String outval = "";
        try {
            // Each byte becomes the char with the same unsigned value, e.g. byte -1 becomes char
            // 255.
            outval = new String(bytes,"ISO_8859_1");
        }
        catch (UnsupportedEncodingException e) { }
        return outval;
    }
    
    public static String bytesToHex(byte[] bytes) {
        String int2HexString = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a leading zero:
            // byte 0x0A gives 266, "10a", then "0a", uppercased to "0A".
            int2HexString += Integer.toString( ( bytes[i] & 0xFF ) + 0x100, 16).substring(1);
        }
        return  int2HexString.toUpperCase();
    }
    
    public static char[] copyCharRange(char[] input, int offset, int len) {
        // input must hold at least offset + len chars.
        char[] returnChars = new char[len];
        for (int i = 0; i < len; i++) {
            returnChars[i] = input[ offset + i];
        }
        return returnChars;
    }
    
    public static char[] stringToChars(String val) {
        char[] chars = val.toCharArray();
        return chars;
    }
    
    public static char[] encodeBase64Chars(char[] input){
        byte[] byteInput = charsToBytes(input);
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        byte[] byteOutput = Base64.encode(byteInput, 0, byteInput.length, Base64.NO_WRAP);
        return bytesToChars(byteOutput);
    }
    
    public static String encodeBase64FromChars(char[] input){
        byte[] byteInput = charsToBytes(input);
        byte[] byteOutput = Base64.encode(byteInput, 0, byteInput.length, Base64.NO_WRAP);
        return bytesToString(byteOutput);
    }
    
    public static String encodeBase64(String val){
        byte[] byteInput = charsToBytes(stringToChars(val));
        byte[] byteOutput = Base64.encode(byteInput, 0, byteInput.length, Base64.NO_WRAP);
        return bytesToString(byteOutput);
    }
        
    public static char[] decodeBase64Chars(char[] input, int offset, int len){
        // len is used as an end index: the chars from offset up to but not including len are
        // decoded, and an end before the start gives an empty array.
        if (len >= offset) {   
            byte[] data = charsToBytes(input);
            byte[] deciphered = Base64.decode(data, offset, len - offset, Base64.NO_WRAP);
            return bytesToChars(deciphered);
        }
        else return new char[0];
    }
    
    public static byte[] decodeBase64Bytes(String val){
        byte[] deciphered = Base64.decode(val, Base64.NO_WRAP);
        return deciphered;
    }
    
    public static char[] decodeBase64ToChars(String val){
        byte[] deciphered = Base64.decode(val, Base64.NO_WRAP);
        return bytesToChars(deciphered);
    }
    
    public static String decodeBase64ToString(String val){
        byte[] deciphered = Base64.decode(val, Base64.NO_WRAP);
        return bytesToString(deciphered);
    }
    
    public static byte[] charsToBytes(char[] input) {
        String sVal = String.copyValueOf(input);
        byte[] outval = new byte[0];
        try {
            // Chars above 255 cannot be mapped to ISO-8859-1 and are written as '?'.
            outval = sVal.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException e) { }
        return outval;
    }
    
    public static void copyCharsToBytes(byte[] bytes, int offset, char[] chars, int charOffset, int charLength) {
        for (int i = 0; i < charLength; i++) {
            // Only the low 8 bits of each char are kept.
            bytes[offset+ i] = (byte)(chars[charOffset + i] & 0xFF);
        }
    }
    
    public static void copyCharsPadded(char[] tobeCopied, char[] source, int offset , int length) {
        for (int i=0; i< length; i++) {
            // Copies only the first min(length, source.length) chars; the rest of the destination
            // field keeps its old values.
            if (source.length > i) {
                tobeCopied[offset+ i] = source[i];
            }
        }
    }
    
    public static void copyCharsReversed(char[] recipient, char[] source, int offset , int length) {
        for (int i=0; i< length; i++) {
            // Writes the first length chars of source in reverse order, so source {1, 2, 3} with
            // length 3 lands as {3, 2, 1}.
            recipient[offset+ i] = source[length -1 -i];
        }
    }
    
    public static boolean isCharOne(char[] chars, int index){
    	// Compares with the char value 1, not the digit '1'.
    	if(chars[index]==1){
    		return true;
    	} else {
    		return false;
    	}
    }
    
    public static char[] parseDashedHex (String in){
        char[] out = new char[16];
        // Expects five dash-separated hex groups holding 16 bytes in total; fewer groups make
        // split[i - 1] throw.
        String[] split = in.split("-");
        int appChar=0;
        int spaceHeader=2;
        for ( int i = 1; i <= 5; i++) {
            String itt = split[i -1];
            // The last two groups keep their byte order, the first three are byte-swapped
            if (i >= 4) {
                int end = 0;
                // Stepping j by 2 takes one byte per two hex digits, so a group of 4 digits gives
                // 2 bytes.
                for (int j = 1; j <= itt.length(); j+=spaceHeader) {
                    out[appChar] = (char) (Integer.parseInt((itt.substring(end, end+2)),16));
                    end += 2;
                    appChar +=1;
                }
            } else {
                // Reads the group from its last pair to its first: "01020304" becomes {0x04, 0x03,
                // 0x02, 0x01}.
                int end = itt.length() - 2;
                for (int j = 1; j <= itt.length(); j+=spaceHeader) {
                    out[appChar] = (char) (Integer.parseInt((itt.substring(end, end+2)),16));
                    end -= 2;
                    appChar +=1;
                }
            }
        }
        
        return out;
    }

    public static String bytesToSpacedHex(byte[] bytes) {
        StringBuilder spacedHex = new StringBuilder();
        for (byte b: bytes)
            spacedHex.append(String.format("%02x ", b));
        return spacedHex.toString();
    }

    public static String charsToHex(char[] charInputs) {
        StringBuilder result = new StringBuilder();
        for (char b: charInputs )
            result.append(String.format("%02x", (byte) b));
        return result.toString();
    }

}
