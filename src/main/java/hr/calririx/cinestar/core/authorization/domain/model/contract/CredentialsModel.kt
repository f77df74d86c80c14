/*
 * Read-only view of credentials, exposing a username that may be null.
 */
package hr.calririx.cinestar.core.authorization.domain.model.contract

interface CredentialsModel {
    val username: String?
}
