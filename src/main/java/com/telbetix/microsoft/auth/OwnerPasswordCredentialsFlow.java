/*
 * Gets a token with the OAuth2 password grant, sending the user's name and password along with the
 * client id, scope and secret. It builds the URL the same way as the client-credentials flow and
 * passes the request to the same inherited helper.
 */
package com.telbetix.microsoft.auth;

import java.io.IOException;
import java.net.URLEncoder;

public class OwnerPasswordCredentialsFlow extends MicrosoftOAuth2Base implements MicrosoftOAuth2Interface {
    private String tenant = "";
    private String clientId = "";
    private String scope = "https://outlook.office365.com/.default";
    private String clientSecret = "";
    private String username = "";
    private String password = "";

    public OwnerPasswordCredentialsFlow(String tenant, String clientId, String scope, String clientSecret, String username, String password){
        this.tenant = tenant;
        this.clientId = clientId;
        this.scope = scope;
        this.clientSecret = clientSecret;
        this.username = username;
        this.password = password;
    }

    @Override
    @Deprecated
    public String getAuthToken() throws IOException {
        String url_post = getHost() + this.tenant + getUrlPostReq();
        // Each value is encoded on its own and then joined with &, so a password containing & or =
        // stays a single parameter.
        String encodedBody = "client_id=" + encode(this.clientId) + "&scope=" + encode(this.scope) + "&client_secret=" + encode(this.clientSecret) + 
			"&username=" + encode(this.username) + "&password=" + encode(this.password) + "&grant_type=password";
        return getAuthTokenFromResponse(url_post, encodedBody);
    }

    // Form-encodes a body value so reserved characters cannot alter the request parameters
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
