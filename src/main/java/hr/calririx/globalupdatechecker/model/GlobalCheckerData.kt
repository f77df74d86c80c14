/*
 * Input that EncryptionManager formats into a string and encrypts.
 */
package hr.calririx.globalupdatechecker.model

data class GlobalCheckerData(
    val version: String,
    val applicationId: String,
    val platform: String = "Android",
    val language: String = "hr"
)
