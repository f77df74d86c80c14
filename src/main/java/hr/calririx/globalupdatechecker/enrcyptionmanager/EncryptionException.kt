/*
 * Exception whose message is always the fixed ENCRYPTION_MESSAGE text, without a cause.
 */
package hr.calririx.globalupdatechecker.enrcyptionmanager

/**
 * Extend Exception class and handle unable to encrypt data error.
 * */
class EncryptionException: Exception() {
    override val message: String = ENCRYPTION_MESSAGE
}
