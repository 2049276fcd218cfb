/*
 * Builds the Authorization header value for a challenge, and answers any scheme other than exactly
 * "Basic" as Digest. The credentials arrive as a KeyValue whose key is the user and whose value is
 * the password.
 */
package unnamed;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * What the server asked for in its challenge: Basic, or Digest with realm and nonce (RFC 2617).
 */
public final class AuthInfo {
    public final String scheme;
    public final String realm;
    public final String nonce;

    public AuthInfo(String scheme, String realm, String nonce) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
    }

    public String authorizationHeader(KeyValue credentials, Uri uri, int method) throws RequestException {
        String user = credentials.key;
        String password = (String) credentials.value;
        if (scheme.equals("Basic")) {
            // Example: user "a" with password "b" encodes "a:b", giving "Basic YTpi".
            return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        }
        try {
            // The Digest response is MD5 of HA1:nonce:HA2, where HA1 is over user:realm:password
            // and HA2 is over the method name and URI; no qop or cnonce is sent.
            String ha1 = md5(user + ":" + realm + ":" + password);
            String ha2 = md5(RequestSerializer.methodName(method) + ":" + uri);
            String response = md5(ha1 + ":" + nonce + ":" + ha2);
            return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri
                    + "\", response=\"" + response + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new RequestException(e);
        }
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
