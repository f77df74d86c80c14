/*
 * IOException raised for 404 replies, with the fixed message NO_DATA.
 */
package hr.calririx.globalupdatechecker.network

import java.io.IOException

class NoDataException : IOException() {
    override val message: String
        get() = NO_DATA
}
