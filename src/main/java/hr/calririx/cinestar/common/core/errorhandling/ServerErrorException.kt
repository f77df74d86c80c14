package hr.calririx.cinestar.common.core.errorhandling

/**
 * An AppException subclass that carries an error code and always reports one fixed message.
 */
class ServerErrorException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() = "Došlo je do pogreške, molimo pokušajte ponovno kasnije."

}
