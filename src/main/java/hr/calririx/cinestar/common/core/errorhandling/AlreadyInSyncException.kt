/*
 * An AppException subclass whose message is always the same fixed text, whatever error code it is
 * given.
 */
package hr.calririx.cinestar.common.core.errorhandling

class AlreadyInSyncException(errorCode: Int = 0) : AppException(errorCode) {

    override val message: String
        get() = "Već u syncu."

}
