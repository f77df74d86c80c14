/*
 * A result type that holds either a success value or a failure value. Because it is sealed, a when
 * over it needs only the Success and Fail branches to be exhaustive.
 */
package hr.calririx.cinestar.common.core.errorhandling

sealed interface Either<out F, out S> {

    data class Success<S>(val value: S) : Either<Nothing, S> {
        companion object {
            operator fun <S> invoke(s: S): Either<Nothing, S> = Success(s)
        }
    }

    data class Fail<F>(val value: F) : Either<F, Nothing> {
        companion object {
            operator fun <F> invoke(f: F): Either<F, Nothing> = Fail(f)
        }
    }

    companion object {
        /**
         * These factories return the Either type instead of the subclass, so the unused side is
         * Nothing and the result fits any Either<F, S>.
         */
        fun <S> success(value: S): Either<Nothing, S> = Success(value)
        fun <F> fail(value: F): Either<F, Nothing> = Fail(value)
    }
}
