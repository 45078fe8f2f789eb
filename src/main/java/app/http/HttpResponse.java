package app.http;

/**
 * Result of one HttpRequest: the HTTP status code and the response body as text.
 */
public class HttpResponse {
    public final int status;
    public final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
