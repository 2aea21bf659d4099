/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package transport.cct;

import java.net.URL;

public class TransportRequest {
    public static class RequestData {
        public final URL url;
        public final byte[] requestBody;
        public final String apiKey;

        public RequestData(URL url, byte[] requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static class ResponseData {
        public final URL redirectUrl;

        public ResponseData(URL redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }
}
