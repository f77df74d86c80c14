/*
 * Encrypts a GlobalCheckerData with AES in CBC mode and returns the ciphertext as Base64 text.
 * encrypt formats the data with prepareValue and passes it with the key to encryptValue, which
 * builds the cipher key via generateSecretKey. Any failure on that path becomes an
 * EncryptionException.
 */
package hr.calririx.globalupdatechecker.enrcyptionmanager

import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal const val ENCRYPTION_MESSAGE = "Unable to encrypt data"

/**
 * Encryption manager.
 * @param key Encryption key.
 * @param globalCheckerData Data which will be encrypted.
 * */
internal class EncryptionManager(
    override val key: String = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER",
    private val globalCheckerData: GlobalCheckerData
) : BaseEncryptionManager() {

    override fun encrypt(): String {
        // Every exception from the cipher lookup, key setup or doFinal is replaced by
        // EncryptionException and its cause is dropped. For example, a key whose byte length is
        // not 16, 24 or 32 fails here.
        val encryptedData = try {
            encryptValue(
                key = key,
                value = prepareValue(globalCheckerData),
            )
        } catch (e: java.lang.Exception) {
            throw EncryptionException()
        }

        return Base64.getEncoder().encodeToString(encryptedData)
    }

    @Throws(Exception::class)
    private fun encryptValue(key: String, value: String): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, generateSecretKey(key), IvParameterSpec(ByteArray(16)))
        return cipher.doFinal(value.toByteArray())
    }

    private fun generateSecretKey(value: String): SecretKey {
        return SecretKeySpec(value.toByteArray(), "AES")
    }

    private fun prepareValue(data: GlobalCheckerData): String {
        // Field values are inserted as they are, so an & or = inside a value is not escaped.
        return "Version=${data.version}&ApplicationId=${data.applicationId}&Platform=${data.platform}&Language=${data.language}"
    }
}
