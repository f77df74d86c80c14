/*
 * A direction with two values, BACK and FORWARD, and no attached data.
 */
package hr.calririx.cinestar.common.compose.enums

enum class PagerDirectionEnum {
    BACK, FORWARD
}
