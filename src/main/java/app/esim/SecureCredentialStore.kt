/*
 * Keeps one password encrypted at rest: AES-GCM with a key held in the Android keystore, and the
 * Base64 ciphertext and IV saved in private shared preferences. storePassword must run before
 * loadPassword, which reads both entries and the key under the same alias; clearStoredCredentials
 * removes all three. Because the alias is fixed, storing again replaces the key, so only the
 * latest stored password can be decrypted.
 */
package app.esim

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object SecureCredentialStore {
    private const val PREFS_NAME = "gate2_secure_prefs"
    private const val KEY_ALIAS = "gate2_cert_password"
    private const val KEY_ENCRYPTED_PASSWORD = "encrypted_password"
    private const val KEY_IV = "encryption_iv"

    @Volatile
    @JvmField
    var appContext: Context? = null

    /**
     * Keeps the application context rather than the given one, so an activity passed in is not
     * retained by this object.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    @JvmField
    val encodedBlobB = byteArrayOf(-17, -101, 64, -69, -119, -48, 27, 78)

    @JvmField
    val encodedBlobA = byteArrayOf(-120, -6, 52, -34, -69, -92, 105, 47, -103, -2, 44)

    fun storePassword(context: Context, plaintext: CharArray) {
        try {
            // A fresh AES-256/GCM key is created in the Android keystore for every stored password
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            keyGenerator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
            )
            val key: SecretKey = keyGenerator.generateKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is supplied, so the cipher picks a random one; it is read back from cipher.iv
            // and has to be stored beside the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, key)

            // The password becomes a String and then UTF-8 bytes, matching the UTF-8 decoding in
            // loadPassword.
            val encryptedBytes = cipher.doFinal(plaintext.concatToString().toByteArray())
            val iv = cipher.iv

            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Ciphertext and IV are written in one edit, so they stay paired.
            prefs.edit {
                putString(KEY_ENCRYPTED_PASSWORD, Base64.encodeToString(encryptedBytes, Base64.NO_WRAP))
                    .putString(KEY_IV, Base64.encodeToString(iv, Base64.NO_WRAP))
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to encrypt and store password: ${e.message}")
            // The error is logged and then rethrown, so callers still see the failure.
            throw e
        }
    }

    fun loadPassword(context: Context): CharArray {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Missing ciphertext or IV, as before any store or after clearing, raises
        // IllegalStateException.
        val encryptedPassword = prefs.getString(KEY_ENCRYPTED_PASSWORD, null)
            ?: throw IllegalStateException("No encrypted password found")
        val ivString = prefs.getString(KEY_IV, null)
            ?: throw IllegalStateException("No IV found")

        val encrypted = Base64.decode(encryptedPassword, Base64.NO_WRAP)
        val iv = Base64.decode(ivString, Base64.NO_WRAP)

        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey(KEY_ALIAS, null) as SecretKey
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // GCM checks its 128-bit tag in doFinal, which throws when the ciphertext, IV or key do
        // not belong together.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))

        val decrypted = cipher.doFinal(encrypted)
        return decrypted.toString(Charsets.UTF_8).toCharArray()
    }

    fun clearStoredCredentials(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit {
                // clear() removes every entry in this preferences file, not only the two written
                // by storePassword.
                clear()
            }

            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // The alias check lets clearing run when no key was ever made; any failure here is
            // only logged, never thrown.
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS)
            }
        } catch (e: Exception) {
            SdkLogger.error("Failed to clear stored credentials: ${e.message}")
        }
    }
}
