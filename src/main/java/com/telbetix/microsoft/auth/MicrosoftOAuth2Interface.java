/*
 * A shared contract for flows that return an authentication token as a string.
 */
package com.telbetix.microsoft.auth;

import java.io.IOException;

public interface MicrosoftOAuth2Interface {
    public String getAuthToken() throws IOException;
}
