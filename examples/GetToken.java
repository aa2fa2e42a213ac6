/*
 * Runs the password flow when more than four arguments are given and the client-credentials flow
 * otherwise, passing the arguments in their listed order, and prints the access token that flow
 * fetches.
 */
import com.telbetix.microsoft.auth.ClientCredentialsFlow;
import com.telbetix.microsoft.auth.MicrosoftOAuth2Interface;
import com.telbetix.microsoft.auth.OwnerPasswordCredentialsFlow;

// Prints a token. Arguments: TENANT CLIENT_ID SCOPE CLIENT_SECRET [USERNAME PASSWORD]
public class GetToken {
    public static void main(String[] args) throws Exception {
        MicrosoftOAuth2Interface flow = args.length > 4
                ? new OwnerPasswordCredentialsFlow(args[0], args[1], args[2], args[3], args[4], args[5])
                : new ClientCredentialsFlow(args[0], args[1], args[2], args[3]);
        System.out.println(flow.getAuthToken());
    }
}
