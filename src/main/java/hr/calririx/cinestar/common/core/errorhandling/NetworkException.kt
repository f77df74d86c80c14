package hr.calririx.cinestar.common.core.errorhandling

/**
 * An AppException subclass that carries an error code and always reports one fixed message.
 */
class NetworkException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() = "Došlo je do pogreške sa backend strane, molimo pokušajte ponovno."

}
