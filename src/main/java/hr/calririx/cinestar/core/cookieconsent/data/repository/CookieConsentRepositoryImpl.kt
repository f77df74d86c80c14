/*
 * Bridges typed cookie consents and the string-keyed preference store. Writes turn enum keys into
 * their names, and reads turn the names back into enum constants on the injected dispatcher.
 * Clearing goes straight to storage. Enum names are the only link between stored keys and types.
 */
package hr.calririx.cinestar.core.cookieconsent.data.repository

import hr.calririx.cinestar.core.cookieconsent.data.datasource.localdatasource.CookieConsentPrefsDataSource
import hr.calririx.cinestar.core.cookieconsent.domain.contract.repository.CookieConsentRepository
import hr.calririx.cinestar.core.cookieconsent.domain.model.CookieConsentTypeEnum

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CookieConsentRepositoryImpl(
    private val prefsDataSource: CookieConsentPrefsDataSource,
    private val dispatcher: CoroutineDispatcher
) : CookieConsentRepository {

    override fun saveCookieConsents(cookieConsents: Map<CookieConsentTypeEnum, Boolean>) {
        // Keys are saved by constant name, so after a rename the saved entry no longer matches
        // that constant on read.
        prefsDataSource.saveCookieConsentData(cookieConsents.mapKeys { it.key.name })
    }

    /**
     * A null emission from storage stays null, and flowOn moves the storage read and key
     * conversion onto the dispatcher.
     */
    override fun getCookieConsents(): Flow<Map<CookieConsentTypeEnum, Boolean>?> = with(prefsDataSource) {
        getCookieConsentData().map { consents ->
            // Unknown stored keys fall back to the first consent type
            consents?.mapKeys {
                // Each key is found by a linear scan of the entries. If two stored keys resolve to
                // the same constant, mapKeys keeps the later entry's value.
                CookieConsentTypeEnum.entries.firstOrNull { code -> code.name == it.key } ?: CookieConsentTypeEnum.entries.first()
            }
        }.flowOn(dispatcher)
    }

    override fun clearCookieConsents() {
        prefsDataSource.clearCookieConsentData()
    }

}
