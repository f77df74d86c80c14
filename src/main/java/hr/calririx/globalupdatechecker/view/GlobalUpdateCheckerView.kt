/*
 * Fills a popup layout, inflated into this ConstraintLayout when the view is built, from a
 * VersionDataUI: title, message, an optional main button, an optional icon and a second button
 * that opens the model's url. showCheckerPopUp does all the binding and must be called before
 * either button does anything, since listeners are only set there. Button colours are resolved
 * through the library's own theme wrapper, so they don't depend on the host activity's theme.
 */
package hr.calririx.globalupdatechecker.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import hr.calririx.globalupdatechecker.R
import hr.calririx.globalupdatechecker.databinding.GlobalUpdateCheckerPopupViewBinding
import hr.calririx.globalupdatechecker.model.VersionDataUI
import hr.calririx.globalupdatechecker.util.IntentUtil

class GlobalUpdateCheckerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val themeResId: Int by lazy { R.style.Theme_GlobalUpdateChecker }
    private val contextThemeWrapper: ContextThemeWrapper by lazy {
        ContextThemeWrapper(context, themeResId)
    }
    /**
     * attachToRoot is true, so the inflated layout becomes this view's child right away.
     */
    private var binding: GlobalUpdateCheckerPopupViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.global_update_checker_popup_view,
            this,
            true
        )

    /**
     * buttonBackgroundColor and buttonTextColor take colour resource ids, not colour ints, because
     * they go through getColor; background takes a drawable resource id.
     */
    fun showCheckerPopUp(
        versionData: VersionDataUI,
        buttonBackgroundColor: Int = R.color.black,
        buttonTextColor: Int = R.color.white,
        isIconVisible: Boolean = false,
        iconResource: Int? = null,
        clickListener: () -> Unit,
        webButtonListener: () -> Unit,
        background: Int = R.drawable.background_rounded_corners,
        activity: AppCompatActivity
    ) {

        binding.apply {

            // The popup itself gets the background, not the window it is attached to.
            this@GlobalUpdateCheckerView.setBackgroundResource(background)

            title.text = versionData.title
            description.text = versionData.message

            // Type 2 shows no main button, so clickListener is never attached; any other type, 0
            // or 1 for example, gets the listener and colours.
            if (versionData.type != 2) {
            button.setOnClickListener {
                clickListener()
            }

                button.setTextColor(contextThemeWrapper.getColor(buttonTextColor))

                button.backgroundTintList= ColorStateList.valueOf(
                    contextThemeWrapper.getColor(buttonBackgroundColor)
                )

            } else {

                button.visibility = GONE
            }

            if (isIconVisible) {

                icon.visibility = VISIBLE

                // A null iconResource leaves whatever image the layout already has.
                iconResource?.let {
                    icon.setImageResource(it)
                }

            } else {

                icon.visibility = GONE
            }

            // Both a null and an empty url hide the second button; for example url "" fails
            // takeIf, so the run branch sets it to GONE.
            versionData.url?.takeIf { it.isNotEmpty() }?.let {

                showSecondButton(
                    buttonBackgroundColor,
                    buttonTextColor,
                    activity,
                    it,
                    webButtonListener
                )
            } ?: run {

                buttonUrl.visibility = GONE
            }
        }
    }

    /**
     * Gives the url button the same colours as the main button, so both match even when the main
     * one is hidden.
     */
    private fun showSecondButton(
        buttonBackgroundColor: Int = R.color.black,
        buttonTextColor: Int = R.color.white,
        activity: AppCompatActivity,
        url: String,
        webButtonListener: () -> Unit
    ) {
        binding.apply {

            buttonUrl.setOnClickListener {

                // The browser is launched before webButtonListener runs. If the launch throws, the
                // listener is skipped; openWebIntent itself catches the case of no app for the url.
                IntentUtil.openWebIntent(url, activity)

                webButtonListener()
            }

            buttonUrl.setTextColor(contextThemeWrapper.getColor(buttonTextColor))

            buttonUrl.backgroundTintList= ColorStateList.valueOf(
                contextThemeWrapper.getColor(buttonBackgroundColor)
            )
        }
    }
}
