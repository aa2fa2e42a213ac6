/*
 * Starts the stub token endpoint once and points the flows at it through microsoft.auth.host, so
 * every test reaches the local server. The tests then decode the tokens it returns and check that
 * an error reply is raised.
 */
import static org.junit.Assert.assertEquals;

import com.telbetix.microsoft.auth.ClientCredentialsFlow;
import com.telbetix.microsoft.auth.MicrosoftOAuth2Interface;
import com.telbetix.microsoft.auth.OwnerPasswordCredentialsFlow;
import java.io.IOException;
import java.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlowsTest {
    @BeforeClass
    public static void startEndpoint() throws IOException {
        // Port 0 lets the system choose a free port, which is read back from the server
        // afterwards.
        TokenEndpoint.main(new String[] {"0"});
        // Must follow the start, since the real port is known only once the server is bound.
        System.setProperty("microsoft.auth.host", "http://localhost:" + TokenEndpoint.server.getAddress().getPort() + "/");
    }

    private static String tokenOf(MicrosoftOAuth2Interface flow) throws IOException {
        // The stub's token is base64url of "tenant|client_id|scope|user", so decoding gives those
        // fields back.
        return new String(Base64.getUrlDecoder().decode(flow.getAuthToken()));
    }

    @Test
    public void clientCredentialsTokenCarriesTheApplication() throws IOException {
        // The user field is empty for client credentials, hence the trailing bar.
        assertEquals("contoso|app|scope|", tokenOf(new ClientCredentialsFlow("contoso", "app", "scope", "secret")));
    }

    @Test
    public void passwordTokenCarriesTheUser() throws IOException {
        assertEquals("contoso|app|scope|ann", tokenOf(new OwnerPasswordCredentialsFlow("contoso", "app", "scope", "secret", "ann", "pass")));
    }

    @Test(expected = IOException.class)
    public void emptyClientSecretIsRefused() throws IOException {
        // The stub answers 400 invalid_request for an empty client_secret, so getInputStream
        // throws IOException.
        new ClientCredentialsFlow("contoso", "app", "scope", "").getAuthToken();
    }
}
