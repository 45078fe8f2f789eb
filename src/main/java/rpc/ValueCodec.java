package rpc;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible text encoding for stored preference keys and values and for the user record's login
 * fields: encode gives the Base64 form of the UTF-8 text, decode turns it back, so
 * decode(encode(x)) equals x. toChars gives the UTF-8 bytes of a text, one char per byte, as they
 * go on the wire.
 */
public class ValueCodec {
    private Charset charset;
    private int flags;

    public void init() {
        charset = Charset.forName("UTF-8");
        flags = Base64.NO_WRAP;
    }

    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(charset), flags);
    }

    public String decode(String text) {
        return new String(Base64.decode(text, flags), charset);
    }

    public char[] toChars(String text) {
        byte[] bytes = text.getBytes(charset);
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return chars;
    }
}
