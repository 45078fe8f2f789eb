package app.auth;

import org.apache.http.params.HttpParams;

public abstract class AuthUtils {
    /**
     * Returns the charset used for the encoding of credentials,
     * US-ASCII if none is set.
     *
     * @param params the HTTP parameters, not null
     * @return String the charset
     */
    public static String getCredentialCharset(final HttpParams params) {
        // Fails before any lookup, so a null params never reaches getParameter.
        if (params == null) throw new IllegalArgumentException("HTTP parameters may not be null");

        // Assumes the stored value is a String; any other type throws ClassCastException.
        String charset = (String) params.getParameter("http.auth.credential-charset");
        if (charset == null) charset = "US-ASCII";

        return charset;
    }
}
