/*
 * An AppException subclass that carries an error code and always reports one fixed message.
 */
package hr.calririx.cinestar.common.core.errorhandling

class AuthorizationException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() = "Greška pri autorizaciji korisnika."

}
