/*
 * Maps each country to a default center id string, exposed as value.
 */
package hr.calririx.cinestar.common.compose.enums

enum class DefaultCenterIdByCountryEnum(val value: String) {
    KOSOVO(""),
    CROATIA("37000000014FEPADHG"),
    SERBIA("A0000000014SRBBFDA"),
    BOSNIA_AND_HERZEGOVINA("D0000000014AKFBLFD")
}
