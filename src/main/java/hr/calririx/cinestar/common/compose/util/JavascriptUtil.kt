/*
 * Injects JavaScript into a WebView page. The scripts report local storage entries, login and
 * logout messages, and dropdown geometry to bridge objects on the page, and one hooks a scroll
 * callback. Each function evaluates its script once per call and ignores the result. The named
 * bridges must already be exposed, for example through addJavascriptInterface, or the page script
 * fails with a ReferenceError.
 */
package hr.calririx.cinestar.common.compose.util

import android.webkit.WebView

object JavascriptUtil {

    /**
     * Sends each localStorage key with its raw string value, unparsed, to
     * AndroidInterface.sendDataToAndroid, one call per entry in index order.
     */
    internal fun evaluateLocalStorage(webView: WebView) {
        webView.evaluateJavascript("""
            (function() {
                for(var i = 0; i < localStorage.length; i++) {
                  var key = localStorage.key(i);
                  var item = localStorage.getItem(key);
//                  var item = JSON.parse(localStorage.getItem(key));
                  console.log('Rezultat:', item.toString());
                  AndroidInterface.sendDataToAndroid(key, item);
                }
            })();
            """.trimIndent(), null)
    }

    /**
     * Adds a window message listener. The exact logout message triggers the logout callback. A
     * message containing the login prefix has that many characters sliced off, is parsed as JSON,
     * and its loginExpires value is sent as a string; parse errors are only logged. Every call
     * adds another listener, so repeated calls deliver each message more than once.
     */
    internal fun handleUserLoginData(webView: WebView) {
        webView.evaluateJavascript(
            """(function() {
    function shopEventListener(event) {
        const prefix = '[CineOrder]login:';
        const msg = event.data;
        console.log("XXXXevent is", event.data);
        if (msg && msg === '[CineOrder]onLogout:undefined') {
            AndroidInterface.sendLogoutCallbackToAndroid();
        } else if (msg && msg.includes(prefix)) {    
            const jsonString = msg.slice(prefix.length);
            try {
              const payload = JSON.parse(jsonString);
              const expires = payload.loginExpires;
        
              console.log('XXXXLogin expires at (ms since epoch):', expires);
              AndroidInterface.sendLoginCallbackToAndroid(expires.toString());
            } catch (e) {
              console.log('XXXXError parsing JSON:', e.toString());
            }
        }
    }
    try {
        window.addEventListener('message', shopEventListener, false);
    } catch (e) {
        console.log('XXXXError:', e.toString());
    }
})();""",
            null
        )
    }

    /**
     * Appends an external script to the page head. After it loads and a further 500 ms delay,
     * changeScroll is registered with the scroll-position advice callback setter of an object on
     * window, and changeScroll itself only logs.
     */
    internal fun handleScroll(webView: WebView) {
        webView.evaluateJavascript(
            """var script = document.createElement('script');
script.type = 'text/javascript';
script.src = 'https://shop.webshop.example/assets/js/webshop-scripts.js';
document.head.appendChild(script);
console.log('usao da');
script.onload = function() {     
    setTimeout(function () {
        console.log('asdfasdf');
        window.Compeso.setScrollPositionAdviceCallback(changeScroll);
    }, 500);
};
function changeScroll(scroll) {
     console.log('scrollao bi2');
}
console.log('haha');""",
            null
        )
    }

    /**
     * A MutationObserver on the first .dropdown element rechecks .dropdown-menu for every mutation
     * record. When the menu has nonzero size, it reports the viewport rectangle, the scrollHeight
     * and the child count of the menu's first ul to DropdownBridge; otherwise it calls
     * onDropdownHidden. The observer is attached only if .dropdown exists at evaluation time, and
     * checkDropdownVisibility runs once at the end to report the initial state.
     */
    internal fun handleDropdown(webView: WebView) {
        webView.evaluateJavascript(
            """var observer = new MutationObserver(function(mutations) {
    mutations.forEach(function(mutation) {
        var dropdown = document.querySelector('.dropdown-menu');

        if (dropdown) {
            var rect = dropdown.getBoundingClientRect();
            var isVisible = dropdown.offsetHeight > 0 && dropdown.offsetWidth > 0;

            if (isVisible) {
                console.log('Dropdown is visible');
                var ulElement = dropdown.querySelector('ul');
                var liCount = ulElement ? ulElement.children.length : 0;
                window.DropdownBridge.onDropdownDetected(rect.left, rect.top, rect.right, rect.bottom, dropdown.scrollHeight, liCount);
            } else {
                console.log('Dropdown is hidden');
                window.DropdownBridge.onDropdownHidden();
            }   
        }
    });
});

var targetNode = document.querySelector('.dropdown');
if (targetNode) {
    observer.observe(targetNode, { attributes: true, childList: true, subtree: true });
}


function checkDropdownVisibility() {
    var dropdown = document.querySelector('.dropdown-menu');
    if (dropdown) {
        var isVisible = dropdown.offsetHeight > 0 && dropdown.offsetWidth > 0;
        if (isVisible) {
            var ulElement = dropdown.querySelector('ul');
            var liCount = ulElement ? ulElement.children.length : 0;
            window.DropdownBridge.onDropdownDetected(
                dropdown.getBoundingClientRect().left,
                dropdown.getBoundingClientRect().top,
                dropdown.getBoundingClientRect().right,
                dropdown.getBoundingClientRect().bottom,
                dropdown.scrollHeight,
                liCount
            );
        } else {
            window.DropdownBridge.onDropdownHidden();
        }
    }
}
checkDropdownVisibility();""",
            null
        )
    }

}
