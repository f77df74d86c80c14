/*
 * Resolves string and drawable resource IDs through the Context given at construction, so callers
 * only need this object.
 */
package hr.calririx.cinestar.common.compose.resourceprovider

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

class ResourceProvider(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Passes value as the single format argument for the resource string.
     */
    fun getString(@StringRes resId: Int, value: Any): String = context.getString(resId, value)

    /**
     * Loads with a null theme, so theme attributes inside the drawable are not resolved against
     * any theme.
     */
    fun getDrawable(@DrawableRes resId: Int): Drawable? = ResourcesCompat.getDrawable(context.resources, resId, null)
}
