/*
 * Exposes login state from the repository and seeds it from saved web-view local storage. Setup
 * suspends until that storage emits its first map, then marks the user logged in when the token
 * entry contains an access token.
 */
package hr.calririx.cinestar.core.user.domain.usecase

import hr.calririx.cinestar.core.user.domain.contract.UserLoginRepository
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class UserLoginUseCaseImpl(
    private val repository: UserLoginRepository,
    private val webViewLocalStorageUseCase: WebViewLocalStorageUseCase
) : UserLoginUseCase {

    override fun getUserLoggedIn(): Flow<Boolean> = repository.getUserLoggedIn()

    override suspend fun setupInitialUserLoginValue() {
        // Setup is skipped once the marker is set, but the marker is set only together with a
        // positive result, so a missing token leaves later calls to check again.
        if (!repository.getIsUserLoginInitialized()) {
            webViewLocalStorageUseCase.getWebViewLocalStorageData()
                .take(1)
                .onEach { localStorageData ->
                    val accessToken = localStorageData[CINE_TOKENS_KEY]
                    // This is a substring match; a missing key yields null and saves nothing.
                    if (accessToken?.contains(ACCESS_TOKEN) == true) {
                        repository.saveUserLoggedIn(true)
                        repository.setIsUserLoginInitialized(true)
                    }
                }
                .collect()
        }
    }

    override fun saveUserLoggedIn(value: Boolean) = repository.saveUserLoggedIn(value)

    override fun clearUserLoggedIn() = repository.clearUserLoggedIn()

    companion object {
        private const val CINE_TOKENS_KEY = "cinews-tokens"
        private const val ACCESS_TOKEN = "accessToken"
    }
}
