/*
 * Lets page JavaScript report when a dropdown opens or closes, and decides from that whether the
 * WebView should hold on to touch gestures. A dropdown with more than seven child elements gets a
 * touch listener that stops parent views from intercepting the gesture while the finger is down or
 * moving, so the list can scroll inside the page. A smaller dropdown, or a hidden one, clears that
 * listener and gives interception back. The reported bounds, scroll height and child count are
 * stored on each report.
 */
package hr.calririx.cinestar.common.compose.interfaces

import android.graphics.Rect
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView

class DropdownJsInterface(private val webView: WebView) {

    private var dropdownRect: Rect? = null
    private var dropdownScrollHeight: Int = 0
    private var childElementLength: Int = 0

    @JavascriptInterface
    fun onDropdownDetected(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        scrollHeight: Int,
        childElements: Int
    ) {
        dropdownRect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        dropdownScrollHeight = scrollHeight
        childElementLength = childElements
        // Only dropdowns with more than seven child elements take over touch; smaller ones leave
        // the listener cleared.
        // The bridge calls in on its own thread, so the view is changed on the UI thread.
        webView.post { checkForScrollInterception(childElements > 7) }
    }

    private fun checkForScrollInterception(shouldCheckForScrollInterception: Boolean) {
        requestIntercept(shouldCheckForScrollInterception)
    }

    private fun requestIntercept(enable: Boolean) {
        if (enable) {
            // The listener returns false for every action, so the WebView still handles each event
            // itself and the listener only sets how parent views may intercept.
            webView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        webView.requestDisallowInterceptTouchEvent(true)
                        false
                    }

                    MotionEvent.ACTION_UP -> {
                        // Lifting the finger lets parent views intercept again, so the outer
                        // container can scroll once the gesture ends.
                        webView.requestDisallowInterceptTouchEvent(false)
                        false
                    }

                    else -> false
                }
            }
        } else {
            // The interception flag is reset as well as the listener being removed, because a
            // gesture still in progress may have set it.
            webView.requestDisallowInterceptTouchEvent(false)
            webView.setOnTouchListener(null)
        }
    }

    @JavascriptInterface
    fun onDropdownHidden() {
        // This runs the same reset as the small-dropdown case, and is posted because bridge calls
        // arrive off the UI thread.
        webView.post {
            webView.requestDisallowInterceptTouchEvent(false)
            webView.setOnTouchListener(null)
        }
    }
}
