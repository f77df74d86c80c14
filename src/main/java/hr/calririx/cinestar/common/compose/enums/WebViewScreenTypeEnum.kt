/*
 * Four web view screen kinds, with no attached data.
 */
package hr.calririx.cinestar.common.compose.enums

enum class WebViewScreenTypeEnum {
    CLUB,
    HIGHLIGHTS,
    TICKET,
    MORE
}
