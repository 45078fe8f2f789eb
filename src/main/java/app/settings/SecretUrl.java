/*
 * Splits a URL string into parts. The text from index 15 up to an encoded '==' marker is
 * Base64-decoded into user id, token and region, separated by semicolons. The secret query value
 * is also extracted. reset blanks only the descriptive fields, not the parsed ones.
 */
package app.settings;

public class SecretUrl {
    public String scheme;
    public String encodedPart;
    public String suffix;
    public String prefix;
    public String url;

    public String secret;
    public String issuer;
    public String alias;
    public String label;
    public String token;
    public String region;
    public char[] chars;
    public String domain;
    public String userId;
    public String appId;
    public String account;

    public SecretUrl(String url_string) { parseUrl(url_string); }
    public void parseUrl(String url_string) {
        url = url_string;

        int pos_secret = url_string.indexOf("?secret");
        int pos_encoded = url_string.indexOf("%3D%3D");  // '==' in URL encoding

        // Both markers must occur after index 15, or substring throws; the encoded part stops
        // before its '==' padding.
        scheme = url_string.substring(15,pos_secret);
        encodedPart = url_string.substring(15,pos_encoded);

        String decoded = ByteConverter.bytesToString(ByteConverter.decodeBase64Bytes(encodedPart));

        String values[] = decoded.split(";");

        userId = values[0];
        token = values[1];
        region = values[2];

        // The secret starts after the 8 chars of "?secret=" and ends at "&issuer", so both must be
        // present.
        secret = url_string.substring(url_string.indexOf("?secret")+8,url_string.indexOf("&issuer"));

        appId = "00000000-0000-0000-0000-000000000000";     // fixed app id
    }

    public void reset() {
        alias = "";
        issuer = "";
        label = "";
        account = "";
        domain = "";
        suffix = "";
        prefix = "";
    }
}
