package hr.calririx.globalupdatechecker.enrcyptionmanager

/**
 * Base encryption manager.
 * */
abstract class BaseEncryptionManager {
    /**
     * @return Encryption key.
     * */
    protected abstract val key: String

    /**
     * Encrypt data by using AES algorithm.
     * */
    abstract fun encrypt(): String
}
