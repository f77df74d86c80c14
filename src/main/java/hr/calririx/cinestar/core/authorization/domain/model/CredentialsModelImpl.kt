/*
 * Data holder for credentials; equality compares the username, which may be null.
 */
package hr.calririx.cinestar.core.authorization.domain.model

import hr.calririx.cinestar.core.authorization.domain.model.contract.CredentialsModel

data class CredentialsModelImpl(
    override val username: String? = ""
) : CredentialsModel
