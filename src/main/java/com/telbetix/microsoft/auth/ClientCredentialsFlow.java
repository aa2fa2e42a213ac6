/*
 * Gets a token with the OAuth2 client-credentials grant. The constructor stores the tenant, client
 * id, scope and secret. getAuthToken then builds a tenant-specific URL and a form-encoded body and
 * hands both to inherited base-class helpers.
 */
package com.telbetix.microsoft.auth;

import java.io.IOException;
import java.net.URLEncoder;

public class ClientCredentialsFlow extends MicrosoftOAuth2Base implements MicrosoftOAuth2Interface {
    private String tenant = "";
    private String clientId = "";
    private String scope = "https://outlook.office365.com/.default";
    private String clientSecret = "";

    public ClientCredentialsFlow(String tenant, String clientId, String scope, String clientSecret){
        this.tenant = tenant;
        this.clientId = clientId;
        this.scope = scope;
        this.clientSecret = clientSecret;
    }

    @Override
    public String getAuthToken() throws IOException {
        // The tenant goes between the inherited host and post path, so it selects which tenant's
        // endpoint is used.
        String url_post = getHost() + this.tenant + getUrlPostReq();
        String encodedBody = "client_id=" + encode(this.clientId) + "&scope=" + encode(this.scope) + "&client_secret=" + encode(this.clientSecret) + "&grant_type=client_credentials";
        return getAuthTokenFromResponse(url_post, encodedBody);
    }

    // Form-encodes a body value so reserved characters cannot alter the request parameters
    private static String encode(String value) throws IOException {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
