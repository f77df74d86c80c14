/*
 * Describes an error state by resource ids and resolves its texts only when handed a Context.
 * NetworkErrorModel is a preset with only an icon and a message, and no title or action.
 */
package hr.calririx.cinestar.common.compose

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What an error state shows: an icon, texts from string resources and an optional action.
 */
open class ErrorModel(
    @DrawableRes val icon: Int? = null,
    @StringRes private val title: Int? = null,
    @StringRes private val message: Int? = null,
    @StringRes private val actionTitle: Int? = null,
    val action: (() -> Unit)? = null,
) {
    /**
     * A null id yields null rather than an empty string.
     */
    fun getTitle(context: Context): String? = title?.let(context::getString)

    fun getMessage(context: Context): String? = message?.let(context::getString)

    fun getActionTitle(context: Context): String? = actionTitle?.let(context::getString)
}

class NetworkErrorModel : ErrorModel(icon = R.drawable.ic_no_internet, message = R.string.internet_exception)
