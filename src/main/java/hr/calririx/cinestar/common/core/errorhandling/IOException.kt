/*
 * An AppException subclass with a fixed message. Inside this package, the plain name IOException
 * means this class, not java.io.IOException.
 */
package hr.calririx.cinestar.common.core.errorhandling

class IOException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() = "Došlo je do pogreške sa backend strane, molimo pokušajte ponovno."

}
