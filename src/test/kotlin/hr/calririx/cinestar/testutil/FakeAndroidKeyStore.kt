/*
 * Supplies an in-memory "AndroidKeyStore" provider for JVM tests by registering a security
 * provider whose key-store and AES key-generator services map to the two nested classes. Both
 * classes share a single PKCS12 store held by the object, so a key made by the generator can be
 * read back through the key store under the alias given in its spec. install() only adds the
 * provider if none by that name exists, so calling it more than once is harmless.
 */
package hr.calririx.cinestar.testutil

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no "AndroidKeyStore"; the app's EncryptedSharedPreferences need one for their
 * master key. install() registers an in-memory stand-in (AES keys kept in a plain JVM key store).
 * Call it before AppSharedPreferences is built.
 */
object FakeAndroidKeyStore {
    /**
     * Loading with null creates an empty store that lives only in memory, for as long as this
     * object does.
     */
    private val store: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null) }

    /**
     * Provider lookup is by name, so once any "AndroidKeyStore" provider is present, later calls
     * do nothing.
     */
    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "test key store") {
                init {
                    // The provider instantiates the class by name through reflection, so it must
                    // be a nested class with a public no-argument constructor.
                    put("KeyStore.AndroidKeyStore", Spi::class.java.name)
                    // addProvider appends at the lowest priority, so plain
                    // KeyGenerator.getInstance("AES") calls, including the one inside
                    // AesGenerator, still get the platform's default provider.
                    put("KeyGenerator.AES", AesGenerator::class.java.name)
                }
            })
        }
    }

    /**
     * Every call goes to the shared store; passwords are ignored and null is passed, so any
     * password reads any key.
     */
    class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, null)
        /**
         * No certificates are ever produced, so certificate queries always give null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, null, chain)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String): Boolean = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        /**
         * Saving and loading do nothing, so a caller's load(null) succeeds and nothing is written
         * out.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * Wraps the platform's AES generator and files each generated key in the shared store.
     */
    class AesGenerator : KeyGeneratorSpi() {
        private val aes = KeyGenerator.getInstance("AES")
        /**
         * Set only by the spec-taking init; the other two inits leave it unchanged.
         */
        private var alias = ""

        /**
         * Without a size, keys are 256 bits.
         */
        override fun engineInit(random: SecureRandom?) = aes.init(256)
        override fun engineInit(keysize: Int, random: SecureRandom?) = aes.init(keysize)
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec throws ClassCastException here.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            aes.init(spec.keySize)
        }

        /**
         * The key is also stored under the spec's alias with no password or chain, so the key
         * store's getKey finds it later.
         */
        override fun engineGenerateKey(): SecretKey =
            aes.generateKey().also { store.setKeyEntry(alias, it, null, null) }
    }
}
