/*
 * Stands in for ksoap2-android's org.ksoap2.transport.HttpTransportSE, which no registry here
 * serves: only the members that the app's screens use.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Sends a SOAP 1.1 request over HTTP POST and reads the answer into the envelope. */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            String type = connection.getContentType();
            // A failed call may still carry a SOAP Fault, whose message is the more telling one.
            if (status < HttpURLConnection.HTTP_BAD_REQUEST || type != null && type.startsWith("text/xml")) {
                envelope.parseResponse(status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream());
            }
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
        } finally {
            connection.disconnect();
        }
    }
}
