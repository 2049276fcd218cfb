/*
 * Drives the account channel of MainActivity through AwaitedReply, which sends a method call and
 * waits for the reply, then checks its value or error code. Each test gets a fresh activity, set
 * up after AndroidKeyStoreProvider is installed and destroyed afterwards. The tests cover load,
 * save, clear, sign, remoteSeal and remoteOpen round trips and open, and check that each failure
 * answers with the single code "account".
 */
package com.motionstim.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import devicekeystore.AndroidKeyStoreProvider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.*;
import java.util.Base64;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountBridge;
import unnamed.AccountCipher;
import unnamed.MethodCall;

/** The account channel as Dart calls it, with the device keystore stood in. */
@RunWith(RobolectricTestRunner.class)
public class AccountChannelTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Installed before the activity is built, so the activity is set up with this provider
        // already in place.
        AndroidKeyStoreProvider.install();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /**
     * Returns the reply once awaited: value holds a success result and code an error code, which
     * is null on success.
     */
    private AwaitedReply call(String method, Object args) throws InterruptedException {
        return AwaitedReply.call(activity, MainActivity.ACCOUNT_CHANNEL, method, args).await();
    }

    /**
     * A base64 key of size bytes, all zero but byte 0, which is fill: key(32, 1) and key(32, 2)
     * differ only in that byte, and key(16, 1) is 16 bytes long.
     */
    private static String key(int size, int fill) {
        byte[] key = new byte[size];
        key[0] = (byte) fill;
        return Base64.getEncoder().encodeToString(key);
    }

    /**
     * JWK coordinates are base64url, hence the URL decoder; each P-256 coordinate decodes to 32
     * bytes.
     */
    private static byte[] coordinate(Map<?, ?> jwk, String name) {
        return Base64.getUrlDecoder().decode((String) jwk.get(name));
    }

    /**
     * Null once no credential is stored.
     */
    private Object session() throws InterruptedException {
        return ((Map<?, ?>) call("load", null).value).get("session");
    }

    @Test
    public void loadAnswersTheDeviceAndThePublicKeyAndDropsAnUnreadableCredential() throws Exception {
        SharedPreferences prefs = AccountCipher.credentialPrefs(activity);
        // A stored value that cannot be opened must come back as a null session and be removed,
        // leaving the preferences empty.
        prefs.edit().putString("credential", "not.sealed").commit();
        Map<?, ?> answer = (Map<?, ?>) call("load", null).value;
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, answer.get("name"));
        assertNull(answer.get("session"));
        assertTrue(prefs.getAll().isEmpty());
        Map<?, ?> jwk = (Map<?, ?>) answer.get("publicKey");
        assertEquals(32, coordinate(jwk, "x").length);
        assertEquals(32, coordinate(jwk, "y").length);
    }

    @Test
    public void saveThenLoadGivesTheCredentialBackAndClearRemovesIt() throws Exception {
        // save answers success with null.
        assertNull(call("save", "token-1").value);
        assertEquals("token-1", session());
        call("clear", null);
        assertNull(session());
    }

    @Test
    public void signVerifiesWithThePublicKeyOfLoad() throws Exception {
        // Rebuilds the public key from the JWK x and y on secp256r1 and verifies the signature
        // over the same UTF-8 text; SHA256withECDSA verify takes the DER form, so the channel must
        // answer in that form, base64url encoded.
        Map<?, ?> jwk = (Map<?, ?>) ((Map<?, ?>) call("load", null).value).get("publicKey");
        String signature = (String) call("sign", "challenge").value;
        AlgorithmParameters curve = AlgorithmParameters.getInstance("EC");
        curve.init(new ECGenParameterSpec("secp256r1"));
        // Signum 1 reads the bytes as unsigned, so a coordinate whose first byte has its high bit
        // set is not turned negative.
        ECPoint point = new ECPoint(
                new BigInteger(1, coordinate(jwk, "x")), new BigInteger(1, coordinate(jwk, "y")));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(
                new ECPublicKeySpec(point, curve.getParameterSpec(ECParameterSpec.class))));
        verifier.update("challenge".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getUrlDecoder().decode(signature)));
    }

    @Test
    public void remoteSealThenRemoteOpenGivesTheTextBack() throws Exception {
        // The same 32-byte key seals and opens, so the text must come back unchanged.
        String sealed = (String) call("remoteSeal", Map.of("key", key(32, 1), "value", "hello")).value;
        assertEquals("hello", call("remoteOpen", Map.of("key", key(32, 1), "value", sealed)).value);
    }

    @Test
    public void openStartsAViewIntent() throws Exception {
        // A null code means success; the shadow then shows the ACTION_VIEW intent with the given
        // address.
        assertNull(call("open", "https://example.com/sign-in").code);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/sign-in", started.getDataString());
        // With the app marked debuggable, a plain-http loopback address is accepted as well.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertNull(call("open", "http://127.0.0.1:8080/").code);
    }

    @Test
    public void failuresGiveTheOneAccountError() throws Exception {
        String sealed = (String) call("remoteSeal", Map.of("key", key(32, 1), "value", "hello")).value;
        // One bit of byte 20 of the sealed data is flipped, so the third remoteOpen gets altered
        // data with the right key.
        byte[] changed = Base64.getDecoder().decode(sealed);
        changed[20] ^= 1;
        // A different key of the right length, then a key of only 16 bytes, must both fail with
        // the same code.
        assertEquals("account", call("remoteOpen", Map.of("key", key(32, 2), "value", sealed)).code);
        assertEquals("account", call("remoteOpen", Map.of("key", key(16, 1), "value", sealed)).code);
        assertEquals("account", call("remoteOpen",
                Map.of("key", key(32, 1), "value", Base64.getEncoder().encodeToString(changed))).code);
        // Plain http to a host other than loopback fails when the app is not debuggable.
        assertEquals("account", call("open", "http://example.com/").code);
        // no app to view the page: the UI-thread part (DispatchTask id 1) answers the error
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("account", call("open", "https://example.com/").code);
        // The bridge is called directly on the test thread and the code is read without await, so
        // clear must give its error before onMethodCall returns.
        AwaitedReply onMainThread = new AwaitedReply();
        new AccountBridge(activity).onMethodCall(new MethodCall("clear", null), onMainThread);
        assertEquals("account", onMainThread.code);
    }
}
