/*
 * Turns Retrofit calls into Either values and lets callers react to each side through chainable
 * hooks. safeApiCall maps a success with a body to Success, and sorts HTTP error codes and thrown
 * exceptions into AppException types. onSuccess and onError each run their action on one side only
 * and return the same value.
 */
package hr.calririx.cinestar.common.core.errorhandling

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response

/**
 * Runs action only on Success and returns this unchanged, so it chains with onError.
 */
fun <F : AppException, S> Either<F, S>.onSuccess(action: (value: S) -> Unit): Either<F, S> {
    when (this) {
        is Either.Success -> action(value)
        is Either.Fail -> {}
    }
    return this
}

/**
 * Mirror of onSuccess: result.onSuccess { show(it) }.onError { log(it) } runs exactly one of the
 * two actions.
 */
fun <F : AppException, S> Either<F, S>.onError(action: (value: F) -> Unit): Either<F, S> {
    when (this) {
        is Either.Success -> {}
        is Either.Fail -> action(value)
    }
    return this
}

/**
 * Wraps a Retrofit call so every outcome, thrown errors included, becomes an Either.
 * A cancellation alone is rethrown, so the calling coroutine stops.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): Either<AppException, T> {
    return try {
        val apiResponse = apiCall()
        if (apiResponse.isSuccessful) {
            // A successful response without a body, such as 204, becomes NoDataException.
            if (apiResponse.body() != null) {
                Either.success(apiResponse.body()!!)
            } else {
                Either.fail(NoDataException())
            }
        } else {
            // Ranges 400–402 and 405–499 skip 403 and 404 so those reach their own branches. An
            // unmatched code becomes errorCode, e.g. 302 gives UnknownException(302).
            when (apiResponse.code()) {
                in CLIENT_ERROR_CODES_BAD_REQUEST_RANGE_START..CLIENT_ERROR_CODES_BAD_REQUEST_RANGE_END -> Either.fail(
                    AuthorizationException()
                )

                in CLIENT_ERROR_CODES_OTHER_RANGE_START..CLIENT_ERROR_CODES_OTHER_RANGE_END -> Either.fail(
                    AuthorizationException()
                )

                FORBIDDEN_ERROR_CODE -> Either.fail(NoSuchMethodException())

                // 404 shares NoDataException with an empty success body, so callers cannot tell
                // the two apart by type.
                NOT_FOUND_ERROR_CODE -> Either.fail(NoDataException())

                in SERVER_ERROR_CODE_RANGE_START..SERVER_ERROR_CODE_RANGE_END -> Either.fail(
                    ServerErrorException()
                )

                else -> Either.fail(UnknownException(apiResponse.code()))
            }
        }
    } catch (e: CancellationException) {
        // This catch must stay before the Throwable catch, which would otherwise turn the
        // cancellation into UnknownException.
        throw e
    } catch (t: Throwable) {
        // The thrown cause is not kept; only the mapped type survives.
        Either.fail(
            when (t) {
                is UnknownHostException -> {
                    // UnknownHostException is a subclass of IOException, so it must be matched
                    // first; in the reverse order, an unresolved host would give IOException.
                    InternetException()
                }

                is java.io.IOException -> {
                    IOException()
                }

                else -> {
                    // Thrown errors get UnknownException without a code, while the HTTP branch
                    // above passes the status code.
                    UnknownException()
                }
            }
        )
    }
}

/**
 * Inclusive bounds used with ..: 400, 401 and 402 all give AuthorizationException.
 */
private const val CLIENT_ERROR_CODES_BAD_REQUEST_RANGE_START = 400
private const val CLIENT_ERROR_CODES_BAD_REQUEST_RANGE_END = 402

private const val CLIENT_ERROR_CODES_OTHER_RANGE_START = 405
private const val CLIENT_ERROR_CODES_OTHER_RANGE_END = 499

private const val FORBIDDEN_ERROR_CODE = 403

private const val NOT_FOUND_ERROR_CODE = 404

/**
 * Any 5xx, such as 503, becomes ServerErrorException.
 */
private const val SERVER_ERROR_CODE_RANGE_START = 500
private const val SERVER_ERROR_CODE_RANGE_END = 599
