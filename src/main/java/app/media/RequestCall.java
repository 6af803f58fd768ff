/*
 * Interface with no code of its own. Implementations write a request body, flush and finish the
 * request, read response headers, body and trailers, report the content length, and support
 * cancellation.
 */
package app.media;

import java.io.IOException;

public interface RequestCall {
    void flushRequest();

    boolean isComplete();

    ResponseSource openResponseBody(ServerResponse response);

    void cancel();

    long reportedContentLength(ServerResponse response);

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    RequestSink createRequestBody(Response response, long contentLength);

    void finishRequest();

    HeaderBlock peekTrailers();

    CodecCarrier carrier();

    void process(Response response) throws IOException;
}
