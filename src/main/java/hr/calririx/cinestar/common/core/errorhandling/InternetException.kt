package hr.calririx.cinestar.common.core.errorhandling

/**
 * An AppException subclass that carries an error code and always reports one fixed message.
 */
class InternetException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() {
            return "Molimo provjerite Vašu internet vezu."
        }
}
