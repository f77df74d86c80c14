package hr.calririx.cinestar.common.core.errorhandling

/**
 * The base class for every exception in this package. It extends Throwable rather than Exception,
 * so a catch for Exception does not catch it. The error code defaults to 0.
 */
open class AppException(val errorCode: Int = 0, cause: Throwable? = null) : Throwable(cause)
