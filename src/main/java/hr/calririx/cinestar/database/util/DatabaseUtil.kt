/*
 * Builds Realm query predicate strings whose values are bound by position as $0, $1 and so on, and
 * copies a nullable list into a new RealmList.
 */
package hr.calririx.cinestar.database.util

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList

object DatabaseUtil {
    private const val EQUALS = "=="
    private const val AND = " AND "
    private const val ONE_SPACE = " "
    private const val ANY = "ANY "

    /**
     * Joins "name == $index" terms with AND, so ("city", "id") gives "city == $0 AND id == $1".
     */
    fun createPropertyRealmQueryParameter(vararg param: String): String {
        val builder = StringBuilder()
        param.forEachIndexed { index, it ->
            builder.append("$it $EQUALS \$$index")
            if (index != param.lastIndex) {
                builder.append(AND)
            }
        }
        return builder.toString()
    }

    /**
     * Each term is joined by " AND " plus the extra leading space, so ("genres", "isActive") gives
     * "ANY genres == $0 AND  isActive == $1".
     */
    fun createFilmRealmQueryParameter(vararg param: String): String {
        val builder = StringBuilder()
        param.forEachIndexed { index, it ->
            if (index != 0) {
                builder.append(ONE_SPACE)
            }
            // Properties whose name does not contain "is" get the ANY prefix
            if (!it.contains("is")) {
                builder.append(ANY)
            }
            builder.append("$it $EQUALS \$$index")
            if (index != param.lastIndex) {
                builder.append(AND)
            }
        }
        return builder.toString()
    }

    /**
     * Returns a new empty RealmList for null or empty input; otherwise it adds the elements in
     * their original order.
     */
    fun <T> toRealmListOrEmpty(origin: List<T>?): RealmList<T> {
        val list = realmListOf<T>()
        if (!origin.isNullOrEmpty()) {
            with(list) {
                origin.forEach {
                    list.add(it)
                }
            }
        }
        return list
    }
}
