/*
 * Builds the default token endpoint host, which a system property can replace, and the token path.
 * It also sends a form-encoded POST and returns only the access_token field of the JSON reply; the
 * caller supplies the full URL and the encoded body.
 */
package com.telbetix.microsoft.auth;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The token endpoint's address and the POST that asks it for a token.
 */
public abstract class MicrosoftOAuth2Base {
    protected String getHost(){
        // The property is read on every call, so setting it at any time before a request redirects
        // all later requests; FlowsTest points it at a local server.
        return System.getProperty("microsoft.auth.host", "https://login.microsoftonline.com/");
    }

    protected String getUrlPostReq(){
        return "/oauth2/v2.0/token";
    }

    // An error answer makes getInputStream throw an IOException
    protected String getAuthTokenFromResponse(String url, String encodedBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        // The body must be written before getInputStream, which completes the request and reads
        // the status.
        connection.getOutputStream().write(encodedBody.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            // A reply without access_token makes getString throw JSONException, not IOException.
            return new JSONObject(new JSONTokener(in)).getString("access_token");
        }
    }
}
