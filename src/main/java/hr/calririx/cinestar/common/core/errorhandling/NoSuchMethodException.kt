package hr.calririx.cinestar.common.core.errorhandling

/**
 * An AppException subclass with a fixed message. Inside this package, it takes the place of the
 * standard NoSuchMethodException.
 */
class NoSuchMethodException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() = "Došlo je do problema sa api pozivom, molimo pokušajte ponovno."

}
