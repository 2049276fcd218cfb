/*
 * Bridges Flutter method calls to Android keystore operations for an account: an EC P-256 signing
 * key, and an AES-GCM key that encrypts a stored session credential in preferences. Each call must
 * arrive off the main thread, and the keys are created on demand before "load", "save" and "sign".
 * "remoteSeal" and "remoteOpen" instead use a caller-supplied 32-byte key, and "open" launches a
 * browser intent on the UI thread. Any exception along any path is logged and reported as one
 * generic "account" error.
 */
package unnamed

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.motionstim.mobile.MainActivity
import unnamed.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds no state of its own beyond lazily created keystore and preference handles, so calls are
 * independent apart from the persisted keys and credential.
 */
class AccountBridge(
    val activity: MainActivity,
) : MethodChannel.MethodCallHandler {
    private val installationAlias = "motionstim.installation"
    private val credentialAlias = "motionstim.credentials"
    /**
     * load(null) initializes the keystore provider before any alias lookup.
     */
    private val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").also { it.load(null) } }
    /**
     * Holds the encrypted credential under the "credential" key, in the form written by "save".
     */
    private val preferences by lazy { AccountCipher.credentialPrefs(activity) }

    // Creates the signing key pair and the credential encryption key on first use.
    private fun ensureKeys() {
        // Each alias is checked separately, so a missing key is regenerated without touching the
        // other one.
        if (!keyStore.containsAlias(installationAlias)) {
            val generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore")
            generator.initialize(
                KeyGenParameterSpec.Builder(installationAlias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests("SHA-256")
                    .build(),
            )
            generator.generateKeyPair()
        }
        if (!keyStore.containsAlias(credentialAlias)) {
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(credentialAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .build(),
            )
            generator.generateKey()
        }
    }

    // Encodes a curve coordinate as exactly 32 big-endian bytes (sign byte dropped, left zero-padded).
    private fun coordinateBytes(value: BigInteger): String {
        // For example, a 33-byte array whose first byte is a zero sign byte keeps its last 32
        // bytes, and a 31-byte array gets one leading zero.
        val bytes = value.toByteArray().takeLast(32).toByteArray()
        return Base64.encodeToString(
            ByteArray(32 - bytes.size) + bytes,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING,
        )
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // A call on the main thread throws here, and the outer catch turns that into the
            // generic error result.
            check(Looper.myLooper() != Looper.getMainLooper()) { "Account operations require a background queue" }
            // "clear", "open" and the remote methods never touch the keystore keys, so they skip
            // generation.
            if (call.method in listOf("load", "sign", "save")) {
                ensureKeys()
            }
            when (call.method) {
                "load" -> {
                    val publicKey =
                        keyStore.getCertificate(installationAlias).publicKey as ECPublicKey
                    val stored = preferences.getString("credential", null)
                    val session = stored?.let {
                        try {
                            // Without a '.', parts[1] throws, and the catch below treats that like
                            // a failed decryption.
                            val parts = it.split('.')
                            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                            val aesKey = keyStore.getKey(credentialAlias, null) as SecretKey
                            cipher.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(128, Base64.decode(parts[0], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
                            String(cipher.doFinal(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)), Charsets.UTF_8)
                        } catch (error: Exception) {
                            BridgeLogger.INSTANCE.logError("AccountBridge", error)
                            // An unreadable credential wipes all preferences and yields a null
                            // session; if that commit fails, check throws to the outer catch
                            // instead.
                            check(preferences.edit().clear().commit())
                            null
                        }
                    }
                    // The public key is returned as a JWK-style map so the other side can verify
                    // signatures from "sign".
                    result.success(mapOf(
                        "name" to "${Build.MANUFACTURER} ${Build.MODEL}",
                        "session" to session,
                        "publicKey" to mapOf(
                            "kty" to "EC",
                            "crv" to "P-256",
                            "x" to coordinateBytes(publicKey.w.affineX),
                            "y" to coordinateBytes(publicKey.w.affineY),
                        ),
                    ))
                }
                "save" -> {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    val key = keyStore.getKey(credentialAlias, null) as SecretKey
                    // No IV is supplied, so the cipher generates one, which is read back from
                    // cipher.iv after init.
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    // Stored as "<iv>.<ciphertext>", both URL-safe Base64.
                    val credential = Base64.encodeToString(cipher.iv, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) +
                        "." +
                        Base64.encodeToString(
                            cipher.doFinal((call.arguments as String).toByteArray(Charsets.UTF_8)),
                            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING,
                        )
                    // commit() is synchronous and returns false on a failed write, which check
                    // turns into an error result.
                    check(preferences.edit().putString("credential", credential).commit())
                    result.success(null)
                }
                "clear" -> {
                    // Clears every entry in these preferences, not only "credential".
                    check(preferences.edit().clear().commit())
                    result.success(null)
                }
                "sign" -> {
                    val signature = Signature.getInstance("SHA256withECDSA")
                    signature.initSign(keyStore.getKey(
                        installationAlias,
                        null,
                    ) as PrivateKey)
                    signature.update((call.arguments as String).toByteArray(Charsets.UTF_8))
                    // Java's SHA256withECDSA output is DER-encoded, not a fixed-length r and s
                    // pair.
                    result.success(Base64.encodeToString(signature.sign(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
                }
                "remoteOpen",
                "remoteSeal",
                -> {
                    // The remote key and envelope use standard Base64, unlike the URL-safe
                    // encoding used for local values.
                    val key = Base64.decode(call.argument<String>("key"), Base64.NO_WRAP)
                    require(key.size == 32)
                    val envelope = requireNotNull(call.argument<String>("value"))
                    require(envelope.length <= 90000)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // Remote envelopes are the 12-byte IV followed by the ciphertext.
                    val output = if (call.method == "remoteSeal") {
                        // A fresh random 12-byte IV per seal means the same plaintext never
                        // produces the same envelope twice under one key.
                        val remoteIv = ByteArray(12).also(SecureRandom()::nextBytes)
                        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, remoteIv))
                        Base64.encodeToString(
                            remoteIv + cipher.doFinal(envelope.toByteArray(Charsets.UTF_8)),
                            Base64.NO_WRAP,
                        )
                    } else {
                        val envelopeBytes = Base64.decode(envelope, Base64.NO_WRAP)
                        // 28 bytes is the 12-byte IV plus the 16-byte tag, i.e. an envelope
                        // holding empty plaintext.
                        require(envelopeBytes.size in 28 until 66001)
                        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, envelopeBytes.copyOfRange(0, 12)))
                        // A wrong key or altered envelope fails the GCM tag check here and reaches
                        // the generic error path.
                        cipher.doFinal(envelopeBytes.copyOfRange(12, envelopeBytes.size)).toString(Charsets.UTF_8)
                    }
                    result.success(output)
                }
                "open" -> {
                    val uri = Uri.parse(call.arguments as String)
                    // Plain http is only accepted for loopback hosts in debuggable builds.
                    val localDebug = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 &&
                        uri.scheme == "http" &&
                        uri.host in listOf("127.0.0.1", "localhost")
                    require((uri.scheme == "https" || localDebug) && uri.userInfo == null)
                    // The intent is started on the UI thread, and success is reported only after
                    // startActivity returns.
                    activity.runOnUiThread(DispatchTask(this, uri, result, 1))
                }
                else -> result.notImplemented()
            }
        } catch (error: Exception) {
            BridgeLogger.INSTANCE.logError("AccountBridge", error)
            // Every failure, whatever its cause, reaches Flutter with the same code and message;
            // the cause appears only in the log.
            result.error("account", "OS account storage or authorization unavailable. Sign in again after unlocking your device.", null)
        }
    }
}
